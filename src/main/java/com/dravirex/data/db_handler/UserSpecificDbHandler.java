/*
 * Keeps one SQLiteOpenHelper for the user database "User.db", versioned by
 * BuildConfig.USER_DB_VERSION, and delegates all schema work to TableOperations. Tables are
 * created in onCreate, dropped and recreated when the version rises, and emptied by clearDatabase.
 * openDatabase caches one writable handle per helper and reports open failures to Crashlytics.
 * Callers obtain the helper through getInstance, because the constructor is private.
 */
package com.dravirex.data.db_handler;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.crashlytics.android.Crashlytics;
import com.dravirex.data.BuildConfig;
import com.dravirex.data.TableOperations;

import java.util.concurrent.atomic.AtomicInteger;

public class UserSpecificDbHandler extends SQLiteOpenHelper {

    private AtomicInteger mOpenCounter = new AtomicInteger();
    /**
     * An instance field, unlike the static handle in ContentDbHandler. Because the helper is a
     * singleton, there is still one shared handle.
     */
    private SQLiteDatabase mDatabase;

    private static UserSpecificDbHandler dbHandler;
    /**
     * Raising this value makes onUpgrade drop and rebuild every user table, and the stored user
     * rows are lost.
     */
    private static int DB_VERSION = BuildConfig.USER_DB_VERSION;
    public static String DB_NAME = "User.db";

    private UserSpecificDbHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        context.getApplicationContext();
    }

    public static synchronized UserSpecificDbHandler getInstance(Context context) {
        if (dbHandler == null) {
            dbHandler = new UserSpecificDbHandler(context.getApplicationContext());
        }
        return dbHandler;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TableOperations.createTables_User(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (newVersion > oldVersion) {
            // Tables are dropped first so that createTables_User builds them on an empty schema.
            TableOperations.dropUserTables(db);
            onCreate(db);
        }
    }
    /**
     *Clears all User Specific database tables
     */
    public void clearDatabase(){
        // Calls getWritableDatabase directly rather than openDatabase, so the counter and cached
        // handle are left untouched.
        SQLiteDatabase db = this.getWritableDatabase();
        TableOperations.clearUserTables(db);
    }

    public synchronized SQLiteDatabase openDatabase() {
        // The first caller, or the next one after a failed open, opens the database. Later callers
        // receive the cached mDatabase.
        if (mOpenCounter.incrementAndGet() == 1) {
            // Opening new database
            try {
                mDatabase = this.getWritableDatabase();
            } catch (Exception e) {
                Crashlytics.getInstance();
                // Logged before the counter is reset, so every failed attempt is reported,
                // including retries.
                Crashlytics.logException(e);
                e.printStackTrace();
                mOpenCounter.decrementAndGet();
            }
        }
        // Returns null until an open has succeeded.
        return mDatabase;
    }


}
