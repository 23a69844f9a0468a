package com.dravirex.viewmodel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One card of a bucketing quiz, read by Gson from the quiz JSON. bucket is the correct bucket, 1
 * or 2, whose labels are bucket_1_text and bucket_2_text.
 */
public class BucketQuestionItem implements Serializable {

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("bucket")
    @Expose
    private int bucket;

    @SerializedName("bucket_1_text")
    @Expose
    private String bucket_1_text;

    @SerializedName("bucket_2_text")
    @Expose
    private String bucket_2_text;

    @SerializedName("explanation")
    @Expose
    private String explanation;

    @SerializedName("question_id")
    @Expose
    private int questionId;

    public String getText() {
        return text;
    }

    public int getBucket() {
        return bucket;
    }

    public String getBucket_1_text() {
        return bucket_1_text;
    }

    public String getBucket_2_text() {
        return bucket_2_text;
    }

    public String getExplanation() {
        return explanation;
    }

    public int getQuestionId() {
        return questionId;
    }
}
