/*
 * Keeps one running total of app usage time per calendar day in a SQLite table keyed by the day's
 * date string, and hands unsynced days out for syncing. insertOrUpdate reads the day's existing
 * row through getUsageDetailForDate, adds the new time, and writes the sum back, inserting only
 * when the update touched no row. getAppUsageDetailsToSync returns the rows whose sync flag is 0.
 * After syncing, markAsSynced deletes those rows rather than flagging them, except for today's
 * row, which keeps accumulating. Gson serializes only timeSpent and createdAt, as time_spent and
 * usage_date.
 */
package com.dravirex.data.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dravirex.data.db_handler.UserSpecificDbHandler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppUsageDetail {
    private static final String TAG = "AppUsageDetail";
    public static final String TABLE_NAME = "app_usage_detail";
    /**
     * created_at is the primary key, so there is at most one row per date string, and the writes
     * below never put a value into id.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" + AppUsageDetail.Column.COL_ID
            + " INTEGER," + Column.COL_TIME_SPENT + " INTEGER,"
            + Column.COL_CREATED_AT + " TEXT PRIMARY KEY,"
            + Column.COL_SYNC + " INTEGER DEFAULT 0);";

    @SerializedName("time_spent")
    @Expose
    private int timeSpent;
    @SerializedName("usage_date")
    @Expose
    private String  createdAt;
    private int     id;



    /**
     * Returns an empty list, not null, when no row has sync = 0; the cursor is closed in both
     * cases.
     */
    public static List<AppUsageDetail> getAppUsageDetailsToSync(UserSpecificDbHandler dbHandler) {
        List<AppUsageDetail>    result = new ArrayList<>();
        SQLiteDatabase          db     = dbHandler.getReadableDatabase();

        Cursor cursor = db.query(AppUsageDetail.TABLE_NAME, Column.columns, "" + Column.COL_SYNC + "=0",
                null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                AppUsageDetail detail = new AppUsageDetail();
                detail.setId(cursor.getInt(cursor.getColumnIndex(Column.COL_ID)));
                detail.setTimeSpent(cursor.getInt(cursor.getColumnIndex(Column.COL_TIME_SPENT)));
                detail.setCreatedAt(cursor.getString(cursor.getColumnIndex(Column.COL_CREATED_AT)));

                result.add(detail);

            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }



    /*
     * Mark App Usage Details as synced and remove them
     *
     * Leave the usage details for the current date
     */
    public static void markAsSynced(UserSpecificDbHandler dbHandler, List<AppUsageDetail> usages) {
        // A null list is a no-op; an empty list opens the database but deletes nothing.
        if (usages != null) {
            SQLiteDatabase db = dbHandler.getReadableDatabase();

            // Each usage deletes the row with its date, but the second condition skips the row
            // whose date equals today's formatted date, so today's total survives and can still
            // grow.
            for (AppUsageDetail toBeDeleted : usages) {
                // Remove the App Usage Detail
                int rowsDeleted = db.delete(AppUsageDetail.TABLE_NAME, "" + Column.COL_CREATED_AT + " =? AND " + Column.COL_CREATED_AT + "!=?",
                        new String[]{toBeDeleted.getCreatedAt(), getDateString(System.currentTimeMillis())});

                // rowsDeleted is 0 for today's date or for a date whose row is already gone.
                Log.d(TAG, "rows deleted: " + rowsDeleted);
            }
        }
    }



    /*
     * Get Usage Detail corresponding to a date
     */
    public static AppUsageDetail getUsageDetailForDate(UserSpecificDbHandler dbHandler, String createdAt) {
        // The date must match the stored string exactly, in the yyyy-MM-dd form produced by
        // getDateString; the primary key guarantees at most one match.
        Cursor cursor = dbHandler.getReadableDatabase().query(TABLE_NAME,
                Column.columns,
                Column.COL_CREATED_AT + " =?", new String[]{createdAt},
                null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            AppUsageDetail detail = new AppUsageDetail();
            detail.setId(cursor.getInt(cursor.getColumnIndex(Column.COL_ID)));
            detail.setTimeSpent(cursor.getInt(cursor.getColumnIndex(Column.COL_TIME_SPENT)));
            detail.setCreatedAt(cursor.getString(cursor.getColumnIndex(Column.COL_CREATED_AT)));

            cursor.close();

            return detail;
        }

        if (cursor != null) {
            cursor.close();
        }

        return null;
    }



    /*
     * Insert Or Update total time spent in the app by the user
     */
    public synchronized static void insertOrUpdate(UserSpecificDbHandler dbHandler, long timeToAdd, String createdAt) {
        // Reading the old total before writing keeps this a read-add-write; the method is
        // synchronized on the class so two callers in this process cannot both read the same old
        // total and lose one addition.
        AppUsageDetail  oldUsage     = getUsageDetailForDate(dbHandler, createdAt);
        SQLiteDatabase  db           = dbHandler.getReadableDatabase();
        ContentValues   values       = new ContentValues();
        long            persistedId  = 0;

        values.put(Column.COL_CREATED_AT,   createdAt);
        // Every write resets sync to 0, so a day that already went out is picked up again by
        // getAppUsageDetailsToSync.
        values.put(Column.COL_SYNC,         0);


        // For example, an old total of 300 plus a timeToAdd of 60 stores 360; with no row for the
        // date, 60 is stored as is.
        if (oldUsage == null) {
            values.put(Column.COL_TIME_SPENT, timeToAdd);
        } else {
            values.put(Column.COL_TIME_SPENT, oldUsage.getTimeSpent() + timeToAdd);
        }

        // updateWithOnConflict returns the number of rows changed, so persistedId is 0 exactly
        // when no row exists yet for this date.
        persistedId = db.updateWithOnConflict(TABLE_NAME, values,
                "" + Column.COL_CREATED_AT + "=?",
                new String[]{createdAt},
                SQLiteDatabase.CONFLICT_IGNORE);

        if (persistedId == 0) {
            // CONFLICT_REPLACE means that if a row for this date appears between the update and
            // the insert, the insert replaces it instead of failing.
            persistedId = db.insertWithOnConflict(TABLE_NAME, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }

        Log.d(TAG, "insert: usage: " + timeToAdd + " date: " + createdAt + " id: " + persistedId);
    }



    /**
     * The formatter uses the device's default time zone, so the day a timestamp falls on follows
     * local time; a new formatter is made on each call.
     */
    public static String getDateString(long timeMillis) {
        DateFormat  format = new SimpleDateFormat("yyyy-MM-dd");
        Date        date   = new Date(timeMillis);

        return format.format(date);
    }



    public int getId() {
        return id;
    }



    public int getTimeSpent() {
        return timeSpent;
    }



    public String getCreatedAt() {
        return createdAt;
    }




    public void setId(int id) {
        this.id = id;
    }



    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }



    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }



    /**
     * The order of columns is the projection order used by both queries above.
     */
    public static class Column {
        public static final String COL_ID         = "id";
        public static final String COL_TIME_SPENT = "time_spent";
        public static final String COL_CREATED_AT = "created_at";
        public static final String COL_SYNC       = "sync";

        public static final String[] columns = new String[]{COL_ID, COL_TIME_SPENT, COL_CREATED_AT, COL_SYNC};
    }
}
