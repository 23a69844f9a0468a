package com.dalterix.dravirex.sync.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalterix.dravirex.sync.services.DailySyncJobService;
import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Trigger;

import java.util.Calendar;
import java.util.GregorianCalendar;

import timber.log.Timber;

/**
 * Receives the midnight alarm set by DraviRex.setJobDispatcherSetterAlarm: schedules the daily
 * user data sync (DailySyncJobService, run once a network is available) and sets the alarm again
 * for the next midnight.
 */
public class DailySyncJobReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        Job job = dispatcher.newJobBuilder()
                .setService(DailySyncJobService.class)
                .setTag(DailySyncJobService.TAG)
                .setTrigger(Trigger.NOW)
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .setReplaceCurrent(true)
                .build();
        dispatcher.mustSchedule(job);

        // Same alarm as DraviRex.setJobDispatcherSetterAlarm (same request code, so it replaces
        // it): the coming midnight, keeping the current seconds.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.add(Calendar.DATE, 1);
        calendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
        calendar.set(GregorianCalendar.MINUTE, 0);
        Intent alarmIntent = new Intent(context, DailySyncJobReciever.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context.getApplicationContext(), 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        Timber.d("DailySyncJobReciever: next alarm %s", calendar.getTime());
    }
}
