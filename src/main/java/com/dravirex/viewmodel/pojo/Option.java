/*
 * Plain Gson model of one answer option, with its text, number and image link held in public
 * fields.
 */
package com.dravirex.viewmodel.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Option implements Serializable {
    @SerializedName("option")
    public String option;

    @SerializedName("optionNo")
    public int optionNo;

    @SerializedName("imageLink")
    public String imageLink;
}
