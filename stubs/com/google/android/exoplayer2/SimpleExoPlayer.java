// Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer, not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2;

import android.view.SurfaceView;

/**
 * A player with no media engine: it keeps the play-when-ready flag and the surface view it
 * renders to, so screens can hand it over and read its state back.
 */
public class SimpleExoPlayer {

    private boolean playWhenReady;
    private SurfaceView videoSurfaceView;

    public SimpleExoPlayer() {
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void clearVideoSurface() {
        videoSurfaceView = null;
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        videoSurfaceView = surfaceView;
    }
}
