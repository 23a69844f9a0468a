package com.dalterix.dravirex.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.dalterix.dravirex.sync.services.ContentDownloadService;
import com.dalterix.dravirex.sync.services.MetaDownloadService;
import com.dalterix.dravirex.sync.services.UserProgressSyncJobService;
import com.dravirex.common.pojo.DownloadList;
import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Trigger;

/**
 * Starts the background work of a sync: the user progress upload job, the metadata download and
 * the content download.
 */
public class SyncHelper {

    /**
     * Schedules an upload of the user's progress as soon as a network is available. A new request
     * replaces one still waiting. isPush marks a sync asked for by a push message, whose start and
     * end are shown to the user (PushSyncEvent).
     */
    public static void scheduleUserProgressSyncJob(Context context, boolean isPush) {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        Bundle extras = new Bundle();
        extras.putBoolean(UserProgressSyncJobService.EXTRA_IS_PUSH, isPush);
        Job job = dispatcher.newJobBuilder()
                .setService(UserProgressSyncJobService.class)
                .setTag(UserProgressSyncJobService.TAG)
                .setTrigger(Trigger.NOW)
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .setReplaceCurrent(true)
                .setExtras(extras)
                .build();
        dispatcher.mustSchedule(job);
    }

    /**
     * The result arrives as a sticky MetaDataDownloadEvent.
     */
    public static void startMetaDownloadService(Context context) {
        MetaDownloadService.enqueueWork(context, new Intent(context, MetaDownloadService.class));
    }

    /**
     * ContentDownloadService runs in the foreground, so from Android O on it is started as a
     * foreground service. Progress and end arrive as sticky events.
     */
    public static void startContentDownloadService(Context context, DownloadList downloadList) {
        Intent intent = new Intent(context, ContentDownloadService.class);
        intent.putExtra(ContentDownloadService.DOWNLOAD_DATA_KEY, downloadList);
        ContextCompat.startForegroundService(context, intent);
    }
}
