/*
 * Holds quiz display settings that Gson fills from the JSON keys show_score, isPassFailEnabled and
 * show_explanation; subclasses supply the question count and the maximum score. It is
 * Serializable, so subclasses can be written out through Java serialization.
 */
package com.dravirex.viewmodel.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class BaseQuizPojo implements Serializable{

    /**
     * The four values 0 to 3 are the allowed settings for show_explanation.
     */
    public static final int SHOW_NO_EXPLANATION = 0;
    public static final int SHOW_EXPLANATION_ONLY_WRONG = 1;
    public static final int SHOW_EXPLANATION_ONLY_RIGHT = 2;
    public static final int ALWAYS_SHOW_EXPLANATION = 3;

    @SerializedName("show_score")
    private boolean isShowScoreEnabled;

    @SerializedName("isPassFailEnabled")
    private boolean isPassFailEnabled;

    @SerializedName("show_explanation")
    private int show_explanation = SHOW_EXPLANATION_ONLY_WRONG;

    public boolean isShowScoreEnabled() {
        return isShowScoreEnabled;
    }

    public boolean isPassFailEnabled() {
        return isPassFailEnabled;
    }

    public int getShow_explanation() {
        return show_explanation;
    }

    public abstract int getTotalNumberOfQuestions();

    public abstract int getMaximumScore();
}
