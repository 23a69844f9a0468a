// Stand-in for the Freshchat Android SDK (not served by Maven Central): only the members this app calls.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the support chat service: it keeps what the app hands it (config, user,
 * properties, identity, push token) in memory, and no chat server stands behind it, so no message
 * comes from it and conversations cannot be opened.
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
     * Takes the FCM RemoteMessage; this stand-in never receives a Freshchat message.
     */
    public void handleFcmMessage(Object remoteMessage) {
        Log.d(TAG, "handleFcmMessage: no chat server behind this stand-in");
    }

    /**
     * False for every FCM RemoteMessage: no Freshchat server sends messages to this stand-in.
     */
    public static boolean isFreshchatNotification(Object remoteMessage) {
        return false;
    }

    public static void showConversations(Context context) {
        Log.d(TAG, "showConversations: no chat server behind this stand-in");
    }
}
