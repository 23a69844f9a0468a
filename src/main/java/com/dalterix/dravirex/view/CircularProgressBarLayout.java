/*
 * A composite view that inflates a layout holding a CircularProgressBar and four text labels, then
 * forwards its own attributes and setters to those children. The constructor finds the children
 * first. Only when XML attributes are given does it read them, from the same styleable the bar
 * uses, and push each value through the public setters. Each setter stores the value in a field
 * and passes it to the bar or to a label, while drawing and animation stay in CircularProgressBar.
 * Without attributes the fields stay at zero or null, and the children keep whatever their own
 * layout gave them.
 */
package com.dalterix.dravirex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;

public class CircularProgressBarLayout extends FrameLayout {

    private CircularProgressBar circularProgressBar;
    private TextView tvProgressStart;
    private TextView tvProgressEnd;
    private TextView tvCenterTopText;
    private TextView tvCenterBottomText;

    private int progressBarWidth;
    private int backgroundProgressColor;
    private int progressColor;
    private String progressStartText;
    private String progressEndText;
    private String centerTopText;
    private String centerBottomText;
    private int progressTextSize;
    private int progressTextColor;
    private int centerTextColor;
    private int curProgress;
    private int maxProgress;
    private int startAngle;
    private int sweepAngle;

    public CircularProgressBarLayout(Context context) {
        this(context, null);
    }

    public CircularProgressBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the children directly to this FrameLayout, and
        // the findViewById calls below depend on that having happened.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_progressbar, this);
        // The generic findViewById result is cast to the field type, so the view with this id in
        // layout_progressbar must be a CircularProgressBar.
        circularProgressBar = findViewById(R.id.circular_progressBar);
        tvProgressStart = findViewById(R.id.tv_progress_start);
        tvProgressEnd = findViewById(R.id.tv_progress_end);
        tvCenterTopText = findViewById(R.id.tv_center_top_text);
        tvCenterBottomText = findViewById(R.id.tv_center_bottom_text);
        if (attrs != null) {
            TypedArray typedArray = null;
            try {
                // This is the same styleable CircularProgressBar reads, so one set of XML
                // attributes configures both the wrapper and the bar.
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar);
                progressBarWidth = (int) typedArray.getDimension(R.styleable.CircularProgressBar_progressBarWidth, 24);
                backgroundProgressColor = typedArray.getColor(R.styleable.CircularProgressBar_backgroundProgressColor, Color.GRAY);
                progressColor = typedArray.getColor(R.styleable.CircularProgressBar_progressColor, Color.RED);
                // getString returns null when a text attribute is missing, and the setters pass
                // that null on to setText, which TextView shows as empty.
                progressStartText = typedArray.getString(R.styleable.CircularProgressBar_progressStartText);
                progressEndText = typedArray.getString(R.styleable.CircularProgressBar_progressEndText);
                progressTextSize = (int) typedArray.getDimension(R.styleable.CircularProgressBar_textSize, 32);
                progressTextColor = typedArray.getColor(R.styleable.CircularProgressBar_textColor, Color.BLACK);
                centerTextColor = typedArray.getColor(R.styleable.CircularProgressBar_centerTextColor, Color.BLACK);
                curProgress = typedArray.getInt(R.styleable.CircularProgressBar_android_progress, 0);
                maxProgress = typedArray.getInt(R.styleable.CircularProgressBar_maxProgress, 100);
                startAngle = typedArray.getInt(R.styleable.CircularProgressBar_startAngle, 135);
                sweepAngle = typedArray.getInt(R.styleable.CircularProgressBar_sweepAngle, 270);
                centerTopText = typedArray.getString(R.styleable.CircularProgressBar_centerTopText);
                centerBottomText = typedArray.getString(R.styleable.CircularProgressBar_centerBottomText);

                setProgressBarWidth(progressBarWidth);
                setBackgroundProgressColor(backgroundProgressColor);
                setProgressColor(progressColor);
                setProgressStartText(progressStartText);
                setProgressEndText(progressEndText);
                // The dimension is already in pixels, so the unit is given explicitly as
                // COMPLEX_UNIT_PX.
                tvProgressStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, progressTextSize);
                tvProgressEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, progressTextSize);
                // Order matters here. This call also colors the two center labels, and the next
                // call recolors them with centerTextColor, so the center labels end up with the
                // center color.
                setProgressTextColor(progressTextColor);
                setCenterTextColor(centerTextColor);
                setCenterTopText(centerTopText);
                setCenterBottomText(centerBottomText);
                // Using setCurProgress rather than setProgress shows the starting value at once,
                // with no animation from zero.
                circularProgressBar.setCurProgress(curProgress);
                // The bar reads max, start and sweep only when it draws, so setting the progress
                // before them does no harm.
                circularProgressBar.setMaxProgress(maxProgress);
                circularProgressBar.setStartAngle(startAngle);
                circularProgressBar.setSweepAngle(sweepAngle);
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }
    }

    public void setProgressBarWidth(int progressBarWidth) {
        this.progressBarWidth = progressBarWidth;
        circularProgressBar.setProgressBarWidth(progressBarWidth);
    }

    public void setBackgroundProgressColor(int backgroundProgressColor) {
        this.backgroundProgressColor = backgroundProgressColor;
        circularProgressBar.setBackgroundProgressColor(backgroundProgressColor);
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        circularProgressBar.setProgressColor(progressColor);
    }

    /**
     * This goes through the bar's animated setProgress, so each call replays the grow-from-zero
     * animation.
     */
    public void setProgress(int curProgress) {
        this.curProgress = curProgress;
        circularProgressBar.setProgress(curProgress);
    }

    public void setProgressStartText(String progressStartText) {
        this.progressStartText = progressStartText;
        tvProgressStart.setText(progressStartText);
    }

    public void setProgressEndText(String progressEndText) {
        this.progressEndText = progressEndText;
        tvProgressEnd.setText(progressEndText);
    }

    /**
     * The one-argument TextView.setTextSize reads the value as sp, so the same number can render
     * at a different size than the pixel value the constructor applies.
     */
    public void setProgressTextSize(int progressTextSize) {
        this.progressTextSize = progressTextSize;
        tvProgressStart.setTextSize(progressTextSize);
        tvProgressEnd.setTextSize(progressTextSize);
    }

    public void setCenterTopText(String centerTopText) {
        this.centerTopText = centerTopText;
        tvCenterTopText.setText(centerTopText);
    }

    public void setCenterBottomText(String centerBottomText) {
        this.centerBottomText = centerBottomText;
        tvCenterBottomText.setText(centerBottomText);
    }

    /**
     * Colors the edge labels and the center labels alike. A later setCenterTextColor overrides the
     * center ones, and calling this after it overwrites the center color again.
     */
    public void setProgressTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
        tvProgressStart.setTextColor(progressTextColor);
        tvProgressEnd.setTextColor(progressTextColor);

        tvCenterTopText.setTextColor(progressTextColor);
        tvCenterBottomText.setTextColor(progressTextColor);
    }

    public void setCenterTextColor(int centerTextColor) {
        this.centerTextColor = centerTextColor;
        tvCenterTopText.setTextColor(centerTextColor);
        tvCenterBottomText.setTextColor(centerTextColor);
    }

    /**
     * This value becomes the bar's divisor, so zero makes the next draw throw.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        circularProgressBar.setMaxProgress(maxProgress);
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        circularProgressBar.setStartAngle(startAngle);
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
        circularProgressBar.setSweepAngle(sweepAngle);
    }
}
