/*
 * Gson model for a single line-up question. It holds the question text, the labels for the lower
 * and higher ends, a list of options, a time value and the question id. Through the BaseQuizPojo
 * overrides it reports itself as exactly one question, worth one point per option.
 */
package com.dravirex.viewmodel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LineUpQuestionItem extends BaseQuizPojo {
    @Expose
    @SerializedName("question")
    private String question;

    /**
     * The JSON key lower_text fills lower_bound_text, and higher_text fills higher_bound_text
     * below.
     */
    @Expose
    @SerializedName("lower_text")
    private String lower_bound_text;

    @Expose
    @SerializedName("higher_text")
    private String higher_bound_text;

    @Expose
    @SerializedName("options")
    private List<LineUpOptions> options = null;

    /**
     * Read from the time key as a long and only passed through by the accessors.
     */
    @Expose
    @SerializedName("time")
    private long time;

    @Expose
    @SerializedName("question_id")
    private int questionId;

    public LineUpQuestionItem() {

    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<LineUpOptions> getOptions() {
        return options;
    }

    public void setOptions(List<LineUpOptions> options) {
        this.options = options;
    }

    public String getHigher_bound_text() {
        return higher_bound_text;
    }

    public void setHigher_bound_text(String higher_bound_text) {
        this.higher_bound_text = higher_bound_text;
    }

    public String getLower_bound_text() {
        return lower_bound_text;
    }

    public void setLower_bound_text(String lower_bound_text) {
        this.lower_bound_text = lower_bound_text;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    /**
     * questionId is left out of this text.
     */
    @Override
    public String toString() {
        return "LineUpQuestionItem{" +
                "question='" + question + '\'' +
                ", lower_bound_text='" + lower_bound_text + '\'' +
                ", higher_bound_text='" + higher_bound_text + '\'' +
                ", options=" + options +
                ", time=" + time +
                '}';
    }

    /**
     * One point per option: four options give a maximum of 4. A missing options list gives 0
     * instead of throwing.
     */
    @Override
    public int getMaximumScore() {
        if (getOptions() != null) {
            return getOptions().size();
        }
        return 0;
    }

    /**
     * Always 1, since each item holds exactly one question.
     */
    @Override
    public int getTotalNumberOfQuestions() {
        return 1;
    }
}
