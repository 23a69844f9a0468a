// Stand-in for the Freshchat Android SDK (not served by Maven Central): only the members this app calls.
package com.freshchat.consumer.sdk;

/**
 * App id and key of the chat account, and whether the user may attach photos.
 */
public class FreshchatConfig {

    private final String appId;
    private final String appKey;
    private boolean cameraCaptureEnabled;
    private boolean gallerySelectionEnabled;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public FreshchatConfig setCameraCaptureEnabled(boolean cameraCaptureEnabled) {
        this.cameraCaptureEnabled = cameraCaptureEnabled;
        return this;
    }

    public FreshchatConfig setGallerySelectionEnabled(boolean gallerySelectionEnabled) {
        this.gallerySelectionEnabled = gallerySelectionEnabled;
        return this;
    }
}
