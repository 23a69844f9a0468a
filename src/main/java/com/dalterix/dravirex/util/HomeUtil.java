/*
 * Runs the home screen's three-step sync (meta data download, fetch of the content list, content
 * download) as a small state machine whose current state is stored on the fragment. startSync
 * shows a progress dialog and starts the meta service; the meta result arrives at
 * onDatabaseDownloadComplete, which fetches the download list and hands it to onFetchDownloadList,
 * which either ends the sync or starts the content download. Download events then update or close
 * the dialog. Every handler first checks the fragment's state, so events arriving after the sync
 * has stopped or finished are ignored.
 */
package com.dalterix.dravirex.util;

import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.events.ContentDownloadEndedEvent;
import com.dalterix.dravirex.events.ContentDownloadStoppedEvent;
import com.dalterix.dravirex.events.ContentFileDownloadEvent;
import com.dalterix.dravirex.fragments.BaseHomeFragment;
import com.dalterix.dravirex.sync.SyncHelper;
import com.dravirex.common.events.MetaDataDownloadEvent;
import com.dravirex.common.pojo.DownloadList;
import com.dravirex.viewmodel.HomeFragmentViewModel;
import com.dravirex.viewmodel.NetworkUtil;
import com.dravirex.viewmodel.pojo.RefreshHomeEvent;
import com.dravirex.viewmodel.pojo.RefreshLeaderboardEvent;
import com.dravirex.viewmodel.pojo.RefreshPerformanceEvent;
import com.dravirex.viewmodel.pojo.RefreshProfileEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.standalone.KoinJavaComponent;

import timber.log.Timber;

public class HomeUtil {

    /**
     * Sync state codes kept on the fragment through setCurrent_sync_state; IDLE and STOPPED are
     * the resting states in which the download event handlers do nothing.
     */
    public static final int IDLE = -1;
    public static final int META_SYNCING = 0;
    public static final int FETCHING_DOWNLOAD_LIST = 1;
    public static final int DOWNLOAD_PROGRESS = 2;
    public static final int DOWNLOAD_FINISH_SUCCESS = 3;
    public static final int DOWNLOAD_FINISH_FAILURE = 4;
    public static final int STOPPED = 5;
    /**
     * Used both to record the sync click and to fetch the list of content to download.
     */
    private HomeFragmentViewModel homeFragmentViewModel;

    public HomeUtil(HomeFragmentViewModel homeFragmentViewModel) {
        this.homeFragmentViewModel = homeFragmentViewModel;
    }

    public void startSync(BaseHomeFragment fragment) {
        NetworkUtil networkUtil = KoinJavaComponent.<NetworkUtil>get(NetworkUtil.class);
        // Returns before any dialog or service call when the fragment is detached, since the
        // dialogs need its context.
        if(fragment.getActivity() == null) return;
        if (networkUtil.isConnectedToTheInternet()) {
            //----Step1: meta data download ---
            fragment.setCurrent_sync_state(META_SYNCING);
            // The dialog is stored on the fragment so later handlers, possibly on another event,
            // can close it.
            fragment.setSync_dialog(DialogUtil.showGenricIntermediateProgressDialog(fragment.getContext(), fragment.getString(R.string.please_wait_meta_sync_dialog_text)));
            SyncHelper.startMetaDownloadService(fragment.getContext());
            homeFragmentViewModel.sendEvent("Clicked Sync");
        } else {
            DialogUtil.showGenricAlerDialog(fragment.getContext(), "", fragment.getString(R.string.error_sync), fragment.getString(R.string.ok), true, null);
        } // end of else no internet
    }

    public void onDatabaseDownloadComplete(BaseHomeFragment fragment, MetaDataDownloadEvent v) {
        // Only a sync started by startSync moves on; a meta event that arrives in any other state,
        // such as a repeat after the sync has moved on, is dropped.
        if(fragment.getCurrent_sync_state() != META_SYNCING) return;

        if (v.isSuccess()) {
            //----Step2: fetch the list of content to be downloaded ---
            fragment.setCurrent_sync_state(FETCHING_DOWNLOAD_LIST);

            // The list is fetched on the io scheduler and delivered on the main thread, because
            // the callbacks touch dialogs.
            homeFragmentViewModel.getContentDownloadList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        onFetchDownloadList(fragment, list);
                    }, throwable -> {
                        Timber.e(throwable, "Fetching download list failed");
                        // The state is checked again because the sync may have been stopped while
                        // the fetch was running.
                        if(fragment.getCurrent_sync_state() != FETCHING_DOWNLOAD_LIST) return;
                        DialogUtil.closeDialogSafely(fragment.getActivity(), fragment.getSync_dialog());
                        fragment.setCurrent_sync_state(STOPPED);
                        DialogUtil.showGenricAlerDialog(fragment.getContext(), "", fragment.getString(R.string.error_sync), fragment.getString(R.string.ok), true, null);
                    });
        } else {
            // On a failed meta download the sync ends as STOPPED, not IDLE, with a generic error.
            DialogUtil.closeDialogSafely(fragment.getActivity(), fragment.getSync_dialog());
            fragment.setCurrent_sync_state(STOPPED);
            DialogUtil.showGenricAlerDialog(fragment.getContext(), "", fragment.getString(R.string.error_sync), fragment.getString(R.string.ok), true, null);
        }
    }

    private void onFetchDownloadList(BaseHomeFragment fragment, DownloadList list) {
        Timber.e("Download List size: %s", list.size());
        // Same recheck as the error path: the result is dropped if the state changed while the
        // fetch was running.
        if(fragment.getCurrent_sync_state() != FETCHING_DOWNLOAD_LIST) return;
        DialogUtil.closeDialogSafely(fragment.getActivity(), fragment.getSync_dialog());
        // A null list and an empty list both end in IDLE and post refresh events; they differ only
        // in the message shown.
        if (list == null) {
            sendRefreshHomeEvent();
            fragment.setCurrent_sync_state(IDLE);
            DialogUtil.showGenricAlerDialog(fragment.getContext(), "", fragment.getString(R.string.error_sync), fragment.getString(R.string.ok), true, null);
        } else if (list.isEmpty()) {
            sendRefreshHomeEvent();
            fragment.setCurrent_sync_state(IDLE);
            DialogUtil.showGenricAlerDialog(fragment.getContext(), "", fragment.getString(R.string.no_new_items), fragment.getString(R.string.ok), true, null);
        } else {
            // The state is set before the download starts so that its progress and end events pass
            // the handlers' guards.
            fragment.setCurrent_sync_state(DOWNLOAD_PROGRESS);
            showProgressDialogAndStartContentDownload(fragment, list);
        }
    }

    /**
     * With SYNC_NORMAL the download starts at once; any other sync type first asks the user,
     * quoting an estimated size.
     */
    public void showProgressDialogAndStartContentDownload(BaseHomeFragment fragment, DownloadList list) {
        //----Step3: Download content ---
        if (fragment.getSyncType() == BaseHomeFragment.SYNC_NORMAL) {
            fragment.setSync_dialog(DialogUtil.showDownloadCounterProgressDialog(fragment.getActivity(), list));
            SyncHelper.startContentDownloadService(fragment.getContext(), list);
        } else {
            // Integer arithmetic truncates: 64 items give 80*64 = 5120, and 5120/1024 = 5; any
            // count below 13 gives 0.
            int sizeInMb = (80*list.size())/1024;
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
            builder.setTitle(R.string.title_sync_complete);
            builder.setMessage(String.format(fragment.getString(R.string.msg_sync_complete), sizeInMb));
            // Not cancelable, so the user must pick one of the two buttons and the state is always
            // settled.
            builder.setCancelable(false);
            builder.setPositiveButton(fragment.getString(R.string.later),
                    (dialog, which) -> {
                        dialog.dismiss();
                        // Choosing later sets STOPPED, so the download events handled below are
                        // then ignored.
                        fragment.setCurrent_sync_state(STOPPED);
                        sendRefreshHomeEvent();
                    });
            builder.setNegativeButton(R.string.download_caps, (dialog, which) -> {
                dialog.dismiss();
                // The state stays DOWNLOAD_PROGRESS, set in onFetchDownloadList, so progress
                // events are accepted.
                fragment.setSync_dialog(DialogUtil.showDownloadCounterProgressDialog(fragment.getActivity(), list));
                SyncHelper.startContentDownloadService(fragment.getContext(), list);
            });
            builder.show();
        }
    }

    /**
     * Takes the state and dialog directly instead of the fragment; the dialog's progress is set to
     * the count of files downloaded successfully so far.
     */
    public void onFileDownload(ContentFileDownloadEvent e, int current_sync_state, ProgressDialog sync_dialog) {
        if(current_sync_state == STOPPED || current_sync_state == IDLE) return;
        Timber.d("Download Progress: %d/%d", e.getSuccess(), e.getSize());
        sync_dialog.setProgress(e.getSuccess());
    }

    public void onContentDownloadEnded(BaseHomeFragment fragment, ContentDownloadEndedEvent e) {
        if(fragment.getCurrent_sync_state() == STOPPED ||fragment.getCurrent_sync_state() == IDLE) return;
        DialogUtil.closeDialogSafely(fragment.getActivity(), fragment.getSync_dialog());

        // Set to IDLE before the result dialog, so any later download events for this sync are
        // ignored.
        fragment.setCurrent_sync_state(IDLE);

        // The success message is shown only when no file failed; a single failure shows the
        // generic error.
        if (e.getFailure() == 0)   {
            DialogUtil.showGenricAlerDialog(fragment.getContext(), "", fragment.getString(R.string.content_download_success), fragment.getString(R.string.ok), true, null);
        } else {
            DialogUtil.showGenricAlerDialog(fragment.getContext(), "", fragment.getString(R.string.error_sync), fragment.getString(R.string.ok), true, null);
        }
        sendRefreshHomeEvent();
    }

    public void onContentDownloadStopped(BaseHomeFragment fragment, ContentDownloadStoppedEvent e) {
        if(fragment.getCurrent_sync_state() == STOPPED ||fragment.getCurrent_sync_state() == IDLE) return;
        // STOPPED is set before the dialog closes, so progress events that are still queued are
        // ignored.
        fragment.setCurrent_sync_state(STOPPED);
        DialogUtil.closeDialogSafely(fragment.getActivity(), fragment.getSync_dialog());
        // Statuses 1 and 2 show the error and post no refresh; any other status closes quietly and
        // posts refresh events.
        if (e.getStatus() == 2)
            DialogUtil.showGenricAlerDialog(fragment.getContext(), "", fragment.getString(R.string.error_sync), fragment.getString(R.string.ok), true, null);
        else if (e.getStatus() == 1) {
            DialogUtil.showGenricAlerDialog(fragment.getContext(), "", fragment.getString(R.string.error_sync), fragment.getString(R.string.ok), true, null);
        } else {
            sendRefreshHomeEvent();
        }
    }


    /**
     * Posted as sticky events, so subscribers that register later still receive the latest one.
     */
    public static void sendRefreshHomeEvent() {
        // send refresh events for home, profile, performance and leaderboard
        EventBus.getDefault().postSticky(new RefreshHomeEvent());
        EventBus.getDefault().postSticky(new RefreshProfileEvent());
        EventBus.getDefault().postSticky(new RefreshPerformanceEvent());
        EventBus.getDefault().postSticky(new RefreshLeaderboardEvent());
    }
}
