// Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer, not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * A FrameLayout whose first child is the video SurfaceView. Controls are the view's own children
 * in the layout XML (drawn on top of the surface), e.g. the app's full-screen ImageButton.
 */
public class SimpleExoPlayerView extends FrameLayout {

    private final SurfaceView surfaceView;
    private SimpleExoPlayer player;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Moves the video output of the previous player (if any) to the given one. */
    public void setPlayer(SimpleExoPlayer player) {
        if (this.player != null) {
            this.player.clearVideoSurface();
        }
        this.player = player;
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
        }
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }
}
