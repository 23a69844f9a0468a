/*
 * Contract for an answer widget that adds itself to a LinearLayout, forwards clicks and reports
 * whether it was attempted. It also returns its result as an integer paired with a list of
 * strings.
 */
package com.dravirex.viewmodel;

import android.support.v4.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public interface BaseFeedback {
    Pair<Integer, List<String>> getResult();

    boolean isAttempted();

    void addToLinearLayout(LinearLayout parent);

    void setOnClickListener(View.OnClickListener onAnswerSelectedListener);
}
