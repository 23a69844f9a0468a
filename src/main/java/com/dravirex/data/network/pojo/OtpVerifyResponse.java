/*
 * Gson maps the JSON body returned after an OTP check onto this holder: a status code, the user
 * record, the access token object, a batch id and a list of app usage entries. Each field is bound
 * to its key through @SerializedName. A key missing from the body leaves its field at the Java
 * default: zero for the ints and null for the objects and the list.
 */
package com.dravirex.data.network.pojo;

import com.google.gson.annotations.SerializedName;
import com.dravirex.data.model.AppUsageDetail;

import java.util.List;

public class OtpVerifyResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("user")
    private UserDataObjectFromServer user;

    @SerializedName("token")
    private ApiAccessObject token;

    @SerializedName("batch_id")
    private int batchId;

    @SerializedName("app_usage")
    private List<AppUsageDetail> appUsageDetailList;

    public int getCode() {
        return code;
    }

    public UserDataObjectFromServer getUser() {
        return user;
    }

    public ApiAccessObject getToken() {
        return token;
    }

    @Override
    public String toString() {
        // Only code, user and token appear in this text; batch id and the usage list are left out.
        return "OtpVerifyResponse{" +
                "code=" + code +
                ", user=" + user +
                ", token=" + token +
                '}';
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public List<AppUsageDetail> getAppUsageDetailList() {
        return appUsageDetailList;
    }

    public void setAppUsageDetailList(List<AppUsageDetail> appUsageDetailList) {
        this.appUsageDetailList = appUsageDetailList;
    }
}
