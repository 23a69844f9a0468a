/*
 * Keeps each answered quiz question as a row in a local SQLite table with a sync flag, so that
 * answers can be gathered for upload and then removed. insert writes a row stamped with the
 * current time and flagged 0 (pending). getDataToSync reads pending rows, or every row when
 * forced, into objects that carry their row id. markAsSynced then flags those ids as 1 and deletes
 * all flagged rows. Callers must therefore read with getDataToSync before calling markAsSynced.
 */
package com.dravirex.data.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.annotations.SerializedName;
import com.dravirex.data.db_handler.UserSpecificDbHandler;

import java.util.ArrayList;
import java.util.List;

public class UserQuizHistory {

    public static final String TABLE_NAME = "user_quiz_history";
    /**
     * id is declared INTEGER PRIMARY KEY, so SQLite assigns it when insert leaves it out.
     * attempted_at holds epoch milliseconds, and sync is 0 for pending rows and 1 for sent ones.
     */
    public static final String QUERY_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
            + Column.COL_ID + " INTEGER PRIMARY KEY, "
            + Column.COL_QUIZ_ID + " INTEGER, "
            + Column.COL_QUESTION_ID + " INTEGER, "
            + Column.COL_OPTION_SELECTED + " INTEGER, "
            + Column.COL_STATUS + " TEXT, "
            + Column.COL_ATTEMPTED_AT + " INTEGER, "
            + Column.COL_SYNC + " INTEGER"
            + ");";

    /**
     * These are the status strings used for an answer's result; insert stores whatever string it
     * is given without checking it against them.
     */
    public final static String ANS_CORRECT = "correct";
    public final static String ANS_WRONG = "incorrect";
    public final static String ANS_PARTIAL_CORRECT = "partial_correct";


    /**
     * The Gson keys cover every column except sync, so the flag is never part of the serialized
     * form of a row.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("quiz_id")
    private int quizId;

    @SerializedName("question_id")
    private int questionId;

    @SerializedName("option_selected")
    private int optionSelected;

    @SerializedName("status")
    private String status;

    @SerializedName("attempted_at")
    private long attemptedAt;


    /**
     * Returns the new row id, or -1 if SQLite could not insert the row. The timestamp is taken at
     * the moment of this call, not when the question was shown.
     */
    public static long insert(UserSpecificDbHandler mHelper, int quizId, int questionId, String status, int selectedOption) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Column.COL_QUIZ_ID, quizId);
        contentValues.put(Column.COL_QUESTION_ID, questionId);
        contentValues.put(Column.COL_OPTION_SELECTED, selectedOption);
        contentValues.put(Column.COL_STATUS, status);
        contentValues.put(Column.COL_ATTEMPTED_AT, System.currentTimeMillis());
        contentValues.put(Column.COL_SYNC, 0);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        return db.insert(TABLE_NAME, null, contentValues);
    }

    /**
     * Rows are matched by row id, so only the rows in the list are marked; an answer stored
     * after the list was read stays pending.
     */
    public static void markAsSynced(UserSpecificDbHandler mHelper, List<UserQuizHistory> list) {
        ContentValues contentValues;
        for (UserQuizHistory row : list) {

            contentValues = new ContentValues();
            contentValues.put(Column.COL_SYNC, 1);
            // Each row is updated by its own statement outside any transaction, so a failure
            // part-way leaves the earlier rows already flagged.
            mHelper.getWritableDatabase().update(TABLE_NAME, contentValues,
                    Column.COL_ID + "=?",
                    new String[]{String.valueOf(row.id)});
        }

        // Flagged rows are deleted rather than kept, so any row flagged 1 before this call is
        // removed as well.
        clearSyncedData(mHelper);
    }

    public static long clearSyncedData(UserSpecificDbHandler mHelper) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Column.COL_SYNC, 1);
        // Deletes every row whose flag is 1 and returns the number of rows removed, widened to
        // long.
        return mHelper.getWritableDatabase().delete(TABLE_NAME, Column.COL_SYNC + "=1", null);
    }

    public static List<UserQuizHistory> getDataToSync(UserSpecificDbHandler mHelper,
                                                      boolean forceAll) {
        List<UserQuizHistory> list = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // With forceAll there is no WHERE clause, so rows already flagged 1 but not yet deleted
        // are read again.
        String selection = forceAll ? null : Column.COL_SYNC + " = 0";
        Cursor cursor = db.query(TABLE_NAME, Column.columns, selection,
                null, null, null, null);
        // An empty table, or a cursor with no rows, yields an empty list, never null.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    UserQuizHistory history = new UserQuizHistory();
                    // The row id is kept so that markAsSynced can flag exactly these rows and not
                    // answers stored later.
                    history.id = cursor.getInt(cursor.getColumnIndex(Column.COL_ID));
                    history.quizId = cursor.getInt(cursor.getColumnIndex(Column.COL_QUIZ_ID));
                    history.questionId = cursor.getInt(cursor.getColumnIndex(Column.COL_QUESTION_ID));
                    history.optionSelected = cursor.getInt(cursor.getColumnIndex(Column.COL_OPTION_SELECTED));
                    history.status = cursor.getString(cursor.getColumnIndex(Column.COL_STATUS));
                    history.attemptedAt = cursor.getLong(cursor.getColumnIndex(Column.COL_ATTEMPTED_AT));

                    list.add(history);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return list;
    }

    /**
     * These names are shared by the schema, insert and the query. columns lists all seven, so the
     * query also fetches sync even though no field receives it.
     */
    public interface Column {
        String COL_ID = "id";
        String COL_QUIZ_ID = "quiz_id";
        String COL_QUESTION_ID = "question_id";
        String COL_OPTION_SELECTED = "option_selected";
        String COL_STATUS = "status";
        String COL_ATTEMPTED_AT = "attempted_at";
        String COL_SYNC = "sync";

        String[] columns = {
                COL_ID, COL_QUIZ_ID, COL_QUESTION_ID, COL_OPTION_SELECTED, COL_STATUS,
                COL_ATTEMPTED_AT, COL_SYNC
        };
    }
}
