/*
 * Filled by Gson from the reply JSON. Only title and message can be changed afterwards, each
 * through a setter that returns this so calls chain, for example
 * response.setTitle(a).setMessage(b).
 */
package com.dravirex.data.network.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of checkUserExists/, also parsed from its 401 error body. registered_status 0 means not
 * registered. setTitle and setMessage return this.
 */
public class CheckUserIdResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("email")
    private String email;

    /**
     * Stays 0 when the key is missing, which reads as not registered.
     */
    @SerializedName("registered_status")
    private int registered_status;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    /**
     * Gson maps the JSON key request_access_status to this camel-case field, which reads false
     * when the key is absent.
     */
    @SerializedName("request_access_status")
    private boolean requestAccessStatus;

    public int getCode() {
        return code;
    }

    public String getEmail() {
        return email;
    }

    public int getRegistered_status() {
        return registered_status;
    }

    public String getTitle() {
        return title;
    }

    public CheckUserIdResponse setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public CheckUserIdResponse setMessage(String message) {
        this.message = message;
        return this;
    }

    public boolean isRequestAccessStatus() {
        return requestAccessStatus;
    }
}
