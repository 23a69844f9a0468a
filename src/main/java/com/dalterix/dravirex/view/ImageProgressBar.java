/*
 * Shows progress by clipping the view's image, which must be a ClipDrawable, so that only a share
 * of it equal to progress over maxProgress is visible. setProgress stores the target and starts an
 * ObjectAnimator that steps the "curProgress" property from 0 up to that target over 500 ms. Each
 * step calls setCurProgress, which turns the value into a drawable level on the 0 to 10000 scale
 * and redraws. setImageDrawable and setProgressDrawable both keep progressClipDrawable pointing at
 * the image currently shown.
 */
package com.dalterix.dravirex.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.dalterix.dravirex.R;

public class ImageProgressBar extends AppCompatImageView {

    /**
     * MAX_LEVEL is the top of the Drawable level range: a ClipDrawable shows nothing at level 0
     * and all of its image at 10000. The duration is in milliseconds.
     */
    private static final int MAX_LEVEL = 10000, PROGRESS_ANIMATION_DURATION = 500, PROGRESS_ANIMATION_START_DELAY = 70;

    /**
     * progress is the target last requested, curProgress is the value the animator has reached so
     * far, and maxProgress is the divisor used to scale both.
     */
    private int maxProgress, progress, curProgress;

    private ClipDrawable progressClipDrawable;
    private Drawable progressBackground;

    public ImageProgressBar(Context context) {
        this(context, null);
    }

    public ImageProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs){
        // Reads android:max, which defaults to 100, and android:progress, which defaults to 0,
        // before the drawable is looked at.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageProgressBar, 0, 0);
        try {
            maxProgress = typedArray.getInteger(R.styleable.ImageProgressBar_android_max, 100);
            progress = typedArray.getInteger(R.styleable.ImageProgressBar_android_progress, 0);
        }finally {
            typedArray.recycle();
        }
        try {
            // An XML image that is not a ClipDrawable makes this cast throw, so the view cannot be
            // built; with no image the field stays null and setProgress skips the animation.
            progressClipDrawable = (ClipDrawable) getDrawable();
            setProgress(progress);
        }catch (ClassCastException e){
            throw e;
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // Every image change re-casts the new drawable, so setting a plain drawable here throws
        // ClassCastException; use setProgressDrawable to get one wrapped.
        progressClipDrawable = (ClipDrawable) getDrawable();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        // Nothing is redrawn here; the new max only shows on the next setCurProgress. A max of 0
        // makes that call throw ArithmeticException from integer division.
        this.maxProgress = maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The value is stored even without a drawable, but then nothing animates, and a drawable set
     * later does not replay it.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (progressClipDrawable != null){
            animateProgress(progress);
        }
    }

    public ClipDrawable getProgressDrawable() {
        return progressClipDrawable;
    }

    public void setProgressDrawable(@DrawableRes int progressDrawableId) {
        Drawable drawable = getContext().getResources().getDrawable(progressDrawableId);
        if (!(drawable instanceof ClipDrawable)) {
            // A plain drawable is wrapped so that it is revealed from its left edge as the level
            // rises.
            progressClipDrawable = new ClipDrawable(drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        }else {
            progressClipDrawable = (ClipDrawable) drawable;
        }
        setImageDrawable(progressClipDrawable);
    }

    public Drawable getProgressBackground() {
        return progressBackground;
    }

    public void setProgressBackground(@DrawableRes int progressBackgroundId) {
        progressBackground = getContext().getResources().getDrawable(progressBackgroundId);
    }

    private void animateProgress(int progress){
        // ObjectAnimator reaches getCurProgress and setCurProgress by reflection on this name, so
        // renaming those methods stops the animation. It always starts at 0, so going from 80 to
        // 50 replays 0 to 50 rather than shrinking.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "curProgress", 0, progress);
        objectAnimator.setDuration(PROGRESS_ANIMATION_DURATION);
        objectAnimator.start();
    }

    public int getCurProgress() {
        return curProgress;
    }

    public void setCurProgress(int curProgress) {
        this.curProgress = curProgress;
        // Example: curProgress 25 with max 100 gives 25 * 10000 / 100 = 2500, which shows a
        // quarter of the image. The product overflows int once curProgress passes about 214748.
        int level = (curProgress * MAX_LEVEL) / maxProgress;
        progressClipDrawable.setLevel(level);
        // This asks the host view to redraw at the new level.
        progressClipDrawable.invalidateSelf();
    }
}
