/*
 * Full-screen, non-cancellable dialog that drives the sync sequence through SyncViewModel and
 * reports the outcome to a SyncListener. Creating the view starts the meta download. When the
 * download state reports that the meta download ended, user data sync starts. When that sync
 * completes, the content download starts and the listener is told the sync is complete. Content
 * progress and result states update the progress bar and messages, and error states call
 * onSyncFailed. Results reach the host only through the listener set with setSyncListener; with
 * none set they are dropped.
 */
package com.dalterix.dravirex.sync;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.DialogSyncBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.util.CoreUtil;
import com.dalterix.dravirex.util.DialogUtil;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.SyncViewModel;

import kotlin.Lazy;

public class MetaSyncDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "CourseIntroDialog";
    private static final String ARG_LOGIN_SYNC = "login_sync";
    private static final String ARG_IS_FORCED = "is_forced";
    private DialogSyncBinding binding;
    /**
     * Kotlin Lazy, so the view model is resolved on the first getValue() call in onCreateView
     * rather than at construction.
     */
    private Lazy<SyncViewModel> syncViewModel = KoinViewModelHelper.injectViewModel(SyncViewModel.class, this);
    private SyncListener syncListener;
    /**
     * Copied from the arguments in onCreateView and later passed to startUserDataSync once the
     * meta download has ended.
     */
    private boolean onLoginSync;


    /**
     * Both flags go into the arguments bundle rather than fields, so they are still there when the
     * system recreates the fragment. The translucent full-screen no-title theme makes the dialog
     * cover the whole screen.
     */
    public static MetaSyncDialogFragment newInstance(boolean onLoginSync, boolean isForced) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_LOGIN_SYNC, onLoginSync);
        bundle.putBoolean(ARG_IS_FORCED, isForced);
        MetaSyncDialogFragment fragment = new MetaSyncDialogFragment();
        fragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setSyncListener(SyncListener syncListener) {
        this.syncListener = syncListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_sync, container, false);
        binding.btnCancel.setOnClickListener(this);
        onLoginSync = getArguments().getBoolean(ARG_LOGIN_SYNC);
        // Back presses and outside touches cannot dismiss the dialog, so leaving it goes through
        // the skip button or the listener.
        setCancelable(false);
        // Texts are localised with the language reported by the view model rather than the device
        // locale; without a context the views keep the layout's own text.
        if (getContext() != null) {
            String nLangIso = syncViewModel.getValue().getCurrentLanguage();
            binding.tvMetaSyncMsg.setText(CoreUtil.getStringByLocal(getContext(), R.string.just_a_sec_we_are_getting_your_experience_ready, nLangIso));
            binding.tvContentDownloadMsg.setText(CoreUtil.getStringByLocal(getContext(), R.string.stay_put_adding_new_content, nLangIso));
            binding.btnCancel.setText(CoreUtil.getStringByLocal(getContext(), R.string.skip_download, nLangIso));
        }
        Utility.changeStatusBarColor(getActivity(), R.color.colorPrimary);
        Glide.with(this)
                .load(R.drawable.loading_page_searching)
                .into(binding.ivLoadingBg);
        // The forced flag defaults to false when the argument is absent.
        syncViewModel.getValue().startMetaDownload(getArguments().getBoolean(ARG_IS_FORCED, false));

        syncViewModel.getValue().getUserDataSyncState().observe(this, syncState -> {
            switch (syncState) {
                // user data sync completed
                case 2:
                    syncViewModel.getValue().startContentDownload();
                    // The listener is told the sync is complete right after the content download
                    // is started, without waiting for that download to finish.
                    startHomePage();
                    break;
                // user data sync failed
                case 3:
                    if (syncListener != null)
                        syncListener.onSyncFailed(getString(R.string.error_sync));
                    break;
            }
        });

        syncViewModel.getValue().getData().observe(this, downloadState -> {
            switch (downloadState.getDownloadState()) {
                // meta download ended
                case 3:
                    syncViewModel.getValue().startUserDataSync(onLoginSync);
                    break;
                // content download progress
                case 6:
                    // Example: progress 4 of 10 sets the bar maximum to 10, its position to 4 and
                    // the label to "4/10".
                    binding.contentDownloadProgressBar.setMax(downloadState.getTotalContent());
                    binding.contentDownloadProgressBar.setProgress(downloadState.getContentDownloadProgress());
                    binding.tvProgress.setText(downloadState.getContentDownloadProgress() + "/" + downloadState.getTotalContent());
                    break;
                // meta download error
                case 5:
                    binding.tvMetaSyncMsg.setText(getString(R.string.error_sync));
                    ((ViewGroup) binding.tvProgress.getParent()).setVisibility(View.INVISIBLE);
                    if (syncListener != null)
                        syncListener.onSyncFailed(getString(R.string.error_sync));
                    break;
                // user logged out
                case 4:
                    DialogUtil.showKillDialog(getActivity());
                    break;
                // content list updated
                case 7:
                    // A run ending at 10 of 10 shows the success text, while 8 of 10 shows the
                    // error text.
                    if (downloadState.getContentDownloadProgress() == downloadState.getTotalContent()) {
                        binding.tvContentDownloadMsg.setText(getString(R.string.content_download_success));
                    } else {
                        binding.tvContentDownloadMsg.setText(getString(R.string.error_sync));
                    }
                    break;
            }
        });
        return binding.getRoot();
    }

    public void startHomePage() {
        if (syncListener != null)
            syncListener.onSyncComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Removing the download observers first keeps later download states, including
                // error states, from reaching this dialog after the user skips.
                syncViewModel.getValue().getData().removeObservers(this);
                syncViewModel.getValue().cancelContentDownload();
                startHomePage();
                break;
        }
    }

    /**
     * Implemented by the host to learn when syncing finished or failed; onSyncComplete also fires
     * when the user skips the content download.
     */
    public interface SyncListener {
        void onSyncComplete();

        void onSyncFailed(String errorMessage);
    }

    /**
     * Any exception thrown while showing is swallowed, so a failed show leaves no dialog and
     * raises no error.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception ignored) {
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // When showing fails, 0 is returned in place of the id that super.show would have given.
        try {
            return super.show(transaction, tag);
        } catch (Exception ignored) {
        }
        return 0;
    }
}
