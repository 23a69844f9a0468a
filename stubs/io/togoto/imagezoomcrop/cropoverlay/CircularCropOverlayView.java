// Stand-in for ImageZoomCrop (io.togoto.imagezoomcrop, not served by Maven Central): only the members this app calls.
package io.togoto.imagezoomcrop.cropoverlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims everything but a centred circle, as large as the view's padded area allows, and outlines
 * the circle. getImageBounds() is the circle's bounding square.
 */
public class CircularCropOverlayView extends View {

    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CircularCropOverlayView(Context context) {
        this(context, null);
    }

    public CircularCropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayPaint.setColor(0x99000000);
        overlayPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public Rect getImageBounds() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(width, height);
        int left = getPaddingLeft() + (width - size) / 2;
        int top = getPaddingTop() + (height - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect bounds = getImageBounds();
        float radius = bounds.width() / 2f;
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, Path.Direction.CW);
        canvas.drawPath(path, overlayPaint);
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, borderPaint);
    }
}
