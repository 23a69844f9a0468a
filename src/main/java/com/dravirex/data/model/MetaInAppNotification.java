/*
 * Keeps a short local history of in-app notifications in a SQLite table of the user database and
 * reads it back for display. Each insert stamps the current day and then prunes the table to the
 * ten newest rows, so the table stays bounded. The readers return a limited list, the most recent
 * row, or the most recent group of repeated notifications with a repeat count. createTable must
 * run on the database before any of the other methods use it.
 */
package com.dravirex.data.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dravirex.data.db_handler.UserSpecificDbHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MetaInAppNotification {

    public static final String TABLE_NAME = "in_app_notification";
    private static final String TAG = "InAppNotification";
    /**
     * Filled only by getLastNotificationWithCount; it holds how many rows share the group's
     * content id, type and name.
     */
    private int count;
    private int id;
    private int type;
    private int contentId;
    private String name;
    private String createdAt;


    /**
     * The limit is passed as a SQL LIMIT with no ORDER BY, so which rows come back is whatever
     * order SQLite returns. The message and content id columns are queried but not copied into the
     * objects.
     */
    public static List<MetaInAppNotification> getAllInAppNotification(UserSpecificDbHandler handler, int limit) {
        List<MetaInAppNotification> inAppNotificationList = new ArrayList<>();
        SQLiteDatabase database = handler.getReadableDatabase();
        Cursor cursor = database.query(TABLE_NAME, Column.columns, null, null, null,
                null, null, String.valueOf(limit));
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MetaInAppNotification inAppNotification = new MetaInAppNotification();
                inAppNotification.setId(cursor.getInt(cursor.getColumnIndex(Column.COL_ID)));
                inAppNotification.setType(cursor.getInt(cursor.getColumnIndex(Column.COL_TYPE)));
                inAppNotification.setName(cursor.getString(cursor.getColumnIndex(Column.COL_NAME)));
                inAppNotification.setCreatedAt(cursor.getString(cursor.getColumnIndex(Column.COL_CREATED_AT)));
                inAppNotificationList.add(inAppNotification);
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return inAppNotificationList;
    }


    /**
     * Never returns null. When the table is empty, the result is a fresh object with id 0, type 0
     * and null name and date.
     */
    public static MetaInAppNotification getLastNotification(UserSpecificDbHandler handler) {
        MetaInAppNotification inAppNotification = new MetaInAppNotification();
        SQLiteDatabase database = handler.getReadableDatabase();
        // Orders by day only. Two notifications from the same day tie, and the query does not
        // choose between them by id.
        Cursor cursor = database.query(TABLE_NAME, null, null, null, null,
                null, "date(" + Column.COL_CREATED_AT + ")" + " DESC", "1");
        if (cursor != null && cursor.moveToFirst()) {
            inAppNotification.setId(cursor.getInt(cursor.getColumnIndex(Column.COL_ID)));
            inAppNotification.setType(cursor.getInt(cursor.getColumnIndex(Column.COL_TYPE)));
            inAppNotification.setName(cursor.getString(cursor.getColumnIndex(Column.COL_NAME)));
            inAppNotification.setCreatedAt(cursor.getString(cursor.getColumnIndex(Column.COL_CREATED_AT)));
            inAppNotification.setContentId(cursor.getInt(cursor.getColumnIndex(Column.COL_CONTENT_ID)));
        }
        if (cursor != null) cursor.close();
        return inAppNotification;
    }


    public static MetaInAppNotification getLastNotificationWithCount(UserSpecificDbHandler handler) {
        MetaInAppNotification inAppNotification = new MetaInAppNotification();
        SQLiteDatabase database = handler.getReadableDatabase();
        // Groups rows by content id, type and name, so repeats of the same notification collapse
        // into one row with count(*) in column 0. The other columns of "*" come from one row of
        // each group, picked by SQLite. Example: three rows with the same content id, type and
        // name give count 3.
        String rawQuery = "SELECT count(*), * from " + TABLE_NAME + " group by "
                + Column.COL_CONTENT_ID + "," + Column.COL_TYPE + "," + Column.COL_NAME
                + " order by date(" + Column.COL_CREATED_AT + ")" + " desc limit 1";
        Cursor cursor = database.rawQuery(rawQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            // Replaces the default object created above. When there are no rows, the caller still
            // gets an empty object with count 0.
            inAppNotification = new MetaInAppNotification();
            inAppNotification.setCount(cursor.getInt(0));
            inAppNotification.setId(cursor.getInt(cursor.getColumnIndex(Column.COL_ID)));
            inAppNotification.setType(cursor.getInt(cursor.getColumnIndex(Column.COL_TYPE)));
            inAppNotification.setName(cursor.getString(cursor.getColumnIndex(Column.COL_NAME)));
            inAppNotification.setCreatedAt(cursor.getString(cursor.getColumnIndex(Column.COL_CREATED_AT)));
            inAppNotification.setContentId(cursor.getInt(cursor.getColumnIndex(Column.COL_CONTENT_ID)));
        }
        if (cursor != null) cursor.close();
        return inAppNotification;
    }

    /**
     * Converts a "yyyy-MM-dd" string to "dd MMM yyyy", with the month shown as a short name in the
     * default locale. If parsing fails, the input is returned unchanged.
     */
    public static String getDdMmYyyyDate(String yyyyMmDdDate) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(yyyyMmDdDate);
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return yyyyMmDdDate;
    }

    public static void insert(UserSpecificDbHandler handler, String name, String message, int type, int contentId) {
        SQLiteDatabase database = handler.getReadableDatabase();
        // The date uses the device's default time zone and keeps no time of day, which is why the
        // ordering elsewhere falls back to id.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = sdf.format(new Date());
        ContentValues values = new ContentValues();
        values.put(Column.COL_NAME, name);
        values.put(Column.COL_MESSAGE, message);
        values.put(Column.COL_TYPE, type);
        values.put(Column.COL_CREATED_AT, strDate);
        values.put(Column.COL_CONTENT_ID, contentId);
        // insert returns -1 when the row cannot be written. The value is only logged, and pruning
        // runs either way.
        long insertedAt = database.insert(TABLE_NAME, null, values);
        Log.d(TAG, "inserted at: " + insertedAt + " name: " + name + " type: " + type);
        // Runs after every insert, so the table holds at most ten rows once an insert completes.
        deleteOldNotifications(handler);
    }

    /**
     * Keeps the ten newest notifications. created_at holds only a day, so within a day the higher
     * id, the later insert, counts as newer.
     */
    public static void deleteOldNotifications(UserSpecificDbHandler handler) {
        SQLiteDatabase database = handler.getReadableDatabase();
        String rawQuery = "delete from " + TABLE_NAME + " where " + Column.COL_ID + " not in " +
                "(select " + Column.COL_ID + " from " + TABLE_NAME + " order by date(" + Column.COL_CREATED_AT + ")" +
                " desc, " + Column.COL_ID + " desc limit 10)";
        database.execSQL(rawQuery);
    }

    /**
     * IF NOT EXISTS lets this run on every start without failing on an existing table. _id is an
     * INTEGER PRIMARY KEY, so SQLite assigns it when insert leaves it out.
     */
    public static void createTable(SQLiteDatabase database) {
        String QUERY_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                Column.COL_ID + " INTEGER PRIMARY KEY, " +
                Column.COL_TYPE + " INTEGER , " +
                Column.COL_NAME + " TEXT, " +
                Column.COL_MESSAGE + " TEXT, " +
                Column.COL_CONTENT_ID + " INTEGER , " +
                Column.COL_CREATED_AT + " TEXT " +
                ");";
        database.execSQL(QUERY_CREATE_TABLE);
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getContentId() {
        return contentId;
    }

    public int getCount() {
        return count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Equality and hashCode use only type, so two notifications of the same type count as equal
     * even with different ids or names. This matters in sets and maps.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        MetaInAppNotification metaInAppNotification = (MetaInAppNotification) other;
        return type == metaInAppNotification.type;
    }

    @Override
    public int hashCode() {
        return type;
    }

    /**
     * Column names for the table. _id follows the Android cursor naming convention, and columns is
     * the projection for getAllInAppNotification.
     */
    public static class Column {
        public static final String COL_ID = "_id";
        public static final String COL_TYPE = "type";
        public static final String COL_NAME = "name";
        public static final String COL_MESSAGE = "message";
        public static final String COL_CONTENT_ID = "content_id";
        public static final String COL_CREATED_AT = "created_at";
        public static final String[] columns = new String[]{COL_ID, COL_TYPE, COL_NAME
                , COL_MESSAGE, COL_CONTENT_ID, COL_CREATED_AT};
    }
}
