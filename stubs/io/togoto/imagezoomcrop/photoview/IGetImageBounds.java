// Stand-in for ImageZoomCrop (io.togoto.imagezoomcrop, not served by Maven Central): only the members this app calls.
package io.togoto.imagezoomcrop.photoview;

import android.graphics.Rect;

/**
 * Gives PhotoView the crop area, in the view's coordinates.
 */
public interface IGetImageBounds {

    Rect getImageBounds();
}
