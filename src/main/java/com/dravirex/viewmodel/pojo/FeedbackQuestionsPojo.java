/*
 * Represents one feedback question that can be built three ways: by Gson from JSON keyed by the
 * SerializedName annotations, from a MetaFeedbackQuestions model, or from a row of the
 * meta_feedback_questions SQLite table through getFeedbackQuestion. The nested Column class
 * supplies both the table's column names and several of the JSON keys, so renaming a constant
 * changes both mappings at once. The question id arrives under the JSON key id but under the
 * column question_id.
 */
package com.dravirex.viewmodel.pojo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.annotations.SerializedName;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.model.MetaFeedbackQuestions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedbackQuestionsPojo implements Serializable {

    /**
     * The JSON key is id while the table column is question_id; both end up in this field.
     */
    @SerializedName("id")
    private int questionId;

    @SerializedName(Column.COL_QUESTION)
    private String question;

    @SerializedName(Column.COL_DESCRIPTION)
    private String description;

    @SerializedName(Column.COL_OPTIONS)
    private String options;

    @SerializedName(Column.COL_QUESTION_TYPE)
    private int questionType;

    /**
     * createdAt and updatedAt carry no SerializedName, so Gson matches them by field name; the
     * database and model paths set them through setters.
     */
    private String createdAt;

    private String updatedAt;

    /**
     * Kept as an int flag; isMandatory() turns it into a boolean.
     */
    @SerializedName("is_mandatory")
    private int isMandatory;

    public FeedbackQuestionsPojo() {

    }

    /**
     * Sets only the five core fields. createdAt and updatedAt stay null and the mandatory flag
     * stays 0, so isMandatory() returns false.
     */
    public FeedbackQuestionsPojo(int questionId, String question, String description, String options, int questionType) {
        this.questionId = questionId;
        this.question = question;
        this.description = description;
        this.options = options;
        this.questionType = questionType;
    }

    /**
     * Copies all eight fields from the model, including the mandatory flag.
     */
    public FeedbackQuestionsPojo(MetaFeedbackQuestions metaFeedbackQuestions) {
        setQuestionId(metaFeedbackQuestions.getQuestionId());
        setQuestion(metaFeedbackQuestions.getQuestion());
        setDescription(metaFeedbackQuestions.getDescription());
        setOptions(metaFeedbackQuestions.getOptions());
        setQuestionType(metaFeedbackQuestions.getQuestionType());
        setCreatedAt(metaFeedbackQuestions.getCreatedAt());
        setUpdatedAt(metaFeedbackQuestions.getUpdatedAt());
        setIsMandatory(metaFeedbackQuestions.getIsMandatory());
    }

    /**
     * Table read by getFeedbackQuestion.
     */
    public static final String TABLE_NAME = "meta_feedback_questions";

    /**
     * Looks up one question by question_id with a parameterised selection and maps the first
     * matching row into a new pojo. If no row matches, the method returns null, so callers must
     * check the result. The mandatory flag is not among the queried columns, so it stays 0 on the
     * returned object.
     */
    public static FeedbackQuestionsPojo getFeedbackQuestion(ContentDbHandler contentDao, int questionId) {
        FeedbackQuestionsPojo feedbackQuestionsPojo = null;
        SQLiteDatabase sq = contentDao.getReadableDatabase();
        Cursor c = sq.query(TABLE_NAME, Column.columns, Column.COL_QUESTION_ID + "=?", new String[]{String.valueOf(questionId)}, null, null, null);
        // moveToFirst returns false on an empty result, which skips the mapping and leaves the
        // result null; if several rows share the id, only the first is used.
        if (c != null && c.moveToFirst()) {
            feedbackQuestionsPojo = new FeedbackQuestionsPojo();
            feedbackQuestionsPojo.setQuestionId(c.getInt(c.getColumnIndex(Column.COL_QUESTION_ID)));
            feedbackQuestionsPojo.setQuestion(c.getString(c.getColumnIndex(Column.COL_QUESTION)));
            feedbackQuestionsPojo.setDescription(c.getString(c.getColumnIndex(Column.COL_DESCRIPTION)));
            feedbackQuestionsPojo.setOptions(c.getString(c.getColumnIndex(Column.COL_OPTIONS)));
            feedbackQuestionsPojo.setQuestionType(c.getInt(c.getColumnIndex(Column.COL_QUESTION_TYPE)));
            feedbackQuestionsPojo.setCreatedAt(c.getString(c.getColumnIndex(Column.COL_CREATED_AT)));
            feedbackQuestionsPojo.setUpdatedAt(c.getString(c.getColumnIndex(Column.COL_UPDATED_AT)));
        }
        // The cursor is closed whether or not a row was found, before the result is returned.
        if (c != null) {
            c.close();
        }
        return feedbackQuestionsPojo;
    }

    /**
     * Builds one pojo per model, keeping the input order; an empty input list gives an empty
     * result list.
     */
    public static List<FeedbackQuestionsPojo> copyFrom(List<MetaFeedbackQuestions> metaFeedbacks) {
        List<FeedbackQuestionsPojo> feedbackQuestionsPojoList = new ArrayList<>();
        for (MetaFeedbackQuestions questions : metaFeedbacks) {
            feedbackQuestionsPojoList.add(new FeedbackQuestionsPojo(questions));
        }
        return feedbackQuestionsPojoList;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptions() {
        return options;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Only the value 1 counts as mandatory; 0, 2 or any other value returns false.
     */
    public boolean isMandatory() {
        return isMandatory == 1 ? true : false;
    }

    public void setIsMandatory(int is_mandatory) {
        this.isMandatory = is_mandatory;
    }

    /**
     * Column names of meta_feedback_questions; several of them also serve as JSON keys above.
     */
    public static class Column {
        public static final String COL_QUESTION_ID = "question_id";
        public static final String COL_QUESTION = "question";
        public static final String COL_DESCRIPTION = "description";
        public static final String COL_OPTIONS = "options";
        public static final String COL_QUESTION_TYPE = "question_type";
        public static final String COL_CREATED_AT = "created_at";
        public static final String COL_UPDATED_AT = "updated_at";

        /**
         * Projection passed to the query in getFeedbackQuestion; is_mandatory is not part of it.
         */
        public static final String[] columns = new String[]{
                COL_QUESTION_ID,
                COL_QUESTION,
                COL_DESCRIPTION,
                COL_OPTIONS,
                COL_QUESTION_TYPE,
                COL_CREATED_AT,
                COL_UPDATED_AT
        };
    }
}
