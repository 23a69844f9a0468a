/*
 * Runs once a day as an android-job DailyJob. It gets a helper from Koin and subscribes to the
 * helper's notification subject on the IO scheduler, so that each item the subject emits is shown
 * as a byte-of-the-day notification. It then asks the helper to create that notification and
 * reports success.
 */
package com.dalterix.dravirex.notification;

import android.support.annotation.NonNull;

import com.evernote.android.job.DailyJob;
import com.evernote.android.job.Job;
import com.dravirex.viewmodel.InAppNotificationJobHelper;

import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;

import org.koin.java.standalone.KoinJavaComponent;

import timber.log.Timber;

public class InAppNotificationJobService extends DailyJob {
    public static final String TAG = "InAppNotificationJobSer";

    @NonNull
    @Override
    protected DailyJobResult onRunDailyJob(@NonNull Params params) {
        Lazy<InAppNotificationJobHelper> inject = KoinJavaComponent.inject(InAppNotificationJobHelper.class);

        inject.getValue().getNotificationPublishSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(pushNotificationPojo -> {
                            NotificationUtil.showNotification(getContext(), pushNotificationPojo, NotificationUtil.BOTD_NOTIFICATION);
                        }
                        , throwable -> Timber.e(throwable));

        // The subscription is made before this call, so an item the helper emits as a result of it
        // can still reach the subscriber. The job returns SUCCESS right away and does not wait for
        // the notification to be shown.
        inject.getValue().createByteOfTheDayNotification();
        return DailyJobResult.SUCCESS;
    }
}
