/*
 * Lets the user turn in-app notifications on or off, pick a preferred time of day, and see past
 * notifications. A view model, resolved lazily through Koin, supplies the switch state and the
 * time label as observable values and receives every change. A change to the switch shows or hides
 * the time row. Tapping the time row opens a dialog of four radio buttons that saves the choice as
 * minutes after midnight as soon as it is checked. The list of past notifications is read once in
 * onCreate and shown through the nested adapter.
 */
package com.dalterix.dravirex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.ActivityInAppNotificationSettingsBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dravirex.viewmodel.ActivitySettingsViewModel;
import com.dravirex.viewmodel.pojo.InAppNotification;
import com.dravirex.viewmodel.pojo.InAppNotificationView;

import java.util.List;

import kotlin.Lazy;

public class ActivityInAppNotificationSettings extends BaseLocaleActivity
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * The Lazy delays resolving the view model until the first getValue, which happens only once
     * onCreate is running.
     */
    private Lazy<ActivitySettingsViewModel> viewModel = KoinViewModelHelper.injectViewModel(ActivitySettingsViewModel.class, this);
    private ActivityInAppNotificationSettingsBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_in_app_notification_settings);
        binding.layoutPreferredTime.setOnClickListener(this);
        setupActionBar();
        // setChecked runs before this activity is attached as the listener, so the first value
        // received is not sent back to the view model as a user change.
        viewModel.getValue().getNotificationSwitchState().observe(this, isChecked -> {
            binding.switchInAppNotification.setChecked(isChecked);
            binding.switchInAppNotification.setTextOff(getString(R.string.off));
            binding.switchInAppNotification.setTextOn(getString(R.string.on));
            binding.switchInAppNotification.setOnCheckedChangeListener(ActivityInAppNotificationSettings.this);
            // An off state hides the time row.
            if (!binding.switchInAppNotification.isChecked()) binding.layoutPreferredTime.setVisibility(View.GONE);
        });

        viewModel.getValue().getPreferredTime().observe(this,
                (string) -> binding.tvPreferredTimeValue.setText(string));
        // Observers are registered before start is called; the notification list is built
        // afterwards from getAllInAppNotification.
        viewModel.getValue().start(this);
        setupLastNotificationsList();
    }

    private void setupLastNotificationsList() {
        List<InAppNotificationView> notifications = viewModel.getValue().getAllInAppNotification();
        binding.lvLastNotifications.setAdapter(new LastNotificationsAdapter(notifications));

        // Only the heading is hidden on an empty list; the list view itself just shows no rows.
        if (notifications.size() == 0)
            findViewById(R.id.tv_title_last_notifications).setVisibility(View.GONE);
    }

    private void setupActionBar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_activity_in_app_notification));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is handled as Back, so it returns to whichever screen opened this one.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The view model is told first, then the time row is shown only while notifications are
        // on, mirroring the observer in onCreate.
        viewModel.getValue().onNotificationCheckChanged(isChecked);
        if (isChecked) {
            binding.layoutPreferredTime.setVisibility(View.VISIBLE);
        } else {
            binding.layoutPreferredTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.layoutPreferredTime) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.choose_time);
            alertDialog.setCancelable(false);

            RadioGroup radioGroup = (RadioGroup) LayoutInflater.from(this).inflate(
                    R.layout.content_in_app_notification_preferred_time, null, false);

            // A negative stored time leaves every radio button unchecked. Otherwise the hour picks
            // the button: 0–11 morning, 12–15 afternoon, 16–20 evening, and anything else night.
            int timeInMin = viewModel.getValue().getSettingsInAppNotificationTime();
            if (timeInMin >= 0) {
                // Each value this dialog saves maps back to its own button. For example, 420 gives
                // 7 (morning), 720 gives 12 (afternoon), 1200 gives 20 (evening) and 1320 gives 22
                // (night).
                int timeInHrs = timeInMin / 60;

                if (timeInHrs >= 0 && timeInHrs < 12) {
                    radioGroup.check(R.id.time_morning);
                } else if (timeInHrs >= 12 && timeInHrs < 16) {
                    radioGroup.check(R.id.time_afternoon);
                } else if (timeInHrs >= 16 && timeInHrs < 21) {
                    radioGroup.check(R.id.time_evening);
                } else {
                    radioGroup.check(R.id.time_night);
                }
            }

            // The listener is attached after the preselection above, so opening the dialog does
            // not save anything. Each later check saves immediately.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    if (i == R.id.time_morning) {
                        // morning = 7AM
                        viewModel.getValue().onNotificationTimeChanged(7 * 60, ActivityInAppNotificationSettings.this);
                    } else if (i == R.id.time_afternoon) {
                        // Afternoon = 12PM
                        viewModel.getValue().onNotificationTimeChanged(12 * 60, ActivityInAppNotificationSettings.this);
                    } else if (i == R.id.time_evening) {
                        // Evening = 8PM
                        viewModel.getValue().onNotificationTimeChanged(20 * 60, ActivityInAppNotificationSettings.this);
                    } else if (i == R.id.time_night) {
                        // Night = 10PM
                        viewModel.getValue().onNotificationTimeChanged(22 * 60, ActivityInAppNotificationSettings.this);
                    }
                }
            });

            alertDialog.setView(radioGroup);

            // The choice is already saved on each check, so OK only dismisses. Because the dialog
            // is not cancelable, this button is its only way out.
            alertDialog.setPositiveButton(R.string.ok_1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Shows each notification's name and its creation date, formatted by
     * InAppNotification.getDdMmYyyyDate.
     */
    public static class LastNotificationsAdapter extends BaseAdapter {
        private List<InAppNotificationView> allNotifications;

        public LastNotificationsAdapter(List<InAppNotificationView> allNotifications) {
            this.allNotifications = allNotifications;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty, so the view shows no rows rather than calling size
            // on null.
            return allNotifications != null ? allNotifications.size() : 0;
        }

        @Override
        public InAppNotificationView getItem(int position) {
            return allNotifications.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call; convertView is not reused.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_last_in_app_notifications, parent, false);
            TextView text = view.findViewById(R.id.tv_name);
            TextView time = view.findViewById(R.id.tv_time);
            text.setText(getItem(position).getName());
            time.setText(InAppNotification.getDdMmYyyyDate(getItem(position).getCreatedAt()));
            return view;
        }
    }
}
