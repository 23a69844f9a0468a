// Stand-in for EasyFlipView (com.wajahatkarim3.easyflipview, not served by Maven Central): only the members this app calls.
package com.wajahatkarim3.easyflipview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout with two faces given as its children in the layout XML: the LAST child is the
 * front, shown at first; the FIRST child is the back. flipTheView() turns the card over with a
 * 400 ms rotation about the vertical axis, showing the other face.
 */
public class EasyFlipView extends FrameLayout {

    private static final long HALF_FLIP_MILLIS = 200;

    private boolean backShown;
    private ObjectAnimator animator;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setCameraDistance(8000 * getResources().getDisplayMetrics().density);
        showFace();
    }

    public void flipTheView() {
        if (getChildCount() < 2) {
            return;
        }
        // A flip still running is finished first: ending its first half starts its second half,
        // which is then ended too.
        if (animator != null && animator.isStarted()) {
            animator.end();
        }
        if (animator != null && animator.isStarted()) {
            animator.end();
        }
        backShown = !backShown;
        animator = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 0f, 90f);
        animator.setDuration(HALF_FLIP_MILLIS);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showFace();
                animator = ObjectAnimator.ofFloat(EasyFlipView.this, View.ROTATION_Y, -90f, 0f);
                animator.setDuration(HALF_FLIP_MILLIS);
                animator.start();
            }
        });
        animator.start();
    }

    private void showFace() {
        int shown = backShown ? 0 : getChildCount() - 1;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == shown ? VISIBLE : GONE);
        }
    }
}
