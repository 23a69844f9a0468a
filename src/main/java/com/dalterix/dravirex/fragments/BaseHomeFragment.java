/*
 * Drives the home screen's options menu, manual sync and support-chat notice. It is registered
 * with the default EventBus from onAttach to onDetach. On the main thread it handles metadata and
 * content download events, mostly by delegating to a HomeUtil built in onCreate from the injected
 * view model. The sync state, sync type and progress dialog live here, with accessors for other
 * classes. startSync only proceeds while the state is -1 or 5. Menu items are removed according to
 * flags in the app config each time the menu is prepared.
 */
package com.dalterix.dravirex.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.ActivityFAQ;
import com.dalterix.dravirex.activity.ActivitySettings;
import com.dalterix.dravirex.activity.ActivitySkill;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.events.ContentDownloadEndedEvent;
import com.dalterix.dravirex.events.ContentDownloadStoppedEvent;
import com.dalterix.dravirex.events.ContentFileDownloadEvent;
import com.dalterix.dravirex.events.StopDownloadExplicitlyEvent;
import com.dalterix.dravirex.events.SyncRequiredEvent;
import com.dalterix.dravirex.glossary.GlossaryActivity;
import com.dalterix.dravirex.util.CustomerSupportHelper;
import com.dalterix.dravirex.util.DialogUtil;
import com.dalterix.dravirex.util.HomeUtil;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.dravirex.common.events.MetaDataDownloadEvent;
import com.dravirex.viewmodel.HomeFragmentViewModel;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.standalone.KoinJavaComponent;

public class BaseHomeFragment extends Fragment implements UnreadCountCallback {
    protected Menu menu;
    /**
     * The two sync kinds are recorded in syncType by onOptionsItemSelected and exposed through
     * getSyncType.
     */
    public static final int SYNC_WITH_CONTENT_DOWNLOAD_CONFIRMATION_DIALOG = 1;
    public static final int SYNC_NORMAL = 2;
    /**
     * Koin resolves the helper lazily, on the first getValue call.
     */
    protected Lazy<CustomerSupportHelper> help = KoinJavaComponent.inject(CustomerSupportHelper.class);
    /**
     * Set to -1 after a failed metadata download and to 5 when the user stops a download.
     * startSync only starts a sync from these two values, so any other value blocks a new one.
     */
    private int current_sync_state = -1;
    private int syncType;
    private ProgressDialog sync_dialog;
    protected Lazy<HomeFragmentViewModel> viewModel = KoinViewModelHelper.injectViewModel(HomeFragmentViewModel.class, this);
    protected HomeUtil homeUtil;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        KoinJavaComponent.get(CustomerSupportHelper.class).initialize();
        setHasOptionsMenu(true);
        // The lazy view model is resolved here, so homeUtil and the view model share one instance.
        homeUtil = new HomeUtil(viewModel.getValue());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unread support messages are offered in onResult.
        if (viewModel.getValue().getAppConfig().showHelp) {
            // The count arrives asynchronously in onResult, which may run after the fragment has
            // left its activity.
            Freshchat.getInstance(getContext()).getUnreadCountAsync(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // On registration, EventBus at once delivers any pending sticky events to the sticky
        // subscribers below.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_sync_home, menu);
        // Kept so subclasses can reach the inflated menu after creation.
        this.menu = menu;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.sync) {
            // The sync item records the confirmation-dialog type and sync_offline records the
            // normal type. Both then go through the same state check in startSync.
            syncType = SYNC_WITH_CONTENT_DOWNLOAD_CONFIRMATION_DIALOG;
            startSync();
        } else if (item.getItemId() == R.id.sync_offline) {
            syncType = SYNC_NORMAL;
            startSync();
        } else if (item.getItemId() == R.id.skills) {
            startActivity(new Intent(getContext(), ActivitySkill.class));
        } else if (item.getItemId() == R.id.help) {
            if ("launchpad".equals("schneider") || "launchpad".equals("asian_paints")) {
                showHelpDialog();
            } else {
                startActivity(new Intent(getContext(), ActivityFAQ.class));
            }
            // The help click is logged whichever screen was opened.
            viewModel.getValue().sendEvent("Clicked Help", "page", "home");
        } else if (item.getItemId() == R.id.menu_profile) {
            // profile item has no action here
        } else if (item.getItemId() == R.id.glossary) {
            startActivity(new Intent(getContext(), GlossaryActivity.class));
        } else if (item.getItemId() == 515) {
            // menu item added by the debug tools
            startActivity(new Intent("com.krishna.debug_tools"));
        } else if (item.getItemId() == R.id.menu_settings) {
            startActivity(new Intent(getContext(), ActivitySettings.class));
        }
        // Every branch falls through to the superclass, so its result is returned for all items,
        // handled or not.
        return super.onOptionsItemSelected(item);
    }

    private void showHelpDialog() {
        DialogUtil.showGenricAlerDialog(getContext(), getString(R.string.app_support_title), getString(R.string.app_support_msg), "Ok", false, (dialogInterface, i) -> dialogInterface.dismiss());
    }

    @Override
    public void onResult(FreshchatCallbackStatus status, int count) {
        // Skips the snackbar when the callback arrives after the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        if (count > 0) {
            // The layout must contain coordinator_layout. A count of 3 is formatted into the
            // you_have_new_message string.
            Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.coordinator_layout), String.format(getString(R.string.you_have_new_message), count), Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.view_message, view -> help.getValue().showHelp());
            snackbar.show();
        }
    }

    public void startSync() {
        // For example, state 5 after a user stop lets a new sync start, while any other value set
        // by collaborators makes the request do nothing.
        if (current_sync_state == -1 || current_sync_state == 5) {
            homeUtil.startSync(this);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs on every menu preparation, so each item is dropped whenever its config flag is
        // false.
        if (!viewModel.getValue().getAppConfig().showSkillScore) {
            menu.removeItem(R.id.skills);
        }

        if (!viewModel.getValue().getAppConfig().showHelp) {
            menu.removeItem(R.id.help);
        }

        if (!(viewModel.getValue().getAppConfig().badgeEnabled)) {
            menu.removeItem(R.id.menu_profile);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDatabaseDownloadComplete(MetaDataDownloadEvent metaDataDownloadEvent) {
        // Removing the sticky event stops it from being delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(metaDataDownloadEvent);
        if (metaDataDownloadEvent.isSuccess())
        {
            homeUtil.onDatabaseDownloadComplete(this, metaDataDownloadEvent);
            viewModel.getValue().sendEvent("Sync Completed");
        }
        else {
            // On failure the dialog is closed and the state is reset to -1, so startSync will
            // accept a new request.
            DialogUtil.closeDialogSafely(getActivity(), sync_dialog);
            current_sync_state = -1;
            DialogUtil.showGenricAlerDialog(getContext(), "", getString(R.string.error_sync), getString(R.string.ok), true, null);
            viewModel.getValue().sendEvent("Sync Failed");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadStoppedByUser(StopDownloadExplicitlyEvent stopDownloadExplicitlyEvent) {
        // State 5 re-enables startSync after a user-initiated stop.
        current_sync_state = 5;
        HomeUtil.sendRefreshHomeEvent();
    }

    /**
     * Fired when the file download is done
     */
    @Subscribe(priority = 2, sticky = true, threadMode = ThreadMode.MAIN)
    public void onFileDownload(ContentFileDownloadEvent contentFileDownloadEvent) {
        EventBus.getDefault().removeStickyEvent(contentFileDownloadEvent);
        // Hands over the current sync state and dialog. The state is not changed here.
        homeUtil.onFileDownload(contentFileDownloadEvent, current_sync_state, sync_dialog);
    }

    /**
     * Fired when all the content is downloaded
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onContentDownloadEnded(ContentDownloadEndedEvent state) {
        // Cleared before handling so a later registration does not replay the end event.
        EventBus.getDefault().removeStickyEvent(state);
        homeUtil.onContentDownloadEnded(this, state);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onContentDownloadStopped(ContentDownloadStoppedEvent contentDownloadStoppedEvent) {
        EventBus.getDefault().removeStickyEvent(contentDownloadStoppedEvent);
        homeUtil.onContentDownloadStopped(this, contentDownloadStoppedEvent);

    }

    /**
     * Asks the user to sync when new content is available
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncRequired(SyncRequiredEvent syncRequiredEvent) {
        // Events reporting that no sync is needed are ignored.
        if (!syncRequiredEvent.isSyncRequired()) {
            return;
        }
        DialogUtil.showGenricAlerDialogTwoButton(getContext(), getString(R.string.you_need_to_sync),
                getString(R.string.dr_new_content), getString(R.string.sync_caps),
                (dialog, which) -> {
                    dialog.dismiss();
                    // Calls homeUtil.startSync directly, so this path does not check
                    // current_sync_state as startSync does.
                    homeUtil.startSync(BaseHomeFragment.this);
                });
    }

    /**
     * Accessors let collaborators such as HomeUtil read and update the shared sync state and
     * dialog.
     */
    public void setCurrent_sync_state(int current_sync_state) {
        this.current_sync_state = current_sync_state;
    }

    public void setSync_dialog(ProgressDialog sync_dialog) {
        this.sync_dialog = sync_dialog;
    }


    public int getCurrent_sync_state() {
        return current_sync_state;
    }

    public ProgressDialog getSync_dialog() {
        return sync_dialog;
    }

    public int getSyncType() {
        return syncType;
    }
}
