package com.dravirex.viewmodel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One choice of a QuizUpQuestionItem, read by Gson from the quiz JSON. For an image question
 * (choice_type 1) the option holds the image URL.
 */
public class QuizUpChoices implements Serializable {

    @SerializedName("option")
    @Expose
    private String option;

    public String getOption() {
        return option;
    }
}
