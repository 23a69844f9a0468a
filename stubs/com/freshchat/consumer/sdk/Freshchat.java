// Stand-in for the Freshchat Android SDK (not served by Maven Central): only the members this app calls.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the support chat service: it keeps what the app hands it (config, user,
 * properties, identity, push token) in memory; no chat server stands behind it. A support reply
 * reaches it as an FCM message whose data has the key "freshchat"; it counts as unread until the
 * conversations are shown.
 */
public class Freshchat {

    private static final String TAG = "Freshchat";
    private static Freshchat instance;

    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private final Map<String, String> userProperties = new HashMap<>();
    private String externalId;
    private String restoreId;
    private String pushRegistrationToken;
    private FreshchatNotificationConfig notificationConfig;
    private int unreadCount;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void setUser(FreshchatUser user) {
        this.user = user;
    }

    public void setUserProperties(Map<String, String> properties) {
        userProperties.putAll(properties);
    }

    public void identifyUser(String externalId, String restoreId) {
        this.externalId = externalId;
        this.restoreId = restoreId;
    }

    public void setPushRegistrationToken(String token) {
        this.pushRegistrationToken = token;
    }

    public void setNotificationConfig(FreshchatNotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    /**
     * A support reply: one more unread message.
     */
    public void handleFcmMessage(RemoteMessage remoteMessage) {
        if (isFreshchatNotification(remoteMessage)) {
            unreadCount++;
        }
    }

    public static boolean isFreshchatNotification(RemoteMessage remoteMessage) {
        return remoteMessage != null && remoteMessage.getData().containsKey("freshchat");
    }

    /**
     * Answers on the main thread, after the caller has returned, as a service call would.
     */
    public void getUnreadCountAsync(UnreadCountCallback callback) {
        int count = unreadCount;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(FreshchatCallbackStatus.STATUS_SUCCESS, count));
    }

    /**
     * Opens the conversations: every message counts as read from then on.
     */
    public static void showConversations(Context context) {
        Log.d(TAG, "showConversations");
        getInstance(context).unreadCount = 0;
    }
}
