package com.dalterix.dravirex.events;

import android.graphics.Bitmap;

/**
 * Bitmap picked for the profile picture, or null when loading it failed.
 */
public class ImageLoadedEvent {

    private final Bitmap bitmap;

    public ImageLoadedEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
