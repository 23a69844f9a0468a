// Stand-in for Crashlytics (com.crashlytics.android, not served by Maven Central): only the members this app calls.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

/**
 * Crash reporting without a server: log lines and exceptions go to android.util.Log under the tag
 * "Crashlytics".
 */
public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    private static Crashlytics instance;

    private final CrashlyticsCore core;

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    @Override
    protected void onRegistered(Context context) {
        instance = this;
        Log.i(TAG, "started, reporting disabled: " + core.isDisabled());
    }

    /** The kit passed to Fabric.with, or null before that. */
    public static Crashlytics getInstance() {
        return instance;
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, TAG, tag + ": " + msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core);
        }
    }
}
