/*
 * Gson model for a matching quiz made of several matching questions, scored one point per option
 * pair across all of them.
 */
package com.dravirex.viewmodel.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchingPojo extends BaseQuizPojo {
    @SerializedName("questions")
    private List<MatchingQuestions> questions;

    public List<MatchingQuestions> getQuestions() {
        return questions;
    }

    public void setQuestions(List<MatchingQuestions> questions) {
        this.questions = questions;
    }

    /**
     * Adds up each question's option count: questions with 3 and 4 options give 7. A missing
     * question list gives 0.
     */
    @Override
    public int getMaximumScore() {
        int size = 0;
        if (getQuestions() != null) {
            int score = 0;
            for (MatchingQuestions matchingQuestions : getQuestions()) {
                score = score + matchingQuestions.getOptions().size();
            }
            size = score;
        }
        return size;
    }

    /**
     * Number of matching questions, or 0 when the list is missing.
     */
    @Override
    public int getTotalNumberOfQuestions() {
        int size = 0;
        if (getQuestions() != null) {
            size = getQuestions().size();
        }
        return size;
    }
}
