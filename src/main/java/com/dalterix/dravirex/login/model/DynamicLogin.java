package com.dalterix.dravirex.login.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extra registration fields, parsed by Gson from the registration_fields string of
 * assets/config.json, e.g. {"extra_fields":[{"type":"text","heading":"Employee id",...}]}.
 */
public class DynamicLogin {

    @SerializedName("extra_fields")
    private List<ExtraField> extraFields;

    public List<ExtraField> getExtraFields() {
        return extraFields;
    }
}
