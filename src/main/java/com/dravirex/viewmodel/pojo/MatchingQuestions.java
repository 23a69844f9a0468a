package com.dravirex.viewmodel.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One matching question, read by Gson from the quiz JSON: a title and the rows to match, column A
 * against column B.
 */
public class MatchingQuestions implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("options")
    private List<MatchingOptions> options;

    @SerializedName("question_id")
    private int questionId;

    public String getTitle() {
        return title;
    }

    public List<MatchingOptions> getOptions() {
        return options;
    }

    public int getQuestionId() {
        return questionId;
    }
}
