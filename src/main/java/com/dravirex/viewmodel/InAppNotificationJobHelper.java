package com.dravirex.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.MetaCourse;
import com.dravirex.data.model.MetaInAppNotification;
import com.dravirex.data.model.MetaSubTopic;
import com.dravirex.data.model.OverallCompletion;
import com.dravirex.viewmodel.pojo.PushNotificationPojo;
import com.evernote.android.job.DailyJob;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * The daily "byte of the day" notification: schedules the daily job at the user's preferred time
 * and, when the job runs, picks the next sub-topic to read, records it as an in-app notification
 * and hands it to the job's subscriber.
 */
public class InAppNotificationJobHelper {

    /**
     * Tag of the daily job; DraviRex's job creator runs InAppNotificationJobService for it (that
     * service's TAG).
     */
    private static final String JOB_TAG = "InAppNotificationJobSer";
    /**
     * Window after the preferred time in which the job may run.
     */
    private static final long JOB_WINDOW_MS = TimeUnit.MINUTES.toMillis(30);

    private Application application;
    private DraviRexSharedPreferencesNew sharedPref;
    private UserSpecificDbHandler userSpecificDbHandler;
    private ContentDbHandler contentDbHandler;
    /**
     * Keeps the last notification: the job service subscribes on an io thread, which may happen
     * after createByteOfTheDayNotification has emitted.
     */
    private Subject<PushNotificationPojo> notificationPublishSubject = ReplaySubject.createWithSize(1);

    public InAppNotificationJobHelper(Application application, DraviRexSharedPreferencesNew sharedPref,
                                      UserSpecificDbHandler userSpecificDbHandler, ContentDbHandler contentDbHandler) {
        this.application = application;
        this.sharedPref = sharedPref;
        this.userSpecificDbHandler = userSpecificDbHandler;
        this.contentDbHandler = contentDbHandler;
    }

    /**
     * The payload from getInAppNotifications/ gives the default notification time, in minutes
     * after midnight, under "notification_time". A time the user picked in settings comes first.
     * No job is scheduled while no time is known. Scheduling again replaces the earlier job.
     */
    public void scheduleDailyInAppNotification() {
        savePayloadNotificationTime();
        int minutesAfterMidnight = sharedPref.getSettingsInAppNotificationTime();
        if (minutesAfterMidnight < 0) {
            Timber.d("No in-app notification time, daily job not scheduled");
            return;
        }
        long startMs = TimeUnit.MINUTES.toMillis(minutesAfterMidnight);
        DailyJob.schedule(new JobRequest.Builder(JOB_TAG).setUpdateCurrent(true), startMs, startMs + JOB_WINDOW_MS);
    }

    public void cancleDailyInAppNotification() {
        JobManager.instance().cancelAllForTag(JOB_TAG);
    }

    public Subject<PushNotificationPojo> getNotificationPublishSubject() {
        return notificationPublishSubject;
    }

    /**
     * Picks the first unread, unlocked sub-topic of the latest course, or of the next course with
     * one left. Its notification text and image become the notification; nothing is sent when
     * every sub-topic is read or the sub-topic has no notification text. Runs on the calling
     * thread (the job's). Tapping the notification opens home, which shows the latest one as the
     * byte of the day.
     */
    public void createByteOfTheDayNotification() {
        int courseId = sharedPref.getLatestCourse();
        int[] ids = MetaSubTopic.getUnReadSubTopic(userSpecificDbHandler, contentDbHandler, courseId, -1);
        if (ids == null) {
            courseId = MetaCourse.getNextInCompletedChallenge(userSpecificDbHandler, contentDbHandler, courseId);
            if (courseId == 0) {
                return;
            }
            ids = MetaSubTopic.getUnReadSubTopic(userSpecificDbHandler, contentDbHandler, courseId, -1);
            if (ids == null) {
                return;
            }
        }
        MetaSubTopic subTopic = MetaSubTopic.getSubTopicForId(userSpecificDbHandler, contentDbHandler, ids[0]);
        if (subTopic == null || TextUtils.isEmpty(subTopic.getNotificationText())) {
            return;
        }
        MetaInAppNotification.insert(userSpecificDbHandler, subTopic.getName(), subTopic.getNotificationText(),
                OverallCompletion.TYPE_SUB_TOPIC, subTopic.getId());

        PushNotificationPojo notification = new PushNotificationPojo();
        notification.setTitle(subTopic.getName());
        notification.setMessage(subTopic.getNotificationText());
        notification.setUrl(subTopic.getNotificationImageUrl());
        notification.setCourseId(courseId);
        notification.setTopicId(ids[1]);
        notification.setSubTopicId(subTopic.getId());
        notificationPublishSubject.onNext(notification);
    }

    private void savePayloadNotificationTime() {
        String payload = sharedPref.getInAppNotificationPayload();
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        try {
            InAppNotificationPayload inAppNotificationPayload = new Gson().fromJson(payload, InAppNotificationPayload.class);
            if (inAppNotificationPayload != null && inAppNotificationPayload.notificationTime != null) {
                sharedPref.setInAppNotificationTime(inAppNotificationPayload.notificationTime);
            }
        } catch (JsonSyntaxException e) {
            Timber.e(e);
        }
    }

    /**
     * Body of getInAppNotifications/.
     */
    private static class InAppNotificationPayload {
        @SerializedName("notification_time")
        Integer notificationTime;
    }
}
