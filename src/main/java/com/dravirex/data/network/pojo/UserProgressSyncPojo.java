package com.dravirex.data.network.pojo;

import com.google.gson.annotations.SerializedName;
import com.dravirex.data.model.FeedbackEntity;
import com.dravirex.data.model.OverallCompletion;
import com.dravirex.data.model.UnitCompletion;
import com.dravirex.data.model.UserHasQuizHasQuestion;
import com.dravirex.data.model.UserMileStones;
import com.dravirex.data.model.UserSkills;

import java.util.List;

/**
 * Reply of setCompletionDetails/. The *_write lists, feedbacks, contributions and quiz questions
 * are applied to the local tables; the *_errors lists name the sent rows the server did not take.
 * A key that is absent leaves its list null.
 */
public class UserProgressSyncPojo {

    @SerializedName("overall_write")
    private List<OverallCompletion> overall_write;

    @SerializedName("unit_write")
    private List<UnitCompletion> unit_write;

    @SerializedName("overall_errors")
    private List<OverallCompletion> overall_errors;

    @SerializedName("unit_errors")
    private List<UnitCompletion> unit_errors;

    @SerializedName("milestone_write")
    private List<UserMileStones> milestone_write;

    @SerializedName("contributions")
    private List<UserSkills> contributions;

    @SerializedName("feed_backs")
    private List<FeedbackEntity> feedBacks;

    @SerializedName("quiz_questions")
    private List<UserHasQuizHasQuestion> quizQuestions;

    public List<OverallCompletion> getOverall_write() {
        return overall_write;
    }

    public List<UnitCompletion> getUnit_write() {
        return unit_write;
    }

    public List<OverallCompletion> getOverall_errors() {
        return overall_errors;
    }

    public List<UnitCompletion> getUnit_errors() {
        return unit_errors;
    }

    public List<UserMileStones> getMilestone_write() {
        return milestone_write;
    }

    public List<UserSkills> getContributions() {
        return contributions;
    }

    public List<FeedbackEntity> getFeedBacks() {
        return feedBacks;
    }

    public List<UserHasQuizHasQuestion> getQuizQuestions() {
        return quizQuestions;
    }
}
