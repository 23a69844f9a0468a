package com.dravirex.data.network.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getCoursewiseUserData/. The data list is stored in preferences as JSON; no code reads
 * the entries' fields, so Data declares none.
 */
public class CoursewiseUserData {

    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public List<Data> data;

    public static class Data {
    }
}
