// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served by Maven Central): only the members this app calls.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs scheduled jobs inside this process (no Google Play services here). A job is started on
 * the main thread at once: its JobService is started through the application context, and the
 * service calls onStartJob. A job with Constraint.ON_ANY_NETWORK waits while no network is
 * connected (checked again every RETRY_DELAY_SECONDS). A job finished with needsReschedule runs
 * once more after RETRY_DELAY_SECONDS. Jobs are kept in memory only.
 */
public final class GooglePlayDriver implements Driver {

    /** Seconds between network checks, and before a job that asked to be rescheduled runs again. */
    static final int RETRY_DELAY_SECONDS = 30;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /** The next scheduled run of each job, by tag. */
    private static final Map<String, Runnable> PENDING = new HashMap<>();
    /** The waiting retry of each job, by tag. */
    private static final Map<String, Runnable> RETRIES = new HashMap<>();

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public int schedule(Job job) {
        synchronized (PENDING) {
            if (PENDING.containsKey(job.getTag())) {
                if (!job.shouldReplaceCurrent()) {
                    return 0;
                }
                HANDLER.removeCallbacks(PENDING.remove(job.getTag()));
                Runnable retry = RETRIES.remove(job.getTag());
                if (retry != null) {
                    HANDLER.removeCallbacks(retry);
                }
            }
            post(job, 0, PENDING);
        }
        return 0;
    }

    /** Runs the job once more after RETRY_DELAY_SECONDS, unless a retry is already waiting. */
    void retry(Job job) {
        synchronized (PENDING) {
            if (!RETRIES.containsKey(job.getTag())) {
                post(job, RETRY_DELAY_SECONDS, RETRIES);
            }
        }
    }

    private void post(final Job job, int delaySeconds, final Map<String, Runnable> runs) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (PENDING) {
                    if (job.hasConstraint(Constraint.ON_ANY_NETWORK) && !isNetworkConnected()) {
                        HANDLER.postDelayed(this, RETRY_DELAY_SECONDS * 1000L);
                        return;
                    }
                    runs.remove(job.getTag());
                }
                JobService.queue(job);
                Intent intent = new Intent(context, job.getService());
                intent.putExtra(JobService.EXTRA_TAG, job.getTag());
                context.startService(intent);
            }
        };
        runs.put(job.getTag(), run);
        HANDLER.postDelayed(run, delaySeconds * 1000L);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
