/*
 * Carries the token pair as a mutable Gson bean; the SerializedName values equal the field names,
 * so the JSON keys are access_token and refresh_token.
 */
package com.dravirex.data.network.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The access and refresh token pair sent with every authenticated request.
 */
public class ApiAccessObject {

    @SerializedName("access_token")
    private String access_token;

    /**
     * Either token is null when its key is missing from the JSON.
     */
    @SerializedName("refresh_token")
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
