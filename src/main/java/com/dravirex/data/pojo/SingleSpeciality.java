package com.dravirex.data.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "speciality" list of a MetaSpeciality page: an icon URL and an HTML line.
 */
public class SingleSpeciality {

    @SerializedName("specialityIcon")
    public String specialityIcon;
    @SerializedName("specialityLine")
    public String specialityLine;
}
