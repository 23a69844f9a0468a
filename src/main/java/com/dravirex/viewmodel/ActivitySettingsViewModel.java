/*
 * Backs the settings screen by mirroring the in-app notification switch and preferred time slot
 * from shared preferences into LiveData. It writes user changes back to the preferences and asks
 * InAppNotificationJobHelper to schedule or cancel the daily notification to match. start(context)
 * fills both LiveData values and should run before the view reads them. A time change relabels the
 * slot and reschedules only while notifications are switched on. It also copies stored
 * notifications into view objects for display.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.dravirex.R;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.MetaInAppNotification;
import com.dravirex.viewmodel.pojo.InAppNotificationView;

import java.util.ArrayList;
import java.util.List;

public class ActivitySettingsViewModel extends ViewModel {

    private MutableLiveData<Boolean> notificationSwitchState;
    private MutableLiveData<String> preferredTime;

    private DraviRexSharedPreferencesNew sharedPref;
    private UserSpecificDbHandler userDbHandler;
    private InAppNotificationJobHelper inAppNotificationJobHelper;

    public ActivitySettingsViewModel(DraviRexSharedPreferencesNew sharedPref,
                                     UserSpecificDbHandler userDbHandler,
                                     InAppNotificationJobHelper inAppNotificationJobHelper) {
        notificationSwitchState = new MutableLiveData<>();
        preferredTime = new MutableLiveData<>();

        this.sharedPref = sharedPref;
        this.userDbHandler = userDbHandler;
        this.inAppNotificationJobHelper = inAppNotificationJobHelper;
    }

    public void start(Context context) {
        notificationSwitchState.setValue(sharedPref.isInAppNotificationEnabled());

        setTime(context);

    }

    /**
     * The stored time is treated as minutes and divided by 60 to get the hour; for example, 930
     * gives 15, which falls in the afternoon band. The bands are 0–11 morning, 12–15 afternoon,
     * 16–20 evening, and anything else night. A stored value of -1 means unset and leaves
     * preferredTime untouched.
     */
    private void setTime(Context context) {
        int settingsInAppNotificationTime = sharedPref.getSettingsInAppNotificationTime();
        if (settingsInAppNotificationTime != -1) {
            int hours = settingsInAppNotificationTime / 60;

            if (hours >= 0 && hours < 12) {
                preferredTime.setValue(context.getString(R.string.morning));
            } else if (hours >= 12 && hours < 16) {
                preferredTime.setValue(context.getString(R.string.afternoon));
            } else if (hours >= 16 && hours < 21) {
                preferredTime.setValue(context.getString(R.string.evening));
            } else {
                preferredTime.setValue(context.getString(R.string.night));
            }

        }
    }

    public void onNotificationTimeChanged(int time, Context context) {
        // The new time is saved first so that setTime reads and labels the new value rather than
        // the old one.
        sharedPref.setSettingsInAppNotificationTime(time);
        setTime(context);

        // Changing the time alone never starts the daily job; it is only rescheduled when the
        // switch is already on.
        if (sharedPref.isInAppNotificationEnabled()) {
            inAppNotificationJobHelper.scheduleDailyInAppNotification();
        }
    }

    public List<InAppNotificationView> getAllInAppNotification() {
        // Each stored notification's id, name, type and creation time are copied into a new view
        // object. An empty result from the query yields an empty list.
        List<MetaInAppNotification> inAppNotifications = MetaInAppNotification.getAllInAppNotification(userDbHandler, 5);
        List<InAppNotificationView> notificationViewList = new ArrayList<>();
        for (MetaInAppNotification notification : inAppNotifications) {
            InAppNotificationView notificationView = new InAppNotificationView();
            notificationView.setId(notification.getId());
            notificationView.setName(notification.getName());
            notificationView.setType(notification.getType());
            notificationView.setCreatedAt(notification.getCreatedAt());
            notificationViewList.add(notificationView);
        }
        return notificationViewList;
    }

    public void onNotificationCheckChanged(boolean isChecked) {
        // The flag is persisted before the job call, so a later start() shows the switch in the
        // state the user chose.
        sharedPref.setInAppNotificationEnabled(isChecked);
        if (isChecked) {
            inAppNotificationJobHelper.scheduleDailyInAppNotification();
        } else {
            inAppNotificationJobHelper.cancleDailyInAppNotification();
        }
    }

    public MutableLiveData<Boolean> getNotificationSwitchState() {
        return notificationSwitchState;
    }

    public MutableLiveData<String> getPreferredTime() {
        return preferredTime;
    }

    public int getSettingsInAppNotificationTime() {
        return sharedPref.getSettingsInAppNotificationTime();
    }
}
