/*
 * Loads app-wide feature flags and text settings from the config.json asset with Gson and keeps
 * them in a static singleton. getInstance reads the whole asset into a byte buffer, decodes it as
 * UTF-8 and maps each JSON key onto the public field named by its @SerializedName. Keys absent
 * from the file leave booleans false and strings null. Callers share the one instance, so later
 * reads see whatever the first successful load produced.
 */
package com.dravirex.viewmodel;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;

public class AppConfig {
    private static AppConfig appConfig;

    /**
     * The first successful call parses the file, and later calls return the cached object. On
     * IOException the trace is printed and null is returned. Because appConfig stays null after a
     * failure, the next call tries the load again.
     */
    public static AppConfig getInstance(Context context) {
        if (appConfig == null) {
            try {
                InputStream is = context.getAssets().open("config.json");

                int size = is.available();

                // The buffer is sized from available() and is filled by a single read call before
                // the stream is closed.
                byte[] buffer = new byte[size];

                is.read(buffer);

                is.close();

                String json = new String(buffer, "UTF-8");

                appConfig = new Gson().fromJson(json, AppConfig.class);

            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return appConfig;
    }

    /**
     * All the keys used here should match with the keys in config.json
     */

    @SerializedName("branding_bar_enabled")
    public boolean brandingBarEnabled;

    @SerializedName("show_privacy_policy")
    public boolean showPrivacyPolicy;

    @SerializedName("show_terms_and_conditions")
    public boolean showTermsAndConditions;

    @SerializedName("privacy_policy")
    public String privacyPolicy;

    @SerializedName("terms_and_conditions")
    public String termsAndConditions;

    @SerializedName("badge_enabled")
    public boolean badgeEnabled;

    @SerializedName("into_screens_enabled")
    public boolean intoScreensEnabled;

    @SerializedName("refresh_content_enabled")
    public boolean refreshContentEnabled;

    @SerializedName("show_course_intro")
    public boolean showCourseIntro;

    @SerializedName("login_type")
    public String loginType;

    @SerializedName("registration_fields")
    public String registrationFields;

    @SerializedName("password_type")
    public String passwordType;

    @SerializedName("show_skill_score")
    public boolean showSkillScore;

    @SerializedName("show_topic_names")
    public boolean showTopicNames;

    @SerializedName("show_leaderboard")
    public boolean showLeaderboard;

    @SerializedName("show_swipe_left_overlay")
    public boolean showSwipeLeftOverlay;

    @SerializedName("resume_enabled")
    public boolean resumeEnabled;

    @SerializedName("show_ranking")
    public boolean showRanking;

    @SerializedName("poster_shareable")
    public boolean isPosterShareable;

    @SerializedName("voice_over_enabled")
    public boolean voiceOverEnabled;

    @SerializedName("answer_status_enabled")
    public boolean answerStatusEnabled;

    @SerializedName("show_help")
    public boolean showHelp;

    @SerializedName("registration_fields_enabled")
    public boolean registrationFieldsEnabled;
}
