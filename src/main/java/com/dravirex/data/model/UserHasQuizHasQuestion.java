/*
 * Stores one row per quiz and question pair with the number of options answered correctly, in the
 * user-specific database, and keeps a sync flag on each row. Local answers go through the first
 * saveQuestionWiseScore overload, which writes sync 0. Those pending rows are read by
 * getAllQuizQuestionToSync and then flagged by markAsSynced. Rows fetched from elsewhere go
 * through the overload taking a record, which writes them already flagged as synced. The other
 * queries build per-question scores, find the highest question id attempted and count all stored
 * answers.
 */
package com.dravirex.data.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.annotations.SerializedName;
import com.dravirex.data.db_handler.UserSpecificDbHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance mirrors one table row, and Gson serializes the fields under the same names as the
 * database columns.
 */
public class UserHasQuizHasQuestion {

    public static final String TABLE_NAME = "user_has_quiz_has_question";

    /**
     * Returns every row when isFullSync is true, and otherwise only rows whose sync flag is 0. A
     * null or empty cursor yields an empty list, never null.
     */
    public static List<UserHasQuizHasQuestion> getAllQuizQuestionToSync(UserSpecificDbHandler db, boolean isFullSync) {
        List<UserHasQuizHasQuestion> userHasQuizHasQuestions = new ArrayList<>();
        Cursor cursor;

        // The selection is built as a literal with no arguments, so a full sync passes a null
        // selection, which selects all rows.
        cursor = db.getReadableDatabase().query(TABLE_NAME, Column.columns, isFullSync ? null : Column.COL_SYNC + " = 0", null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {

            do {
                UserHasQuizHasQuestion userHasQuizHasQuestion = new UserHasQuizHasQuestion();
                userHasQuizHasQuestion.setQuizId(cursor.getInt(cursor.getColumnIndex(Column.COL_QUIZ_ID)));
                userHasQuizHasQuestion.setQuestionId(cursor.getInt(cursor.getColumnIndex(Column.COL_QUESTION_ID)));
                userHasQuizHasQuestion.setNoOfOtionsCorrect(cursor.getInt(cursor.getColumnIndex(Column.COL_NO_OF_OPTIONS_CORRECT)));
                userHasQuizHasQuestion.setSync(cursor.getInt(cursor.getColumnIndex(Column.COL_SYNC)));
                userHasQuizHasQuestion.setCreatedAt(cursor.getLong(cursor.getColumnIndex(Column.COL_CREATED_AT)));
                userHasQuizHasQuestion.setUpdatedAt(cursor.getLong(cursor.getColumnIndex(Column.COL_UPDATED_AT)));

                userHasQuizHasQuestions.add(userHasQuizHasQuestion);

            }
            while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return userHasQuizHasQuestions;
    }

    /**
     * Returns the first matching row for the pair, or null when none exists; the caller uses null
     * to mean no stored answer.
     */
    public static UserHasQuizHasQuestion getQuestionForId(UserSpecificDbHandler db, int quizId, int questionId) {

        Cursor cursor = db.getReadableDatabase().query(TABLE_NAME, Column.columns, Column.COL_QUIZ_ID + "=? AND " + Column.COL_QUESTION_ID + "=?", new String[]{String.valueOf(quizId), String.valueOf(questionId)}, null, null, null);
        UserHasQuizHasQuestion userHasQuizHasQuestion = null;

        if (cursor != null && cursor.moveToFirst()) {
            userHasQuizHasQuestion = new UserHasQuizHasQuestion();
            userHasQuizHasQuestion.setQuizId(cursor.getInt(cursor.getColumnIndex(Column.COL_QUIZ_ID)));
            userHasQuizHasQuestion.setQuestionId(cursor.getInt(cursor.getColumnIndex(Column.COL_QUESTION_ID)));
            userHasQuizHasQuestion.setNoOfOtionsCorrect(cursor.getInt(cursor.getColumnIndex(Column.COL_NO_OF_OPTIONS_CORRECT)));
            userHasQuizHasQuestion.setSync(cursor.getInt(cursor.getColumnIndex(Column.COL_SYNC)));
            userHasQuizHasQuestion.setCreatedAt(cursor.getLong(cursor.getColumnIndex(Column.COL_CREATED_AT)));
            userHasQuizHasQuestion.setUpdatedAt(cursor.getLong(cursor.getColumnIndex(Column.COL_UPDATED_AT)));

        }
        if (cursor != null) cursor.close();

        return userHasQuizHasQuestion;
    }

    /**
     * Maps question id to options correct for one quiz. If two rows share a question id, the one
     * read later overwrites the earlier in the map.
     */
    public static Map<Integer, Integer> getQuestionWiseScore(UserSpecificDbHandler db, int quizId) {
        Map<Integer, Integer> scoreMap = new HashMap<>();
        Cursor cursor = db.getReadableDatabase().query(TABLE_NAME, Column.columns, Column.COL_QUIZ_ID + "=?", new String[]{String.valueOf(quizId)}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int questionId = cursor.getInt(cursor.getColumnIndex(Column.COL_QUESTION_ID));
                int optionsCorrect = cursor.getInt(cursor.getColumnIndex(Column.COL_NO_OF_OPTIONS_CORRECT));
                scoreMap.put(questionId, optionsCorrect);
            }
            while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return scoreMap;
    }

    /**
     * Records a local answer and leaves it pending sync. Returns false without writing when the
     * stored row already has a positive correct count, so a scored question keeps its first
     * result.
     */
    public static boolean saveQuestionWiseScore(UserSpecificDbHandler db, int quizId, int questionId, int noOfOptionsCorrect) {
        SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
        long rowId;

        long creationTimestamp = System.currentTimeMillis();
        UserHasQuizHasQuestion existingRowForQuestion = getQuestionForId(db, quizId, questionId);

        if (existingRowForQuestion != null) {
            // A re-save keeps the original creation time. For example, a stored row with
            // created_at 1000 and 0 correct is rewritten with created_at still 1000 and updated_at
            // set to now.
            if (existingRowForQuestion.getCreatedAt() > 0)
                creationTimestamp = existingRowForQuestion.getCreatedAt();

            // A stored count of 0 does not block the write, so a question answered with none
            // correct can be saved again.
            if (existingRowForQuestion.getNoOfOtionsCorrect() > 0)
                return false;
        }

        final ContentValues contentValues = new ContentValues();
        contentValues.put(Column.COL_QUIZ_ID, quizId);
        contentValues.put(Column.COL_QUESTION_ID, questionId);
        contentValues.put(Column.COL_NO_OF_OPTIONS_CORRECT, noOfOptionsCorrect);
        // Sync 0 puts the row back in the pending set read by getAllQuizQuestionToSync.
        contentValues.put(Column.COL_SYNC, 0);
        contentValues.put(Column.COL_CREATED_AT, creationTimestamp);
        contentValues.put(Column.COL_UPDATED_AT, System.currentTimeMillis());

        // With CONFLICT_REPLACE, a row that violates a uniqueness constraint causes the
        // conflicting row to be deleted and this one inserted. insertWithOnConflict returns -1 on
        // failure, so the check below reports false in that case.
        rowId = sqLiteDatabase.insertWithOnConflict(TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

        return rowId > 0;
    }

    /**
     * Writes a record as given, including its timestamps, with sync forced to 1 so it does not
     * show up as pending. Unlike the other overload it has no check on an existing correct count
     * and replaces the stored values.
     */
    public static boolean saveQuestionWiseScore(UserSpecificDbHandler db, UserHasQuizHasQuestion fetchedRecord) {
        if (fetchedRecord == null) return false;

        SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
        long rowId;
        final ContentValues contentValues = new ContentValues();
        contentValues.put(Column.COL_QUIZ_ID, fetchedRecord.quizId);
        contentValues.put(Column.COL_QUESTION_ID, fetchedRecord.questionId);
        contentValues.put(Column.COL_NO_OF_OPTIONS_CORRECT, fetchedRecord.noOfOtionsCorrect);
        contentValues.put(Column.COL_CREATED_AT, fetchedRecord.createdAt);
        contentValues.put(Column.COL_UPDATED_AT, fetchedRecord.updatedAt);
        contentValues.put(Column.COL_SYNC, 1);

        rowId = sqLiteDatabase.insertWithOnConflict(TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

        return rowId > 0;
    }

    /**
     * Returns the highest question id stored for the quiz, or -1 when the quiz has no rows. The
     * ordering is by question id, not by time of answer.
     */
    public static int getLastAttemptedQuestion(Context context, int quizId) {
        UserSpecificDbHandler db = UserSpecificDbHandler.getInstance(context);
        Cursor cursor = null;
        int lastQuestionId = -1;
        // The final "1" argument is the LIMIT, so only the top row after descending ordering is
        // read.
        cursor = db.getReadableDatabase().query(TABLE_NAME, Column.columns, Column.COL_QUIZ_ID + "=?", new String[]{String.valueOf(quizId)}, null, null, Column.COL_QUESTION_ID + " DESC", "1");

        if (cursor != null && cursor.moveToFirst()) {
            lastQuestionId = cursor.getInt(cursor.getColumnIndex(Column.COL_QUESTION_ID));
        }
        if (cursor != null) cursor.close();

        return lastQuestionId;
    }

    /**
     * Counts every row across all quizzes, including rows saved with 0 correct, and returns 0 when
     * the cursor is null.
     */
    public static int getNumberOfQuestionsAnswered(UserSpecificDbHandler db) {
        Cursor cursor = null;
        int noOfQuestions = 0;

        String countQuery = "SELECT COUNT(*) FROM " + TABLE_NAME;
        cursor = db.getReadableDatabase().rawQuery(countQuery, null);

        if (cursor != null) {
            cursor.moveToFirst();
            // COUNT(*) always yields one row, so reading column 0 after moveToFirst is valid even
            // on an empty table, where it gives 0.
            noOfQuestions = cursor.getInt(0);
            cursor.close();
        }
        return noOfQuestions;
    }

    /**
     * Matches each row by the quiz and question pair and its update time, so an answer stored after
     * the list was read stays pending, and sets only the sync flag. Other columns are left untouched.
     */
    public static void markAsSynced(UserSpecificDbHandler db, List<UserHasQuizHasQuestion> quizzesHasQuestions) {
        for (UserHasQuizHasQuestion userHasQuizHasQuestion : quizzesHasQuestions) {
            String whereClause = Column.COL_QUIZ_ID + "=? AND "+Column.COL_QUESTION_ID+"=? AND "+Column.COL_UPDATED_AT+"=?";
            ContentValues cv = new ContentValues();
            cv.put(Column.COL_SYNC, 1);
            db.getWritableDatabase().update(TABLE_NAME, cv, whereClause, new String[]{String.valueOf(userHasQuizHasQuestion.quizId),String.valueOf(userHasQuizHasQuestion.questionId),String.valueOf(userHasQuizHasQuestion.updatedAt)});
        }

    }

    public int getQuizId() {
        return quizId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getSync() {
        return sync;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getNoOfOtionsCorrect() {
        return noOfOtionsCorrect;
    }

    public void setNoOfOtionsCorrect(int noOfOtionsCorrect) {
        this.noOfOtionsCorrect = noOfOtionsCorrect;
    }

    public static class Column {
        public static final String COL_QUIZ_ID = "quiz_id";
        public static final String COL_QUESTION_ID = "question_id";
        public static final String COL_NO_OF_OPTIONS_CORRECT = "no_of_options_correct";
        public static final String COL_CREATED_AT = "created_at";
        public static final String COL_UPDATED_AT = "updated_at";
        public static final String COL_SYNC = "sync";
        /**
         * Queries read values by column name through getColumnIndex, so the order of this array
         * does not affect the parsing.
         */
        public static final String[] columns = {COL_QUIZ_ID, COL_QUESTION_ID, COL_NO_OF_OPTIONS_CORRECT, COL_SYNC, COL_CREATED_AT, COL_UPDATED_AT};
    }

    /**
     * The field order here has no effect on the JSON keys, which come from these annotations.
     */
    @SerializedName(Column.COL_QUIZ_ID)
    private int quizId;

    @SerializedName(Column.COL_QUESTION_ID)
    private int questionId;

    @SerializedName(Column.COL_SYNC)
    private int sync;

    @SerializedName(Column.COL_NO_OF_OPTIONS_CORRECT)
    private int noOfOtionsCorrect;

    @SerializedName(Column.COL_CREATED_AT)
    private long createdAt;

    @SerializedName(Column.COL_UPDATED_AT)
    private long updatedAt;

}
