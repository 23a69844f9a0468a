package com.dravirex.data.network.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply (and error body) of requestRegistration/, also built locally for the waiting and failure
 * states. setCode returns this.
 */
public class RequestUserAccessEvent {

    @SerializedName("title")
    private String title;

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    public RequestUserAccessEvent(String title, int code, String message) {
        this.title = title;
        this.code = code;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public int getCode() {
        return code;
    }

    public RequestUserAccessEvent setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMessage() {
        return message;
    }
}
