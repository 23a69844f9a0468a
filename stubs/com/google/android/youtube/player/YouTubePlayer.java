// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served by Maven Central): only the members this app calls.
package com.google.android.youtube.player;

/**
 * A YouTube player handed out by initialize(...) of YouTubePlayerSupportFragment.
 */
public interface YouTubePlayer {

    void cueVideo(String videoId);

    void setPlayerStyle(PlayerStyle style);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void play();

    void pause();

    boolean isPlaying();

    int getDurationMillis();

    int getCurrentTimeMillis();

    void seekToMillis(int millis);

    void release();

    /** What hands out players (the player fragment). */
    interface Provider {
    }

    interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    enum PlayerStyle {
        MINIMAL,
        CHROMELESS
    }

    interface PlaybackEventListener {

        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {

        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    enum ErrorReason {
    }
}
