/*
 * Stores a user's answers to feedback-form questions in a local SQLite table, one row per answer,
 * and tracks whether each row has been sent yet through a sync flag. Answers are written with an
 * insert-or-update step, so saving the same question again replaces the earlier answer instead of
 * adding a row. Rows are later marked as synced per form and sub-topic, checked for existence to
 * tell whether a form was already answered, and read back as FeedbackEntity objects for upload.
 * Every method takes a UserSpecificDbHandler, so the data lives in that handler's database.
 */
package com.dravirex.data.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravirex.data.db_handler.UserSpecificDbHandler;

import java.util.ArrayList;
import java.util.List;

public class MetaFeedback {

    /**
     * Table and column names are shared by the create statement, the writes and the queries below,
     * so renaming one here changes all of them together.
     */
    public static final String TABLE_NAME = "feedback";
    public static final String COLUMN_FEEDBACK_FORM_ID = "id_feedback_form";
    public static final String COLUMN_QUESTION_ID = "question_id";
    public static final String COLUMN_ANSWER = "answer";
    public static final String COLUMN_CONTENT_TYPE = "content_type";
    /**
     * Values stored in content_type to say which level of content an answer belongs to. Content
     * type is part of the primary key, so the same question answered under two different types
     * gives two separate rows.
     */
    public static final int TYPE_COURSE = 1;
    public static final int TYPE_TOPIC = 2;
    public static final int TYPE_SUB_TOPIC = 3;
    public static final int TYPE_GENERAL = 4;

    public static final String COLUMN_COURSE_ID = "course_id";
    public static final String COLUMN_TOPIC_ID = "topic_id";

    /**
     * 0 means not yet sent and 1 means sent. New rows default to 0, and setSyncFlag is the only
     * method here that writes 1.
     */
    public static final String COLUMN_SYNC = "sync";
    public static final String COLUMN_SUB_TOPIC_ID = "sub_topic_id";
    /**
     * Projection used by getAllFeedbackToSync, which looks each column up by name, so the order of
     * this array does not matter.
     */
    public static final String[] COLUMNS = new String[]
            {COLUMN_SUB_TOPIC_ID, COLUMN_COURSE_ID, COLUMN_TOPIC_ID,
                    COLUMN_CONTENT_TYPE, COLUMN_FEEDBACK_FORM_ID,
                    COLUMN_QUESTION_ID, COLUMN_ANSWER, COLUMN_SYNC};
    /**
     * The primary key spans course, topic, sub-topic, question, content type and form. One answer
     * is therefore kept per question in each context, and insert relies on this key to detect a
     * repeated save.
     */
    public static final String QUERY_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
            + COLUMN_SUB_TOPIC_ID + " INTEGER,"
            + COLUMN_COURSE_ID + " INTEGER," +
            COLUMN_TOPIC_ID + " INTEGER," +
            COLUMN_CONTENT_TYPE + " INTEGER," +
            COLUMN_FEEDBACK_FORM_ID + " INTEGER," +
            COLUMN_QUESTION_ID + " INTEGER,"
            + COLUMN_ANSWER + " TEXT," +
            COLUMN_SYNC + " INTEGER DEFAULT 0," +
            "PRIMARY KEY("
            + COLUMN_COURSE_ID + ","
            + COLUMN_TOPIC_ID + ","
            + COLUMN_SUB_TOPIC_ID + ","
            + COLUMN_QUESTION_ID + ","
            + COLUMN_CONTENT_TYPE + ","
            + COLUMN_FEEDBACK_FORM_ID +
            ")" +
            ");";

    /**
     * Saves one answer and returns true if a row was added or changed. The synced argument is
     * written as given, so saving an answer again can also reset its sync flag to 0.
     */
    public static boolean insert(UserSpecificDbHandler mDbHandler, int courseId, int topicId, int subtopicId,
                                 int feedbackFormId, int questionId, String answer, int contentType, int synced) {
        SQLiteDatabase database = mDbHandler.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_SUB_TOPIC_ID, subtopicId);
        values.put(COLUMN_COURSE_ID, courseId);
        values.put(COLUMN_TOPIC_ID, topicId);
        values.put(COLUMN_CONTENT_TYPE, contentType);
        values.put(COLUMN_FEEDBACK_FORM_ID, feedbackFormId);
        values.put(COLUMN_QUESTION_ID, questionId);
        values.put(COLUMN_ANSWER, answer);
        values.put(COLUMN_SYNC, synced);
        // SQLiteDatabase.insert returns -1 instead of throwing when a constraint fails. A
        // duplicate six-column key therefore leads into the update branch below rather than into
        // an exception.
        boolean inserted = (database.insert(TABLE_NAME, null, values) > 0);
        if (!inserted) {
            // Matches on the same six columns as the primary key, so at most one row is
            // overwritten. Example: saving the same course, topic, sub-topic, question, type and
            // form with a new answer text fails the insert, then this update replaces the answer
            // and sync values.
            inserted = database.update(TABLE_NAME, values,
                    "" + COLUMN_COURSE_ID + "=? AND "
                            + COLUMN_TOPIC_ID + "=? AND "
                            + COLUMN_SUB_TOPIC_ID + "=? AND "
                            + COLUMN_QUESTION_ID + "=? AND "
                            + COLUMN_CONTENT_TYPE + "=? AND "
                            + COLUMN_FEEDBACK_FORM_ID + "=?",
                    new String[]{String.valueOf(courseId), String.valueOf(topicId),
                            String.valueOf(subtopicId), String.valueOf(questionId),
                            String.valueOf(contentType), String.valueOf(feedbackFormId)}) > 0;
        }
        return inserted;
    }

    public static boolean insert(UserSpecificDbHandler mDbHandler, int courseId, int topicId,
                                 int subtopicId, String answer, int contentType) {
        return true;
    }

    /**
     * Marks every answer row for one sub-topic, content type and form as synced. Course, topic and
     * question are not in the filter, so all questions of that form under that sub-topic are
     * flagged in one call. Returns true when at least one row changed.
     */
    public static boolean setSyncFlag(UserSpecificDbHandler mDbHandler, int subTopicId, int contentType, int id_feedback_form) {
        SQLiteDatabase database = mDbHandler.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_SYNC, 1);
        // The update touches only the sync column, which is not part of the key, so it cannot
        // create a duplicate key.
        return database.updateWithOnConflict(TABLE_NAME, values,
                COLUMN_SUB_TOPIC_ID + "=? AND " + COLUMN_CONTENT_TYPE + "=? AND " + COLUMN_FEEDBACK_FORM_ID + "=?",
                new String[]{String.valueOf(subTopicId), String.valueOf(contentType), String.valueOf(id_feedback_form)},
                SQLiteDatabase.CONFLICT_REPLACE) > 0;

    }

    /**
     * Returns true as soon as any answer row exists for this form, sub-topic and content type. It
     * does not check that every question was answered or whether the rows were synced.
     */
    public static boolean isFeedbackFormFilled(UserSpecificDbHandler mDbHandler, int subtopicId, int contentType, int id_feedback_form) {
        SQLiteDatabase database = mDbHandler.getWritableDatabase();
        Cursor cursor = database.query(TABLE_NAME, null,
                COLUMN_FEEDBACK_FORM_ID + "=? AND " + COLUMN_SUB_TOPIC_ID +
                        "=? AND " +COLUMN_CONTENT_TYPE+"=?",
                new String[]{String.valueOf(id_feedback_form), String.valueOf(subtopicId),String.valueOf(contentType)},
                null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    /**
     * With returnAll false, only rows whose sync is 0 are returned. With returnAll true, every
     * stored answer is returned regardless of its flag. An empty table gives an empty list, never
     * null.
     */
    public static List<FeedbackEntity> getAllFeedbackToSync(UserSpecificDbHandler db, boolean returnAll) {
        List<FeedbackEntity> feedbackEntityList = new ArrayList<>();
        SQLiteDatabase database = db.getWritableDatabase();
        String whereClause = null;
        if (!returnAll) {
            whereClause = COLUMN_SYNC + "=0";
        }
        Cursor cursor = database.query(TABLE_NAME, COLUMNS,
                whereClause, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int course_id = cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_ID));
                int topic_id = cursor.getInt(cursor.getColumnIndex(COLUMN_TOPIC_ID));
                int sub_topic_id = cursor.getInt(cursor.getColumnIndex(COLUMN_SUB_TOPIC_ID));
                int id_feedback_form = cursor.getInt(cursor.getColumnIndex(COLUMN_FEEDBACK_FORM_ID));
                int question_id = cursor.getInt(cursor.getColumnIndex(COLUMN_QUESTION_ID));
                int content_type = cursor.getInt(cursor.getColumnIndex(COLUMN_CONTENT_TYPE));
                String answer = cursor.getString(cursor.getColumnIndex(COLUMN_ANSWER));
                int sync = cursor.getInt(cursor.getColumnIndex(COLUMN_SYNC));
                // FeedbackEntity takes its ids in the order question, form, sub-topic, topic,
                // course, which differs from the argument order of insert. Check this order when
                // changing either signature.
                FeedbackEntity feedbackEntity = new FeedbackEntity(question_id, id_feedback_form, sub_topic_id, topic_id,
                        course_id, content_type, answer, sync);
                feedbackEntityList.add(feedbackEntity);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return feedbackEntityList;
    }
}
