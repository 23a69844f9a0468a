// Stand-in for PhotoView (com.github.chrisbanes.photoview, not served by Maven Central): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app uses it only as an ImageView (Glide loads the poster into it).
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
