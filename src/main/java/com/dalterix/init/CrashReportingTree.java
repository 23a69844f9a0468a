/*
 * Timber tree that forwards INFO and higher log calls to Crashlytics. Attached throwables are
 * reported as exceptions only at ERROR priority.
 */
package com.dalterix.init;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public class CrashReportingTree extends Timber.Tree {

    @Override
    protected void log(int priority, @Nullable String tag, @NotNull String message, @Nullable Throwable t) {

        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return;
        }

        Crashlytics.log(priority, tag, message);

        if (t != null) {
            // A throwable logged at WARN or INFO is not reported as an exception; only its message
            // reaches Crashlytics.
            if (priority == Log.ERROR) {
                Crashlytics.logException(t);
            }
        }
    }


    @Override
    protected boolean isLoggable(@Nullable String tag, int priority) {
        /*
         * Suppress logs below INFO
         */
        return priority >= Log.INFO;
    }
}
