// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served by Maven Central): only the members this app calls.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A support Fragment holding a player. initialize(...) always succeeds: after the call returns,
 * the listener gets onInitializationSuccess on the main thread with this fragment's player
 * (see StandInYouTubePlayer). The fragment's view is a black box where the video would be.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private StandInYouTubePlayer player;

    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (player == null) {
                    player = new StandInYouTubePlayer();
                }
                listener.onInitializationSuccess(YouTubePlayerSupportFragment.this, player, false);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
