/*
 * Queued background work that downloads metadata through MetaDownloadHelper when the device is
 * online. enqueueWork is the entry point. onHandleWork reads the force flag from the intent and
 * starts the download, or, when offline, posts a sticky MetaDataDownloadEvent so subscribers still
 * receive a result.
 */
package com.dalterix.dravirex.sync.services;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.dravirex.common.events.MetaDataDownloadEvent;
import com.dravirex.viewmodel.MetaDownloadHelper;
import com.dravirex.viewmodel.NetworkUtil;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.standalone.KoinJavaComponent;

public class MetaDownloadService extends JobIntentService {

    public static final String EXTRA_FORCE_SYNC = "forced";
    /**
     * JobIntentService needs the same job id for every enqueue of this class.
     */
    private static final int JOB_ID = 100;

    private Lazy<MetaDownloadHelper> metaDownloadHelper =
            KoinJavaComponent.inject(MetaDownloadHelper.class);

    private Lazy<NetworkUtil> networkUtil =
            KoinJavaComponent.inject(NetworkUtil.class);

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, MetaDownloadService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // A missing extra means a normal, non-forced download.
        boolean forceSync = intent.getBooleanExtra(EXTRA_FORCE_SYNC, false);
        if (networkUtil.getValue().isConnectedToTheInternet())
            metaDownloadHelper.getValue().startDownload(forceSync);
        else
            EventBus.getDefault().postSticky(new MetaDataDownloadEvent(false, false));
    }
}
