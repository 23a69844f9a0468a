package com.dravirex.data.network.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a 401 on an authenticated request, carrying renewed tokens in the same "token" object
 * as the login replies.
 */
public class AuthErrorObject {

    @SerializedName("token")
    private ApiAccessObject token;

    public ApiAccessObject getToken() {
        return token;
    }
}
