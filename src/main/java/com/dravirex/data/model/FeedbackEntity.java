/*
 * Holds one feedback answer, set once through the constructor and never changed, since there are
 * no setters. Gson maps each field to and from the JSON key named by its MetaFeedback column
 * constant, so renaming a Java field leaves the JSON unchanged while changing a constant does not.
 */
package com.dravirex.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One feedback answer, as uploaded in feedback_questions and as returned by the server. The JSON
 * keys are the column names of the feedback table.
 */
public class FeedbackEntity {

    @SerializedName(MetaFeedback.COLUMN_QUESTION_ID)
    private int questionId;

    @SerializedName(MetaFeedback.COLUMN_FEEDBACK_FORM_ID)
    private int idFeedbackForm;

    @SerializedName(MetaFeedback.COLUMN_SUB_TOPIC_ID)
    private int subTopicId;

    @SerializedName(MetaFeedback.COLUMN_TOPIC_ID)
    private int topicId;

    @SerializedName(MetaFeedback.COLUMN_COURSE_ID)
    private int courseId;

    @SerializedName(MetaFeedback.COLUMN_CONTENT_TYPE)
    private int contentType;

    @SerializedName(MetaFeedback.COLUMN_ANSWER)
    private String answer;

    /**
     * sync and contentType are serialized but have no getters here, so code reading the entity
     * cannot see them; they travel only through the JSON.
     */
    @SerializedName(MetaFeedback.COLUMN_SYNC)
    private int sync;

    public FeedbackEntity(int questionId, int idFeedbackForm, int subTopicId, int topicId, int courseId, int contentType, String answer, int sync) {
        this.questionId = questionId;
        this.idFeedbackForm = idFeedbackForm;
        this.subTopicId = subTopicId;
        this.topicId = topicId;
        this.courseId = courseId;
        this.contentType = contentType;
        this.answer = answer;
        this.sync = sync;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getFeedbackFormId() {
        return idFeedbackForm;
    }

    /**
     * Spelled getSubtopicId with a lowercase t, unlike the field, and callers must use this
     * spelling.
     */
    public int getSubtopicId() {
        return subTopicId;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getAnswer() {
        return answer;
    }
}
