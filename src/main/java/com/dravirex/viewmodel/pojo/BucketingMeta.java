/*
 * Describes a bucketing quiz whose items Gson reads from the "items" key, counting one question
 * and one score point per item.
 */
package com.dravirex.viewmodel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BucketingMeta extends BaseQuizPojo {

    @Expose
    @SerializedName("items")
    private List<BucketQuestionItem> bucketQuestionItemList;


    public List<BucketQuestionItem> getBucketQuestionItemList() {
        return bucketQuestionItemList;
    }

    @Override
    public int getTotalNumberOfQuestions() {
        // A missing items key leaves the list null, which counts as 0 questions.
        if(bucketQuestionItemList!=null){
            return bucketQuestionItemList.size();
        }
        return 0;
    }

    @Override
    public int getMaximumScore() {
        // Each item is worth one point, so 6 items give a maximum score of 6.
        return getTotalNumberOfQuestions();
    }
}
