package com.dalterix.dravirex.util;

import android.os.CountDownTimer;

/**
 * A CountDownTimer that remembers the page that was current when it was started.
 */
public abstract class SwipeGestureCountDownTimer extends CountDownTimer {
    protected final int pageNo;

    public SwipeGestureCountDownTimer(int pageNo, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.pageNo = pageNo;
    }
}
