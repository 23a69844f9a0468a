/*
 * Reads the mapping_unit_to_skill table from the content database, which records how much each
 * unit, identified by id and type, contributes to each skill. The two per-unit lookups join
 * meta_skill on skill_id, so they return only mappings whose skill has a meta_skill row.
 * getContributionForUnit turns each row into a pojo, and getSkillsForUnit turns each into a skill
 * name. getAllMappingUnitToSkill reads the whole table without the join. The static readers build
 * MappingUnitToSkillPojo objects, not instances of this class.
 */
package com.dravirex.data.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dravirex.common.pojo.MappingUnitToSkillPojo;
import com.dravirex.data.db_handler.ContentDbHandler;

import java.util.ArrayList;
import java.util.List;

public class MappingUnitToSkill {
    public static final String TABLE_NAME = "mapping_unit_to_skill";

    private int unitId;
    private int unitType;
    private int skillId;
    private int contribution;



    public static List<MappingUnitToSkillPojo> getContributionForUnit(ContentDbHandler contentDb,
                                                                      int unitId, int unitType) {
        List<MappingUnitToSkillPojo> result = new ArrayList<>();

        MappingUnitToSkillPojo pojo;

        SQLiteDatabase db = contentDb.getReadableDatabase();
        String[] selectionArgs = {String.valueOf(unitId), String.valueOf(unitType)};

        // unit_id and unit_type are left unqualified in the WHERE clause, so they resolve to the
        // mapping table only while meta_skill has no columns with those names.
        Cursor cursor = db.rawQuery(
                "SELECT * FROM " + TABLE_NAME + " JOIN meta_skill ON " +
                    TABLE_NAME + "." + Column.COL_SKILL_ID + "=meta_skill.id" +
                    " WHERE " + Column.COL_UNIT_ID + "=? AND " + Column.COL_UNIT_TYPE + "=?",
                selectionArgs
        );

        if(cursor != null && cursor.moveToFirst()) {
            do{
                pojo = new MappingUnitToSkillPojo();

                // Unit id and type are copied from the arguments rather than read back, because
                // the WHERE clause makes every row equal to them.
                pojo.setUnitId(unitId);
                pojo.setUnitType(unitType);
                pojo.setSkillId(cursor.getInt(cursor.getColumnIndex(Column.COL_SKILL_ID)));
                pojo.setContribution(cursor.getInt(cursor.getColumnIndex(Column.COL_CONTRIBUTION)));


                result.add(pojo);

            }while(cursor.moveToNext());

        }

        if(cursor != null) {
            cursor.close();
        }

        return result;
    }



    /**
     * Runs the same join as getContributionForUnit but returns only the skill names.
     */
    public static List<String> getSkillsForUnit(ContentDbHandler contentDb, int unitId, int unitType) {
        List<String> result = new ArrayList<>();

        SQLiteDatabase db = contentDb.getReadableDatabase();
        String[] selectionArgs = {String.valueOf(unitId), String.valueOf(unitType)};

        Cursor cursor = db.rawQuery(
                "SELECT * FROM " + TABLE_NAME + " JOIN meta_skill ON " +
                        TABLE_NAME + "." + Column.COL_SKILL_ID + "=meta_skill.id" +
                        " WHERE " + Column.COL_UNIT_ID + "=? AND " + Column.COL_UNIT_TYPE + "=?",
                selectionArgs
        );

        if(cursor != null && cursor.moveToFirst()) {
            do{
                // This makes one more lookup per matched row. Null or empty names are dropped, so
                // the list can be shorter than the contributions for the same unit, and repeated
                // skills appear repeatedly.
                String skillName = MetaSkill.getSkillNameForId(contentDb,
                        cursor.getInt(cursor.getColumnIndex(Column.COL_SKILL_ID)));

                if (!TextUtils.isEmpty(skillName)) {
                    result.add(skillName);
                }
            }while(cursor.moveToNext());

        }

        if(cursor != null) {
            cursor.close();
        }

        return result;
    }



    public static List<MappingUnitToSkillPojo> getAllMappingUnitToSkill(Context context) {
        List<MappingUnitToSkillPojo> result = new ArrayList<>();
        MappingUnitToSkillPojo       pojo;

        // Unlike the two methods above, this takes a Context and uses the ContentDbHandler
        // instance. It has no join, so it also returns rows whose skill_id has no meta_skill
        // entry.
        SQLiteDatabase db = ContentDbHandler.getInstance(context).getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME,
                Column.columns,
                null,
                null,
                null,
                null,
                null);

        if(cursor != null && cursor.moveToFirst()) {
            do{
                pojo = new MappingUnitToSkillPojo();

                pojo.setUnitId(cursor.getInt(cursor.getColumnIndex(Column.COL_UNIT_ID)));
                pojo.setUnitType(cursor.getInt(cursor.getColumnIndex(Column.COL_UNIT_TYPE)));
                pojo.setSkillId(cursor.getInt(cursor.getColumnIndex(Column.COL_SKILL_ID)));
                pojo.setContribution(cursor.getInt(cursor.getColumnIndex(Column.COL_CONTRIBUTION)));

                result.add(pojo);

            }while(cursor.moveToNext());

        }

        if(cursor != null) {
            cursor.close();
        }

        return result;
    }



    public int getUnitId() {
        return unitId;
    }



    public int getUnitType() {
        return unitType;
    }



    public int getSkillId() {
        return skillId;
    }



    public int getContribution() {
        return contribution;
    }



    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }



    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }



    public void setSkillId(int skillId) {
        this.skillId = skillId;
    }



    public void setContribution(int contribution) {
        this.contribution = contribution;
    }



    /**
     * Column names shared by the joined queries and the full-table query; getColumnIndex looks
     * them up by name, so the order in columns does not affect reading.
     */
    public static class Column {
        public static final String COL_UNIT_ID     = "unit_id";
        public static final String COL_UNIT_TYPE   = "unit_type";
        public static final String COL_SKILL_ID    = "skill_id";
        public static final String COL_CONTRIBUTION = "contribution";

        public static final String[] columns = new String[] {
          COL_UNIT_ID, COL_UNIT_TYPE, COL_SKILL_ID, COL_CONTRIBUTION
        };
    }
}
