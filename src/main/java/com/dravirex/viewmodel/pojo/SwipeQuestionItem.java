package com.dravirex.viewmodel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One true/false card of a swipe quiz, read by Gson from the quiz JSON. answer is true when a
 * right swipe is correct.
 */
public class SwipeQuestionItem implements Serializable {

    @SerializedName("question")
    @Expose
    private String question;

    @SerializedName("answer")
    @Expose
    private boolean answer;

    @SerializedName("explanation")
    @Expose
    private String explanation;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("question_id")
    @Expose
    private int questionId;

    public String getQuestion() {
        return question;
    }

    public boolean getAnswer() {
        return answer;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getUrl() {
        return url;
    }

    public int getQuestionId() {
        return questionId;
    }
}
