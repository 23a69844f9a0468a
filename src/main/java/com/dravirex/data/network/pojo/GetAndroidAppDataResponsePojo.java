/*
 * Parsed by Gson into two nested objects, app_data and content_version, each with read-only
 * getters. A missing object leaves its getter returning null, so callers must check it before
 * reading the flags or the version.
 */
package com.dravirex.data.network.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of getAndroidVersionDetails/: the kill and warn flags of this app version (1 = set) and
 * the current meta content version.
 */
public class GetAndroidAppDataResponsePojo {

    @SerializedName("app_data")
    private AppData app_data;

    @SerializedName("content_version")
    private ContentVersion content_version;

    public AppData getApp_data() {
        return app_data;
    }

    public ContentVersion getContent_version() {
        return content_version;
    }

    public static class AppData {

        /**
         * Ints rather than booleans, so a missing key parses to 0, which reads as not set.
         */
        @SerializedName("killable")
        private int killable;

        @SerializedName("warnable")
        private int warnable;

        public int getKillable() {
            return killable;
        }

        public int getWarnable() {
            return warnable;
        }
    }

    public static class ContentVersion {

        @SerializedName("meta_content_version")
        private int meta_content_version;

        public int getMeta_content_version() {
            return meta_content_version;
        }
    }
}
