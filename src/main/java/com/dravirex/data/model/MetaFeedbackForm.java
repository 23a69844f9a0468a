/*
 * Models a feedback form both as a Gson-mapped object from JSON and as a row in the
 * meta_feedback_form table of the content database. Reading a form by id fills its header fields
 * from that table and then loads its questions through MetaFeedbackQuestions using the same form
 * id. Writing stores only the form's own fields; questions are saved separately by
 * MetaFeedbackQuestions.insert. Column names are kept in the nested Column class, and some of them
 * differ from the JSON keys.
 */
package com.dravirex.data.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.annotations.SerializedName;
import com.dravirex.data.db_handler.ContentDbHandler;

import java.util.List;

public class MetaFeedbackForm extends MetaUnit {

    public static final String TABLE_NAME = "meta_feedback_form";
    /**
     * The SerializedName values are the JSON keys Gson reads. They are not the database column
     * names, for example the JSON key "header" maps to the column form_header.
     */
    @SerializedName("id_feedback_form")
    private int idFeedbackForm;
    @SerializedName("form_name")
    private String name;
    @SerializedName("header")
    private String formHeader;
    @SerializedName("form_description")
    private String formDescription;
    @SerializedName("questions")
    private List<MetaFeedbackQuestions> questionsList;
    /**
     * These two fields have no SerializedName, so Gson matches them by their field names. They
     * have setters but are not read from or written to the table here.
     */
    private String createdAt;
    private String updatedAt;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;


    /**
     * Returns null when no row has this id. Otherwise it returns a form with its header fields and
     * its question list filled in. The question list comes from a second query and is empty rather
     * than null when the form has no stored questions.
     */
    public static MetaFeedbackForm getMetaFeedbackForm(ContentDbHandler db, int id_feedback_form) {
        MetaFeedbackForm feedbackForm = null;
        SQLiteDatabase database = db.getReadableDatabase();
        Cursor cursor = database.query(TABLE_NAME, Column.columns,
                Column.COL_ID_FEEDBACK_FORM + "=?",
                new String[]{String.valueOf(id_feedback_form)}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            feedbackForm = new MetaFeedbackForm();
            feedbackForm.setIdFeedbackForm(cursor.getInt(cursor.getColumnIndex(Column.COL_ID_FEEDBACK_FORM)));
            feedbackForm.setName(cursor.getString(cursor.getColumnIndex(Column.COL_NAME)));
            feedbackForm.setFormHeader(cursor.getString(cursor.getColumnIndex(Column.COL_FORM_HEADER)));
            feedbackForm.setFormDescription(cursor.getString(cursor.getColumnIndex(Column.COL_FORM_DESCRIPTION)));
            feedbackForm.setStartDate(cursor.getString(cursor.getColumnIndex(Column.COL_START_DATE)));
            feedbackForm.setEndDate(cursor.getString(cursor.getColumnIndex(Column.COL_END_DATE)));
            // Uses the id argument rather than the value read from the cursor; both are equal
            // because the row was selected by that id.
            feedbackForm.setQuestionsList(MetaFeedbackQuestions.getFeedbackQuestion(db, id_feedback_form));
        }
        if (cursor != null) {
            cursor.close();
        }
        return feedbackForm;
    }

    /**
     * Writes the fields of the form passed in, not of the instance this is called on. Only id,
     * name, header and description are stored, so start and end dates are not saved by this call.
     */
    public void insert(Context context, MetaFeedbackForm metaFeedbackForm) {
        ContentValues values = new ContentValues();
        SQLiteDatabase database = ContentDbHandler.getInstance(context).getReadableDatabase();
        values.put(Column.COL_ID_FEEDBACK_FORM, metaFeedbackForm.getIdFeedbackForm());
        values.put(Column.COL_NAME, metaFeedbackForm.getName());
        values.put(Column.COL_FORM_HEADER, metaFeedbackForm.getFormHeader());
        values.put(Column.COL_FORM_DESCRIPTION, metaFeedbackForm.getFormDescription());
        // CONFLICT_IGNORE leaves an existing conflicting row untouched. Re-inserting a form whose
        // row already exists does not update its name or description.
        database.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public int getIdFeedbackForm() {
        return idFeedbackForm;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getFormHeader() {
        return formHeader;
    }

    public String getFormDescription() {
        return formDescription;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setIdFeedbackForm(int idFeedbackForm) {
        this.idFeedbackForm = idFeedbackForm;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public void setFormHeader(String formHeader) {
        this.formHeader = formHeader;
    }

    public void setFormDescription(String formDescription) {
        this.formDescription = formDescription;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public List<MetaFeedbackQuestions> getQuestionsList() {
        return questionsList;
    }

    public void setQuestionsList(List<MetaFeedbackQuestions> questionsList) {
        this.questionsList = questionsList;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Database column names for this table. The columns array is the projection for
     * getMetaFeedbackForm; it lists created_at and updated_at although that method does not read
     * them.
     */
    public static class Column {
        public static final String COL_ID_FEEDBACK_FORM = "id_feedback_form";
        public static final String COL_NAME = "name";
        public static final String COL_FORM_HEADER = "form_header";
        public static final String COL_FORM_DESCRIPTION = "form_description";
        public static final String COL_START_DATE = "start_date";
        public static final String COL_END_DATE = "end_date";
        public static final String COL_CREATED_AT = "created_at";
        public static final String COL_UPDATED_AT = "updated_at";
        public static final String columns[] = new String[]{
                COL_ID_FEEDBACK_FORM,
                COL_NAME,
                COL_FORM_HEADER,
                COL_FORM_DESCRIPTION,
                COL_START_DATE,
                COL_END_DATE,
                COL_CREATED_AT,
                COL_UPDATED_AT,
        };
    }

}
