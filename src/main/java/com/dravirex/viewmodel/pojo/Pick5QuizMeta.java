/*
 * Gson model for a pick quiz that holds a list of Pick5QuestionMeta and supplies the BaseQuizPojo
 * score and question counts.
 */
package com.dravirex.viewmodel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pick5QuizMeta extends BaseQuizPojo {
    @Expose
    @SerializedName("questions")
    private List<Pick5QuestionMeta> questionMetas;

    public Pick5QuizMeta() {
    }

    public List<Pick5QuestionMeta> getQuestionMetas() {
        return questionMetas;
    }

    public void setQuestionMetas(List<Pick5QuestionMeta> questionMetas) {
        this.questionMetas = questionMetas;
    }

    /**
     * Sums select_count over the questions: counts of 5, 5 and 3 give 13. A missing list gives 0.
     */
    @Override
    public int getMaximumScore() {
        int size = 0;
        if (getQuestionMetas() != null) {
            int score = 0;
            for (Pick5QuestionMeta pick5QuestionMeta : getQuestionMetas()) {
                score = score + pick5QuestionMeta.getSelect_count();
            }
            size = score;
        }
        return size;
    }

    /**
     * Number of question entries, or 0 when the list is missing.
     */
    @Override
    public int getTotalNumberOfQuestions() {
        int size = 0;
        if (getQuestionMetas() != null) {
            size = getQuestionMetas().size();
        }
        return size;
    }
}
