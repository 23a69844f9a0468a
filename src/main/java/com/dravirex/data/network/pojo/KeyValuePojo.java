package com.dravirex.data.network.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One user property sent by the server, passed on to analytics.
 */
public class KeyValuePojo {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
