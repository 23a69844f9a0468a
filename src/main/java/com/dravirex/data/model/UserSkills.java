/*
 * Stores one value and one percentile per skill id for the user in a local table, and reads them
 * back singly, all together, or as the highest value. incrementUserSkill reads the current value,
 * adds to it and hands the total to setUserSkill, which updates the row if one exists and inserts
 * it otherwise. Writes use TableOperations keys while reads use Column names, so the two must name
 * the same columns. Equality depends only on skillId, and addOrUpdateUserSkillToSkillList relies
 * on that to merge values within an in-memory list.
 */
package com.dravirex.data.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.annotations.SerializedName;
import com.dravirex.data.TableOperations;
import com.dravirex.data.db_handler.UserSpecificDbHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserSkills implements Serializable {

    @SerializedName("skill_id")
    private int skillId;

    /**
     * The JSON key "contribution" maps to value, and "contribution_percentile" maps to percentile.
     */
    @SerializedName("contribution")
    private int value;

    @SerializedName("contribution_percentile")
    private double percentile;

    /**
     * Both this method and setUserSkill lock on the class, so one read-add-write cannot interleave
     * with another in the same process. For example, a stored 5 plus an addVal of 3 writes 8, and
     * a missing row counts as 0, so it is inserted with addVal. Passing -1 leaves percentile
     * untouched.
     */
    public static synchronized void incrementUserSkill(UserSpecificDbHandler mHelper, int skillId, int addVal){
        UserSkills userSkills = getUserSkills(mHelper, skillId);
        int level = (userSkills == null)? 0 : userSkills.getValue();
        setUserSkill(mHelper, skillId, addVal + level, -1);
    }

    public static synchronized void setUserSkill(UserSpecificDbHandler mHelper, int skillId, int value, double percentile) {
        SQLiteDatabase db = mHelper.getReadableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(TableOperations.SKILL_ID, skillId);
        contentValues.put(TableOperations.VALUE, value);

        // -1 is the "not given" marker: the percentile column is left out, so an update keeps the
        // stored percentile and an insert does not set one.
        if (percentile != -1) {
            contentValues.put(TableOperations.PERCENTILE, percentile);
        }

        // A second lookup decides between insert and update, because the table holds at most one
        // row per skill that this method writes.
        if (getUserSkills(mHelper, skillId) == null) {
            db.insert(TableOperations.TABLE_USER_SKILL_LEVEL, null, contentValues);
        } else {
            db.update(TableOperations.TABLE_USER_SKILL_LEVEL, contentValues, TableOperations.SKILL_ID + "" +
                    " = ?", new String[]{String.valueOf(skillId)});
        }


    }

    /**
     * Returns null when no row exists for the skill; incrementUserSkill and setUserSkill use that
     * null as "not stored yet".
     */
    public static UserSkills getUserSkills(UserSpecificDbHandler mHelper, int skillId) {
        UserSkills userSkills = null;
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query(TableOperations.TABLE_USER_SKILL_LEVEL, Column.columns,
                Column.COL_SKILL_ID + " = ?", new String[]{String.valueOf(skillId)},
                null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            userSkills = new UserSkills();
            userSkills.setSkillId(cursor.getInt(cursor.getColumnIndex(Column.COL_SKILL_ID)));
            userSkills.setValue(cursor.getInt(cursor.getColumnIndex(Column.COL_VALUE)));
            userSkills.setPercentile(cursor.getDouble(cursor.getColumnIndex(Column.COL_PERC)));
        }
        if (cursor != null) {
            cursor.close();
        }
        return userSkills;
    }

    public static List<UserSkills> getAllUserSkills(UserSpecificDbHandler mHelper)
    {
        List<UserSkills> skills = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query(TableOperations.TABLE_USER_SKILL_LEVEL, Column.columns,
                null, null,
                null, null, null);
        // When the table has no rows, the result is an empty list, not null.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                UserSkills userSkills = new UserSkills();
                userSkills.setSkillId(cursor.getInt(cursor.getColumnIndex(Column.COL_SKILL_ID)));
                userSkills.setValue(cursor.getInt(cursor.getColumnIndex(Column.COL_VALUE)));
                userSkills.setPercentile(cursor.getDouble(cursor.getColumnIndex(Column.COL_PERC)));
                skills.add(userSkills);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return skills;
    }

    /**
     * Obtains the shared helper from the context, sorts by value descending and keeps one row.
     * Returns null when the table is empty; among rows with equal top values, SQLite may return
     * any one of them.
     */
    public static UserSkills getHighestSkill(Context context) {
        UserSkills skills = null;
        UserSpecificDbHandler mHelper = UserSpecificDbHandler.getInstance(context);
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query(TableOperations.TABLE_USER_SKILL_LEVEL, Column.columns, null, null,
                null, null, Column.COL_VALUE + " DESC", "1");
        if (cursor != null && cursor.moveToFirst()) {
            skills = new UserSkills();
            skills.setSkillId(cursor.getInt(cursor.getColumnIndex(Column.COL_SKILL_ID)));
            skills.setValue(cursor.getInt(cursor.getColumnIndex(Column.COL_VALUE)));
            skills.setPercentile(cursor.getDouble(cursor.getColumnIndex(Column.COL_PERC)));
        }
        if (cursor != null) {
            cursor.close();
        }
        return skills;
    }

    public static class Column {
        public static final String COL_SKILL_ID = "skill_id";
        public static final String COL_VALUE = "value";
        public static final String COL_PERC = "percentile";

        public static final String[] columns = {
                COL_SKILL_ID,
                COL_VALUE,
                COL_PERC
        };
    }

    /**
     * Uses equals, which compares skillId only. If the list already has an entry with the incoming
     * skillId, that entry's value is increased by the incoming value, its percentile is left as it
     * was, and the incoming object is not added. For example, {skill 4, value 10} merged with {4,
     * 3} becomes 13. Otherwise the incoming object itself is appended.
     */
    public static void addOrUpdateUserSkillToSkillList(UserSkills userSkills,
                                                       ArrayList<UserSkills> allUserSkills) {
        if (allUserSkills.contains(userSkills)) {
            int index = allUserSkills.indexOf(userSkills);
            allUserSkills.get(index).setValue(allUserSkills.get(index).getValue() +

                    userSkills.getValue()
            );
        } else
            allUserSkills.add(userSkills);
    }

    public int getSkillId() {
        return skillId;
    }

    public void setSkillId(int skillId) {
        this.skillId = skillId;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public double getPercentile() {
        return percentile;
    }

    public void setPercentile(double percentile) {
        this.percentile = percentile;
    }

    @Override
    public boolean equals(Object o) {
        // Value and percentile are ignored, so two objects with the same skillId but different
        // values count as equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserSkills that = (UserSkills) o;

        if (skillId != that.skillId) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Returns skillId, so the hash agrees with equals.
        return skillId;
    }

    @Override
    public String toString() {
        return "UserSkills{" +
                "skillId=" + skillId +
                ", value=" + value +
                ", percentile=" + percentile +
                '}';
    }
}
