/*
 * A FrameLayout that holds a ProgressBar and a TextView "bubble" showing the progress as a whole
 * percentage. On every layout pass, onLayout moves the bubble along the bar to the point that
 * matches progress/max and centres it vertically on the bar. requestLayout is gated by
 * shouldRefreshLayout: setProgress and setMax set the flag, and the end of each onLayout clears
 * it. Layout requests from the children or elsewhere are therefore dropped between updates. The
 * bar's side margins are half the bubble size, which leaves room for the bubble at 0% and at 100%.
 */
package com.dalterix.dravirex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalterix.dravirex.R;

//Custom progress bar whose progress is represented as text
public class ProgressBarWithText extends FrameLayout {

    /**
     * This colour is used for the text when progressTextColor is not set in XML.
     */
    private final int DEFAULT_COLOR = Color.BLACK;

    private ProgressBar progressBar;
    private TextView progressTv;
    private int max = 100;
    /**
     * While this is false, requestLayout does nothing; that includes the calls made by addView
     * during construction and by the child views themselves.
     */
    private boolean shouldRefreshLayout;

    public ProgressBarWithText(@NonNull Context context) {
        this(context, null);
    }

    public ProgressBarWithText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarWithText(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turning off clipping lets the bubble draw past this layout's bounds, for example when it
        // is taller than the bar.
        setClipChildren(false);
        setClipToPadding(false);
        initialize(attrs, defStyleAttr);
    }

    private void initialize(AttributeSet attrs, int defStyleAttr){
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressBarWithText);
        Drawable progressCircleDrawable = typedArray.getDrawable(R.styleable.ProgressBarWithText_progressCircleDrawable);
        Drawable progressDrawable = typedArray.getDrawable(R.styleable.ProgressBarWithText_progressDrawable);
        int progressTextColor = typedArray.getColor(R.styleable.ProgressBarWithText_progressTextColor, DEFAULT_COLOR);
        // getDimension returns pixels, and these fallbacks are used as raw pixels, so the defaults
        // are 16 px text and a 40 px bubble, not dp.
        int progressTextSize = (int) typedArray.getDimension(R.styleable.ProgressBarWithText_progressTextSize, 16);
        int progressCircleSize = (int) typedArray.getDimension(R.styleable.ProgressBarWithText_progressCircleSize, 40);
        typedArray.recycle();

        // The bar is built with the same attributes and style, so XML values such as max and
        // progress apply to it; they are read back at the end of initialize.
        progressBar = new ProgressBar(getContext(), attrs, defStyleAttr);
        if (progressDrawable != null) progressBar.setProgressDrawable(progressDrawable);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Example: a 40 px bubble gives 20 px margins, so a bubble centred on either end of the
        // bar stays inside this layout.
        layoutParams.leftMargin = layoutParams.rightMargin = progressCircleSize / 2;
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
        addView(progressBar, layoutParams);

        progressTv = new TextView(getContext());
        Typeface customFont = ResourcesCompat.getFont(getContext(), R.font.muli);
        progressTv.setTypeface(customFont);
        progressTv.setTextColor(progressTextColor);
        progressTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, progressTextSize);
        progressTv.setGravity(Gravity.CENTER);
        // This converts 4 dp to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        progressTv.setPadding(padding, padding, padding, padding);
        progressTv.setBackground(progressCircleDrawable);
        LayoutParams progressTvParams = new LayoutParams(progressCircleSize, progressCircleSize);
        addView(progressTv, progressTvParams);

        max = progressBar.getMax();
        // This first setProgress sets the flag, so the initial layout request goes through.
        setProgress(progressBar.getProgress());
    }

    public void setProgress(int progress){
        progressBar.setProgress(progress);
        // The percentage is computed in double and truncated. Example: progress 33 with max 200
        // gives 16.5, which shows "16%".
        progressTv.setText((int)(progress * 100.0 / max) + "%");
        shouldRefreshLayout = true;
        requestLayout();
    }

    @Override
    public void requestLayout() {
        // Skipping super here is what suppresses layout requests that do not come from a progress
        // or max change.
        if (shouldRefreshLayout){
            super.requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Clearing the bar's padding on every pass makes its full width map to the range 0..max
        // used in the position formula below.
        progressBar.setPadding(0, 0, 0, 0);
        for (int i = 0 ; i < getChildCount(); i++){
            View child = getChildAt(i);
            if (child == progressTv){
                // Example: bar left 20, width 200, progress 50 of 100, bubble 40 wide gives 20 +
                // 100 - 20 = 100, so the bubble's centre sits at 120, halfway along the bar.
                int progressLeft = progressBar.getLeft() + (int)((progressBar.getProgress() / (max * 1.0)) * progressBar.getWidth()) - child.getWidth() / 2;
                int progressTop = progressBar.getTop() + progressBar.getHeight() / 2 - child.getHeight() / 2;
                child.layout(progressLeft, progressTop, progressLeft + child.getWidth(), progressTop + child.getHeight());
            }
        }
        // Clearing the flag here makes later unrelated layout requests no-ops again until the next
        // progress or max change.
        shouldRefreshLayout = false;
    }

    public void setMax(int max) {
        this.max = max;
        progressBar.setMax(max);
        // Re-applying the bar's current progress recomputes the percentage text against the new
        // max.
        setProgress(progressBar.getProgress());
        shouldRefreshLayout = true;
        requestLayout();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
    }
}
