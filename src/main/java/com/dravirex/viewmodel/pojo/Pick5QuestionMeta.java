/*
 * Gson model for one pick question: the question text, a list of option items, an explanation, how
 * many items to select and the question id.
 */
package com.dravirex.viewmodel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Pick5QuestionMeta implements Serializable {

    @Expose
    @SerializedName("items")
    private List<Pick5OptionItem> pick5OptionItems = null;

    @Expose
    @SerializedName("explanation")
    private String explanation;

    /**
     * Pick5QuizMeta adds these counts across all questions to get the maximum score, so each
     * required selection is worth one point.
     */
    @Expose
    @SerializedName("select_count")
    private int select_count;

    @Expose
    @SerializedName("question")
    private String question;

    /**
     * questionId has only a getter, so its value comes from the question_id key when Gson fills
     * the object.
     */
    @Expose
    @SerializedName("question_id")
    private int questionId;

    /**
     * Leaves the item list null and the counts at 0 until fields are set.
     */
    public Pick5QuestionMeta() {
    }

    public int getSelect_count() {
        return select_count;
    }

    public void setSelect_count(int select_count) {
        this.select_count = select_count;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<Pick5OptionItem> getPick5OptionItems() {
        return pick5OptionItems;
    }

    public void setPick5OptionItems(List<Pick5OptionItem> pick5OptionItems) {
        this.pick5OptionItems = pick5OptionItems;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public int getQuestionId() {
        return questionId;
    }
}
