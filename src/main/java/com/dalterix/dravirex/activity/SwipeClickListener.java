package com.dalterix.dravirex.activity;

/**
 * Implemented by the activity that hosts the poster pages. A page calls it when its description
 * has been spoken (or held), passing its page position and the delay in ms asked for before the
 * next page.
 */
public interface SwipeClickListener {
    void onTTSDone(int viewPosition, int delayOrStatus);
}
