/*
 * A video quiz read by Gson, holding intro text, a video URL and its questions. None of its fields
 * carry @Expose, so a Gson set to use exposed fields only would skip them.
 */
package com.dravirex.viewmodel.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoQuizPojo extends BaseQuizPojo {
    @SerializedName("videoUrl")
    public String videoUrl;

    @SerializedName("introHeading")
    public String introHeading;

    @SerializedName("intro")
    public String intro;

    @SerializedName("topicName")
    public String topicName;

    @SerializedName("questionList")
    public List<VideoQuizQuestion> questionList;

    /**
     * Returns 0 for a null list; the maximum score below counts one point per question.
     */
    @Override
    public int getTotalNumberOfQuestions() {
        if(questionList != null) {
            return questionList.size();
        } else
            return 0;
    }

    @Override
    public int getMaximumScore() {
        return getTotalNumberOfQuestions();
    }
}
