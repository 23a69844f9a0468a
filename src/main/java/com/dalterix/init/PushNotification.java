/*
 * Manages FCM topic subscriptions and the handling of incoming push messages. For logged-in users,
 * initialize subscribes to topics built from the build's GCM_TOPIC prefix plus the stored version,
 * batch id, mobile and email. Each topic goes through subscribeToTopic, which normalises it and
 * logs any failure. unsubscribeAppVersion lets the upgrade check drop the old version topic.
 * handleFcmNotification reads the message's data map and picks one action: a forced progress sync,
 * a content download, or a shown notification.
 */
package com.dalterix.init;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalterix.dravirex.notification.NotificationUtil;
import com.dalterix.dravirex.sync.SyncHelper;
import com.dalterix.dravirex.sync.services.MetaDownloadService;
import com.dalterix.dravirex.util.CustomerSupportHelper;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.analytics.Analytics;
import com.dravirex.viewmodel.pojo.PushNotificationPojo;

import java.util.Map;

import timber.log.Timber;

import static org.koin.java.standalone.KoinJavaComponent.get;

public class PushNotification {
    private static final String DRAVIREX_NOTIFICATION_KEY = "dravirex_sdk";
    /**
     * With GCM_TOPIC LAUNCHPAD these are LAUNCHPAD, LAUNCHPAD_ANDROID, LAUNCHPAD_BATCH_,
     * LAUNCHPAD_ANDROID_BATCH_ and, below, LAUNCHPAD_ANDROID_V. The trailing underscore or V is
     * followed by an appended id or version.
     */
    public static final String TOPIC_BASE = BuildConfig.GCM_TOPIC;
    public static final String TOPIC_ANDROID = TOPIC_BASE + "_ANDROID";
    public static final String TOPIC_BATCH = TOPIC_BASE + "_BATCH_";
    public static final String TOPIC_ANDROID_BATCH = TOPIC_ANDROID + "_BATCH_";

    public static final String TOPIC_VERSION = TOPIC_ANDROID + "_V";

    public static void initialize() {
        DraviRexSharedPreferencesNew draviRexSharedPreferencesNew = get(DraviRexSharedPreferencesNew.class);
        // Logged-out users get no subscriptions at all, not even the base topics.
        if (!draviRexSharedPreferencesNew.isLoggedIn()) {
            return;
        }
        subscribeToTopic(TOPIC_BASE);
        subscribeToTopic(TOPIC_ANDROID);
        // DraviRex.init runs checkUpgrade before this, so the stored version is already the
        // current version code.
        subscribeToTopic(TOPIC_VERSION + draviRexSharedPreferencesNew.getAppVersion());
        subscribeToTopic(TOPIC_ANDROID_BATCH + draviRexSharedPreferencesNew.getBatchId());
        subscribeToTopic(TOPIC_BATCH + draviRexSharedPreferencesNew.getBatchId());
        // An empty mobile or email skips that personal topic.
        if (!draviRexSharedPreferencesNew.getUserMobile().equals("")) {
            subscribeToTopic(draviRexSharedPreferencesNew.getUserMobile());
        }
        if (!draviRexSharedPreferencesNew.getUserEmail().equals("")) {
            subscribeToTopic(draviRexSharedPreferencesNew.getUserEmail());
        }
    }

    private static void subscribeToTopic(String topic) {
        try {
            if (!TextUtils.isEmpty(topic.trim())) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic.trim().replaceAll(" ", "").replaceAll("@", "_"));
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static void unsubscribeAppVersion(int appVersion) {
        try {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(TOPIC_VERSION + appVersion);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static boolean isDraviRexNotification(RemoteMessage remoteMessage) {
        // A null message or null data map counts as not belonging to the library, so callers get
        // false instead of an exception.
        return remoteMessage != null && remoteMessage.getData() != null && remoteMessage.getData().containsKey(DRAVIREX_NOTIFICATION_KEY);
    }

    public static void handleFcmNotification(Context context, RemoteMessage remoteMessage) {
        Map<String, String> messageData = remoteMessage.getData();
        if (messageData == null) {
            return;
        }
        CustomerSupportHelper customerSupportHelper = get(CustomerSupportHelper.class);
        Analytics analytics = get(Analytics.class);
        analytics.sendEvent("Push Notification Received");

        // parseBoolean returns true only for "true", ignoring case. A missing key gives null and
        // so false.
        boolean isUserProgressSyncEnabled = Boolean.parseBoolean(messageData.get("force_user_data_sync"));
        if (isUserProgressSyncEnabled) {
            SyncHelper.scheduleUserProgressSyncJob(context, true);
        } else if (!customerSupportHelper.isFreshChatNotification(remoteMessage)) {
            PushNotificationPojo notificationPojo = NotificationUtil.getPojoFromMap(messageData);
            // A sync flag starts a background content download with no visible notification.
            // Otherwise the receive time is stored before the notification is shown.
            if (notificationPojo.isSync()) {
                Intent metaDownloadIntent = new Intent(context, MetaDownloadService.class);
                MetaDownloadService.enqueueWork(context, metaDownloadIntent);
            } else {
                get(DraviRexSharedPreferencesNew.class).setLastPushNotificationTimestamp(System.currentTimeMillis());
                NotificationUtil.showNotification(context, notificationPojo, NotificationUtil.FCM_NOTIFICATION);
            }
        }
    }
}
