package com.dravirex.data.network.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of getOtherData/: the overall and the user's pass percentage.
 */
public class OtherDataResponse {

    @SerializedName("overall_pass_perc")
    private int overAllPassPerc;

    @SerializedName("user_pass_perc")
    private int userPassPerc;

    public int getOverAllPassPerc() {
        return overAllPassPerc;
    }

    public int getUserPassPerc() {
        return userPassPerc;
    }
}
