/*
 * Turns a PushNotificationPojo into a system notification, and builds such pojos from a string map
 * of push data. showNotification fills in the title and message with fallbacks. It downloads an
 * optional image into either a custom layout (for the byte-of-the-day type) or a big-picture
 * style. It sets a default tap intent and, when the pojo has both an action target and an action
 * text, an action intent whose extras name the screen to open. The target is checked with a
 * NotificationUtilHelper fetched from Koin and falls back to sync when the check fails. The
 * notification type doubles as the notify id, so a newer notification of one type replaces the
 * older one.
 */
package com.dalterix.dravirex.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.HomeActivity;
import com.dalterix.dravirex.activity.SplashActivity;
import com.dravirex.viewmodel.NotificationUtilHelper;
import com.dravirex.viewmodel.pojo.PushNotificationPojo;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.koin.java.standalone.KoinJavaComponent;

import timber.log.Timber;

public class NotificationUtil {

    private static final String NOTIFICATION_CHANNEL_COMMON_NAME = "Push Notification";
    /**
     * These serve as notify ids and as the value of EXTRA_NOTIFICATION_TYPE in the default tap
     * intent.
     */
    public static int FCM_NOTIFICATION = 1001;
    public static int BOTD_NOTIFICATION = 1002;



    /**
     * Values of the action_target push field. Each recognized value is copied back into the action
     * intent under KEY_ACTION_TARGET.
     */
    public static final String NOTIFICATION_ACTION_COURSE = "course";
    public static final String NOTIFICATION_ACTION_TOPIC = "topic";
    public static final String NOTIFICATION_ACTION_SUB_TOPIC = "sub_topic";
    public static final String NOTIFICATION_ACTION_HELP = "help";
    public static final String NOTIFICATION_ACTION_LEADERBOARD = "leaderboard";

    /**
     * Keys of the push data map read by getPojoFromMap. The action target, course, topic,
     * sub-topic and task keys are also reused as intent extra names.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_ACTION_TARGET = "action_target";
    public static final String KEY_ACTION_TEXT = "action_text";
    public static final String KEY_IMAGE_URL = "url";
    public static final String KEY_COURSE_ID = "course_id";
    public static final String KEY_FORCE_USER_DATA_SYNC = "force_user_data_sync";
    public static final String KEY_TOPIC_ID = "topic_id";
    public static final String KEY_SUB_TOPIC_ID = "sub_topic_id";
    /**
     * Sync is also the fallback target when a course, topic or sub-topic fails the helper's check.
     */
    public static final String NOTIFICATION_ACTION_SYNC = "sync";
    public static final String NOTIFICATION_ACTION_PROFILE = "profile";
    public static final String NOTIFICATION_ACTION_TASK = "task";
    public static final String NOTIFICATION_ACTION_SKILLS = "skills";
    public static final String EXTRA_NOTIFICATION_TYPE = "notification_type";
    public static final String KEY_TASK_DATA = "task_data";
    public static final String EXTRA_FROM_NOTIFICATION = "from_notification";
    public static final String KEY_SYNC = "sync";

    /**
     * Builds the expanded byte-of-the-day layout with the launcher and notification icons, the
     * downloaded image, the title and the message. showNotification later sets the action button
     * text and the click intent on these same views.
     */
    private static RemoteViews remoteView(Context context, String title, String message, Bitmap image) {

        RemoteViews    remoteViews        = new RemoteViews(context.getPackageName(), R.layout.layout_notification_big_text_and_picture_style);
        remoteViews.setImageViewResource(R.id.big_icon, R.mipmap.ic_launcher);
        remoteViews.setImageViewResource(R.id.small_icon, R.drawable.ic_notification);
        remoteViews.setImageViewBitmap(R.id.notification_img, image);
        remoteViews.setTextViewText(R.id.content_title, title);
        remoteViews.setTextViewText(R.id.content_text, message);

        return remoteViews;
    }


    /**
     * Builds and posts one notification. Nothing is posted when the pojo is null, or when the
     * final message is empty or the literal text "null".
     */
    public static void showNotification(Context context, PushNotificationPojo pushNotificationPojo, int notificationType) {
        NotificationUtilHelper notificationUtilHelper = KoinJavaComponent.get(NotificationUtilHelper.class);


        // The title defaults to the app name and the message to empty when the pojo leaves them
        // null.
        String title = context.getString(R.string.app_name);
        String message = "";

        if (pushNotificationPojo == null) {
            return;
        }

        if (pushNotificationPojo.getTitle() != null) {
            title = pushNotificationPojo.getTitle();
        }
        if (pushNotificationPojo.getMessage() != null) {
            message = pushNotificationPojo.getMessage();
        }

        String imgUrl = null;
        if (pushNotificationPojo.getUrl() != null) {
            imgUrl = pushNotificationPojo.getUrl();
        }

        // The channel id is the app name string. The channel created for Android O and later uses
        // the same string, so the two must stay equal.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.app_name));
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setAutoCancel(true);
        // Notification accent color is only set from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(context.getResources().getColor(R.color.colorPrimary));
        }

        NotificationCompat.BigPictureStyle bigPictureStyle = null;
        RemoteViews remoteViews = null;

        // The image download happens only for a non-empty URL, and it runs synchronously on the
        // calling thread. The daily job calls this method from an IO scheduler thread.
        if (!TextUtils.isEmpty(imgUrl)) {
            bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.setSummaryText(message);

            URL url;
            Bitmap bitmap = null;
            try {
                url = new URL(imgUrl);
                // The stream is closed in the finally block even when decoding throws.
                InputStream inputStream = (InputStream) url.getContent();
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    inputStream.close();
                }
                if (bitmap != null) {
                    // Byte-of-the-day notifications use the custom layout, others the big picture style
                    if (notificationType == BOTD_NOTIFICATION) {
                        remoteViews = NotificationUtil.remoteView(context, title, message, bitmap);
                        builder.setCustomBigContentView(remoteViews);
                    } else {
                        bigPictureStyle.bigPicture(bitmap);
                        builder.setStyle(bigPictureStyle);
                    }
                }
            } catch (IOException e) {
                // Clearing the style after a failed download lets the BigTextStyle fallback
                // further down apply instead.
                bigPictureStyle = null;
                e.printStackTrace();
                Timber.e(e, "Notification image download failed");
            }
        }
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        // The default tap intent is always set, whether or not an action is added below.
        builder.setContentIntent(getDefaultPendingIntent(context, notificationUtilHelper, notificationType));
        // An action is added only when both the target and the text are non-empty. As with the
        // default intent, it opens HomeActivity when the user is logged in and SplashActivity
        // otherwise.
        if (!TextUtils.isEmpty(pushNotificationPojo.getActionTarget()) && !TextUtils.isEmpty(pushNotificationPojo.getActionText())) {
            Intent intent;
            if (notificationUtilHelper.isLoggedIn()) {
                intent = new Intent(context, HomeActivity.class);
            } else {
                intent = new Intent(context, SplashActivity.class);
            }

            intent.putExtra(EXTRA_FROM_NOTIFICATION, true);
            // A target that matches no case leaves KEY_ACTION_TARGET unset, so the check below
            // skips adding the action.
            switch (pushNotificationPojo.getActionTarget()) {
                case NOTIFICATION_ACTION_HELP:
                    intent.putExtra(KEY_ACTION_TARGET, NOTIFICATION_ACTION_HELP);
                    break;

                case NOTIFICATION_ACTION_LEADERBOARD:
                    intent.putExtra(KEY_ACTION_TARGET, NOTIFICATION_ACTION_LEADERBOARD);
                    break;

                case NOTIFICATION_ACTION_COURSE:
                    // The course is deep-linked only when it is unlocked; otherwise the target
                    // falls back to sync.
                    if (!notificationUtilHelper.isCourseLocked(pushNotificationPojo.getCourseId())) {
                        intent.putExtra(KEY_ACTION_TARGET, NOTIFICATION_ACTION_COURSE);
                        intent.putExtra(KEY_COURSE_ID, pushNotificationPojo.getCourseId());
                    } else {
                        intent.putExtra(KEY_ACTION_TARGET, NOTIFICATION_ACTION_SYNC);
                    }
                    break;

                case NOTIFICATION_ACTION_TOPIC:
                    // Topics and sub-topics are checked together with their parent ids. For
                    // example, if topic 7 under course 3 is rejected, the intent carries only
                    // action_target "sync" and no ids.
                    if (notificationUtilHelper.isTopicValid(pushNotificationPojo.getTopicId(), pushNotificationPojo.getCourseId())) {
                        intent.putExtra(KEY_ACTION_TARGET, NOTIFICATION_ACTION_TOPIC);
                        intent.putExtra(KEY_COURSE_ID, pushNotificationPojo.getCourseId());
                        intent.putExtra(KEY_TOPIC_ID, pushNotificationPojo.getTopicId());
                    } else {
                        intent.putExtra(KEY_ACTION_TARGET, NOTIFICATION_ACTION_SYNC);
                    }
                    break;

                case NOTIFICATION_ACTION_SUB_TOPIC:
                    if (notificationUtilHelper.isSubTopicValid(pushNotificationPojo.getSubTopicId(), pushNotificationPojo.getTopicId(), pushNotificationPojo.getCourseId())) {
                        intent.putExtra(KEY_ACTION_TARGET, NOTIFICATION_ACTION_SUB_TOPIC);
                        intent.putExtra(KEY_COURSE_ID, pushNotificationPojo.getCourseId());
                        intent.putExtra(KEY_TOPIC_ID, pushNotificationPojo.getTopicId());
                        intent.putExtra(KEY_SUB_TOPIC_ID, pushNotificationPojo.getSubTopicId());
                    } else {
                        intent.putExtra(KEY_ACTION_TARGET, NOTIFICATION_ACTION_SYNC);
                    }
                    break;

                case NOTIFICATION_ACTION_PROFILE:
                    intent.putExtra(KEY_ACTION_TARGET, NOTIFICATION_ACTION_PROFILE);
                    break;

                case NOTIFICATION_ACTION_TASK:
                    intent.putExtra(KEY_ACTION_TARGET, NOTIFICATION_ACTION_TASK);
                    intent.putExtra(KEY_TASK_DATA, pushNotificationPojo.getTaskData());
                    break;
                case NOTIFICATION_ACTION_SKILLS:
                    intent.putExtra(KEY_ACTION_TARGET, NOTIFICATION_ACTION_SKILLS);
                    break;
            }

            // This is true whenever a case matched, since every case sets KEY_ACTION_TARGET.
            if (intent.hasExtra(KEY_ACTION_TARGET)) {
                TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
                taskStackBuilder.addNextIntent(intent);
                // Request code 515 differs from the 0 used by the default intent, so the two
                // pending intents stay distinct even though both may target HomeActivity.
                // FLAG_UPDATE_CURRENT overwrites the extras of an earlier pending intent that has
                // the same code.
                PendingIntent actionPendingIntent = taskStackBuilder.getPendingIntent(515, PendingIntent.FLAG_UPDATE_CURRENT);

                // With the custom layout, the action text goes on the button view and the click is
                // bound to the whole layout. Otherwise it becomes a standard action with no icon.
                if (remoteViews != null) {
                    remoteViews.setTextViewText(R.id.btn_action, pushNotificationPojo.getActionText());
                    remoteViews.setOnClickPendingIntent(R.id.layout_notification, actionPendingIntent);
                } else {
                    builder.addAction(0, pushNotificationPojo.getActionText(), actionPendingIntent);
                }
            }
        }

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);


        // This runs on every call. Once a channel exists, Android keeps its importance, light and
        // vibration settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(
                    context.getString(R.string.app_name), NOTIFICATION_CHANNEL_COMMON_NAME, importance);

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The BigTextStyle fallback covers the cases of no image URL and a failed download.
        if (bigPictureStyle == null) {
            builder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(message));
        }

        // Checking for the literal "null" skips payloads whose message field holds that text.
        if (!TextUtils.isEmpty(message) && !message.equals("null")) {
            notificationManager.notify(notificationType, builder.build());
        }
    }

    /**
     * String fields are copied as given, so absent keys stay null. Sync uses Boolean.parseBoolean,
     * so a missing value or any value other than "true" gives false. Numeric ids are parsed only
     * when their key exists, and a non-numeric value throws NumberFormatException.
     */
    public static PushNotificationPojo getPojoFromMap(Map<String, String> data) {
        PushNotificationPojo pushNotificationPojo = new PushNotificationPojo();

        pushNotificationPojo.setSync(Boolean.parseBoolean(data.get(KEY_SYNC)));
        pushNotificationPojo.setTitle(data.get(KEY_TITLE));
        pushNotificationPojo.setMessage(data.get(KEY_MESSAGE));
        pushNotificationPojo.setActionTarget(data.get(KEY_ACTION_TARGET));
        pushNotificationPojo.setActionText(data.get(KEY_ACTION_TEXT));
        pushNotificationPojo.setUrl(data.get(KEY_IMAGE_URL));

        if (data.containsKey(KEY_COURSE_ID))
            pushNotificationPojo.setCourseId(Integer.parseInt(data.get(KEY_COURSE_ID)));

        if (data.containsKey(KEY_TOPIC_ID))
            pushNotificationPojo.setTopicId(Integer.parseInt(data.get(KEY_TOPIC_ID)));

        if (data.containsKey(KEY_SUB_TOPIC_ID))
            pushNotificationPojo.setSubTopicId(Integer.parseInt(data.get(KEY_SUB_TOPIC_ID)));

        if (data.containsKey(KEY_TASK_DATA))
            pushNotificationPojo.setTaskData(data.get(KEY_TASK_DATA));

        return pushNotificationPojo;
    }

    /**
     * Opens HomeActivity for a logged-in user and SplashActivity otherwise, and marks the intent
     * with its source and type. Every type shares request code 0 with FLAG_UPDATE_CURRENT. So
     * after an FCM notification followed by a BOTD one, the outstanding default intent carries
     * type 1002.
     */
    private static PendingIntent getDefaultPendingIntent(Context context, NotificationUtilHelper notificationUtilHelper, int NotificationType) {

        Intent intent;
        if (notificationUtilHelper.isLoggedIn()) {
            intent = new Intent(context, HomeActivity.class);
        } else {
            intent = new Intent(context, SplashActivity.class);
        }

        intent.putExtra(EXTRA_FROM_NOTIFICATION, true);
        intent.putExtra(EXTRA_NOTIFICATION_TYPE, NotificationType);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(intent);
        return taskStackBuilder.
                getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
