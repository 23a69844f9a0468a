/*
 * Models one question of a feedback form, filled by Gson from JSON and stored in the
 * meta_feedback_questions table of the content database. Questions are written in bulk for a given
 * form id and read back as a list for that form id. MetaFeedbackForm calls the read method to
 * attach questions to a loaded form. The class is Serializable, so instances can be passed where
 * Java serialization is required.
 */
package com.dravirex.data.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.annotations.SerializedName;
import com.dravirex.data.db_handler.ContentDbHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MetaFeedbackQuestions implements Serializable{

    public static final String TABLE_NAME = "meta_feedback_questions";
    /**
     * JSON key "id" maps to questionId, while the table column is question_id. The JSON and
     * database names differ for this field.
     */
    @SerializedName("id")
    private int questionId;
    @SerializedName("question")
    private String question;
    @SerializedName("description")
    private String description;
    /**
     * Options are kept as one string exactly as received and stored. Any inner structure is not
     * parsed in this class.
     */
    @SerializedName("options")
    private String options;
    @SerializedName("question_type")
    private int questionType;
    private String createdAt;
    private String updatedAt;
    /**
     * Stored as an int from the JSON is_mandatory key rather than a boolean.
     */
    @SerializedName("is_mandatory")
    private int isMandatory;
    public MetaFeedbackQuestions() {
    }

    /**
     * Leaves isMandatory at 0 and both timestamps null, since they are not parameters.
     */
    public MetaFeedbackQuestions(int questionId, String question, String description, String options, int questionType) {
        this.questionId = questionId;
        this.question = question;
        this.description = description;
        this.options = options;
        this.questionType = questionType;
    }

    /**
     * Returns every stored question whose form id matches, in the order the query yields them. If
     * there are none, the list is empty, never null. Each row fills all fields, including the
     * timestamps and the mandatory flag.
     */
    public static List<MetaFeedbackQuestions> getFeedbackQuestion(ContentDbHandler db, int id_feedback_form) {
        SQLiteDatabase database = db.getReadableDatabase();
        List<MetaFeedbackQuestions> feedbackQuestionList = new ArrayList<>();
        Cursor cursor = database.query(TABLE_NAME, Column.columns,
                Column.COL_ID_FEEDBACK_FORM+"=?",
                new String[]{String.valueOf(id_feedback_form)},null,null,null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MetaFeedbackQuestions feedbackQuestions = new MetaFeedbackQuestions();
                feedbackQuestions.setQuestionId(cursor.getInt(cursor.getColumnIndex(Column.COL_QUESTION_ID)));
                feedbackQuestions.setQuestion(cursor.getString(cursor.getColumnIndex(Column.COL_QUESTION)));
                feedbackQuestions.setDescription(cursor.getString(cursor.getColumnIndex(Column.COL_DESCRIPTION)));
                feedbackQuestions.setOptions(cursor.getString(cursor.getColumnIndex(Column.COL_OPTIONS)));
                feedbackQuestions.setQuestionType(cursor.getInt(cursor.getColumnIndex(Column.COL_QUESTION_TYPE)));
                feedbackQuestions.setCreatedAt(cursor.getString(cursor.getColumnIndex(Column.COL_CREATED_AT)));
                feedbackQuestions.setUpdatedAt(cursor.getString(cursor.getColumnIndex(Column.COL_UPDATED_AT)));
                feedbackQuestions.setIsMandatory(cursor.getInt(cursor.getColumnIndex(Column.COL_IS_MANDATORY)));
                feedbackQuestionList.add(feedbackQuestions);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return feedbackQuestionList;
    }

    /**
     * Writes only question id, the form's id, text, type, description, options and is_mandatory, so
     * every other column takes its table default. Rows the table's constraints reject are skipped without error.
     */
    public static void insert(Context context, List<MetaFeedbackQuestions> metaFeedbackQuestionsList, int idFeedbackForm) {
        // Each question gets its own ContentValues. The form id comes from the argument, not from
        // the question objects, which have no form id field.
        SQLiteDatabase database = ContentDbHandler.getInstance(context).getReadableDatabase();
        for (MetaFeedbackQuestions feedbackQuestions : metaFeedbackQuestionsList) {
            ContentValues values = new ContentValues();
            values.put(Column.COL_QUESTION_ID, feedbackQuestions.getQuestionId());
            values.put(Column.COL_ID_FEEDBACK_FORM, idFeedbackForm);
            values.put(Column.COL_QUESTION, feedbackQuestions.getQuestion());
            values.put(Column.COL_QUESTION_TYPE, feedbackQuestions.getQuestionType());
            values.put(Column.COL_DESCRIPTION, feedbackQuestions.getDescription());
            values.put(Column.COL_OPTIONS, feedbackQuestions.getOptions());
            values.put(Column.COL_IS_MANDATORY, feedbackQuestions.getIsMandatory());
            database.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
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

    public int getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(int isMandatory) {
        this.isMandatory = isMandatory;
    }

    /**
     * Database column names for this table. The columns array is the projection for
     * getFeedbackQuestion, and its order does not matter because every value is looked up by name.
     */
    public static class Column {
        public static final String COL_ID_FEEDBACK_FORM = "id_feedback_form";
        public static final String COL_QUESTION_ID = "question_id";
        public static final String COL_QUESTION = "question";
        public static final String COL_DESCRIPTION = "description";
        public static final String COL_OPTIONS = "options";
        public static final String COL_QUESTION_TYPE = "question_type";
        public static final String COL_CREATED_AT = "created_at";
        public static final String COL_UPDATED_AT = "updated_at";
        public static final String COL_IS_MANDATORY = "is_mandatory";
        public static final String columns[] = new String[]{
                COL_QUESTION_ID,
                COL_QUESTION,
                COL_DESCRIPTION,
                COL_OPTIONS,
                COL_QUESTION_TYPE,
                COL_CREATED_AT,
                COL_UPDATED_AT,
                COL_ID_FEEDBACK_FORM,
                COL_IS_MANDATORY
        };
    }
}
