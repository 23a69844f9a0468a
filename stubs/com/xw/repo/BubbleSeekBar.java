// Stand-in for BubbleSeekBar (com.xw.repo:bubbleseekbar, not served by Maven Central): only the members this app calls.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal seek bar from min to max, split into sectionCount sections with a mark (and,
 * with showSectionText, a label) at each section boundary. The user drags the thumb or, with
 * touchToSeek, taps the track; with seekBySection the progress settles on the nearest mark.
 * Every change made by the user is reported to the OnProgressChangedListener.
 */
public class BubbleSeekBar extends View {

    private float min = 0f;
    private float max = 100f;
    private int sectionCount = 10;
    private boolean showSectionText;
    private boolean seekBySection;
    private boolean seekStepSection;
    private boolean touchToSeek;

    private float progress;
    private boolean dragging;
    private OnProgressChangedListener progressChangedListener;
    private CustomSectionTextArray customSectionTextArray;
    private SparseArray<String> sectionTexts = new SparseArray<>();

    private final float density;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Here attrs is only passed on to View, so no bsb_ attributes are read from the layout XML,
     * unlike the real BubbleSeekBar, which takes its range, sections and colours from them. In
     * this stub every setting comes from getConfigBuilder(), and the colours and sizes are fixed.
     */
    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFF4081);
        progressPaint.setStrokeWidth(2 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        buildSectionTexts();
    }

    /** A builder holding the current settings. */
    public BubbleConfigBuilder getConfigBuilder() {
        BubbleConfigBuilder builder = new BubbleConfigBuilder(this);
        builder.min = min;
        builder.max = max;
        builder.sectionCount = sectionCount;
        builder.showSectionText = showSectionText;
        builder.seekBySection = seekBySection;
        builder.seekStepSection = seekStepSection;
        builder.touchToSeek = touchToSeek;
        return builder;
    }

    void config(BubbleConfigBuilder builder) {
        min = builder.min;
        max = builder.max;
        sectionCount = builder.sectionCount;
        showSectionText = builder.showSectionText;
        seekBySection = builder.seekBySection;
        seekStepSection = builder.seekStepSection;
        touchToSeek = builder.touchToSeek;
        progress = Math.max(min, Math.min(progress, max));
        if (seekBySection) {
            progress = nearestSection(progress);
        }
        buildSectionTexts();
        requestLayout();
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressChangedListener = listener;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setCustomSectionTextArray(@NonNull CustomSectionTextArray customSectionTextArray) {
        this.customSectionTextArray = customSectionTextArray;
        buildSectionTexts();
        requestLayout();
        invalidate();
    }

    private void buildSectionTexts() {
        SparseArray<String> texts = new SparseArray<>();
        for (int i = 0; i <= sectionCount; i++) {
            float value = min + i * sectionValue();
            texts.put(i, value == (int) value ? String.valueOf((int) value) : String.valueOf(value));
        }
        if (customSectionTextArray != null) {
            texts = customSectionTextArray.onCustomize(sectionCount, texts);
        }
        sectionTexts = texts;
    }

    private float sectionValue() {
        return sectionCount > 0 ? (max - min) / sectionCount : 0f;
    }

    private float nearestSection(float value) {
        float sectionValue = sectionValue();
        if (sectionValue <= 0f) {
            return min;
        }
        return min + Math.round((value - min) / sectionValue) * sectionValue;
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float xOf(float value) {
        float ratio = max > min ? (value - min) / (max - min) : 0f;
        return trackLeft() + ratio * (trackRight() - trackLeft());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius()) + getPaddingTop() + getPaddingBottom();
        if (showSectionText) {
            height += (int) (textPaint.getFontSpacing() + 4 * density);
        }
        int width = (int) (180 * density) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * This stub never draws a value bubble, so hideBubble() has no effect and config() does not
     * copy it. The real BubbleSeekBar shows a bubble over the thumb while it is dragged, unless
     * hideBubble() was set.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centreY = getPaddingTop() + thumbRadius();
        float thumbX = xOf(progress);
        canvas.drawLine(trackLeft(), centreY, trackRight(), centreY, trackPaint);
        canvas.drawLine(trackLeft(), centreY, thumbX, centreY, progressPaint);
        float textY = centreY + thumbRadius() + 4 * density - textPaint.ascent();
        for (int i = 0; i <= sectionCount; i++) {
            float value = min + i * sectionValue();
            float x = xOf(value);
            canvas.drawCircle(x, centreY, 3 * density, value <= progress ? progressPaint : trackPaint);
            String text = sectionTexts.get(i);
            if (showSectionText && text != null) {
                canvas.drawText(text, x, textY, textPaint);
            }
        }
        canvas.drawCircle(thumbX, centreY, thumbRadius(), progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = touchToSeek || Math.abs(event.getX() - xOf(progress)) <= 2 * thumbRadius();
                if (!dragging) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX(), seekBySection && seekStepSection);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveTo(event.getX(), seekBySection && seekStepSection);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    moveTo(event.getX(), seekBySection);
                    dragging = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return dragging;
        }
    }

    private void moveTo(float x, boolean snap) {
        float width = trackRight() - trackLeft();
        float ratio = width > 0 ? Math.max(0f, Math.min((x - trackLeft()) / width, 1f)) : 0f;
        float value = min + ratio * (max - min);
        if (snap) {
            value = nearestSection(value);
        }
        if (value != progress) {
            progress = value;
            if (progressChangedListener != null) {
                progressChangedListener.onProgressChanged(this, getProgress(), progress, true);
            }
            invalidate();
        }
    }

    /**
     * The real library's listener also declares getProgressOnActionUp and getProgressOnFinally,
     * and its adapter implements all three. This stub declares only onProgressChanged, so a lifted
     * finger is reported only through that callback.
     */
    public interface OnProgressChangedListener {

        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /** An OnProgressChangedListener whose callback does nothing, to override as needed. */
    public static abstract class OnProgressChangedListenerAdapter implements OnProgressChangedListener {

        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }
    }

    /** Replaces the section labels: gets the default labels by section index, returns the ones to show. */
    public interface CustomSectionTextArray {

        @NonNull
        SparseArray<String> onCustomize(int sectionCount, @NonNull SparseArray<String> array);
    }
}
