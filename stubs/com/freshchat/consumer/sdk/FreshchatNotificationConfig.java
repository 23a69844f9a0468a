// Stand-in for the Freshchat Android SDK (not served by Maven Central): only the members this app calls.
package com.freshchat.consumer.sdk;

/**
 * How chat notifications are shown: sound, icons, the activity opened when the chat closes, and
 * the notification priority.
 */
public class FreshchatNotificationConfig {

    private boolean notificationSoundEnabled;
    private int smallIcon;
    private int largeIcon;
    private String activityToLaunchOnFinish;
    private int priority;

    public FreshchatNotificationConfig setNotificationSoundEnabled(boolean notificationSoundEnabled) {
        this.notificationSoundEnabled = notificationSoundEnabled;
        return this;
    }

    public FreshchatNotificationConfig setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public FreshchatNotificationConfig setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public FreshchatNotificationConfig launchActivityOnFinish(String activityClassName) {
        this.activityToLaunchOnFinish = activityClassName;
        return this;
    }

    public FreshchatNotificationConfig setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
