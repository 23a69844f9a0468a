package com.dalterix.dravirex.sync.services;

import com.dalterix.dravirex.events.PushSyncEvent;
import com.dravirex.data.network.SyncDataUtility;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import io.reactivex.Observable;
import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.standalone.KoinJavaComponent;

/**
 * Uploads the user's progress, scheduled by SyncHelper.scheduleUserProgressSyncJob. For a sync
 * asked for by a push message (extra EXTRA_IS_PUSH) it posts a sticky PushSyncEvent at the start
 * and at the end.
 */
public class UserProgressSyncJobService extends JobService {

    public static final String TAG = "UserProgressSyncJobService";
    public static final String EXTRA_IS_PUSH = "is_push";

    private Lazy<SyncDataUtility> syncDataUtility = KoinJavaComponent.inject(SyncDataUtility.class);

    @Override
    public boolean onStartJob(JobParameters job) {
        boolean isPush = job.getExtras().getBoolean(EXTRA_IS_PUSH, false);
        // The upload blocks, so it runs off the main thread; true tells the dispatcher the job
        // goes on until jobFinished is called.
        new Thread(() -> {
            if (isPush)
                EventBus.getDefault().postSticky(new PushSyncEvent(false, false));
            // syncUserProgress emits 1 when it starts, then 2 on success or 3 on failure.
            Observable<Integer> syncStates = syncDataUtility.getValue().syncUserProgress(false);
            int state = syncStates.filter(s -> s != 1).blockingFirst();
            if (isPush)
                EventBus.getDefault().postSticky(new PushSyncEvent(true, state == 2));
            jobFinished(job, false);
        }).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
