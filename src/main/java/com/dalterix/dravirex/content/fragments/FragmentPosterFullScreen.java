/*
 * Shows one poster full-screen in a zoomable PhotoView. The poster is read back from the fragment
 * arguments, FileLoader downloads its URL into the "poster" directory, and Glide then decodes the
 * returned File into the view. If loading fails, the empty state appears. When the failure
 * happened while offline, a connectivity receiver is registered; it re-runs bind with refresh once
 * the network returns and then removes itself. The close button finishes the host activity, and
 * onDetach drops any receiver that is still registered.
 */
package com.dalterix.dravirex.content.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalterix.dravirex.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.dravirex.viewmodel.NetworkUtil;
import com.dravirex.viewmodel.pojo.ContentPostersPojo;

import java.io.File;

import kotlin.Lazy;

import org.koin.java.standalone.KoinJavaComponent;

public class FragmentPosterFullScreen extends Fragment {
    /**
     * Bundle key that newInstance writes and bind reads back, so both sides must use this same
     * constant.
     */
    private static final String ARG_CONTENT = "news";
    private PhotoView ivtopimage;
    private ProgressBar progressBar;
    private View emptyState;
    /**
     * Koin resolves NetworkUtil on the first getValue(), which happens only on the error path and
     * inside the connectivity receiver.
     */
    private Lazy<NetworkUtil> networkUtil = KoinJavaComponent.inject(NetworkUtil.class);
    /**
     * Holds at most one receiver at a time, because registerNetworkChangeListener unregisters the
     * previous one before creating a new one.
     */
    private BroadcastReceiver networkChangeReceiver;

    /**
     * Stores the poster as a Serializable argument, so a recreated fragment can still read it in
     * bind.
     */
    public static FragmentPosterFullScreen newInstance(ContentPostersPojo news) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONTENT, news);
        FragmentPosterFullScreen fragmentPoster = new FragmentPosterFullScreen();
        fragmentPoster.setArguments(args);
        return fragmentPoster;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poster_full_screen, container, false);
        ivtopimage = view.findViewById(R.id.iv_top_image);
        progressBar = view.findViewById(R.id.fragment_poster_progress_bar);
        emptyState = view.findViewById(R.id.tv_empty_state);
        ImageView closeButton = view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(v -> {
            if(getActivity() == null)
                return;
            getActivity().finish();
        });
        // The views must be looked up before this call because bind uses them. Passing false lets
        // FileLoader serve a file it has already downloaded.
        bind(false);
        return view;
    }

    /**
     * With refresh true, it hides the empty state, clears the current image and passes true to
     * FileLoader so the URL is fetched again. A null poster or an empty URL does nothing at all,
     * and the progress bar is left as the layout sets it.
     */
    public void bind(boolean refresh) {
        ContentPostersPojo news = (ContentPostersPojo) getArguments().getSerializable(ARG_CONTENT);
        if (news != null && !TextUtils.isEmpty(news.getUrl())) {
            progressBar.setVisibility(View.VISIBLE);

            if (refresh) {
                emptyState.setVisibility(View.GONE);
                Glide.with(this).clear(ivtopimage);
            }

            FileLoader.with(getContext())
                    .load(news.getUrl(), refresh)
                    .fromDirectory("poster", 1)
                    .asFile(new FileRequestListener<File>() {
                        @Override
                        public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                            // The download can finish after the fragment has left its activity, so
                            // the result is dropped instead of touching views and Glide.
                            if(getActivity() == null)
                                return;
                            progressBar.setVisibility(View.GONE);
                            emptyState.setVisibility(View.GONE);
                            RequestOptions requestOptions = new RequestOptions();
                            // Decodes to at most 1080 x 1632 px and switches off both Glide
                            // caches, so each bind decodes the downloaded File afresh instead of
                            // reusing an earlier bitmap.
                            requestOptions.override(1080, 1632);
                            requestOptions.skipMemoryCache(true);
                            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                            Glide.with(FragmentPosterFullScreen.this)
                                    .setDefaultRequestOptions(requestOptions)
                                    .load(response.getBody())
                                    .into(ivtopimage);
                        }

                        @Override
                        public void onError(FileLoadRequest request, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            emptyState.setVisibility(View.VISIBLE);
                            // Only failures while offline wait for connectivity; any other error
                            // just leaves the empty state showing with no retry.
                            if (!networkUtil.getValue().isConnectedToTheInternet()) {
                                registerNetworkChangeListener();
                            }
                        }
                    });


        }
    }

    private void registerNetworkChangeListener() {
        if (getContext() == null) {
            return;
        }

        // Removes any earlier receiver first, so repeated offline errors leave only one
        // registered.
        unRegisterNetworkChangeListener();
        networkChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                    if (networkUtil.getValue().isConnectedToTheInternet()) {
                        // Reloads with refresh and then unregisters, so later connectivity changes
                        // do not trigger more reloads.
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
            // The receiver can already be gone, for example after it unregistered itself on
            // reconnect; unregisterReceiver then throws, and the exception is swallowed.
            try {
                getContext().unregisterReceiver(networkChangeReceiver);
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onDetach() {
        // Drops the receiver on detach so it does not outlive the fragment's context.
        unRegisterNetworkChangeListener();
        super.onDetach();
    }
}
