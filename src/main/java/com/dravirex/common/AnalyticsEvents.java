/*
 * Holds the fixed strings used as analytics event names and as event or user property keys, kept
 * as public static constants so every caller shares one spelling. Event names come in two forms:
 * whole labels, and prefix labels ending in " - " that expect a subject appended. Property keys
 * mix snake_case with spaced Title Case, and each must be used exactly as written.
 */
package com.dravirex.common;

public class AnalyticsEvents {
    // Event Names
    public static final String EVENT_PUSH_NOTIFICATION_RECEIVED = "Push Notification Received";
    public static final String EVENT_SYNC_CLICKED = "Clicked Sync";
    public static final String EVENT_SYNC_COMPLETED = "Sync Completed";
    public static final String EVENT_SYNC_FAILED = "Sync Failed";
    public static final String EVENT_PROFILE_CLICKED = "Viewed Profile";
    /**
     * Ends with " - " so it works as a prefix: appending a course title such as "Algebra" gives
     * "Finished Course - Algebra".
     */
    public static final String EVENT_FINISHED_COURSE = "Finished Course - ";
    public static final String EVENT_FINISHED_SUB_TOPIC = "Finished SubTopic - ";
    public static final String EVENT_STARTED_COURSE = "Started Course - ";
    public static final String EVENT_STARTED_SUB_TOPIC = "Started SubTopic - ";
    /**
     * Same prefix form as the course and subtopic events above. The space after the dash keeps the
     * appended text apart from the separator.
     */
    public static final String EVENT_VIDEO_VIEWED = "Video Viewed - ";
    public static final String EVENT_HOME_SCREEN = "Home Screen";
    public static final String EVENT_EARNED_BADGE = "Earned Badge";
    public static final String EVENT_LAUNCHED_HOME_SCREEN ="Launched Home Screen";
    public static final String EVENT_ENTERED_APP_FROM_NOTIFICATION = "Entered App From Notification";
    public static final String EVENT_CLICKED_BOTD_NOTIFICATION = "Clicked BOTD Notification";
    public static final String EVENT_CLICKED_BOTD_HOME_SCREEN = "Clicked BOTD on Home screen";
    public static final String EVENT_CLICKED_NOTIFICATION = "Clicked Notification";
    /**
     * The string sent is "Joining Date", not the constant's name, so renaming the constant leaves
     * the event unchanged.
     */
    public static final String EVENT_REGISTRATION_COMPLETED = "Joining Date";
    public static final String EVENT_SHARED_APP = "Shared App";
    public static final String EVENT_VIEWED_PERFORMANCE = "Viewed Performance";
    public static final String EVENT_HELP_CLICKED = "Clicked Help";
    public static final String EVENT_HELP_FAQ ="Clicked FAQ";
    public static final String EVENT_PASSWORD_REQUESTED = "Password Requested";
    public static final String EVENT_PASSWORD_CHANGED = "Password Changed";
    public static final String EVENT_PASSWORD_CHANGE_ERROR = "Password Change Error";

    // Event Properties
    public static final String PROPERTY_USER_NAME = "name";
    public static final String PROPERTY_USER_EMAIL = "email";
    /**
     * Holds "joining_date", the snake_case key. It is a different string from the "Joining Date"
     * event label above.
     */
    public static final String PROPERTY_REGISTRATION_DATE = "joining_date";
    /**
     * The constant's name is spelled PROPRTY, and callers must use that spelling. Its value is
     * simply "platform".
     */
    public static final String PROPRTY_PLATFORM = "platform";
    public static final String PROPRTY_MOBILE = "mobile_number";
    /**
     * From here on, keys use capitals and spaces, and both the case and the spaces are part of
     * each key.
     */
    public static final String PROPERTY_USAGE_COUNT = "UsageCount";
    public static final String PROPERTY_POSTERS_SHARED_COUNT = "Posters Shared Count";
    public static final String PROPERTY_POSTERS_VIEWED_COUNT = "Posters Viewed Count";
    public static final String PROPERTY_COURSES_COMPLETED = "Total Courses Completed";
    public static final String PROPERTY_TOPICS_COMPLETED = "Total Topics Completed";
    public static final String PROPERTY_SUBTOPICS_COMPLETED = "Total Subtopics Completed";
    public static final String PROPERTY_TOTAL_SKILL_SCORE = "Total Skill Score";
    public static final String PROPERTY_BADGES_COMPLETED = "Total badges completed";
    public static final String PROPERTY_PERCENTAGE_COMPLETED = "Percentage Completed";

}
