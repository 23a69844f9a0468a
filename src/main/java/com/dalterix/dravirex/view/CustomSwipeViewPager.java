/*
 * A ViewPager that can block swipes in either direction. Both onTouchEvent and
 * onInterceptTouchEvent pass an event to the pager only when isScrollValid accepts it; they return
 * false otherwise, or if anything throws. isScrollValid records the x position of each ACTION_DOWN
 * and compares every later move against it.
 */
package com.dalterix.dravirex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomSwipeViewPager extends ViewPager {
    /**
     * Set only on ACTION_DOWN, so every move in the gesture is compared to this start point rather
     * than to the previous move.
     */
    private float initial_x;
    private boolean right_swipe_enabled = true;
    private boolean left_swipe_enabled = true;

    public CustomSwipeViewPager(Context context) {
        super(context);
    }

    public CustomSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Any exception from the check or from the pager is treated as the event not being
            // consumed.
            if ( isScrollValid(event)) {
                return super.onTouchEvent(event);
            }
        } catch (Exception ex) {
            return false;
        }
        return false;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
try {
    if (isScrollValid(event)) {
        return super.onInterceptTouchEvent(event);
    }
}catch (Exception ex){
    return false;
}

        return false;
    }


    public boolean isScrollValid(MotionEvent event) {
        // Multi-pointer events are rejected unless getAction() equals ACTION_UP or
        // ACTION_POINTER_UP.
        if (event.getPointerCount() > 1 &&
                event.getAction() != MotionEvent.ACTION_UP &&
                event.getAction() != MotionEvent.ACTION_POINTER_UP) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initial_x =  event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // With right swipes off, a move is blocked when the finger is at or left of its start:
            // down at 300 and a move at 250 gives 250 <= 300, so false. A move whose x equals the
            // start is blocked by either flag.
            if(!right_swipe_enabled && event.getX() <= initial_x) return false;
            if(!left_swipe_enabled && event.getX() >= initial_x) return false;
        }

        return true;
    }

    public boolean isRight_swipe_enabled() {
        return right_swipe_enabled;
    }

    public void setRight_swipe_enabled(boolean right_swipe_enabled) {
        this.right_swipe_enabled = right_swipe_enabled;
    }

    public boolean isLeft_swipe_enabled() {
        return left_swipe_enabled;
    }

    public void setLeft_swipe_enabled(boolean left_swipe_enabled) {
        this.left_swipe_enabled = left_swipe_enabled;
    }
}
