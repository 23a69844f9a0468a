/*
 * Gson fills code and ussToken from the reply, and absent keys leave code 0 and ussToken null.
 */
package com.dravirex.data.network.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of checkVizaarUssToken/.
 */
public class VzaarUssTokenResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("uss_token")
    private String ussToken;

    public int getCode() {
        return code;
    }

    public String getUssToken() {
        return ussToken;
    }
}
