/*
 * Static entry points a host application uses to start the library. init sets up logging,
 * dependency injection, background jobs, crash reporting and push topics; start opens the splash
 * screen; the FCM helpers route incoming messages to PushNotification. Calls to Koin's get here
 * and in PushNotification need a started Koin context, which init creates through KoinDIKt.start.
 * Preferences hold the state these steps share: the stored app version, login status and whether
 * the daily alarm has been scheduled.
 */
package com.dalterix.init;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.dalterix.init.di.KoinDIKt;
import com.dalterix.dravirex.activity.SplashActivity;
import com.dalterix.dravirex.notification.InAppNotificationJobService;
import com.dalterix.dravirex.sync.receiver.DailySyncJobReciever;
import com.dalterix.dravirex.util.Utility;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;
import com.google.firebase.messaging.RemoteMessage;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.UserSkillsCallback;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.MetaSkill;
import com.dravirex.data.model.UserSkills;
import com.dravirex.viewmodel.AppUsageTracker;

import io.fabric.sdk.android.Fabric;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import timber.log.Timber;

import static org.koin.java.standalone.KoinJavaComponent.get;

public class DraviRex {
    public static Context useDynamicLocale(@NonNull Context context) {

        // Only records the build's dynamic-language flag in preferences; the context is returned
        // unchanged.
        DraviRexSharedPreferencesNew.getInstance(context).setIsDynamicLanguageUsed(BuildConfig.DYNAMIC_LANGUAGE_ENABLED);
        return context;
    }

    public static void init(@NonNull Application application) {
        //PLEASE DO NOT CHANGE THIS SEQUENCE
        AppUsageTracker.initialize(application);
        KoinDIKt.start(application);
        Timber.plant(new CrashReportingTree());
        JobManager.create(application).addJobCreator(new JobCreator() {
            @Override
            public Job create(@NonNull String tag) {
                return new InAppNotificationJobService();
            }
        });
        Fabric.with(application, new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder()
                        .disabled(BuildConfig.DEBUG)
                        .build())
                .build());

        // This lookup is resolved through Koin, so it must stay after KoinDIKt.start above.
        DraviRexSharedPreferencesNew sharedPreferences = get(DraviRexSharedPreferencesNew.class);
        sharedPreferences.setTTSButtonClickedStatus(false);
        // checkUpgrade runs before PushNotification.initialize so the version topic is switched in
        // one pass. Moving from a stored 16 to VERSION_CODE 17 unsubscribes LAUNCHPAD_ANDROID_V16
        // here, and initialize then subscribes LAUNCHPAD_ANDROID_V17.
        checkUpgrade(sharedPreferences);

        if (BuildConfig.PUSH_NOTIFICATION_ENABLED) {
            PushNotification.initialize();
        }
        setJobDispatcherSetterAlarm(application, sharedPreferences);

        Utility.adjustFontScale(application, 1.0f);
    }

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }


    private static void checkUpgrade(@NonNull DraviRexSharedPreferencesNew draviRexSharedPreferencesNew) {
        int appVersion = draviRexSharedPreferencesNew.getAppVersion();
        // Runs only when the stored version is older than this build; equal or newer stored values
        // leave everything untouched. A stored 0 gets the new code saved but skips the
        // unsubscribe.
        if (appVersion < BuildConfig.VERSION_CODE) {
            draviRexSharedPreferencesNew.setAppVersion(BuildConfig.VERSION_CODE);
            if (appVersion != 0) {
                if (BuildConfig.PUSH_NOTIFICATION_ENABLED) {
                    PushNotification.unsubscribeAppVersion(appVersion);
                }
            }
            // To handle any app upgrade specific changes store versions in if statements
        }
    }

    public static boolean isDraviRexNotification(@NonNull RemoteMessage remoteMessage) {
        return PushNotification.isDraviRexNotification(remoteMessage);
    }

    public static void handleFcmNotification(@NonNull Context context, @NonNull RemoteMessage remoteMessage) {
        // Only the "sdk" flavor rejects messages without the DraviRex key; other flavors handle
        // every message.
        if (!isDraviRexNotification(remoteMessage) && BuildConfig.FLAVOR.equalsIgnoreCase("sdk")) {
            Timber.e("Notification doesn't belong to DraviRex");
            return;
        }
        PushNotification.handleFcmNotification(context.getApplicationContext(), remoteMessage);
    }

    public static void getSkillsScore(UserSkillsCallback callback) {
        ContentDbHandler contentDbHandler = get(ContentDbHandler.class);
        UserSpecificDbHandler userSpecificDbHandler = get(UserSpecificDbHandler.class);
        // MetaSkill rows are read on the io scheduler. observeOn then moves the rest, including
        // each UserSkills lookup, onto the main thread.
        Observable.fromCallable(() -> MetaSkill.getAllMetaSkill(contentDbHandler))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(metaSkills -> {
                    List<UserSkills> userSkillsList = new ArrayList<>();
                    for (MetaSkill metaSkill : metaSkills) {
                        UserSkills userSkills = UserSkills.getUserSkills(userSpecificDbHandler, metaSkill.getId());
                        // Skills without a user record are left out, so the list can be shorter
                        // than the meta-skill list, or empty.
                        if (userSkills != null) {
                            userSkillsList.add(userSkills);
                        }
                    }
                    if (callback != null) {
                        callback.skill(userSkillsList);
                    }
                }, throwable -> {
                    // On error only a debug log is written, and the callback is not invoked.
                    Timber.d(throwable, "failed to get user skills list");
                });
    }

    private static void setJobDispatcherSetterAlarm(@NonNull Context context, @NonNull DraviRexSharedPreferencesNew draviRexSharedPreferencesNew) {
        // Schedules at most once, because the flag is set right after scheduling. A logged-out
        // user gets no alarm until a later init finds them logged in.
        if (!draviRexSharedPreferencesNew.isJobScheduled() && draviRexSharedPreferencesNew.isLoggedIn()) {
            GregorianCalendar calendar = new GregorianCalendar();
            // Targets the next day at 00:00. Seconds and milliseconds are not reset, so a call at
            // 15:42:37.250 yields 00:00:37.250 the next day.
            calendar.add(Calendar.DATE, 1);
            calendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
            calendar.set(GregorianCalendar.MINUTE, 0);

            Intent alarmIntent = new Intent(context, DailySyncJobReciever.class);
            // Request code 1 with FLAG_UPDATE_CURRENT means repeated calls get the same
            // PendingIntent, so manager.set below replaces an earlier alarm rather than adding a
            // second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context.getApplicationContext(), 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP fires at wall-clock time and wakes the device; set schedules a single
            // delivery.
            manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            draviRexSharedPreferencesNew.setJobScheduled(true);
            Timber.d("setJobDispatcherSetterAlarm: %s", calendar.getTime());
        }
    }


}
