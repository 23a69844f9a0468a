/*
 * JobService that runs a user data sync in the background when the job fires, and skips it while
 * the app is in the foreground. It keeps a static flag that activities read to block the UI during
 * the sync. When the sync finishes it posts a sticky DailySyncEvent.
 */
package com.dalterix.dravirex.sync.services;

import com.dalterix.dravirex.events.DailySyncEvent;
import com.dalterix.dravirex.util.CoreUtil;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.dravirex.viewmodel.DataSyncHelper;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.standalone.KoinJavaComponent;

public class DailySyncJobService extends JobService {

    public static final String TAG = "DailySyncJobService";

    private Lazy<DataSyncHelper> dailySyncJobHelper =
            KoinJavaComponent.inject(DataSyncHelper.class);
    private static volatile boolean daily_sync_running = false;

    @Override
    public synchronized boolean onStartJob(JobParameters job) {

        // The work moves to a new thread, and returning true tells the dispatcher the job is still
        // running until jobFinished is called.
        new Thread(() -> {
            if (!CoreUtil.isAppInForeground())
                doDailySync(job);
            else
                jobFinished(job, true);
        }).start();
        return true;
    }


    @Override
    public boolean onStopJob(JobParameters job) {
        daily_sync_running = false;
        return true;
    }

    synchronized public static boolean isDailySyncJobRunning() {
        return daily_sync_running;
    }

    synchronized private void doDailySync(JobParameters job) {
        // The flag is true only while startUserDataSync is executing on this thread.
        daily_sync_running = true;
        dailySyncJobHelper.getValue().startUserDataSync(true);
        daily_sync_running = false;
        EventBus.getDefault().postSticky(new DailySyncEvent());
        jobFinished(job, false);
    }

}
