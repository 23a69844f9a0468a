package com.dravirex.viewmodel.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A speciality page, read by Gson from the JSON held in the page's url. The keys are those of
 * MetaSpeciality.
 */
public class SpecialityPojo {

    @SerializedName("topImage")
    public String topImage;
    @SerializedName("topVideo")
    public String topVideo;
    @SerializedName("heading")
    public String heading;
    @SerializedName("subHeading")
    public String subHeading;
    @SerializedName("disclaimer")
    public String disclaimer;
    @SerializedName("paragraph")
    public String paragraph;
    @SerializedName("speciality")
    public List<SingleSpecialityPojo> speciality;
}
