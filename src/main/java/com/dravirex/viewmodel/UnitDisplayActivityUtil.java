/*
 * Static helpers for displaying units. One builds the page list for a sub-topic, two fill a shared
 * skill list on background threads, and one computes a course's completed and total sub-topic
 * counts from a raw SQL join. None keeps state between calls. Results go into lists the caller
 * passes in or into the returned CourseProgress.
 */
package com.dravirex.viewmodel;

import android.database.Cursor;

import com.dravirex.common.pojo.CourseProgress;
import com.dravirex.common.pojo.MappingUnitToSkillPojo;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.MappingUnitToSkill;
import com.dravirex.data.model.MetaContentUnit;
import com.dravirex.data.model.MetaFeedbackForm;
import com.dravirex.data.model.MetaQuizUnit;
import com.dravirex.data.model.MetaSubTopic;
import com.dravirex.data.model.MetaUnit;
import com.dravirex.data.model.OverallCompletion;
import com.dravirex.data.model.UnitCompletion;
import com.dravirex.data.model.UserSkills;
import com.dravirex.viewmodel.pojo.EmptyUnitPojo;
import com.dravirex.viewmodel.pojo.UnitEndPojo;

import java.util.ArrayList;
import java.util.List;

public class UnitDisplayActivityUtil {

    /**
     * Appends to the caller's lists and does not replace them. Every unit goes into unitList
     * whatever its type, but only content, quiz and feedback units feed the page list. Exactly one
     * end marker is then appended. For example, a content unit with 3 pages followed by a quiz
     * gives 3 pages, the quiz, then UnitEndPojo, 5 entries in all.
     */
    public static void setUnitListForSubtopicAndGetBackgroundBasedOnQuiz(UserSpecificDbHandler userSpecificDbHandler, ContentDbHandler contentDbHandler, int subTopicId, List<MetaUnit> unitList, List<Object> contentPagesAndQuizList) {

        List<MetaUnit> allUnitsForSubTopic = MetaUnit.getAllUnitsForSubTopic(userSpecificDbHandler, contentDbHandler, subTopicId);
        for (int i = 0; i < allUnitsForSubTopic.size(); i++) {
            unitList.add(allUnitsForSubTopic.get(i));

            // Content units contribute their pages; quiz and feedback units are added as a whole
            if (allUnitsForSubTopic.get(i) instanceof MetaContentUnit) {
                contentPagesAndQuizList.addAll(((MetaContentUnit) allUnitsForSubTopic.get(i)).getContentList());
            } else if (allUnitsForSubTopic.get(i) instanceof MetaQuizUnit) {
                contentPagesAndQuizList.add(allUnitsForSubTopic.get(i));
            } else if (allUnitsForSubTopic.get(i) instanceof MetaFeedbackForm) {
                contentPagesAndQuizList.add(allUnitsForSubTopic.get(i));
            }
        }

        // The size test counts anything already in the list, so a caller passing a non-empty list
        // always gets UnitEndPojo.
        if (contentPagesAndQuizList.size() > 0) {
            contentPagesAndQuizList.add(new UnitEndPojo());
        } else {
            contentPagesAndQuizList.add(new EmptyUnitPojo());
        }
    }

    /**
     * Returns at once, and userSkillsArrayList is filled later on a new thread, so its contents
     * can't be relied on right after the call. Only content and feedback units count. A skill gets
     * its contribution as its value only while the unit is incomplete. For a completed unit, the
     * skill is passed on with only its id set.
     */
    public static void calculateContributionsForContentUnits(UserSpecificDbHandler userSpecificDbHandler, ContentDbHandler contentDbHandler, ArrayList<UserSkills> userSkillsArrayList, List<MetaUnit> unitList) {
        //This thread fetches skill values for the units.
        new Thread(() -> {
            for (int i = 0; i < unitList.size(); i++) {
                if (unitList.get(i).getUnitType() == MetaUnit.UNIT_TYPE_CONTENT || unitList.get(i).getUnitType() == MetaUnit.UNIT_FEEDBACK) {

                    List<MappingUnitToSkillPojo> contributionForUnit = MappingUnitToSkill.getContributionForUnit(contentDbHandler, unitList.get(i).getId(), unitList.get(i).getUnitType());
                    for (int j = 0; j < contributionForUnit.size(); j++) {
                        UserSkills userSkill = new UserSkills();
                        userSkill.setSkillId(contributionForUnit.get(j).getSkillId());
                        // The completion lookup runs again for every skill mapping of the same
                        // unit.
                        if (UnitCompletion.getUnitIfComplete(userSpecificDbHandler, unitList.get(i).getId(), unitList.get(i).getUnitType()) == null) {
                            userSkill.setValue(contributionForUnit.get(j).getContribution());
                        }
                        UserSkills.addOrUpdateUserSkillToSkillList(userSkill, userSkillsArrayList);
                    }
                }
            }
        }).start();
    }

    /**
     * Like calculateContributionsForContentUnits, this returns before its thread finishes. Quiz
     * skills are added with only their id and no value. If both methods are called, their two
     * threads update the same list.
     */
    public static void addSkillsForQuiz(ContentDbHandler contentDbHandler, ArrayList<UserSkills> userSkillsArrayList, List<MetaUnit> unitList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //Adds and updates skills for the quiz units in a background thread.
                for (int i = 0; i < unitList.size(); i++) {
                    if (unitList.get(i).getUnitType() == MetaUnit.UNIT_TYPE_QUIZ) {
                        List<MappingUnitToSkillPojo> contributionForUnit = MappingUnitToSkill.getContributionForUnit(contentDbHandler, unitList.get(i).getId(), unitList.get(i).getUnitType());
                        for (int j = 0; j < contributionForUnit.size(); j++) {
                            UserSkills userSkill = new UserSkills();
                            userSkill.setSkillId(contributionForUnit.get(j).getSkillId());
                            UserSkills.addOrUpdateUserSkillToSkillList(userSkill, userSkillsArrayList);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Runs on the calling thread: one raw query, then one sub-topic lookup per row.
     */
    public static CourseProgress getCourseProgress(UserSpecificDbHandler userSpecificDbHandler, ContentDbHandler contentDbHandler, int courseId) {

        CourseProgress progress = new CourseProgress();

        List<MetaSubTopic> allSubTopics = new ArrayList<>();

        // The query joins course to topics to sub-topics. Grouping by sub_topic_id collapses a
        // sub-topic linked to several topics into one row: if topic A holds sub-topics 1 and 2 and
        // topic B holds 2 and 3, the total is 3.
        String query = "SELECT * FROM `meta_course` as mc "
                + "join mapping_topic_to_course as mttc "
                + "ON mttc.course_id = mc.id "
                + "join mapping_sub_topic_to_topic as mstt "
                + "ON mstt.topic_id=mttc.topic_id "
                + "where mc.id=? "
                + "group by mstt.sub_topic_id";

        Cursor cursor = contentDbHandler.getReadableDatabase().rawQuery(query, new String[]{String.valueOf(courseId)});

        if (cursor != null && cursor.moveToFirst()) {
            do {
                int subTopicId = cursor.getInt(cursor.getColumnIndex("sub_topic_id"));
                MetaSubTopic metaSubTopic = MetaSubTopic.getSubTopicForId(userSpecificDbHandler, contentDbHandler, subTopicId);
                allSubTopics.add(metaSubTopic);
            } while (cursor.moveToNext());
        }

        // Closed even when there were no rows.
        if (cursor != null) {
            cursor.close();
        }

        progress.setTotalSubTopics(allSubTopics.size());

        //Remove the completed subTopics
        allSubTopics.removeAll(OverallCompletion.getAllSubTopicCompletion(userSpecificDbHandler));
        progress.setCompletedSubTopics(progress.getTotalSubTopics() - allSubTopics.size());

        return progress;
    }
}
