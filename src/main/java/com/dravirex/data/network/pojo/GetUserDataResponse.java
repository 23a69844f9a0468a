/*
 * Gson fills user from the reply's "user" key; it stays null when that key is absent.
 */
package com.dravirex.data.network.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of getUserData/.
 */
public class GetUserDataResponse {

    @SerializedName("user")
    private UserDataObjectFromServer user;

    public UserDataObjectFromServer getUser() {
        return user;
    }
}
