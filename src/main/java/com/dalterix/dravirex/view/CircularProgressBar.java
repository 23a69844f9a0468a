/*
 * Draws an arc-shaped progress gauge: a full background arc with a second arc drawn over it, whose
 * length is the fraction curProgress/maxProgress of the sweep. The constructor reads styled
 * attributes into fields and builds the paints from them. Setters update a field, plus any paint
 * that caches it, and then invalidate so that onDraw picks up the change. onDraw recomputes the
 * arc bounds from the current size and padding on each pass. setProgress animates from zero
 * through the reflective "curProgress" property, which calls setCurProgress on every frame.
 */
package com.dalterix.dravirex.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dalterix.dravirex.R;

public class CircularProgressBar extends View {

    private static final String TAG = "CircularProgressBar";
    private int progressBarWidth;
    private int backgroundProgressColor;
    private int progressColor;
    private int progressTextSize;
    private int progressTextColor;
    private int startAngle;
    private int sweepAngle;

    private RectF circleRect;
    private Paint bgPaint;
    private Paint progressPaint;
    private Paint textPaint;

    /**
     * maxProgress is the divisor in getProgressAngle, so it must be nonzero or drawing throws
     * ArithmeticException.
     */
    private int maxProgress;
    // 当前进度
    private int curProgress;

    private static final int PROGRESS_ANIMATION_DURATION = 500;
    private static final int PROGRESS_ANIMATION_START_DELAY = 70;


    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typeArray = null;
        try {
            typeArray = context.obtainStyledAttributes(attrs,
                    R.styleable.CircularProgressBar);
            // getDimension returns pixels, so the fallbacks 24 and 32 are raw pixels, not dp, and
            // the cast drops any fraction.
            progressBarWidth = (int) typeArray.getDimension(R.styleable.CircularProgressBar_progressBarWidth, 24);
            backgroundProgressColor = typeArray.getColor(R.styleable.CircularProgressBar_backgroundProgressColor, Color.GRAY);
            progressColor = typeArray.getColor(R.styleable.CircularProgressBar_progressColor, Color.RED);
            progressTextSize = (int) typeArray.getDimension(R.styleable.CircularProgressBar_textSize, 32);
            progressTextColor = typeArray.getColor(R.styleable.CircularProgressBar_textColor, Color.BLACK);
            curProgress = typeArray.getInt(R.styleable.CircularProgressBar_android_progress, 0);
            maxProgress = typeArray.getInt(R.styleable.CircularProgressBar_maxProgress, 100);
            // Canvas angles start at 3 o'clock and run clockwise. The default start of 135 with a
            // sweep of 270 therefore runs from lower left over the top to lower right, ending at
            // 45 and leaving a gap at the bottom.
            startAngle = typeArray.getInt(R.styleable.CircularProgressBar_startAngle, 135);
            sweepAngle = typeArray.getInt(R.styleable.CircularProgressBar_sweepAngle, 270);
        } finally {
            if (typeArray != null) {
                typeArray.recycle();
            }
        }
        bgPaint = getPaintForCurve(backgroundProgressColor);
        progressPaint = getPaintForCurve(progressColor);

        // A stroke is centred on its path, so half of it lies outside the oval; insetting by half
        // the width keeps the outer edge inside the view. Bottom padding stays 0, so the oval
        // reaches the bottom edge of the view.
        int padding = progressBarWidth / 2;
        setPadding(padding, padding, padding, 0);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setDither(true);
        textPaint.setTextSize(progressTextSize);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(progressTextColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF arcRect = getCurveRect();
        // The background arc is drawn first so the progress arc paints over it; both use the same
        // rect and start angle.
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, bgPaint);
        canvas.drawArc(arcRect, startAngle, getProgressAngle(), false, progressPaint);
    }


    /**
     * 根据当前占比获取当前进度对应的角度
     *
     * @return 当前进度角度
     */
    private float getProgressAngle() {
        // The arithmetic is all integer, so the angle is in whole degrees: 270 * 50 / 100 = 135,
        // while 270 * 33 / 100 = 8910 / 100 = 89, truncated from 89.1. Nothing clamps the result,
        // so progress above maxProgress gives an angle beyond the sweep.
        return (sweepAngle * curProgress) / maxProgress;
    }

    /**
     * Both arc paints take the current progressBarWidth, so they must be created after that value
     * has been read.
     */
    private Paint getPaintForCurve(int color) {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(progressBarWidth);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        // A color of 0 (fully transparent) is skipped, and the paint keeps its default color.
        if (color != 0) {
            paint.setColor(color);
        }
        return paint;
    }

    private RectF getCurveRect() {
        // Allocated on the first call, then updated from the current size and padding on every
        // draw.
        if (circleRect == null) {
            circleRect = new RectF();
        }
        int left = getPaddingLeft();
        // The rect follows the view's width and height independently, so a non-square view gets an
        // elliptical arc.
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        circleRect.set(left, top, right, bottom);
        return circleRect;
    }

    /**
     * Keeps both stroke widths and the half-width padding in step, the same way the constructor
     * sets them up.
     */
    public void setProgressBarWidth(int progressBarWidth) {
        this.progressBarWidth = progressBarWidth;
        bgPaint.setStrokeWidth(progressBarWidth);
        progressPaint.setStrokeWidth(progressBarWidth);
        int padding = progressBarWidth / 2;
        setPadding(padding, padding, padding, 0);
        invalidate();
    }

    public void setBackgroundProgressColor(int backgroundProgressColor) {
        this.backgroundProgressColor = backgroundProgressColor;
        bgPaint.setColor(backgroundProgressColor);
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        progressPaint.setColor(progressColor);
        invalidate();
    }

    public void setProgressTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
        textPaint.setColor(progressTextColor);
        invalidate();
    }

    public void setProgressTextSize(int progressTextSize) {
        this.progressTextSize = progressTextSize;
        textPaint.setTextSize(progressTextSize);
        invalidate();
    }

    /**
     * The field is set before the animation starts, and the animator then drives it from 0 back up
     * to the target. The arc therefore always regrows from empty rather than from the previous
     * value.
     */
    public void setProgress(int curProgress) {
        this.curProgress = curProgress;
        animateProgress(curProgress);
    }

    private void animateProgress(int toProgress) {
        // ObjectAnimator finds setCurProgress by reflection from the property name, and @Keep on
        // that setter keeps it from being stripped or renamed by code shrinking.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(this, "curProgress", 0, toProgress);
        progressAnimator.setDuration(PROGRESS_ANIMATION_DURATION);
        progressAnimator.start();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    public int getCurProgress() {
        return curProgress;
    }

    /**
     * This serves as the animation target and also as a direct setter that redraws at once with no
     * animation.
     */
    @Keep
    public void setCurProgress(int curProgress) {
        this.curProgress = curProgress;
        invalidate();
    }
}
