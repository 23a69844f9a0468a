package com.dalterix.enalytics.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalterix.enalytics.db.model.Events;
import com.dalterix.enalytics.db.model.Properties;

/**
 * Singleton helper for the analytics database: one table of tracked events and one of profile
 * (property) updates, both waiting to be pushed to the server.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;
    public static final String DB_NAME = "enalytics.db";

    private static DBHelper dbHelper;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized DBHelper getInstance(Context context) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(context.getApplicationContext());
        }
        return dbHelper;
    }

    /**
     * The database file is created on the first read or write, so it is missing only until the
     * app has stored its first event.
     */
    public static boolean isFirstOpen(Context context) {
        return !context.getDatabasePath(DB_NAME).exists();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Events.CREATE_TABLE);
        db.execSQL(Properties.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + Events.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + Properties.TABLE_NAME);
            onCreate(db);
        }
    }
}
