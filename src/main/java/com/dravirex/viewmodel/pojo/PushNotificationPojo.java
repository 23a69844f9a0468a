/*
 * Holds the fields of one notification, with a getter and setter for each and no checks. A field
 * never set stays false, null or 0.
 */
package com.dravirex.viewmodel.pojo;

/**
 * A notification to show: from an FCM message (NotificationUtil.getPojoFromMap) or the daily byte
 * of the day (InAppNotificationJobHelper).
 */
public class PushNotificationPojo {

    /**
     * Defaults to false when the source sets nothing.
     */
    private boolean sync;
    private String title;
    private String message;
    /**
     * Action target, action text and url are stored as given; nothing here checks or parses them.
     */
    private String actionTarget;
    private String actionText;
    private String url;
    /**
     * The three ids stay 0 when never set. NotificationUtilHelper.isCourseLocked returns true for
     * a course it cannot find.
     */
    private int courseId;
    private int topicId;
    private int subTopicId;
    /**
     * Kept as raw text; nothing here parses it.
     */
    private String taskData;

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getActionTarget() {
        return actionTarget;
    }

    public void setActionTarget(String actionTarget) {
        this.actionTarget = actionTarget;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getSubTopicId() {
        return subTopicId;
    }

    public void setSubTopicId(int subTopicId) {
        this.subTopicId = subTopicId;
    }

    public String getTaskData() {
        return taskData;
    }

    public void setTaskData(String taskData) {
        this.taskData = taskData;
    }
}
