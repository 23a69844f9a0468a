/*
 * Queues profile updates in their own SQLite table, following the same send cycle as the events
 * table. insert adds a row with sync 0, getAllPeopleToSync reads the waiting rows by ascending id,
 * setSync marks the rows it is given as 1 inside one transaction, and clearSyncedEvents deletes
 * marked rows. The row id is kept only so that setSync can find the rows again, so it should be
 * given only lists that the read method returned.
 */
package com.dalterix.enalytics.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalterix.enalytics.db.DBHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One profile (property) update. data holds the whole update JSON text as it was queued; only
 * data and created_at are sent to the server.
 */
public class Properties {
    public static final String TABLE_NAME = "properties";
    /**
     * The sync flag defaults to 0, which means "not yet sent".
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + Column.COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + Column.COL_DATA + " TEXT NOT NULL,"
            + Column.COL_CREATED_AT + " INTEGER NOT NULL,"
            + Column.COL_SYNC + " INTEGER NOT NULL DEFAULT 0);";

    /**
     * Filled only from the cursor. A Properties built elsewhere keeps 0 here, and an update keyed
     * on 0 matches no AUTOINCREMENT row.
     */
    private long id;
    @SerializedName("data")
    @Expose
    private String data;
    @SerializedName("created_at")
    @Expose
    private long createdAt;

    public static void insert(DBHelper dbHelper, String json, long createdAt) {
        ContentValues values = new ContentValues();
        values.put(Column.COL_DATA, json);
        values.put(Column.COL_CREATED_AT, createdAt);
        values.put(Column.COL_SYNC, 0);
        dbHelper.getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    /**
     * Returns every unsent property update, oldest first. The list is empty, never null.
     */
    public static List<Properties> getAllPeopleToSync(DBHelper dbHelper) {
        List<Properties> result = new ArrayList<>();
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_NAME, Column.columns,
                Column.COL_SYNC + "=?", new String[]{"0"}, null, null,
                Column.COL_ID + " ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Properties property = new Properties();
                property.id = cursor.getLong(cursor.getColumnIndex(Column.COL_ID));
                property.data = cursor.getString(cursor.getColumnIndex(Column.COL_DATA));
                property.createdAt = cursor.getLong(cursor.getColumnIndex(Column.COL_CREATED_AT));
                result.add(property);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Same pattern as the events table: one ContentValues holding sync 1 is applied row by row.
     */
    public static void setSync(DBHelper dbHelper, List<Properties> properties) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Column.COL_SYNC, 1);
        // If any update throws, the transaction rolls back without being marked successful, so
        // none of the rows in this list are left at 1.
        db.beginTransaction();
        try {
            for (Properties property : properties) {
                db.update(TABLE_NAME, values, Column.COL_ID + "=?", new String[]{String.valueOf(property.id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Despite the name, this deletes rows of the properties table whose sync is 1.
     */
    public static void clearSyncedEvents(DBHelper dbHelper) {
        dbHelper.getWritableDatabase().delete(TABLE_NAME, Column.COL_SYNC + "=?", new String[]{"1"});
    }

    public static class Column {
        public static final String COL_ID = "_id";
        public static final String COL_DATA = "data";
        public static final String COL_CREATED_AT = "created_at";
        public static final String COL_SYNC = "sync";

        public static final String[] columns = {COL_ID, COL_DATA, COL_CREATED_AT};
    }
}
