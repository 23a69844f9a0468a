package com.dalterix.enalytics.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dalterix.enalytics.Enalytics;

/**
 * Tells Enalytics when the app comes to the foreground and when it goes to the background: the
 * background call flushes pending events and properties to the server.
 */
public class EnalyticsActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private Enalytics enalytics;
    private EnConfig enConfig;
    /**
     * Activities between onStart and onStop; the app is in the background when this is 0.
     */
    private int startedActivities;

    public EnalyticsActivityLifecycleCallbacks(Enalytics enalytics, EnConfig enConfig) {
        this.enalytics = enalytics;
        this.enConfig = enConfig;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (startedActivities == 1) {
            enalytics.onForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
            if (startedActivities == 0) {
                enalytics.onBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
