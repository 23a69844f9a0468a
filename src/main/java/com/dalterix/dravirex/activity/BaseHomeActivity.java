/*
 * Handles a launch that came from a notification before the home view model starts: onCreate calls
 * super, then redirectNotificationIfAny, then start on the lazily injected view model. The
 * redirect logs analytics events and cancels two notification ids. It then opens a content or help
 * screen, asks the subclass to switch its own page through showSkillsPage or showProfile, or
 * stores a task. Subclasses supply those two page methods, and their views must be ready when this
 * onCreate runs, since the redirect can call them at once.
 */
package com.dalterix.dravirex.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.notification.NotificationUtil;
import com.dalterix.dravirex.sync.activity.BaseSyncActivity;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.model.MetaTask;
import com.dravirex.viewmodel.HomeActivityViewModel;
import com.google.gson.Gson;

import kotlin.Lazy;

public abstract class BaseHomeActivity extends BaseSyncActivity {
    /**
     * The view model is resolved on the first getValue, so subclasses can register observers on it
     * before this onCreate calls start.
     */
    protected Lazy<HomeActivityViewModel> viewModel = KoinViewModelHelper.injectViewModel(HomeActivityViewModel.class, this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        redirectNotificationIfAny();

        viewModel.getValue().start();
    }

    private void redirectNotificationIfAny() {
        // An intent without extras, such as a plain launcher start, skips all tracking and
        // redirecting.
        if (getIntent().getExtras() != null) {

            // track event from notification
            if (getIntent().getBooleanExtra("from_notification", false)) {
                viewModel.getValue().sendEvent("Clicked Notification");
                viewModel.getValue().sendEvent("Entered App From Notification");

                // A notification_type equal to BOTD_NOTIFICATION adds a third event, so a tapped
                // BOTD notification logs three events in this order.
                if (getIntent().getIntExtra("notification_type", 0) == NotificationUtil.BOTD_NOTIFICATION) {
                    viewModel.getValue().sendEvent("Clicked BOTD Notification");
                }
            }

            String actionTarget = getIntent().getStringExtra("action_target");

            if (actionTarget != null) {
                // Every action target cancels both the FCM and the BOTD notification ids,
                // whichever one was tapped. getSystemService may return null, hence the check.
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.cancel(NotificationUtil.FCM_NOTIFICATION);
                    notificationManager.cancel(NotificationUtil.BOTD_NOTIFICATION);
                }

                // Stays null for targets handled in place (leaderboard, profile, skills, task),
                // for sync and for an unmatched target, so no activity is started for them.
                Intent intent = null;

                switch (actionTarget) {
                    case "course":
                        // A missing course_id falls back to 1 here and in both unit cases.
                        int courseId = getIntent().getIntExtra("course_id", 1);
                        intent = new Intent(this, TopicsActivity.class);
                        intent.putExtra("course_id", courseId);
                        break;
                    case "topic":
                        int topicId = getIntent().getIntExtra("topic_id", -1);
                        int cId = getIntent().getIntExtra("course_id", 1);
                        // A topic-level target passes -1 as the subtopic id. Example: target
                        // "topic" with topic_id 7 and no course_id gives
                        // getIntentUnitDisplayActivity(this, -1, 7, 1).
                        intent = UnitDisplayActivity.getIntentUnitDisplayActivity(this, -1, topicId, cId);
                        break;
                    case "sub_topic":
                        int subtopicId = getIntent().getIntExtra("sub_topic_id", -1);
                        int topicId1 = getIntent().getIntExtra("topic_id", 1);
                        int cId1 = getIntent().getIntExtra("course_id", 1);
                        // Unlike the topic case, a missing topic_id falls back to 1 here, not -1,
                        // and only this target adds can_show_course_intro.
                        intent = UnitDisplayActivity.getIntentUnitDisplayActivity(this, subtopicId, topicId1, cId1);
                        intent.putExtra("can_show_course_intro", true);
                        break;
                    case "help":
                        intent = new Intent(this, ActivityFAQ.class);
                        break;
                    case "leaderboard":
                        // The value 3 is passed as it stands; HomeActivity's implementation
                        // ignores its argument and shows the performance page.
                        showSkillsPage(3);
                        break;
                    case "profile":
                        showProfile();
                        break;
                    case "sync":
                        // Opens nothing; the notifications were still cancelled above.
                        break;
                    case "skills":
                        showSkillsPage(HomeActivity.PAGE_PERFORMANCE);
                        break;
                    case NotificationUtil.NOTIFICATION_ACTION_TASK:
                        // Stored before start() below, whose pending-task check then shows it.
                        MetaTask task = new Gson().fromJson(getIntent().getStringExtra(NotificationUtil.KEY_TASK_DATA), MetaTask.class);
                        MetaTask.insertTask(this, task);
                        DraviRexSharedPreferencesNew.getInstance(this).saveTask(task.getContentId());
                        break;
                }

                if (intent != null) {
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Called from redirectNotificationIfAny during onCreate, so an implementation must work as
     * soon as the subclass's views exist.
     */
    public abstract void showSkillsPage(int page);

    public abstract void showProfile();
}
