// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served by Maven Central): only the members this app calls.
package com.google.android.youtube.player;

/**
 * Loads the thumbnail of a video into its YouTubeThumbnailView.
 */
public interface YouTubeThumbnailLoader {

    void setVideo(String videoId);

    void release();
}
