/*
 * Measures foreground sessions across all activities and stores their length in seconds per day
 * through AppUsageDetail. It registers itself for activity lifecycle callbacks. A resume after the
 * app went to the background restarts the session clock. A pause posts a check to a background
 * HandlerThread 500 ms later. If no activity resumed within that window, the app counts as
 * backgrounded and the elapsed time is written. The delay lets one activity hand over to another
 * without ending the session.
 */
package com.dravirex.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.AppUsageDetail;

import kotlin.Lazy;

import org.koin.java.standalone.KoinJavaComponent;

public class AppUsageTracker implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AppUsageTracker";
    /**
     * Static, so it is shared by every instance. It is set at construction and reset on each
     * return from the background.
     */
    private static Long sStartSessionTime;
    private static final int CHECK_DELAY = 500;

    /**
     * Starts true so that the first resume does not reset the clock the constructor already set.
     */
    private boolean mIsForeground = true;
    private boolean mPaused = true;
    private Runnable check;
    private Handler mHandler;
    private Lazy<UserSpecificDbHandler> userSpecificDbHandlerLazy;

    private AppUsageTracker(Application application) {
        userSpecificDbHandlerLazy = KoinJavaComponent.inject(UserSpecificDbHandler.class);
        if (sStartSessionTime == null) sStartSessionTime = System.currentTimeMillis();
        if (mHandler == null) {
            HandlerThread thread = new HandlerThread("session_handler_thread", 5);
            thread.start();
            mHandler = new Handler(thread.getLooper());
        }
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Initializes the tracker.
     *
     * @param application: current application.
     */
    public static void initialize(Application application) {
        // No reference is kept here; the instance stays reachable through the application's
        // callback registration.
        new AppUsageTracker(application);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        AppUsageTracker tracker = this;
        mPaused = true;
        if (check != null) mHandler.removeCallbacks(check);
        // Any pending check is removed first, so only the latest pause counts. Resuming within 500
        // ms cancels the check and the session goes on. Otherwise the elapsed milliseconds are
        // divided by 1000 with integer division; for example, 90,500 ms is stored as 90 against
        // today's date string.
        mHandler.postDelayed(check = () -> {
            synchronized (tracker) {
                if (tracker.mIsForeground && tracker.mPaused) {
                    tracker.mIsForeground = false;
                    long total = (System.currentTimeMillis() - sStartSessionTime) / 1000;
                    Log.d(TAG, "onActivityPaused: " + total);
                    AppUsageDetail.insertOrUpdate(userSpecificDbHandlerLazy.getValue(), total, AppUsageDetail.getDateString(System.currentTimeMillis()));
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        mPaused = false;
        // Only a true return from the background restarts the clock; moving between activities
        // keeps the running session.
        boolean wasBackground = !mIsForeground;
        mIsForeground = true;
        if (check != null) mHandler.removeCallbacks(check);
        if (wasBackground) {
            Log.d(TAG, "onActivityResumed: ");
            sStartSessionTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
