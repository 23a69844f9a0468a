package com.dravirex.viewmodel.pojo;

import com.dravirex.data.model.MetaContentUnit;
import com.dravirex.data.model.MetaQuizUnit;
import com.dravirex.data.model.MetaUnit;

import java.io.Serializable;

/**
 * One unit of a sub-topic. Units are equal when id and unit type match, as for MetaUnit.
 */
public class UnitPojo implements Serializable {

    protected int unitType;
    protected int id;
    protected String name;
    protected String description;

    /**
     * A content unit becomes a ContentUnitPojo with its pages, a quiz unit a QuizUnitPojo, and any
     * other unit (a feedback form) a plain UnitPojo.
     */
    public static UnitPojo copyFrom(MetaUnit metaUnit) {
        UnitPojo unitPojo;
        if (metaUnit instanceof MetaContentUnit) {
            ContentUnitPojo contentUnitPojo = new ContentUnitPojo();
            contentUnitPojo.setContentList(ContentPojo.copyFrom(((MetaContentUnit) metaUnit).getContentList()));
            unitPojo = contentUnitPojo;
        } else if (metaUnit instanceof MetaQuizUnit) {
            return new QuizUnitPojo((MetaQuizUnit) metaUnit);
        } else {
            unitPojo = new UnitPojo();
        }
        unitPojo.unitType = metaUnit.getUnitType();
        unitPojo.id = metaUnit.getId();
        unitPojo.name = metaUnit.getName();
        unitPojo.description = metaUnit.getDescription();
        return unitPojo;
    }

    public int getId() {
        return id;
    }

    public int getUnitType() {
        return unitType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UnitPojo)) return false;
        UnitPojo unitPojo = (UnitPojo) o;
        return id == unitPojo.id && unitType == unitPojo.unitType;
    }

    @Override
    public int hashCode() {
        return 31 * id + unitType;
    }
}
