/*
 * Gson model for a quiz-up level. It holds a list of question items, an optional passage text and
 * an answer_result setting, and each item counts as one question worth one point.
 */
package com.dravirex.viewmodel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizUpLevel extends Level {
    /**
     * Starts at 2 and is replaced when the JSON carries answer_result; only a getter exists.
     */
    @Expose
    @SerializedName("answer_result")
    private int show_correct = 2;

    @Expose
    @SerializedName("items")
    private List<QuizUpQuestionItem> quizUpQuestionItems = null;
    /**
     * The JSON key is passage, singular, while the field is passages.
     */
    @Expose
    @SerializedName("passage")
    private String passages;

    public String getPassages() {
        return passages;
    }

    public void setPassages(String passages) {
        this.passages = passages;
    }

    public List<QuizUpQuestionItem> getQuizUpQuestionItems() {
        return quizUpQuestionItems;
    }

    public int getShow_correct() {
        return show_correct;
    }

    /**
     * Prints only the item list, not the passage or the answer setting.
     */
    @Override
    public String toString() {
        return "QuizUpLevel{" +
                "quizUpQuestionItems=" + quizUpQuestionItems +
                '}';
    }

    @Override
    public int getTotalNumberOfQuestions() {
        int size = 0;
        if (getQuizUpQuestionItems() != null) {
            size = getQuizUpQuestionItems().size();
        }
        return size;
    }

    /**
     * One point per question item: 6 items give a maximum of 6, and a missing list gives 0.
     */
    @Override
    public int getMaximumScore() {
        return getTotalNumberOfQuestions();
    }
}
