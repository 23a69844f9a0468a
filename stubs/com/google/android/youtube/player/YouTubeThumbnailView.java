// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served by Maven Central): only the members this app calls.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView for a video thumbnail. initialize(...) always succeeds: after the call returns,
 * the listener gets onInitializationSuccess on the main thread with a loader. No thumbnail can be
 * fetched here, so the loader only keeps the video id (as the view's content description); the
 * view keeps whatever image the layout gave it.
 */
public class YouTubeThumbnailView extends ImageView {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public YouTubeThumbnailView(Context context) {
        super(context);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, final OnInitializedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubeThumbnailView.this, new YouTubeThumbnailLoader() {
                    @Override
                    public void setVideo(String videoId) {
                        setContentDescription(videoId);
                    }

                    @Override
                    public void release() {
                        // Nothing is held: no connection to a player service is made here.
                    }
                });
            }
        });
    }

    public interface OnInitializedListener {

        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }
}
