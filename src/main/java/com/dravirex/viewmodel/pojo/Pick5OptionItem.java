package com.dravirex.viewmodel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One hexagon of a pick question, read by Gson from the quiz JSON. answer 1 marks a correct pick.
 */
public class Pick5OptionItem implements Serializable {

    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("answer")
    private int answer;

    public String getText() {
        return text;
    }

    public int getAnswer() {
        return answer;
    }
}
