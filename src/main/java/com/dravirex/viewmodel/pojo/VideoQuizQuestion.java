/*
 * A single video-quiz question parsed by Gson. It holds the text, an option list, and the index or
 * value of the correct answer as an int. Only questionId has @Expose, and it alone is private,
 * read through its getter.
 */
package com.dravirex.viewmodel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoQuizQuestion implements Serializable {
    @SerializedName("questionNo")
    public int questionNo;

    @SerializedName("questionType")
    public int questionType;

    @SerializedName("questionText")
    public String questionText;

    @SerializedName("optionList")
    public List<Option> optionList;

    @SerializedName("correctAns")
    public int correctAns;

    @SerializedName("explanation")
    public String explanation;

    @SerializedName("question_id")
    @Expose
    private int questionId;

    public int getQuestionId() {
        return questionId;
    }
}
