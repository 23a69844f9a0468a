/*
 * Foreground service that downloads every item of a DownloadList and reports progress through
 * sticky EventBus events. onStartCommand takes the list from the intent and calls initDownload,
 * which builds one request per item and hands them all to a multi-file downloader. The
 * downloader's listener counts successes and failures and posts a progress event after each file;
 * after the last file it posts an ended event and calls stopSelf. A StopDownloadExplicitlyEvent
 * sets a static flag, which the listener checks to cancel the downloader, post a stopped event and
 * stop the service.
 */
package com.dalterix.dravirex.sync.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.dalterix.dravirex.events.ContentDownloadEndedEvent;
import com.dalterix.dravirex.events.ContentDownloadStartedEvent;
import com.dalterix.dravirex.events.ContentDownloadStoppedEvent;
import com.dalterix.dravirex.events.ContentFileDownloadEvent;
import com.dalterix.dravirex.events.StopDownloadExplicitlyEvent;
import com.dalterix.dravirex.util.DbUtil;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.builder.MultiFileDownloader;
import com.krishna.fileloader.listener.MultiFileDownloadListener;
import com.krishna.fileloader.request.MultiFileLoadRequest;
import com.dravirex.common.pojo.DownloadItemPojo;
import com.dravirex.common.pojo.DownloadList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class ContentDownloadService extends Service {

    public static final String DOWNLOAD_DATA_KEY = "download";
    private static final String TAG = "ContentDownloadService";

    /**
     * Static, so it is shared by every instance; it is reset at each start and set by
     * stopServiceEvent.
     */
    private static boolean isStopped;

    private DownloadList downloadList;

    /**
     * Running totals that are carried in every progress event and in the ended event.
     */
    private int download_success = 0;
    private int download_failure = 0;

    public ContentDownloadService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String NOTIFICATION_CHANNEL_ID = "";
        // Notification channels exist only from Android O, where a foreground notification needs
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NOTIFICATION_CHANNEL_ID = createNotificationChannel();
        }
        Notification notification =
                new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                        .build();

        // Promotes the service to the foreground right after creation, using notification id 1.
        startForeground(1, notification);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel() {
        String channelName = "Foreground Sync";
        String channelId = "foregroundSync";
        // IMPORTANCE_MIN keeps the channel's notifications as unobtrusive as a service allows.
        NotificationChannel channel = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_MIN);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
        return channelId;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand can run more than once for one instance, and EventBus rejects registering
        // the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        isStopped = false;
        // A start without the extra keeps any list left from an earlier start.
        if (intent != null && intent.hasExtra(DOWNLOAD_DATA_KEY)) {
            downloadList = (DownloadList) intent.getSerializableExtra(DOWNLOAD_DATA_KEY);
        }
        // With no list at all, a sticky ContentDownloadStoppedEvent is posted and the service
        // stops without downloading.
        if (downloadList != null)
            initDownload();
        else {
            // download list missing
            EventBus.getDefault().postSticky(new ContentDownloadStoppedEvent(2));
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void stopServiceEvent(StopDownloadExplicitlyEvent event) {
        isStopped = true;
    }

    public void initDownload() {
        Timber.d("Download Service Started");
        // Subscribers get the total item count before any file finishes.
        EventBus.getDefault().postSticky(new ContentDownloadStartedEvent(downloadList.size()));
        List<MultiFileLoadRequest> multiFileLoadRequestList = new ArrayList<>();
        // Each item's target directory depends on its content type.
        for (int i = 0; i < downloadList.size(); i++) {
            DownloadItemPojo downloadItem = downloadList.getList().get(i);
            multiFileLoadRequestList.add(
                    new MultiFileLoadRequest(downloadItem.getUrl(),
                            DbUtil.getDownloadDirForContentType(downloadItem.getDownload_content_type()), 1, true)
            );
        }

        MultiFileDownloader multiFileDownloader = FileLoader.multiFileDownload(getApplicationContext());

        multiFileDownloader
                .progressListener(getMultiFileDownloadListener(multiFileLoadRequestList, multiFileDownloader))
                .loadMultiple(multiFileLoadRequestList);

    }

    private MultiFileDownloadListener getMultiFileDownloadListener(List<MultiFileLoadRequest> multiFileLoadRequestList, MultiFileDownloader multiFileDownloader) {
        return new MultiFileDownloadListener() {
            @Override
            public void onProgress(File file, int index, int maxIndex) {
                // The index is treated as 1-based here, so the request for index 3 is read from
                // list position 2.
                Timber.d("Download success: %d, url: %s", index, multiFileLoadRequestList.get(index - 1).getUri());
                // The cancel check runs before counting, so a file that finishes after a stop
                // request is not counted and no ended event follows.
                if (stopServiceIfCancelled())
                    return;
                download_success++;
                EventBus.getDefault().postSticky(new ContentFileDownloadEvent(downloadList.size(), download_success, download_failure));
                // Example with three items: file 1 succeeds and posts 3,1,0; file 2 fails and
                // posts 3,1,1. File 3 then succeeds at index 3 of 3, which posts progress and
                // ended events with 3,2,1 and stops the service.
                if (index >= maxIndex) {
                    EventBus.getDefault().postSticky(new ContentDownloadEndedEvent(downloadList.size(), download_success, download_failure));
                    stopSelf();
                }
            }

            @Override
            public void onError(Exception e, int index) {
                super.onError(e, index);
                Timber.d("Download failed: %d, error: %s", index, e.getMessage());
                download_failure++;
                EventBus.getDefault().postSticky(new ContentFileDownloadEvent(downloadList.size(), download_success, download_failure));
                // A failure on the last file is detected by comparing the index with the number of
                // requests.
                if (index >= multiFileLoadRequestList.size()) {
                    EventBus.getDefault().postSticky(new ContentDownloadEndedEvent(downloadList.size(), download_success, download_failure));
                    stopSelf();
                }
                stopServiceIfCancelled();
            }

            private boolean stopServiceIfCancelled() {
                if (isStopped) {
                    // Cancels the remaining downloads, so no further callbacks are counted after
                    // the stop.
                    multiFileDownloader.cancelLoad();
                    // stopped by the user
                    EventBus.getDefault().postSticky(new ContentDownloadStoppedEvent(0));
                    stopSelf();
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * Reports whether this service class appears among the running services that ActivityManager
     * returns, scanning all of them by class name.
     */
    public static boolean isContentDownloadRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (ContentDownloadService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
