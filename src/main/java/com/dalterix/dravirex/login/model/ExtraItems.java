package com.dalterix.dravirex.login.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Values of the extra registration fields in field order; sent as JSON in the extras form field of
 * updateUserDetails/.
 */
public class ExtraItems {

    @SerializedName("items")
    private List<String> items;

    public ExtraItems(List<String> items) {
        this.items = items;
    }
}
