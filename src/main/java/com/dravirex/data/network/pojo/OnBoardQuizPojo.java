/*
 * Gson fills these fields from the JSON reply, and a key that is missing keeps the Java default:
 * code 0, onboardQuizShow false, quizData null.
 */
package com.dravirex.data.network.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of getOnboardQuizDetails/: whether to show the onboarding quiz, and its type and URL.
 */
public class OnBoardQuizPojo {

    @SerializedName("code")
    private int code;

    @SerializedName("onboard_quiz_show")
    private boolean onboardQuizShow;

    @SerializedName("quiz_data")
    private QuizData quizData;

    public int getCode() {
        return code;
    }

    public boolean getOnboardQuizShow() {
        return onboardQuizShow;
    }

    public QuizData getQuizData() {
        return quizData;
    }

    /**
     * getQuizData() returns null when the reply has no quiz_data key, so a caller reading the type
     * or URL meets that case first.
     */
    public static class QuizData {

        @SerializedName("quiz_type")
        private int quizType;

        @SerializedName("url")
        private String url;

        public int getQuizType() {
            return quizType;
        }

        public String getUrl() {
            return url;
        }
    }
}
