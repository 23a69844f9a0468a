/*
 * Shows a video player owned by another screen in full screen. The caller hands over its player
 * through setExoPlayer, and this activity binds it to its own view and surface, playing if
 * isPlaying is true. Leaving through the exit button or back writes the current play state into
 * isPlaying so the caller can carry on, and pausing the activity stops playback. Both fields are
 * static, so they are shared with whichever screen launches this one.
 */
package com.dalterix.dravirex.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.util.Utility;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import java.lang.ref.WeakReference;

public class FullScreenVideoActivity extends BaseLocaleActivity implements View.OnClickListener {

    /**
     * Weak, so this screen does not keep the player alive. setExoPlayer must run before launch,
     * otherwise onCreate shows an error and closes.
     */
    public static WeakReference<SimpleExoPlayer> exoPlayerWeakReference;
    /**
     * Carries the play state both ways: read here on entry and written here on exit for the caller
     * to read.
     */
    public static boolean isPlaying;

    public static void setExoPlayer(SimpleExoPlayer simpleExoPlayer) {
        exoPlayerWeakReference = new WeakReference<>(simpleExoPlayer);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_video);
        TextView tvEmptyState = findViewById(R.id.tv_empty_state);
        SimpleExoPlayerView exoPlayerView = findViewById(R.id.exoplayer);

        ImageButton imageButton = exoPlayerView.findViewById(R.id.exo_fullscreen_button);
        imageButton.setImageResource(R.drawable.ic_fullscreen_exit);
        imageButton.setOnClickListener(this);

        // Replacing a missing reference with one that holds null lets the checks below call get
        // without a null check of their own, and sends this case to the error branch.
        if (exoPlayerWeakReference == null) {
            setExoPlayer(null);
        }
        if (exoPlayerWeakReference.get() != null) {
            exoPlayerView.setPlayer(exoPlayerWeakReference.get());
            exoPlayerWeakReference.get().setPlayWhenReady(isPlaying);
            // The player is detached from its previous surface before being bound to this view's
            // surface view, so frames render here.
            exoPlayerWeakReference.get().clearVideoSurface();
            exoPlayerWeakReference.get().setVideoSurfaceView((SurfaceView) exoPlayerView.getVideoSurfaceView());
        } else {
            // If the player has already been collected or was never set, show an error and close.
            Utility.showToast(this, R.string.error, 0);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both exit paths store isPlaying before finishing, so this pause, which comes after them,
        // stops playback without changing the stored state.
        if (exoPlayerWeakReference.get() != null) {
            exoPlayerWeakReference.get().setPlayWhenReady(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.exo_fullscreen_button) {
            if (exoPlayerWeakReference.get() != null) {
                // Read before playback is paused below, so the caller learns whether the video was
                // playing when the user left; clearing the surface frees the player for the
                // caller's own view.
                isPlaying = exoPlayerWeakReference.get().getPlayWhenReady();
                exoPlayerWeakReference.get().clearVideoSurface();
                exoPlayerWeakReference.get().setPlayWhenReady(false);
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (exoPlayerWeakReference.get() != null) {
            isPlaying = exoPlayerWeakReference.get().getPlayWhenReady();
        }
        super.onBackPressed();
    }
}
