/*
 * Reads skills from the meta_skill table and derives per-sub-topic and course-wide figures from
 * the units linked to them. The sub-topic helpers first load every unit through
 * MetaUnit.getAllUnitsForSubTopic. They then either gather skill names through MappingUnitToSkill
 * or add up a time estimate from content types. The two score queries walk from courses through
 * topic, sub-topic and unit mapping tables to sum quiz contributions, counting only unlocked
 * courses and sub-topic links.
 */
package com.dravirex.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MetaSkill {
    public static final String TABLE_NAME = "meta_skill";

    private int id;
    private String name;

    /**
     * Returns the name for one skill id, or null when no row matches; only the first row is read.
     */
    public static String getSkillNameForId(ContentDbHandler contentDbHandler, int skillId) {
        SQLiteDatabase database = contentDbHandler.getReadableDatabase();
        Cursor cursor = database.query(TABLE_NAME, MetaSkill.Column.columns,
                MetaSkill.Column.COL_ID + "=?",
                new String[]{String.valueOf(skillId)},
                null,
                null,
                null);
        String skillName = null;

        if (cursor != null && cursor.moveToFirst()) {
            skillName = cursor.getString(cursor.getColumnIndex(MetaSkill.Column.COL_NAME));
        }
        if (cursor != null) {
            cursor.close();
        }

        return skillName;
    }

    /**
     * Returns every skill with its id and name, or an empty list when the table is empty or no
     * cursor is returned.
     */
    public static List<MetaSkill> getAllMetaSkill(ContentDbHandler contentDbHandler) {
        List<MetaSkill> skillList = new ArrayList<>();
        SQLiteDatabase database = contentDbHandler.getReadableDatabase();
        Cursor cursor = database.query(TABLE_NAME, Column.columns, null, null, null, null, null);

        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            return skillList;
        }

        do {

            MetaSkill metaSkill = new MetaSkill();
            metaSkill.setId(cursor.getInt(cursor.getColumnIndex(Column.COL_ID)));
            metaSkill.setName(cursor.getString(cursor.getColumnIndex(Column.COL_NAME)));

            skillList.add(metaSkill);
        }
        while (cursor.moveToNext());

        cursor.close();
        return skillList;
    }

    /**
     * Collects skill names across all units of the sub-topic into a set, so a skill shared by
     * several units is only counted once. The result is an empty string when no unit has a skill.
     */
    public static String getAllSkillsForSubTopic(UserSpecificDbHandler userDbHandler,
                                                 ContentDbHandler contentDbHandler, int subTopicId) {

        List<MetaUnit> allUnits = MetaUnit.getAllUnitsForSubTopic(userDbHandler, contentDbHandler, subTopicId);
        Set<String> allSkill = new HashSet<>();

        for (MetaUnit item : allUnits) {
            allSkill.addAll(MappingUnitToSkill.getSkillsForUnit(contentDbHandler, item.getId(), item.getUnitType()));
        }

        StringBuilder skillName = new StringBuilder();
        // A HashSet does not keep insertion order, so which skill is taken is not tied to the
        // order of the units.
        Iterator<String> iterator = allSkill.iterator();

        // Only the first skill is returned
        while (iterator.hasNext()) {
            skillName.append(iterator.next());
            break;
        }

        return skillName.toString();
    }

    /**
     * When the given list is empty, adds one placeholder entry with skill id 1, value 0 and
     * percentile 0.0, so a list that had no skills ends up with exactly one.
     */
    public static void addDummySkillIfNoSkillExists(ArrayList<UserSkills> skillsList) {
        if (skillsList == null) {
            skillsList = new ArrayList<>();
        }
        if (skillsList.size() == 0) {
            UserSkills userSkills = new UserSkills();
            userSkills.setSkillId(1);
            userSkills.setValue(0);
            userSkills.setPercentile(0.0);
            skillsList.add(userSkills);
        }
    }

    /**
     * Only MetaContentUnit items add to the total; other unit kinds and other content types add
     * nothing. For example, two type 1 items and one type 3 item give 30 + 30 + 240 = 300 seconds,
     * which is 5.0 minutes. A total of 270 seconds gives 4.5.
     */
    public static float calculateDuration(UserSpecificDbHandler userDbHandler, ContentDbHandler contentDbHandler,
                                          int subTopicId) {
        List<MetaUnit> allUnits = MetaUnit.getAllUnitsForSubTopic(userDbHandler, contentDbHandler, subTopicId);
        int duration = 0;

        // Duration in seconds per content type; result is in minutes, at least 4
        for (MetaUnit item : allUnits) {
            if (item instanceof MetaContentUnit) {
                for (MetaContent metaContent : ((MetaContentUnit) item).getContentList()) {
                    if (metaContent.getContent_type() == 1) {
                        duration += 30;
                    } else if (metaContent.getContent_type() == 2) {
                        duration += 30;
                    } else if (metaContent.getContent_type() == 3) {
                        duration += 240;
                    }
                }
            }
        }

        // Any total under 240 seconds, including 0 for a sub-topic with no content, is reported as
        // 4 minutes. Exactly 240 seconds also comes out as 4.0 through the division below.
        if (duration < 240) {
            return 4f;
        }

        return duration / 60f;
    }

    /**
     * Sums the contribution of every quiz unit (unit_type 2) reached through an unlocked course
     * and an unlocked sub-topic mapping that also has at least one skill mapping. The sum is taken
     * over join rows, so a quiz worth 10 that is mapped to two skills adds 20. It returns 0 when
     * no cursor row is available.
     */
    public static int getTotalSkillScore(ContentDbHandler contentDbHandler) {
        int totalScore = 0;
        SQLiteDatabase database = contentDbHandler.getReadableDatabase();
        String totalScoreQuery = "SELECT sum(mqu.contribution) from meta_course as mc " +
                "JOIN mapping_topic_to_course as mttc ON mc.id = mttc.course_id " +
                " JOIN mapping_sub_topic_to_topic as mstt ON mttc.topic_id = mstt.topic_id " +
                " JOIN mapping_unit_to_sub_topic as mutst ON mutst.sub_topic_id = mstt.sub_topic_id " +
                " JOIN mapping_unit_to_skill as muts ON mutst.unit_id = muts.unit_id AND mutst.unit_type = muts.unit_type " +
                "join meta_quiz_unit as mqu on mqu.id=muts.unit_id" +
                " WHERE mc.locked = 0 and mstt.locked = 0 AND mutst.unit_type in (2)";

        Cursor cursor = database.rawQuery(totalScoreQuery, null);

        if (cursor != null && cursor.moveToFirst()) {

            totalScore = cursor.getInt(0);
            cursor.close();
        }

        return totalScore;
    }

    /**
     * Works the same way as getTotalSkillScore, but the skill join is narrowed to the given skill
     * id, passed as a bound argument. It therefore returns the contribution that quizzes mapped to
     * that one skill can add.
     */
    public static int getAchievableSkillScoreById(ContentDbHandler contentDbHandler, int skillId) {
        int totalScore = 0;
        SQLiteDatabase database = contentDbHandler.getReadableDatabase();
        String approxImprovement = "SELECT sum(mqu.contribution) from meta_course as mc " +
                "JOIN mapping_topic_to_course as mttc ON mc.id = mttc.course_id " +
                " JOIN mapping_sub_topic_to_topic as mstt ON mttc.topic_id = mstt.topic_id " +
                " JOIN mapping_unit_to_sub_topic as mutst ON mutst.sub_topic_id = mstt.sub_topic_id " +
                " JOIN mapping_unit_to_skill as muts ON mutst.unit_id = muts.unit_id " +
                "AND mutst.unit_type = muts.unit_type AND muts.skill_id = ? " +
                "join meta_quiz_unit as mqu on mqu.id=muts.unit_id" +
                " WHERE mc.locked = 0 and mstt.locked = 0 AND mutst.unit_type in (2)";

        Cursor cursor = database.rawQuery(approxImprovement, new String[]{String.valueOf(skillId)});

        if (cursor != null && cursor.moveToFirst()) {

            totalScore = cursor.getInt(0);
            cursor.close();
        }

        return totalScore;
    }


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Column names of meta_skill; the columns array is the projection used by both skill queries.
     */
    public static class Column {
        public static final String COL_ID = "id";
        public static final String COL_NAME = "name";
        public static final String[] columns = new String[]{COL_ID, COL_NAME};
    }
}
