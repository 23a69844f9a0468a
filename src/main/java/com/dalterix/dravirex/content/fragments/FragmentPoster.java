/*
 * Shows one poster from the serialized content argument, either as an image or, for downloadable
 * content, as a download panel. For image content, the view model loads the file and posts
 * statuses that the observer in onCreateView turns into progress, image, error or empty-state UI.
 * A no-internet status registers a connectivity receiver, which restarts the load once online and
 * then removes itself. A confirmed single tap opens the full-screen activity once an image is
 * shown. Sharing writes the image view's drawing cache to a timestamped JPEG and offers it through
 * FileProvider. For downloadable content, the button queues a DownloadManager request after the
 * storage permission is granted, and a download-complete receiver posts a notification. onDetach
 * unregisters both receivers.
 */
package com.dalterix.dravirex.content.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.content.activity.ActivityPosterFullScreen;
import com.dalterix.dravirex.databinding.FragmentPosterBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.util.CoreUtil;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.FragmentPosterViewModel;
import com.dravirex.viewmodel.pojo.ContentPostersPojo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Lazy;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class FragmentPoster extends Fragment implements View.OnClickListener {

    private FragmentPosterBinding binding;
    /**
     * Kotlin Lazy wrapper; the view model is produced on the first getValue() call and reused
     * afterwards.
     */
    private Lazy<FragmentPosterViewModel> viewModel = KoinViewModelHelper.injectViewModel(FragmentPosterViewModel.class, this);
    /**
     * Replaced on each registerNetworkChangeListener call; registered on the fragment's context.
     */
    private BroadcastReceiver networkChangeReceiver;
    /**
     * Registered on the activity rather than the context, so it must also be unregistered from the
     * activity.
     */
    private BroadcastReceiver fileDownloadCompleteBroadcastReceiver;

    private static final String ARG_CONTENT = "data";

    public static FragmentPoster newInstance(ContentPostersPojo content) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONTENT, content);
        FragmentPoster fragment = new FragmentPoster();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Removes every observer owned by this fragment, including any that showTapToExpandMessage
     * added.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.getValue().getImageLoadObservable().removeObservers(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_poster, container, false);
        // The GestureDetector tells a confirmed single tap apart from a double tap; the touch
        // listener returns true so the detector receives the whole event sequence.
        GestureDetector gestureDetector = new GestureDetector(getContext(), new PosterClickListener());
        binding.ivTopImage.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return true;
        });
        // shareAsImage captures the poster from this drawing cache, so it must be enabled before
        // any share.
        binding.ivTopImage.setDrawingCacheEnabled(true);
        ContentPostersPojo content = (ContentPostersPojo) getArguments().getSerializable(ARG_CONTENT);
        viewModel.getValue().getImageLoadObservable().observe(this, resource -> {
            switch (resource.status) {
                // loading
                case 1:
                    binding.progressBar.setVisibility(View.VISIBLE);
                    break;
                // loaded
                case 3:
                    binding.progressBar.setVisibility(View.GONE);
                    binding.tvEmptyState.setVisibility(View.GONE);
                    RequestOptions requestOptions = new RequestOptions();
                    // Loads the image at 1080x1632 and skips both memory and disk caches, so each
                    // load decodes the file again instead of reusing an earlier image.
                    requestOptions.override(1080, 1632);
                    requestOptions.skipMemoryCache(true);
                    requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(this).setDefaultRequestOptions(requestOptions).load((File) resource.data)
                            .into(binding.ivTopImage);
                    break;
                // loading with the old image cleared
                case 2:
                    binding.tvEmptyState.setVisibility(View.GONE);
                    binding.progressBar.setVisibility(View.VISIBLE);
                    // Clearing the image also makes goFullScreen see a null drawable, so it shows
                    // the wait message until the new image arrives.
                    Glide.with(this).clear(binding.ivTopImage);
                    break;

                // failed
                case 4:
                    binding.progressBar.setVisibility(View.GONE);
                    Utility.showToast(getContext(), R.string.error, Toast.LENGTH_LONG);
                    break;

                // no internet
                case 5:
                    binding.tvEmptyState.setVisibility(View.VISIBLE);
                    // Waits for connectivity instead of retrying right away; the receiver restarts
                    // the load once the device is online.
                    registerNetworkChangeListener();
                    break;
            }
        });
        // Only is_downloadable 0 loads the image; any other value shows the download panel and
        // starts no image load.
        if (content.getIs_downloadable() == 0) {
            // Passes false here, while forceRefreshPoster and the connectivity receiver pass true.
            viewModel.getValue().start(content, false);
        } else {
            showDownloadFileUi(content);
        }
        return binding.getRoot();
    }

    /**
     * Does nothing for downloadable content, which never loads an image.
     */
    public void forceRefreshPoster() {
        ContentPostersPojo content = (ContentPostersPojo) getArguments().getSerializable(ARG_CONTENT);
        if (content.getIs_downloadable() == 0) {
            viewModel.getValue().start(content, true);
        }
    }

    public void goFullScreen() {
        ContentPostersPojo content = (ContentPostersPojo) getArguments().getSerializable(ARG_CONTENT);
        // A null drawable means no image is shown yet, either still loading or cleared by the
        // reload status.
        if (binding.ivTopImage.getDrawable() != null) {
            ActivityPosterFullScreen.start(getContext(), content);
        } else {
            Utility.showToast(getContext(), R.string.please_wait_for_the_image_to_load, Toast.LENGTH_SHORT);
        }
    }

    private void registerNetworkChangeListener() {
        // Returns silently when detached, because registering a receiver needs a context.
        if (getContext() == null) return;
        // Unregisters any earlier receiver before the field is overwritten, so at most one
        // receiver stays registered.
        unRegisterNetworkChangeListener();
        networkChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast can arrive while the device is still offline, so the view model's
                // connectivity check gates the reload.
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) &&
                        viewModel.getValue().isConnectedToTheInternet()) {
                    ContentPostersPojo content = (ContentPostersPojo) getArguments().getSerializable(ARG_CONTENT);
                    viewModel.getValue().start(content, true);
                    // Unregisters after restarting so the reload happens once for each
                    // registration.
                    unRegisterNetworkChangeListener();
                }
            }
        };
        getContext().registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void unRegisterNetworkChangeListener() {
        if (getContext() == null) return;
        // The field is not reset after unregistering, so a later call can try again, and the catch
        // absorbs the resulting exception.
        if (networkChangeReceiver != null) {
            try {
                getContext().unregisterReceiver(networkChangeReceiver);
            } catch (Exception e) {
                // the receiver may already have been unregistered
            }
        }
    }

    public void showTapToExpandMessage() {
        // Adds a separate observer beside the one in onCreateView; it shows the toast each time a
        // loaded status arrives until onDestroy removes it.
        viewModel.getValue().getImageLoadObservable().observe(this, resource -> {
            if (resource.status == 3) {
                Utility.showToast(getContext(), R.string.msg_tap_to_zoom_poster, Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher so a grant can still reach shareAsImage or
        // downloadFileData.
        FragmentPosterPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void sharePoster() {
        // Public entry point; the dispatcher checks or requests storage write access, then calls
        // shareAsImage.
        FragmentPosterPermissionsDispatcher.shareAsImageWithCheck(this);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void shareAsImage() {
        Bitmap bitmap = binding.ivTopImage.getDrawingCache();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        ContentPostersPojo content = (ContentPostersPojo) getArguments().getSerializable(ARG_CONTENT);
        // A name of "Safety" gives "Safety_" plus the current milliseconds plus ".jpg", so each
        // share writes a new file.
        File f = new File(CoreUtil.getShareContentExternalDirectory() + File.separator + content.getName() + "_" + System.currentTimeMillis() + ".jpg");
        try {
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(bytes.toByteArray());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the user gets an error toast and no chooser opens.
            Utility.showToast(getContext(), R.string.error, Toast.LENGTH_LONG);
            return;
        }
        Uri uri = FileProvider.getUriForFile(getContext(), getString(R.string.freshchat_file_provider_authority), f);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.share_poster)));
            // The shared-count property is incremented only when the chooser started without an
            // exception.
            viewModel.getValue().incrementUserProperty("Posters Shared Count");
        } catch (ActivityNotFoundException e) {
            Utility.showToast(getContext(), R.string.no_apps_found_to_share, Toast.LENGTH_SHORT);
        }

	}

    /**
     * Shows the title and download button instead of loading an image, and prepares the
     * notification used when a download completes.
     */
    private void showDownloadFileUi(ContentPostersPojo content) {
        binding.downloadLayout.layoutFileDownload.setVisibility(View.VISIBLE);
        binding.downloadLayout.tvFileTitle.setText(content.getName());
        binding.ivTopImage.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.download_image_bg_color));
        binding.downloadLayout.bnFileDownload.setOnClickListener(this);
        // Notification channels exist only from Android O, so older versions skip creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        // Removes a receiver left from an earlier call before replacing it, so one completion does
        // not post two notifications.
        if (fileDownloadCompleteBroadcastReceiver != null) {
            try {
                getActivity().unregisterReceiver(fileDownloadCompleteBroadcastReceiver);
            } catch (IllegalArgumentException e) {
                // the receiver may already have been unregistered
            }
        }
        // Reacts to any download-complete broadcast it receives, without checking which download
        // finished.
        fileDownloadCompleteBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intent openDownloads = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                // Tapping the notification opens the system downloads list; FLAG_UPDATE_CURRENT
                // updates an existing matching PendingIntent instead of creating a new one.
                PendingIntent pi = PendingIntent.getActivity(getContext(), 0,
                        openDownloads, PendingIntent.FLAG_UPDATE_CURRENT);
                // Uses the "download" channel from createNotificationChannel; the fixed
                // notification id makes each completion replace the previous notification.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), "download")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(getString(R.string.download_complete))
                        .setAutoCancel(true)
                        .setContentIntent(pi);

                ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE))
                        .notify(455, builder.build());

                Utility.showToast(getContext(), FragmentPoster.this.getString(R.string.download_complete), Toast.LENGTH_LONG);
            }
        };

        getActivity().
                registerReceiver(fileDownloadCompleteBroadcastReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {

        // Returns when not attached, because the notification service is reached through the
        // activity.
        if (getActivity() == null) return;

        NotificationManager notificationManager =
                (NotificationManager) ((getActivity().getSystemService(Context.NOTIFICATION_SERVICE)));

        // An existing channel is left as it is, so these settings are applied only the first time.
        NotificationChannel channel = notificationManager.getNotificationChannel("download");
        if (channel != null) {
            return;
        }
        channel = new NotificationChannel("download", "File Download", NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.enableVibration(true);
        notificationManager.createNotificationChannel(channel);

    }


    @Override
    public void onClick(View v) {
        // Matches by view identity, because this listener is set only on the download button.
        if (v == binding.downloadLayout.bnFileDownload) {
            FragmentPosterPermissionsDispatcher.downloadFileDataWithCheck(this);
        }
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void downloadFileData() {
        ContentPostersPojo content = (ContentPostersPojo) getArguments().getSerializable(ARG_CONTENT);
        String fileName = viewModel.getValue().getFileNameFromUrl(content.getUrl());
        // A URL without a usable file name shows an error toast and queues nothing.
        if (fileName == null) {
            Utility.showToast(getActivity(), R.string.could_not_download_file, Toast.LENGTH_LONG);
            return;
        }
        // With a file named "poster.pdf", the file is saved as Downloads/<app name>/poster.pdf.
        String downloadFolderToSaveFile = File.separator + getString(R.string.app_name) + File.separator;
        DownloadManager downloadManager = (DownloadManager) (getContext().getSystemService(Context.DOWNLOAD_SERVICE));
        Uri uri = Uri.parse(content.getUrl());
        DownloadManager.Request req = new DownloadManager.Request(uri);
        // Allows Wi-Fi or mobile data, including roaming.
        req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        req.setAllowedOverRoaming(true);
        req.setTitle(fileName);
        req.setVisibleInDownloadsUi(true);
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadFolderToSaveFile + fileName);
        // The returned download id is not kept; completion is handled only through the broadcast
        // receiver.
        downloadManager.enqueue(req);
        Utility.showToast(getContext(), R.string.download_started, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDetach() {
        unRegisterNetworkChangeListener();
        // Unregistered from the activity, matching where showDownloadFileUi registered it.
        if (fileDownloadCompleteBroadcastReceiver != null)
            getActivity().unregisterReceiver(fileDownloadCompleteBroadcastReceiver);

        super.onDetach();
    }

    /**
     * A confirmed single tap opens the full-screen poster, and a double tap is consumed with no
     * action.
     */
    public class PosterClickListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Ignores the tap when detached, because goFullScreen needs a context to start the
            // activity.
            if (getActivity() == null) {
                return true;
            }
            goFullScreen();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

    }

}
