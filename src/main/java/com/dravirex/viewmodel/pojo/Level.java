/*
 * Abstract quiz level that adds three Gson-mapped texts to BaseQuizPojo (next step, question topic
 * and button text) and leaves counting questions to each subclass.
 */
package com.dravirex.viewmodel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class Level extends BaseQuizPojo{
    @Expose
    @SerializedName("next_step")
    private String next_step = null;

    @Expose
    @SerializedName("question_topic")
    private String question_topic = null;

    /**
     * button_text has no getter here; only toString reads it.
     */
    @Expose
    @SerializedName("button_text")
    private String button_text = null;

    public String getNext_step() {
        return next_step;
    }

    public String getQuestion_topic() {
        return question_topic;
    }

    @Override
    public String toString() {
        return "Level{" +
                "next_step='" + next_step + '\'' +
                ", question_topic='" + question_topic + '\'' +
                ", button_text='" + button_text + '\'' +
                '}';
    }

    /**
     * Redeclared abstract so that every concrete level must supply its own question count.
     */
    @Override
    public abstract int getTotalNumberOfQuestions();
}
