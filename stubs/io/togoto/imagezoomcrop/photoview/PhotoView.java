// Stand-in for ImageZoomCrop (io.togoto.imagezoomcrop, not served by Maven Central): only the members this app calls.
package io.togoto.imagezoomcrop.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose image can be zoomed (pinch, between the minimum and maximum scale; a double
 * tap goes to the medium scale and back) and dragged, and then cut out: getCroppedImage() returns
 * what lies inside the bounds given by the IGetImageBounds listener (the whole view without one).
 * A new image is centred at the current scale.
 */
public class PhotoView extends ImageView {

    private Matrix matrix;
    private float minimumScale = 1f;
    private float mediumScale = 2f;
    private float maximumScale = 3f;
    private float scale = 1f;
    private IGetImageBounds imageBoundsListener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                matrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(matrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale < mediumScale) {
                    zoomTo(mediumScale, e.getX(), e.getY());
                } else {
                    setScale(minimumScale);
                }
                return true;
            }
        });
        centre();
    }

    /**
     * Sets and returns the minimum scale: the one at which the drawable's shorter side fills the
     * view's shorter side, so the image covers a centred square (and the crop circle in it).
     */
    public float setMinimumScaleToFit(Drawable drawable) {
        int viewWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int viewHeight = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        int viewSide = Math.min(viewWidth, viewHeight);
        int drawableSide = Math.min(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        minimumScale = drawableSide > 0 ? viewSide / (float) drawableSide : 1f;
        return minimumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setMediumScale(float mediumScale) {
        this.mediumScale = mediumScale;
    }

    /** Shows the image at this scale, centred in the view. */
    public void setScale(float scale) {
        this.scale = scale;
        centre();
    }

    public void setImageBoundsListener(IGetImageBounds listener) {
        imageBoundsListener = listener;
    }

    /** A new bitmap of the crop bounds as the image is shown now (zoom and position). */
    public Bitmap getCroppedImage() {
        Rect bounds = imageBoundsListener != null
                ? imageBoundsListener.getImageBounds()
                : new Rect(0, 0, getWidth(), getHeight());
        Bitmap out = Bitmap.createBitmap(Math.max(bounds.width(), 1), Math.max(bounds.height(), 1), Bitmap.Config.ARGB_8888);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            Canvas canvas = new Canvas(out);
            canvas.translate(-bounds.left, -bounds.top);
            canvas.concat(getImageMatrix());
            drawable.draw(canvas);
        }
        return out;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set an image before this class's fields exist.
        if (matrix != null) {
            centre();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centre();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(minimumScale, Math.min(newScale, maximumScale));
        float factor = newScale / scale;
        scale = newScale;
        matrix.postScale(factor, factor, focusX, focusY);
        setImageMatrix(matrix);
    }

    private void centre() {
        matrix.reset();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            matrix.postScale(scale, scale);
            matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2f,
                    (getHeight() - drawable.getIntrinsicHeight() * scale) / 2f);
        }
        setImageMatrix(matrix);
    }
}
