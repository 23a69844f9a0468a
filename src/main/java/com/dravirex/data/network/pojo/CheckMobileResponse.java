/*
 * Only message can be changed after parsing, because code and title are filled by Gson and have no
 * setters; code stays 0 when its key is missing.
 */
package com.dravirex.data.network.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of checkMobileNumber/, also parsed from its 401 error body. setMessage returns this.
 */
public class CheckMobileResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public CheckMobileResponse setMessage(String message) {
        this.message = message;
        return this;
    }
}
