/*
 * Keeps two values in one private SharedPreferences file across launches: the unique id, which is
 * written only, and the app version code, which is read and written.
 */
package com.dalterix.enalytics.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values Enalytics keeps across launches.
 */
public class EnPrefs {

    private static final String PREFS_NAME = "enalytics_prefs";
    private static final String KEY_UNIQUE_ID = "unique_id";
    private static final String KEY_APP_VERSION_CODE = "app_version_code";

    private SharedPreferences prefs;

    public EnPrefs(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setUniqueId(String uniqueId) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read through prefs straight after sees the new value.
        prefs.edit().putString(KEY_UNIQUE_ID, uniqueId).apply();
    }

    /**
     * -1 when no version code has been stored yet.
     */
    public int getAppVersionCode() {
        return prefs.getInt(KEY_APP_VERSION_CODE, -1);
    }

    public void setAppVersionCode(int appVersionCode) {
        prefs.edit().putInt(KEY_APP_VERSION_CODE, appVersionCode).apply();
    }
}
