/*
 * Callbacks for a clicked image option and a clicked text option, each given the clicked view and
 * a root view.
 */
package com.dalterix.dravirex.quiz.mcq.basic;

import android.view.View;

public interface OptionClickReference {
    void getOptionClickReferenceImage(View view,View rootView);
    void getOptionClickReferenceText(View view,View rootView);
}
