/*
 * Gson fills each field from the key of the same name in the server's user object. A missing key
 * leaves the int fields and user_id at 0, and the strings and the property list null. Every field
 * has a getter except fcm. Setters exist only for the type id, name, email, mobile number,
 * location, designation, signature and fcm, the fields the app changes locally before they are
 * stored again.
 */
package com.dravirex.data.network.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "user" object of the login and getUserData/ replies. DraviRexSharedPreferencesNew stores it
 * field by field and builds one back from the stored values. updated_user_details_previously is 0
 * for a user who never updated their details.
 */
public class UserDataObjectFromServer {

    @SerializedName("user_type_id")
    private int user_type_id;

    /**
     * user_id is a long, so ids beyond the int range still parse.
     */
    @SerializedName("user_id")
    private long user_id;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("mobile_number")
    private String mobile_number;

    @SerializedName("location")
    private String location;

    @SerializedName("designation")
    private String designation;

    @SerializedName("signature")
    private String signature;

    @SerializedName("fcm")
    private String fcm;

    @SerializedName("profile_img_url")
    private String profile_img_url;

    @SerializedName("updated_user_details_previously")
    private int updated_user_details_previously;

    @SerializedName("onboard_status")
    private int onBoardStatus;

    /**
     * HomeFragmentViewModel uses the stored latest course when it is non-zero and falls back to
     * this recommended course, so a latest course of 0 acts as none.
     */
    @SerializedName("recommended_course")
    private int recommendedCourse;

    @SerializedName("latest_course")
    private int latestCourse;

    @SerializedName("unique_id")
    private String uniqueId;

    /**
     * Null, not empty, when the reply has no user_properties key. Each entry carries one key and
     * value pair.
     */
    @SerializedName("user_properties")
    private List<KeyValuePojo> userProperties;

    public int getUser_type_id() {
        return user_type_id;
    }

    public void setUser_type_id(int user_type_id) {
        this.user_type_id = user_type_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    /**
     * Writes the same field that getMobile_number reads and that the mobile_number key fills,
     * despite the different name.
     */
    public void setUserMobile(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setFcm(String fcm) {
        this.fcm = fcm;
    }

    public String getProfile_img_url() {
        return profile_img_url;
    }

    public int getUpdated_user_details_previously() {
        return updated_user_details_previously;
    }

    public int getOnBoardStatus() {
        return onBoardStatus;
    }

    public int getRecommendedCourse() {
        return recommendedCourse;
    }

    public int getLatestCourse() {
        return latestCourse;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public List<KeyValuePojo> getUserProperties() {
        return userProperties;
    }
}
