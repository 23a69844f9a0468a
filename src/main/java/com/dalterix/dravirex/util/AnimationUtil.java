package com.dalterix.dravirex.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Height animations of the gap (expansion_view) that opens under a line-up row while another row
 * is dragged over it.
 */
public class AnimationUtil {
    private static final int DURATION = 200;

    /**
     * Grows the view from its current height to targetHeight. The running animator is returned so
     * a drop can cancel it.
     */
    public static ValueAnimator expandStackItemOnDrag(View expansionView, int targetHeight) {
        ValueAnimator animator = animateHeight(expansionView, targetHeight);
        animator.start();
        return animator;
    }

    public static void collapseStackItemOnEndDrag(View expansionView) {
        animateHeight(expansionView, 0).start();
    }

    private static ValueAnimator animateHeight(final View view, int targetHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), targetHeight);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        return animator;
    }
}
