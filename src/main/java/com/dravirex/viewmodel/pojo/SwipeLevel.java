/*
 * A quiz level whose questions come from the JSON "items" array. It reports the question count and
 * the maximum score from that list, and counts one point per item.
 */
package com.dravirex.viewmodel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SwipeLevel extends Level {
    public List<SwipeQuestionItem> getSwipeQuestionItems() {
        return swipeQuestionItems;
    }

    public void setSwipeQuestionItems(List<SwipeQuestionItem> swipeQuestionItems) {
        this.swipeQuestionItems = swipeQuestionItems;
    }

    @SerializedName("items")
    @Expose
    private List<SwipeQuestionItem> swipeQuestionItems = null;

    @Override
    public String toString() {
        return "SwipeLevel{" +
                "swipeQuestionItems=" + swipeQuestionItems +
                '}';
    }

    /**
     * Returns 0 when "items" was absent and the list is still null.
     */
    @Override
    public int getTotalNumberOfQuestions() {
        if(getSwipeQuestionItems() != null) return getSwipeQuestionItems().size();
        else return 0;
    }

    @Override
    public int getMaximumScore() {
        return getTotalNumberOfQuestions();
    }
}
