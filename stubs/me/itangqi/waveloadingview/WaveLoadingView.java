// Stand-in for WaveLoadingView (me.itangqi.waveloadingview, not served by Maven Central): only the members this app calls.
package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Water filling the lower half of the view, with two sine waves on its surface that move
 * sideways one wavelength per animation period (setAnimDuration, default 1000 ms) for as long as
 * the view is attached to a window.
 */
public class WaveLoadingView extends View {

    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float shift;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frontPaint.setColor(0x6629B6F6);
        backPaint.setColor(0x3329B6F6);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shift = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    /** The time, in ms, the waves take to move one wavelength. */
    public void setAnimDuration(long duration) {
        animator.setDuration(duration);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWave(canvas, backPaint, shift + 0.25f);
        drawWave(canvas, frontPaint, shift);
    }

    private void drawWave(Canvas canvas, Paint paint, float phase) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float level = height / 2f;
        float amplitude = height / 20f;
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            double angle = 2 * Math.PI * ((double) x / width + phase);
            path.lineTo(x, level + (float) (amplitude * Math.sin(angle)));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
