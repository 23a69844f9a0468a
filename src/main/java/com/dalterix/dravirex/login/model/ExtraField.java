package com.dalterix.dravirex.login.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One extra registration field. type is "text", "number", "email" or "dropdown"; items are the
 * dropdown entries. minlength and maxlength may be absent (null).
 */
public class ExtraField {

    @SerializedName("type")
    private String type;

    @SerializedName("heading")
    private String heading;

    @SerializedName("hint")
    private String hint;

    @SerializedName("items")
    private List<String> items;

    @SerializedName("mandatory")
    private Boolean mandatory;

    @SerializedName("minlength")
    private Integer minlength;

    @SerializedName("maxlength")
    private Integer maxlength;

    public String getType() {
        return type;
    }

    public String getHeading() {
        return heading;
    }

    public String getHint() {
        return hint;
    }

    public List<String> getItems() {
        return items;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public Integer getMinlength() {
        return minlength;
    }

    public Integer getMaxlength() {
        return maxlength;
    }
}
