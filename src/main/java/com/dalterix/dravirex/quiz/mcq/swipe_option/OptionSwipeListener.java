package com.dalterix.dravirex.quiz.mcq.swipe_option;

import android.view.View;

/**
 * Told when an option's thumb has been dragged past the middle; tag is the 1-based option number.
 */
public interface OptionSwipeListener {
    void onOptionSwipe(View optionView, int tag);
}
