/*
 * Abstract activity base that shows a blocking progress dialog while a background sync runs, and a
 * kill or warning dialog when told to. Three sticky EventBus subscribers run on the main thread.
 * Each one first removes its sticky event, so the event is handled once rather than delivered
 * again on a later registration. onResume also reopens the blocking dialog when the daily sync job
 * flag is set, which covers a sync that began while the activity was not visible.
 */
package com.dalterix.dravirex.sync.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.BaseLogoutActivity;
import com.dalterix.dravirex.events.DailySyncEvent;
import com.dalterix.dravirex.events.PushSyncEvent;
import com.dalterix.dravirex.events.WarnKillEvent;
import com.dalterix.dravirex.sync.services.DailySyncJobService;
import com.dalterix.dravirex.util.CoreUtil;
import com.dalterix.dravirex.util.DialogUtil;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.DataSyncHelper;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.standalone.KoinJavaComponent;

public abstract class BaseSyncActivity extends BaseLogoutActivity {

    private ProgressDialog background_sync_blocking_dialog;
    private AlertDialog kill_warn_dialog;

    @Override
    protected void onResume() {
        super.onResume();
        // The isShowing check keeps a second dialog from being stacked over one that is still
        // open.
        if (DailySyncJobService.isDailySyncJobRunning()
                && (background_sync_blocking_dialog == null || !background_sync_blocking_dialog.isShowing()))
            background_sync_blocking_dialog = DialogUtil.showBackgroundSyncInProgressDialog(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDailySyncCompleted(DailySyncEvent syncEvent) {
        EventBus.getDefault().removeStickyEvent(syncEvent);
        // The field is cleared so the next onResume check sees no dialog and may open a new one.
        DialogUtil.closeDialogSafely(this, background_sync_blocking_dialog);
        background_sync_blocking_dialog = null;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPushSyncEvent(PushSyncEvent pushSyncStartedEvent) {
        EventBus.getDefault().removeStickyEvent(pushSyncStartedEvent);
        // A started push sync opens the blocking dialog. An ended one closes it, and shows an
        // error toast only when the sync failed and the app is in the foreground.
        if (!pushSyncStartedEvent.isEnded())
            background_sync_blocking_dialog = DialogUtil.showBackgroundSyncInProgressDialog(this);
        else {
            DialogUtil.closeDialogSafely(this, background_sync_blocking_dialog);
            background_sync_blocking_dialog = null;
            if (CoreUtil.isAppInForeground() && !pushSyncStartedEvent.isSuccess())
                Utility.showToast(this, R.string.error, Toast.LENGTH_SHORT);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onKilledOrWarned(WarnKillEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        if (event.isKilled())
            kill_warn_dialog = DialogUtil.showKillDialog(this);
        else {
            DataSyncHelper dataSyncHelper = KoinJavaComponent.get(DataSyncHelper.class);
            // Stores only the day of the month, a value from 1 to 31, not a full date.
            dataSyncHelper.setLastWarnedDate(new GregorianCalendar().get(Calendar.DATE));
            kill_warn_dialog = DialogUtil.showWarnDialog(this);
        }
    }

}
