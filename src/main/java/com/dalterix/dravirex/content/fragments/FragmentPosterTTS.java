/*
 * One page of a poster pager that can read its description aloud. A normal poster is loaded with
 * FileLoader and Glide, and a failed load while offline registers a connectivity receiver that
 * reloads once the network returns. A downloadable poster instead shows a download panel, which
 * queues the URL with DownloadManager after the storage permission check. TTSButton state changes,
 * visibility hints and page selection drive DescriptionSpeaker. The description is either spoken,
 * or a "$$sec:N" marker is turned into a hold time, and the page reports back through
 * SwipeClickListener.onTTSDone(page, delayMs). The view model's TTS-clicked flag records whether
 * the user has turned speech on, and isAutoPlay postpones speaking until the image has loaded.
 */
package com.dalterix.dravirex.content.fragments;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.SwipeClickListener;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.events.PosterSwipeEvent;
import com.dalterix.dravirex.util.DescriptionSpeaker;
import com.dalterix.dravirex.util.Utility;
import com.dalterix.dravirex.view.TTSButton;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.dravirex.viewmodel.FragmentPosterViewModel;
import com.dravirex.viewmodel.pojo.ContentPostersPojo;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;

public class FragmentPosterTTS extends Fragment implements View.OnClickListener, TTSButton.StateChangeListener, ViewPager.OnPageChangeListener, DescriptionSpeaker.TTSListener {
    private static final String ARG_CONTENT = "news";
    private static final String TAG = "FragmentPoster";
    private ImageView ivtopimage;
    private ProgressBar progressBar;
    /**
     * Read once in onCreate and then used directly by showDownloadButton, the TTS paths and the
     * download code, so newInstance must be given a non-null poster.
     */
    private ContentPostersPojo metaContentPoster;
    private BroadcastReceiver networkChangeReceiver;
    private View emptyState;
    private ImageButton refreshButton;
    private TTSButton ttsButton;
    /**
     * Set when the page becomes visible or selected before its image exists. onLoad then calls
     * autoSpeakDescription, which clears the flag again.
     */
    private boolean isAutoPlay;
    /**
     * Page index, first taken from the "position" argument and later from onPageSelected. It is
     * compared with PosterSwipeEvent positions and passed to every onTTSDone call.
     */
    private int currentPage = -1;
    /**
     * Starts true. showDownloadButton sets it false for downloadable posters, and a tap on the
     * download button sets it true again. In onStateChange, false means the description is spoken
     * directly; true means the empty-text and "$$sec:" checks run first.
     */
    private boolean isDownLoadButtonClicked = true;
    private SwipeClickListener swipeClickListener;
    /**
     * Resolved through KoinViewModelHelper with this fragment as owner. It supplies the app config
     * and the TTS-clicked flag that is read and written across the TTS paths.
     */
    private Lazy<FragmentPosterViewModel> viewModel = KoinViewModelHelper.injectViewModel(FragmentPosterViewModel.class, this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SwipeClickListener; otherwise this cast throws
        // ClassCastException on attach.
        swipeClickListener = (SwipeClickListener) context;
    }

    public static FragmentPosterTTS newInstance(ContentPostersPojo news, int activityContainerId) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONTENT, news);
        // The page index is stored under "position" and read back as currentPage in onCreateView.
        args.putInt("position", activityContainerId);
        FragmentPosterTTS fragmentPoster = new FragmentPosterTTS();
        fragmentPoster.setArguments(args);
        return fragmentPoster;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.toggleFullScreen(getActivity(), true);
        // The poster is taken from the arguments here, before onCreateView, because
        // showDownloadButton and bind read it there.
        metaContentPoster = (ContentPostersPojo) getArguments().getSerializable(ARG_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poster_tts, container, false);
        ivtopimage = view.findViewById(R.id.iv_top_image);
        refreshButton = view.findViewById(R.id.refresh_button);
        ttsButton = view.findViewById(R.id.ttsButton);
        ttsButton.setStateChangeListener(this);
        refreshButton.setOnClickListener(this);
        progressBar = view.findViewById(R.id.fragment_poster_progress_bar);
        emptyState = view.findViewById(R.id.tv_empty_state);
        currentPage = getArguments().getInt("position");

        // When page 0 is already visible as its view is created, the visible hint is replayed now
        // that ttsButton and ivtopimage exist, so the start-up speech logic runs for the first
        // page.
        if(currentPage == 0 && getUserVisibleHint() == true){
            setUserVisibleHint(true);
        }
        bind(false);
        showDownloadButton(view);
        // Runs after showDownloadButton, so the app config sets the refresh button's final
        // visibility for every poster.
        if (viewModel.getValue().getAppConfig().refreshContentEnabled) {
            refreshButton.setVisibility(View.VISIBLE);
        } else {
            refreshButton.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    private void showDownloadButton(View view) {
        // A downloadable poster (flag 1) gets the download panel instead of an image, and clearing
        // isDownLoadButtonClicked makes the first speak request read the description directly.
        if (metaContentPoster.getIs_downloadable() == 1) {
            refreshButton.setVisibility(View.GONE);
            initDownloadViewAndLoadData(view);
            ttsButton.setState(TTSButton.STATE_DEFAULT);
            isDownLoadButtonClicked = false;
        } else {
            refreshButton.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(metaContentPoster.getDecription())) {
            // INVISIBLE rather than GONE, so the button still takes up its place in the layout.
            ttsButton.setVisibility(View.INVISIBLE);
        }
    }

    private void initDownloadViewAndLoadData(@NonNull View view) {
        View downloadLayout = view.findViewById(R.id.downloadLayout);
        downloadLayout.setVisibility(View.VISIBLE);
        TextView tvFileTitleView = downloadLayout.findViewById(R.id.tv_fileTitle);
        Button buttonFileDownload = downloadLayout.findViewById(R.id.bn_fileDownload);
        tvFileTitleView.setText(metaContentPoster.getName());
        // bind never loads an image for downloadable posters, so only this background fills the
        // image area.
        ivtopimage.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.download_image_bg_color));
        buttonFileDownload.setOnClickListener(this);
    }

    @Override
    public void onDetach() {
        // The listener is cleared on detach, and onTTSCompleted checks for null before using it.
        swipeClickListener = null;
        unRegisterNetworkChangeListener();
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() == null) {
            return;
        }
        if (!isVisibleToUser) {
            isAutoPlay = false;
            DescriptionSpeaker.getsInstance(getContext()).stop();
            ttsButton.setState(TTSButton.STATE_DEFAULT);
        } else {
            if (!viewModel.getValue().isTTSButtonClicked()) {
                ttsButton.setState(TTSButton.STATE_STOPPED);
            }
            if (ivtopimage.getDrawable() != null) {
                // Posted: the pager selects this page (and the host takes its reports) only after
                // this call.
                ivtopimage.post(this::autoSpeakDescription);
            } else {
                // The image is not loaded yet, so onLoad will run autoSpeakDescription once it is.
                isAutoPlay = true;
                ttsButton.setState(TTSButton.STATE_STOPPED);
            }
        }
    }

    /**
     * Downloadable posters skip image loading entirely. With refresh true, the image is cleared
     * and FileLoader is asked to fetch the URL again.
     */
    public void bind(boolean refresh) {
        if (metaContentPoster != null && !TextUtils.isEmpty(metaContentPoster.getUrl())) {
            if (metaContentPoster.getIs_downloadable() != 1) {
                progressBar.setVisibility(View.VISIBLE);
                if (refresh) {
                    emptyState.setVisibility(View.GONE);
                    Glide.with(this).clear(ivtopimage);
                }
                FileLoader.with(getContext())
                        .load(metaContentPoster.getUrl(), refresh)
                        .fromDirectory("poster", 1)
                        .asFile(new FileRequestListener<File>() {
                            @Override
                            public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                                if (getActivity() == null)
                                    return;
                                progressBar.setVisibility(View.GONE);
                                emptyState.setVisibility(View.GONE);
                                RequestOptions requestOptions = new RequestOptions();
                                // Decodes to the ImageView's current size, with Glide caching off
                                // so a refresh shows the newly downloaded file.
                                requestOptions.override(ivtopimage.getWidth(), ivtopimage.getHeight());
                                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                                requestOptions.skipMemoryCache(true);
                                Glide.with(FragmentPosterTTS.this)
                                        .setDefaultRequestOptions(requestOptions)
                                        .load(response.getBody())
                                        .into(ivtopimage);
                                // Completes a play that was deferred because the page became
                                // visible or selected before the image arrived.
                                if (isAutoPlay)
                                    autoSpeakDescription();
                            }

                            @Override
                            public void onError(FileLoadRequest request, Throwable t) {
                                progressBar.setVisibility(View.GONE);
                                emptyState.setVisibility(View.VISIBLE);
                                // Only failures while offline register the reload receiver; any
                                // other error leaves the empty state showing.
                                if (!Utility.isConnectedToInternet(getContext())) {
                                    registerNetworkChangeListener();
                                }
                            }
                        });
            }

        }
    }

    private void registerNetworkChangeListener() {
        if (getContext() == null) {
            return;
        }

        // Removes any earlier receiver first, so only one is ever registered.
        unRegisterNetworkChangeListener();
        networkChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                    if (Utility.isConnectedToInternet(getContext())) {
                        // Reloads with refresh and unregisters, so one reconnect causes exactly
                        // one reload.
                        bind(true);
                        unRegisterNetworkChangeListener();
                    }

                }
            }
        };

        getContext().registerReceiver(networkChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    private void unRegisterNetworkChangeListener() {
        if (getContext() != null && networkChangeReceiver != null) {
            try {
                getContext().unregisterReceiver(networkChangeReceiver);
            } catch (Exception ex) {
                // Failures such as the receiver already having unregistered itself are logged and
                // otherwise ignored.
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_button:
                // Forces FileLoader to download the poster again instead of reusing its stored
                // copy.
                bind(true);
                break;
            case R.id.bn_fileDownload:
                // From now on, speak requests take the checked path in onStateChange instead of
                // reading the description directly.
                isDownLoadButtonClicked = true;
                // Runs downloadFileData through FragmentPosterTTSPermissionsDispatcher, which
                // holds the storage permission check.
                FragmentPosterTTSPermissionsDispatcher.downloadFileDataWithCheck(FragmentPosterTTS.this);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means swipe events arrive only while
        // the page is started, and a sticky event is delivered on registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getStopEvent(PosterSwipeEvent event) {
        // Removing the sticky event stops pages that register later from receiving an old swipe;
        // subscribers registered when it was posted have already received it.
        EventBus.getDefault().removeStickyEvent(event);
        // Only pages other than the swiped-to position stop speech and reset their button.
        if (currentPage != event.getCurPosition()) {
            DescriptionSpeaker.getsInstance(getContext()).stop();
            ttsButton.setState(TTSButton.STATE_DEFAULT);
        }
    }

    @Override
    public void onStateChange(int state) {
        switch (state) {
            case 1:
                viewModel.getValue().setTTSButtonClicked(true);
                break;
            case 2:
                viewModel.getValue().setTTSButtonClicked(true);
                if (!isDownLoadButtonClicked) {
                    isAutoPlay = false;
                    DescriptionSpeaker.getsInstance(getContext()).speak(metaContentPoster.getDecription(), this);
                    isDownLoadButtonClicked = false;
                } else {
                    if (TextUtils.isEmpty(metaContentPoster.getDecription())) {
                        // With no text to speak, the page reports done after a 2500 ms hold.
                        swipeClickListener.onTTSDone(currentPage,2500);
                    } else if (metaContentPoster.getDecription().contains("$$sec:")) {
                        // A "$$sec:N" description holds the poster for N seconds instead of speaking
                        String desc = metaContentPoster.getDecription().replace("$$sec:", "");
                        // The text without the marker should be a whole integer. For example,
                        // "$$sec:5" gives 5 * 1000 = 5000 ms; anything else holds the page 2500 ms.
                        try {
                            swipeClickListener.onTTSDone(currentPage,Integer.parseInt(desc) * 1000);
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                            swipeClickListener.onTTSDone(currentPage,2500);
                        }
                    } else if (!TextUtils.isEmpty(metaContentPoster.getDecription())) {
                        // Clearing isAutoPlay stops a later image load from triggering a second
                        // play.
                        isAutoPlay = false;
                        DescriptionSpeaker.getsInstance(getContext()).speak(metaContentPoster.getDecription(), this);
                    }
                }
                break;
            case 3:
                viewModel.getValue().setTTSButtonClicked(false);
                swipeClickListener.onTTSDone(currentPage,1500);
                DescriptionSpeaker.getsInstance(getContext()).stop();
                break;
        }
    }

    /**
     * Clears the deferral flag. For non-downloadable posters, it sets the button and reports a
     * hold for empty or "$$sec:" descriptions. It then speaks any plain description if speech is
     * on, and this last step runs for downloadable posters too.
     */
    public void autoSpeakDescription() {
        isAutoPlay = false;
        if (metaContentPoster.getIs_downloadable() != 1) {
            if (TextUtils.isEmpty(metaContentPoster.getDecription())) {
                // An empty description advances the page only while speech is on; otherwise the
                // page stays put.
                if (viewModel.getValue().isTTSButtonClicked()) {
                    ttsButton.setState(TTSButton.STATE_DISABLED);
                    swipeClickListener.onTTSDone(currentPage,2500);
                }
            } else if (metaContentPoster.getDecription().contains("$$sec:")) {
                try {
                    ttsButton.setState(TTSButton.STATE_DISABLED);
                    String desc = metaContentPoster.getDecription().replace("$$sec:", "");
                    // For example, "$$sec:7" becomes "7" and reports 7000 ms. "$$sec:x" throws, is
                    // caught, and falls back to 2500 ms.
                    swipeClickListener.onTTSDone(currentPage,Integer.parseInt(desc) * 1000);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    swipeClickListener.onTTSDone(currentPage,2500);
                }
            } else if (viewModel.getValue().isTTSButtonClicked()) {
                ttsButton.setState(TTSButton.STATE_PLAYING);
            } else {
                ttsButton.setState(TTSButton.STATE_DEFAULT);
            }
        }
        // Descriptions with a "$$sec:" marker are never spoken, since they only set a hold time.
        if (viewModel.getValue().isTTSButtonClicked())
            if (!TextUtils.isEmpty(metaContentPoster.getDecription()) && !metaContentPoster.getDecription().contains("$$sec:")) {
                DescriptionSpeaker.getsInstance(getContext()).speak(metaContentPoster.getDecription(), this);
            }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int currentPage) {
        this.currentPage = currentPage;
        if (ivtopimage.getDrawable() != null) {
            autoSpeakDescription();
        } else {
            isAutoPlay = true;
            ttsButton.setState(TTSButton.STATE_STOPPED);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant result is passed to FragmentPosterTTSPermissionsDispatcher along with this
        // fragment and the request code.
        FragmentPosterTTSPermissionsDispatcher.onRequestPermissionsResult(FragmentPosterTTS.this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void downloadFileData() {
        String fileNameWithExt = getFileNameFromUrl();
        if (fileNameWithExt == null) {
            Utility.showToast(getActivity(), R.string.could_not_download_file, Toast.LENGTH_LONG);
            return;
        }
        String floderName = "/" + getString(R.string.app_name) + "/";
        DownloadManager manager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(metaContentPoster.getUrl());
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(true);
        request.setTitle(fileNameWithExt);
        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, floderName + fileNameWithExt);
        manager.enqueue(request);
    }

    /**
     * Returns null for a malformed URL. Otherwise it splits the path on "/" and keeps the last
     * element. For example, "/docs/menu.pdf" gives ["", "docs", "menu.pdf"] and so "menu.pdf",
     * while "/docs/" gives ["", "docs"] because split drops trailing empty parts, and so "docs".
     */
    private String getFileNameFromUrl() {
        String fileName = null;
        try {
            URL url = new URL(metaContentPoster.getUrl());
            fileName = url.getPath();
            String filePath = url.getPath();
            if (filePath != null) {
                String[] folderDirArray = filePath.split("/");
                if (folderDirArray.length > 0) {
                    int arraySize = folderDirArray.length;
                    fileName = folderDirArray[arraySize - 1];
                }
            }
        } catch (MalformedURLException ignored) {

        }
        return fileName;
    }

    @Override
    public void ttsStopOnUserLeaveHint() {
        ttsButton.setState(TTSButton.STATE_STOPPED);
        viewModel.getValue().setTTSButtonClicked(false);
    }

    @Override
    public void onTTSCompleted() {
        // Hands the work to the UI thread, so the button and the host listener are touched on the
        // main thread whichever thread the speaker reports from.
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(() -> {
            ttsButton.setState(TTSButton.STATE_STOPPED);
            if (swipeClickListener != null) {
                // Once speaking has finished, the page is reported done after a 1500 ms hold.
                swipeClickListener.onTTSDone(currentPage,1500);
            }

        });
    }
}
