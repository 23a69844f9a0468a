package com.dalterix.dravirex.quiz;

/**
 * Implemented by the quiz host; a question page calls it when its question is over.
 */
public interface OnFragmentInteractionListener {
    void onCurrentQuestionEnd();
}
