package com.dravirex.viewmodel;

import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.MetaCourse;
import com.dravirex.data.model.MetaSubTopic;
import com.dravirex.data.model.MetaTopic;

/**
 * Checks NotificationUtil makes before a notification links to a screen. The database checks run
 * on the calling thread.
 */
public class NotificationUtilHelper {

    private DraviRexSharedPreferencesNew sharedPref;
    private UserSpecificDbHandler userSpecificDbHandler;
    private ContentDbHandler contentDbHandler;

    public NotificationUtilHelper(DraviRexSharedPreferencesNew sharedPref, UserSpecificDbHandler userSpecificDbHandler,
                                  ContentDbHandler contentDbHandler) {
        this.sharedPref = sharedPref;
        this.userSpecificDbHandler = userSpecificDbHandler;
        this.contentDbHandler = contentDbHandler;
    }

    public boolean isLoggedIn() {
        return sharedPref.isLoggedIn();
    }

    /**
     * True when the course is locked, and when it does not exist.
     */
    public boolean isCourseLocked(int courseId) {
        MetaCourse course = MetaCourse.getCourseForId(userSpecificDbHandler, contentDbHandler, courseId);
        return course == null || course.isLocked();
    }

    /**
     * True when the topic belongs to the course and the course is unlocked.
     */
    public boolean isTopicValid(int topicId, int courseId) {
        return MetaTopic.getMappedAndUnlockedCourses(userSpecificDbHandler, contentDbHandler, topicId).contains(courseId);
    }

    /**
     * True when the sub-topic is an unlocked part of the topic and the topic part of the course.
     */
    public boolean isSubTopicValid(int subTopicId, int topicId, int courseId) {
        return MetaSubTopic.isValidSubTopicId(contentDbHandler, courseId, topicId, subTopicId);
    }
}
