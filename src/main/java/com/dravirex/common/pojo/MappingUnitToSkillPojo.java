/*
 * Carries one unit-to-skill mapping as a mutable bean whose four int fields stay 0 until their
 * setters run; nothing checks the values or links the fields to each other.
 */
package com.dravirex.common.pojo;

/**
 * How much a unit contributes to one skill (a row of mapping_unit_to_skill).
 */
public class MappingUnitToSkillPojo {

    private int unitId;
    private int unitType;
    private int skillId;
    /**
     * Kept as a plain int with no range enforced here, so callers decide its scale.
     */
    private int contribution;

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public int getSkillId() {
        return skillId;
    }

    public void setSkillId(int skillId) {
        this.skillId = skillId;
    }

    public int getContribution() {
        return contribution;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }
}
