/*
 * Ties feedback forms to content items in the content database and reports whether the user has
 * filled the form. getTask picks the mapping row whose date window covers today. It loads that
 * row's form through MetaFeedbackForm and takes the completed flag from MetaFeedback, which reads
 * the user database. insertTask stores a task received with its form: first the mapping row, then
 * the form row, then one row per question, each replacing any row it conflicts with.
 * insertDummyTask writes a bare mapping row and leaves an existing one untouched.
 */
package com.dravirex.data.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.annotations.SerializedName;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public class MetaTask implements Serializable{

	@SerializedName("form")
	private MetaFeedbackForm form;
	@SerializedName("content_id")
	private int contentId;
	@SerializedName("content_type")
	private int contentType;

	/**
	 * Has no SerializedName, so Gson uses the field name; getTask sets it from the user database
	 * rather than from stored content.
	 */
	private boolean completed;

	public MetaTask(MetaFeedbackForm form, int contentId, int contentType,
			boolean completed) {
		super();
		this.form = form;
		this.contentId = contentId;
		this.contentType = contentType;
		this.completed = completed;
	}

	/**
	 * Returns null when no mapping row for this content id and type is active today; if several
	 * match, only the first row the cursor yields is used.
	 */
	public static MetaTask getTask(ContentDbHandler contentDbHandler,
			UserSpecificDbHandler userDbHandler, int contentId, int contentType) {

		SQLiteDatabase database = contentDbHandler.getReadableDatabase();

		MetaTask metaTask = null;

		// yyyy-MM-dd matches the text that SQLite's DATE() returns, so the <= and >= tests in the
		// query are string comparisons that order the same way as the dates. The day is taken in
		// the device's default time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		String currentDate = dateFormat
				.format(Long.valueOf(System.currentTimeMillis()));

		Cursor cursor = database.query("mapping_task_to_content", new String[] { "form_id" },
				"content_id =? AND content_type=? AND DATE(start_date) <= ? AND DATE(end_date) >= ?",
				new String[] { String.valueOf(contentId),
						String.valueOf(contentType), currentDate, currentDate },
				null, null, null);

		if (cursor != null && cursor.moveToFirst()) {

			int formId = cursor.getInt(cursor.getColumnIndex("form_id"));

			// Closed before the form is loaded, so this cursor is not held open during the nested
			// queries.
			cursor.close();

			MetaFeedbackForm feedbackform = MetaFeedbackForm
					.getMetaFeedbackForm(contentDbHandler, formId);

			metaTask = new MetaTask(feedbackform, contentId, contentType,
					MetaFeedback.isFeedbackFormFilled(userDbHandler, contentId,
							contentType, formId));
		} else if (cursor != null) {
			cursor.close();
		}
		return metaTask;
	}

	public static void insertDummyTask(Context context, int formId,
			int contentId, int contentType) {

		SQLiteDatabase database = ContentDbHandler.getInstance(context)
				.getReadableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("form_id", formId);
		contentValues.put("content_id", contentId);
		contentValues.put("content_type", contentType);

		// CONFLICT_IGNORE keeps an existing row that conflicts with this one instead of
		// overwriting it; no start or end date is written here.
		database.insertWithOnConflict("mapping_task_to_content", null, contentValues,
				SQLiteDatabase.CONFLICT_IGNORE);
	}

	public static void insertTask(Context context, MetaTask metaTask) {

		// A task without a form or question list writes nothing, while an empty question list
		// still writes the mapping and form rows.
		if (metaTask == null || metaTask.getForm() == null
				|| metaTask.getForm().getQuestionsList() == null) {
			return;
		}

		SQLiteDatabase database = ContentDbHandler.getInstance(context)
				.getReadableDatabase();

		ContentValues contentValues1 = new ContentValues();

		contentValues1.put("form_id", metaTask.getForm().getIdFeedbackForm());
		contentValues1.put("content_id", metaTask.getContentId());
		contentValues1.put("content_type", metaTask.getContentType());
		contentValues1.put("start_date", metaTask.getForm().getStartDate());
		contentValues1.put("end_date", metaTask.getForm().getEndDate());

		// CONFLICT_REPLACE deletes a conflicting row and inserts this one, so storing the same
		// task again refreshes its dates.
		database.insertWithOnConflict("mapping_task_to_content", null, contentValues1,
				SQLiteDatabase.CONFLICT_REPLACE);

		ContentValues contentValues2 = new ContentValues();

		contentValues2.put("id_feedback_form", metaTask.getForm()
				.getIdFeedbackForm());
		contentValues2.put("name", metaTask.getForm().getName());
		contentValues2.put("form_header", metaTask.getForm().getFormHeader());
		contentValues2.put("form_description", metaTask.getForm()
				.getFormDescription());
		contentValues2.put("start_date", metaTask.getForm().getStartDate());
		contentValues2.put("end_date", metaTask.getForm().getEndDate());

		// The form's start_date and end_date also go into meta_feedback_form.
		database.insertWithOnConflict("meta_feedback_form", null,
				contentValues2, SQLiteDatabase.CONFLICT_REPLACE);

		for (int i = 0; i < metaTask.getForm().getQuestionsList().size(); i++) {

			MetaFeedbackQuestions metaFeedbackQuestion = metaTask.getForm()
					.getQuestionsList().get(i);

			ContentValues contentValues3 = new ContentValues();

			contentValues3.put("question_id",
					metaFeedbackQuestion.getQuestionId());
			// Each question row carries its form's id, which links the question to the form row
			// written above.
			contentValues3.put("id_feedback_form",
					metaTask.getForm().getIdFeedbackForm());
			contentValues3.put("question", metaFeedbackQuestion.getQuestion());
			contentValues3.put("description",
					metaFeedbackQuestion.getDescription());
			contentValues3.put("options", metaFeedbackQuestion.getOptions());
			contentValues3.put("is_mandatory", metaFeedbackQuestion.getIsMandatory());
			contentValues3.put("question_type",
					metaFeedbackQuestion.getQuestionType());

			database.insertWithOnConflict(
					"meta_feedback_questions", null, contentValues3,
					SQLiteDatabase.CONFLICT_REPLACE);

		}

	}

	public MetaFeedbackForm getForm() {
		return form;
	}

	public void setForm(MetaFeedbackForm form) {
		this.form = form;
	}

	public int getContentId() {
		return contentId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public boolean isCompleted() {
		return completed;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

}
