// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served by Maven Central): only the members this app calls.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

/**
 * A player without a video stream (no YouTube service here). It keeps the cued video, style,
 * play state and position, and tells its listeners on the main thread: cueing a video reports
 * loading then loaded; play/pause/seek report playing/paused/seek. The duration is 0, since no
 * video is fetched.
 */
final class StandInYouTubePlayer implements YouTubePlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerStateChangeListener stateListener;
    private PlaybackEventListener playbackListener;
    private String videoId;
    private PlayerStyle style;
    private boolean playing;
    private int currentTimeMillis;
    private boolean released;

    @Override
    public void cueVideo(final String videoId) {
        this.videoId = videoId;
        playing = false;
        currentTimeMillis = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && stateListener != null) {
                    stateListener.onLoading();
                    stateListener.onLoaded(videoId);
                }
            }
        });
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
        this.style = style;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackListener = listener;
    }

    @Override
    public void play() {
        if (released || videoId == null || playing) {
            return;
        }
        playing = true;
        if (playbackListener != null) {
            playbackListener.onPlaying();
        }
    }

    @Override
    public void pause() {
        if (released || !playing) {
            return;
        }
        playing = false;
        if (playbackListener != null) {
            playbackListener.onPaused();
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getDurationMillis() {
        return 0;
    }

    @Override
    public int getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    @Override
    public void seekToMillis(int millis) {
        currentTimeMillis = Math.max(0, Math.min(millis, getDurationMillis()));
        if (playbackListener != null) {
            playbackListener.onSeekTo(currentTimeMillis);
        }
    }

    @Override
    public void release() {
        released = true;
        playing = false;
        stateListener = null;
        playbackListener = null;
    }
}
