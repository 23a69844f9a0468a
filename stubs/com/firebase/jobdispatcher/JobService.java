// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served by Maven Central): only the members this app calls.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Base of a service that runs jobs. GooglePlayDriver starts it with the job's tag; onStartJob is
 * called on the main thread. A job is running until onStartJob returns false or jobFinished is
 * called (from any thread); when no job is left running the service stops itself.
 */
public abstract class JobService extends Service {

    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";

    /** Jobs handed over by the driver, waiting for their service to start. */
    private static final Map<String, Job> QUEUED = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<JobParameters> running = new HashSet<>();
    private int lastStartId;

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    static void queue(Job job) {
        synchronized (QUEUED) {
            QUEUED.put(job.getTag(), job);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        Job job;
        synchronized (QUEUED) {
            job = intent != null ? QUEUED.remove(intent.getStringExtra(EXTRA_TAG)) : null;
        }
        if (job != null) {
            running.add(job);
            if (!onStartJob(job)) {
                finish(job, false);
            }
        } else if (running.isEmpty()) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    public final void jobFinished(final JobParameters job, final boolean needsReschedule) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                finish(job, needsReschedule);
            }
        });
    }

    private void finish(JobParameters job, boolean needsReschedule) {
        if (!running.remove(job)) {
            return;
        }
        if (needsReschedule && job instanceof Job) {
            new GooglePlayDriver(this).retry((Job) job);
        }
        if (running.isEmpty()) {
            stopSelf(lastStartId);
        }
    }

    @Override
    public void onDestroy() {
        // Jobs still running when the service goes away are stopped; true asks for a retry.
        for (JobParameters job : new HashSet<>(running)) {
            if (onStopJob(job) && job instanceof Job) {
                new GooglePlayDriver(this).retry((Job) job);
            }
        }
        running.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
