/*
 * Tests the app's background paths under Robolectric, each against a ContentServer and a session
 * that has logged in and synced in setUp. Push payloads either become notifications with deep-link
 * extras or start the meta and user-progress syncs. An app start subscribes FCM topics and arms a
 * midnight alarm whose job syncs only while the app is in the background. Settings schedules a
 * daily in-app notification job, the content download service fetches files, and app usage
 * recorded on leaving the app is uploaded by HomeActivity. nextService, inBackground and
 * assertNextMidnight are the shared helpers for started services, process importance and alarm
 * timing.
 */
package com.dalterix.dravirex.sync.services;

import static org.junit.Assert.*;
import static com.dalterix.testsupport.Session.actionExtras;
import static com.dalterix.testsupport.Session.push;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.job.JobScheduler;
import android.content.*;
import android.os.*;

import com.dalterix.app.*;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.*;
import com.dalterix.dravirex.events.*;
import com.dalterix.dravirex.login.LoginFlowsTest;
import com.dalterix.dravirex.notification.*;
import com.dalterix.dravirex.sync.SyncHelper;
import com.dalterix.dravirex.sync.receiver.DailySyncJobReciever;
import com.dalterix.testsupport.Session;
import com.dravirex.common.events.MetaDataDownloadEvent;
import com.dravirex.common.pojo.*;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.db_handler.*;
import com.dravirex.data.model.*;
import com.dravirex.viewmodel.ActivitySettingsViewModel;
import com.evernote.android.job.*;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.google.firebase.messaging.*;

import contentserver.ContentServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.*;

/** Push messages, FCM topics, the midnight sync, the daily "byte of the day", the download services and app usage. */
@RunWith(RobolectricTestRunner.class)
public class PushAndBackgroundTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DraviRexSharedPreferencesNew prefs = DraviRexSharedPreferencesNew.getInstance(app);
    private EventBus bus;
    private ContentServer server;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        // A fresh server for every test, stopped in tearDown.
        server = Session.startServer();
        prefs.clearPreferences(); // a process-wide single: start logged out
        LoginFlowsTest.resetEventBus();
        bus = EventBus.getDefault();
        // JobIntentService keeps the JobScheduler of the first context that enqueued work (an earlier test's).
        java.lang.reflect.Field enqueuers = android.support.v4.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        Session.loginAndSync(server);
        // The shadow lets tests read posted notifications by their id.
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void tearDown() {
        Session.stopServer(server);
    }

    /**
     * Polls up to 60 times, each running the main looper 100 ms and sleeping 20 ms so background
     * threads can start the service.
     */
    private Intent nextService(Class<?> expected) throws Exception {
        Intent started = null;
        for (int i = 0; i < 60 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedService();
        }
        // Checks that the service started next is the one expected.
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    private void inBackground(boolean background) {
        // A single process entry for this pid; CACHED importance counts as background, FOREGROUND
        // as in the app.
        ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        me.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(me));
    }

    /**
     * Compares "day-of-year:hour:minute" of the alarm with tomorrow at 0:00, such as "146:0:0".
     */
    private static void assertNextMidnight(ShadowAlarmManager.ScheduledAlarm alarm) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR) + ":0:0", at.get(Calendar.DAY_OF_YEAR) + ":" + at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
        // The alarm's PendingIntent must target the daily sync receiver.
        assertEquals(DailySyncJobReciever.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void startSubscribesTopicsAndArmsTheMidnightSync() throws Exception {
        // All topics are cleared and the old version's topic subscribed, so the check below can
        // see it replaced.
        FirebaseMessaging fcm = FirebaseMessaging.getInstance();
        for (String topic : fcm.getSubscribedTopics()) fcm.unsubscribeFromTopic(topic);
        fcm.subscribeToTopic("LAUNCHPAD_ANDROID_V16");
        prefs.setAppVersion(16);
        ((MyApp) app).onCreate(); // the next process start, logged in, after an upgrade from version 16
        // After the upgrade the V16 topic is gone and the V17 topic is present alongside the
        // general, batch, phone and user topics.
        assertEquals(new HashSet<>(Arrays.asList("LAUNCHPAD", "LAUNCHPAD_ANDROID", "LAUNCHPAD_ANDROID_V17",
                "LAUNCHPAD_ANDROID_BATCH_7", "LAUNCHPAD_BATCH_7", Session.MOBILE, "asha.rao_example.com")), fcm.getSubscribedTopics());
        assertEquals(17, prefs.getAppVersion());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNextMidnight(alarm);

        UserSpecificDbHandler userDb = UserSpecificDbHandler.getInstance(app);
        // Leaves one completed unit waiting for sync.
        UnitCompletion.setUnitComplete(userDb, ContentDbHandler.getInstance(app), 101, 2, System.currentTimeMillis(), false, 1, 2);
        inBackground(false);
        // Firing the alarm goes through the receiver, which starts the daily sync service.
        alarm.operation.send();
        Intent job = nextService(DailySyncJobService.class);
        assertNextMidnight(alarms.peekNextScheduledAlarm()); // armed again for the next night
        Robolectric.buildService(DailySyncJobService.class, job).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(bus.getStickyEvent(DailySyncEvent.class)); // not while the user is in the app
        // The unit is still waiting, since nothing synced.
        assertEquals(1, UnitCompletion.getAllUnitsToSync(userDb, false).size());
        inBackground(true);
        alarms.peekNextScheduledAlarm().operation.send(); // the next night
        // With the app in the background, the next firing syncs the waiting unit.
        Robolectric.buildService(DailySyncJobService.class, nextService(DailySyncJobService.class)).create().startCommand(0, 2);
        Session.await(() -> bus.getStickyEvent(DailySyncEvent.class) != null);
        assertTrue(UnitCompletion.getAllUnitsToSync(userDb, false).isEmpty());
    }

    @Test
    public void notificationDeepLinksOnlyToContentTheUserCanOpen() throws Exception {
        // The push payload is given as key and value pairs.
        push("title", "New course", "message", "Selling Basics is open", "action_target", "course", "action_text", "Open",
                "course_id", "1", "url", server.baseUrl() + "/files/poster_welcome.png");
        Notification shown = notifications.getNotification(NotificationUtil.FCM_NOTIFICATION);
        assertEquals("New course|Selling Basics is open|Open", shown.extras.getString(Notification.EXTRA_TITLE) + "|"
                + shown.extras.getString(Notification.EXTRA_TEXT) + "|" + shown.actions[0].title);
        // The poster at the url becomes the big picture.
        assertNotNull(shown.extras.get(Notification.EXTRA_PICTURE));
        // Extras of the intent behind the notification's action.
        Bundle extras = actionExtras(shown);
        assertEquals("course", extras.getString("action_target"));
        assertEquals(1, extras.getInt("course_id"));
        assertTrue(extras.getBoolean("from_notification"));
        assertTrue(prefs.getLastPushNotificationTimestamp() > 0);

        // target, course, topic, sub-topic → where the action leads (topic 3 is in course 2, sub-topic 7 is locked)
        String[][] cases = {{"topic", "1", "1", "0", "topic"}, {"topic", "1", "3", "0", "sync"}, {"sub_topic", "1", "1", "1", "sub_topic"},
                {"sub_topic", "2", "3", "7", "sync"}, {"task", "0", "0", "0", "task"}, {"help", "0", "0", "0", "help"}};
        for (String[] c : cases) {
            // With no title the app name is used; the assertion message names the target, topic
            // and sub-topic of the failing case.
            push("message", "m", "action_text", "Go", "action_target", c[0], "course_id", c[1], "topic_id", c[2], "sub_topic_id", c[3]);
            Notification n = notifications.getNotification(NotificationUtil.FCM_NOTIFICATION);
            assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(c[0] + c[2] + c[3], c[4], actionExtras(n).getString("action_target"));
        }
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // A push with no message, or with the message "null", posts nothing.
        push("title", "Only a title");
        push("message", "null");
        assertEquals(0, notifications.size());
    }

    @Test
    public void syncKeysStartTheSyncsInsteadOfANotification() throws Exception {
        // Sync keys start work and no notification is posted.
        push("sync", "true", "message", "not shown");
        push("force_user_data_sync", "true", "sync", "true", "message", "not shown");
        assertEquals(0, notifications.size());
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Both pushes leave one pending job, the meta download.
        assertEquals(1, jobs.getAllPendingJobs().size());
        assertEquals(MetaDownloadService.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());
        server.setMetaContentVersion(99);
        // The work runs on the test thread, so its sticky event is there when this returns.
        new MetaDownloadService().onHandleWork(new Intent(app, MetaDownloadService.class));
        assertTrue(bus.getStickyEvent(MetaDataDownloadEvent.class).isSuccess());
        // The meta content version is taken from the server.
        assertEquals(99, prefs.getMetaContentVersion());

        // The user-progress sync comes through a started service; the test waits for its sticky
        // event to report the end.
        Intent job = nextService(UserProgressSyncJobService.class);
        Robolectric.buildService(UserProgressSyncJobService.class, job).create().startCommand(0, 1);
        Session.await(() -> bus.getStickyEvent(PushSyncEvent.class) != null && bus.getStickyEvent(PushSyncEvent.class).isEnded());
        assertTrue(bus.getStickyEvent(PushSyncEvent.class).isSuccess());
    }

    @Test
    public void byteOfTheDayJobFromSettingsShowsTheNextSubTopic() throws Exception {
        ActivitySettingsViewModel settings = KoinJavaComponent.get(ActivitySettingsViewModel.class);
        JobManager jobManager = JobManager.instance();
        settings.onNotificationTimeChanged(20 * 60, app);
        // Setting a time schedules one job request under the tag; turning notifications off
        // removes it and turning them on schedules it again.
        assertEquals(1, jobManager.getAllJobRequestsForTag(InAppNotificationJobService.TAG).size());
        settings.onNotificationCheckChanged(false);
        assertTrue(jobManager.getAllJobRequestsForTag(InAppNotificationJobService.TAG).isEmpty());
        settings.onNotificationCheckChanged(true);
        int id = jobManager.getAllJobRequestsForTag(InAppNotificationJobService.TAG).iterator().next().getJobId();
        // What the platform job service does when the job is due.
        JobProxy.Common common = new JobProxy.Common(Robolectric.buildService(PlatformJobService.class).create().get(), new JobCat("test"), id);
        // The due job runs synchronously and reports SUCCESS; its notification is posted off the
        // main thread, hence the wait.
        assertEquals(Job.Result.SUCCESS, common.executeJobRequest(common.getPendingRequest(true, true), null));
        Session.await(() -> notifications.getNotification(NotificationUtil.BOTD_NOTIFICATION) != null);
        Notification botd = notifications.getNotification(NotificationUtil.BOTD_NOTIFICATION);
        assertEquals("Posters, PDFs and links|New posters are waiting for you.",
                botd.extras.getString(Notification.EXTRA_TITLE) + "|" + botd.extras.getString(Notification.EXTRA_TEXT));
        // The expanded layout is set as well.
        assertNotNull(botd.bigContentView);
        assertEquals("Posters, PDFs and links", settings.getAllInAppNotification().get(0).getName());
    }

    @Test
    public void contentDownloadServiceAndAppUsageUploadedByHome() throws Exception {
        // One file the server has and one it does not, so the run ends with one success and one
        // failure.
        DownloadList list = new DownloadList(new ArrayList<>(Arrays.asList(
                new DownloadItemPojo("poster_care.png", server.baseUrl() + "/files/poster_care.png", DownloadItemPojo.DOWNLOAD_POSTER),
                new DownloadItemPojo("gone.png", server.baseUrl() + "/files/gone.png", DownloadItemPojo.DOWNLOAD_POSTER))));
        File poster = new File(app.getFilesDir(), "poster/poster_care.png");
        // The poster is deleted so its length below proves a fresh download.
        poster.delete();
        SyncHelper.startContentDownloadService(app, list);
        Robolectric.buildService(ContentDownloadService.class, nextService(ContentDownloadService.class)).create().startCommand(0, 1);
        Session.await(() -> bus.getStickyEvent(ContentDownloadEndedEvent.class) != null);
        assertEquals(1, bus.getStickyEvent(ContentDownloadEndedEvent.class).getFailure());
        assertEquals(1, bus.getStickyEvent(ContentFileDownloadEvent.class).getSuccess());
        assertTrue(poster.length() > 0);

        UserSpecificDbHandler userDb = UserSpecificDbHandler.getInstance(app);
        String today = AppUsageDetail.getDateString(System.currentTimeMillis());
        // No usage row exists for today before an activity has been left.
        assertNull(AppUsageDetail.getUsageDetailForDate(userDb, today));
        Robolectric.buildActivity(ActivitySettings.class).setup().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the app is left
        Session.await(() -> AppUsageDetail.getUsageDetailForDate(userDb, today) != null);
        // The time recorded when the settings activity was left is what HomeActivity should
        // upload.
        int spent = AppUsageDetail.getUsageDetailForDate(userDb, today).getTimeSpent();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        // The stand-in gives the uploaded usage back with the next login.
        String expected = "\"app_usage\":[{\"time_spent\":" + spent + ",\"usage_date\":\"" + today + "\"}]";
        // Logs in again until the reply carries today's usage, which shows the upload has been
        // received.
        Session.await(() -> {
            try {
                LoginFlowsTest.post(server, "checkMobileNumber/", "mobile_number=" + Session.MOBILE);
                return LoginFlowsTest.post(server, "verifyOTP/", "mobile_number=" + Session.MOBILE + "&otp=" + server.lastOtp(Session.MOBILE)).contains(expected);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        home.pause().stop().destroy(); // its fragments would stay subscribed to the sync events
    }

}
