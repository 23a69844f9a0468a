package com.dalterix.dravirex.feedback.model;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a feedback question, read with Gson from the question's options JSON, e.g.
 * [{"option": "Very useful"}, {"option": "Somewhat"}].
 */
public class Option {
    @SerializedName("option")
    private String option;

    public String getOption() {
        return option;
    }
}
