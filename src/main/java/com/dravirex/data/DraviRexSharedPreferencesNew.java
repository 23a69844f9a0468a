/*
 * Keeps the app's saved settings and user session in one private SharedPreferences file, reached
 * through a lazily created shared instance. The data covers login and OTP flags, tokens, profile
 * fields, per-quiz-type help flags, content versions, notification timing, task ids and language
 * choice. Most methods read or write one key with a fixed default, using either commit or apply. A
 * few methods combine keys: setUserData spreads a server user object across many keys, including a
 * JSON list and a ';'-joined signature, while getUserData and getApiAccessObject build objects
 * back from them. getInstance must receive a Context on its first call, before anything else is
 * used.
 */
package com.dravirex.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravirex.data.model.MetaQuizUnit;
import com.dravirex.data.network.pojo.ApiAccessObject;
import com.dravirex.data.network.pojo.KeyValuePojo;
import com.dravirex.data.network.pojo.UserDataObjectFromServer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DraviRexSharedPreferencesNew {

    /**
     * The single shared instance, created on the first getInstance call and kept for the life of
     * the process.
     */
    private static DraviRexSharedPreferencesNew draviRexSharedPreferences;
    /**
     * Handle to the preferences file named by APP_PREF; every getter and setter goes through it.
     */
    private SharedPreferences sharedPreferences;


    /**
     * Key strings under which values are stored; renaming a string leaves data already saved under
     * the old key unreachable, and reads fall back to their defaults.
     */
    private final String KILL_APP = "KILL_APP";
    private final String WARN_APP = "WARN_APP";
    private final String USER_NAME = "NAME";
    private final String EMAIL = "EMAIL";
    private final String USER_MOBILE = "MOBILE";
    private final String SIGNATURE = "SIGNATURE";
    private final String FCM = "FCM";
    private final String FCM_UPLOADED_TO_SERVER = "FCM_UPLOADED_TO_SERVER";
    private final String PROFILE_PICTURE_UPLOADED = "PROFILE_PICTURE_UPLOADED";

    private final String USER_TYPE_ID = "USER_TYPE_ID";
    private final String USER_ID = "USER_ID";
    private final String DESIGNATION = "DESIGNATION";
    private final String LOCATION = "LOCATION";
    private final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private final String REFRESH_TOKEN = "REFRESH_TOKEN";
    private final String LOGGED_IN = "LOGGED_IN";
    private final String OTP_VERIFIED = "OTP_VERIFIED";
    private final String LATEST_COURSE_PREFERENCES = "latest_course_preferences";
    private final String RECOMMENDED_COURSE_PREFERENCES = "recommended_course_preferences";

    /**
     * Holds an int onboarding status, not a boolean, despite the wording of the key.
     */
    private final String PREF_KEY_ONBOARD_STATUS = "pref_key_app_first_open";

    private final String BYTE_COMPLETE_COUNT = "byte_count";
    private final String STREAK_COUNT = "streak_count";
    private final String STREAK_UPDATED = "streak_updated";

    /**
     * Per-quiz-type help flags read by shouldShowHelpDialog and cleared by updateShowHelpDialog; a
     * missing key means the help is still due.
     */
    private final String SHOW_HELP_FOR_MATCH_THE_FOLLOWING = "help_match_the_following";
    private final String SHOW_HELP_FOR_BUCKETING = "help_bucketing";
    private final String SHOW_HELP_FOR_LINEUP = "help_lineup";
    private final String SHOW_HELP_FOR_PICK_X = "help_pick_x";
    private final String SHOW_HELP_FOR_TRUE_FALSE = "help_true_false";
    private final String SHOW_SWIPE_HELP = "show_swipe_help";
    private final String SHOW_HELP_FOR_BALOON_BUCKETING = "help_baloon_bucketing";
    private final String SHOW_HELP_FOR_BOW_AND_ARROW = "help_bow_and_arrow";
    private final String SHOW_HELP_FOR_BUBBLE_MCQ = "help_bubble_mcq";
    private final String SHOW_HELP_FOR_FORTUNE_WHEEL = "help_fortune_wheel";
    private final String SHOW_HELP_FOR_CHEESE_BUCKETING = "help_cheese_bucketing";

    private final String IN_COMPLETE_SUB_TOPIC_ALARM = "in_complete_sub_topic_alarm";


    /**
     * File name passed to getSharedPreferences, so every instance of this class reads and writes
     * the same file.
     */
    private final String APP_PREF = "BAGIC_SHARED_PREF";
    private final String APP_VERSION = "APP_VERSION";
    private final String CONTENT_DB_VERSION = "CONTENT_DB_VERSION";
    private final String META_CONTENT_VERSION = "META_CONTENT_VERSION";
    private final String LAST_WARNED_DATE = "LAST_WARNED_DATE";
    private final String CONTENT_DB_SYNC_COMPLETE = "CONTENT_DB_SYNC_COMPLETE";
    private final String JOB_SCHEDULED = "JOB_SCHEDULED";
    private final String SAVE_COURSEWISE_USER_DATA = "coursewise_user_data";
    private final String BATCH_ID = "batch_id";
    private final String REGISTERED = "REGISTERED";
    private final String USER_PASS_PERC = "USER_PASS_PERC";
    private final String GLOBAL_PASS_PERC = "GLOBAL_PASS_PERC";
    private final String PREF_KEY_VZAAR_USS_TOKEN = "vzaar_uss_token";
    private final String PREF_KEY_LAST_APP_OPEN_TIMESTAMP = "last_app_open_timestamp";
    private final String PREF_KEY_LAST_PUSH_NOTIFICATION_TIMESTAMP = "last_push_notification_timestamp";
    private final String PREF_KEY_LAST_BOTD_POPUP_TIMESTAMP = "last_botd_popup_timestamp";
    private final String PREF_KEY_IN_APP_NOTIFICATION_PAYLOAD = "in_app_notification_payload";
    private final String PREF_KEY_IN_APP_NOTIFICATION_TIME = "in_app_notification_time";
    private final String PREF_KEY_IN_APP_NOTIFICATION_ENABLE = "in_app_notification_enabled";
    private final String PREF_KEY_SETTINGS_IN_APP_NOTIFICATION_TIME = "in_app_setting_notification_time";
    private final String PREF_KEY_FEATURE_WALK_THROUGH = "feature_walk_through";
    private final String PREF_KEY_TASKS_ID = "task_id";
    /**
     * These language, TTS, unique-id and property keys are static, unlike the instance-level keys
     * above, but they are used the same way.
     */
    private static final String PREF_KEY_CURRENT_LANGUAGE = "current_language";
    private static final String PREF_KEY_CURRENT_LANGUAGE_ID = "current_language_id";
    private static final String PREF_KEY_DEFAULT_LANGUAGE = "default_language";
    private static final String PREF_KEY_IS_DYNAMIC_LANGUAGE_ENABLED = "is_dynamic_language_enabled";
    private static final String PREF_KEY_TTS_BUTTON_CLICKED = "tts_button_clicked";
    private static final String PREF_KEY_UNIQUE_ID = "unique_id";
    private static final String USER_PROPERTIES = "user_properties";



    /**
     * Private so that instances come only from getInstance; MODE_PRIVATE keeps the file to this
     * app.
     */
    private DraviRexSharedPreferencesNew(Context context) {
        sharedPreferences = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
    }

    /**
     * Only the Context given on the first call is used to open the file; later calls ignore their
     * argument and return the stored instance.
     */
    public static DraviRexSharedPreferencesNew getInstance(Context context) {
        if (draviRexSharedPreferences == null) {
            draviRexSharedPreferences = new DraviRexSharedPreferencesNew(context);
        }

        return draviRexSharedPreferences;
    }

    /**
     * Wipes every key except the app version, which is read first and written back after the
     * clear.
     */
    public void clearPreferences() {
        // Saved before clearing because clear() removes it too; for example a stored version of 42
        // is rewritten as 42, while an absent one is rewritten as 0.
        int app_version = getAppVersion();
        // commit finishes the clear on disk before setAppVersion runs, so the restored version is
        // not lost.
        sharedPreferences.edit().clear().commit();
        setAppVersion(app_version);
    }


    public void setKillApp(boolean aBoolean) {
        // commit writes synchronously and returns a success flag that is ignored here; the same
        // holds for every other commit-based setter.
        sharedPreferences.edit().putBoolean(KILL_APP, aBoolean).commit();
    }


    public void setWarnApp(boolean aBoolean) {
        sharedPreferences.edit().putBoolean(WARN_APP, aBoolean).commit();
    }


    /**
     * Both warn and kill flags read false when never set, so a fresh install is neither warned nor
     * stopped.
     */
    public boolean shouldWarnApp() {
        return sharedPreferences.getBoolean(WARN_APP, false);
    }


    public boolean shouldKillApp() {
        return sharedPreferences.getBoolean(KILL_APP, false);
    }


    public void setLoggedIn(boolean logged) {
        sharedPreferences.edit().putBoolean(LOGGED_IN, logged).commit();
    }


    /**
     * Login and OTP state are separate flags; each defaults to false and is set independently by
     * callers.
     */
    public boolean isLoggedIn() {
        return sharedPreferences.getBoolean(LOGGED_IN, false);
    }


    public void setOtpVerified(boolean aBoolean) {
        sharedPreferences.edit().putBoolean(OTP_VERIFIED, aBoolean).commit();
    }


    public boolean isOtpVerified() {
        return sharedPreferences.getBoolean(OTP_VERIFIED, false);
    }


    public void setUserName(String userName) {
        sharedPreferences.edit().putString(USER_NAME, userName).commit();
    }


    public String getUserName() {
        return sharedPreferences.getString(USER_NAME, "");
    }


    public void setUserEmail(String email) {
        sharedPreferences.edit().putString(EMAIL, email).commit();
    }


    public String getUserEmail() {
        return sharedPreferences.getString(EMAIL, "");
    }


    public void setUserMobile(String userMobile) {
        sharedPreferences.edit().putString(USER_MOBILE, userMobile).commit();
    }


    public String getUserMobile() {
        return sharedPreferences.getString(USER_MOBILE, "");
    }


    /**
     * Tokens are stored as plain strings; the getters return an empty string when none has been
     * saved.
     */
    public void setAccessToken(String accessToken) {
        sharedPreferences.edit().putString(ACCESS_TOKEN, accessToken).commit();
    }


    public String getAccessToken() {
        return sharedPreferences.getString(ACCESS_TOKEN, "");
    }


    public void setRefreshToken(String refreshToken) {
        sharedPreferences.edit().putString(REFRESH_TOKEN, refreshToken).commit();
    }


    public String getRefreshToken() {
        return sharedPreferences.getString(REFRESH_TOKEN, "");
    }


    public void setUserId(String userId) {
        sharedPreferences.edit().putString(USER_ID, userId).commit();
    }


    public String getUserId() {
        return sharedPreferences.getString(USER_ID, "");
    }


    public void setUserTypeId(int userTypeId) {
        sharedPreferences.edit().putInt(USER_TYPE_ID, userTypeId).commit();
    }


    /**
     * Returns 0 when no user type has been stored, the same value a stored 0 would give.
     */
    public int getUserTypeId() {
        return sharedPreferences.getInt(USER_TYPE_ID, 0);
    }


    public void setFcm(String fcm) {
        sharedPreferences.edit().putString(FCM, fcm).commit();
    }


    public String getFcm() {
        return sharedPreferences.getString(FCM, "");
    }


    public void setDesignation(String designation) {
        sharedPreferences.edit().putString(DESIGNATION, designation).commit();
    }


    public String getDesignation() {
        return sharedPreferences.getString(DESIGNATION, "");
    }


    public void setLocation(String location) {
        sharedPreferences.edit().putString(LOCATION, location).commit();
    }


    public String getLocation() {
        return sharedPreferences.getString(LOCATION, "");
    }


    public void setFcmUploadedToServer(boolean aBoolean) {
        sharedPreferences.edit().putBoolean(FCM_UPLOADED_TO_SERVER, aBoolean).commit();
    }


    public boolean isFcmUploadedToServer() {
        return sharedPreferences.getBoolean(FCM_UPLOADED_TO_SERVER, false);
    }

    public void setRecommendedCourse(int recommendedCourse) {
        sharedPreferences.edit().putInt(RECOMMENDED_COURSE_PREFERENCES, recommendedCourse).commit();
    }


    public int getRecommendedCourse() {
        return sharedPreferences.getInt(RECOMMENDED_COURSE_PREFERENCES, 0);
    }


    /**
     * The parameter is stored as the latest course value even though it is named bucketCount.
     */
    public void setLatestCourse(int bucketCount) {
        sharedPreferences.edit().putInt(LATEST_COURSE_PREFERENCES, bucketCount).commit();
    }


    public int getLatestCourse() {
        return sharedPreferences.getInt(LATEST_COURSE_PREFERENCES, 0);
    }


    public void setByteCompleteCount(int bucketCount) {
        sharedPreferences.edit().putInt(BYTE_COMPLETE_COUNT, bucketCount).commit();
    }


    public int getByteCompleteCount() {
        return sharedPreferences.getInt(BYTE_COMPLETE_COUNT, 0);
    }


    public void setStreakCount(int bucketCount) {
        sharedPreferences.edit().putInt(STREAK_COUNT, bucketCount).commit();
    }


    public int getStreakCount() {
        return sharedPreferences.getInt(STREAK_COUNT, 0);
    }


    /**
     * A long value, read back with 0 when the streak has never been updated.
     */
    public void setStreakUpdated(long streakUpdated) {
        sharedPreferences.edit().putLong(STREAK_UPDATED, streakUpdated).commit();
    }


    public long getStreakUpdated() {
        return sharedPreferences.getLong(STREAK_UPDATED, 0);
    }


    public void setProfilePictureUploaded(boolean aBoolean) {
        sharedPreferences.edit().putBoolean(PROFILE_PICTURE_UPLOADED, aBoolean).commit();
    }


    public boolean isProfilePictureUploaded() {
        // Defaults to true, unlike most flags here, so code checking it treats an unknown state as
        // already uploaded.
        return sharedPreferences.getBoolean(PROFILE_PICTURE_UPLOADED, true);
    }


    public void setSignature(String signature) {
        sharedPreferences.edit().putString(SIGNATURE, signature).commit();
    }


    /**
     * The raw form keeps up to four fields separated by ';', as written by the setSignature
     * overloads.
     */
    public String getRawSignature() {
        return sharedPreferences.getString(SIGNATURE, "");
    }


    public String[] getSignatureArray() {
        // split drops trailing empty parts: "Name;Mail;;" gives ["Name","Mail"], and an empty
        // stored signature gives one empty string rather than an empty array.
        return getRawSignature().split(";");
    }


    public String getSignatureWithLineSeperator() {
        // Turns each ';' into a newline, for example "Name;Mail;City" becomes three lines;
        // getUserData sends this form out.
        return getRawSignature().replace(';', '\n');
    }


    /**
     * Joins four parts with ';' and stores the result only if some non-space text remains once the
     * separators are removed.
     */
    public void setSignatureFromUserData(String name, String email, String designation, String location) {
        String s = name + ";" + email + ";" + designation + ";" + location;

        // For example all-empty parts give ";;;", which becomes "" after removing ';' and is not
        // stored; a null part becomes the text "null" through concatenation, so it passes this
        // check.
        if (!s.replace(";", "").trim().equals("")) {
            setSignature(s);
        }
    }


    /**
     * Three-part variant of the overload above, with the same emptiness check.
     */
    public void setSignatureFromUserData(String name, String email, String location) {
        String s = name + ";" + email + ";" + location;

        if (!s.replace(";", "").trim().equals("")) {
            setSignature(s);
        }
    }


    /**
     * Stores the two tokens as separate keys with two separate commits.
     */
    public void setApiAccessToken(ApiAccessObject apiAccessObject) {
        setAccessToken(apiAccessObject.getAccess_token());
        setRefreshToken(apiAccessObject.getRefresh_token());
    }


    /**
     * Builds a fresh object on each call from the two stored tokens, which are empty strings when
     * unset.
     */
    public ApiAccessObject getApiAccessObject() {
        ApiAccessObject apiAccessObject = new ApiAccessObject();
        apiAccessObject.setAccess_token(getAccessToken());
        apiAccessObject.setRefresh_token(getRefreshToken());
        return apiAccessObject;
    }


    /**
     * Copies each field of the server user object into its own key; each setter writes on its own,
     * so the fields are saved one after another rather than in one edit.
     */
    public void setUserData(UserDataObjectFromServer userData) {

        setUserTypeId(userData.getUser_type_id());
        // The id is stored as text, so getUserId returns it as a String.
        setUserId(String.valueOf(userData.getUser_id()));
        setUserName(userData.getName());
        setUserEmail(userData.getEmail());
        setUserMobile(userData.getMobile_number());
        setLocation(userData.getLocation());
        setDesignation(userData.getDesignation());
        setOnboardCompleteStatus(userData.getOnBoardStatus());
        setRecommendedCourse(userData.getRecommendedCourse());
        // setUniqueId uses apply, unlike the neighbouring commit-based setters, so this write can
        // reach disk after the calls that follow.
        setUniqueId(userData.getUniqueId());
        setLatestCourse(userData.getLatestCourse());

        Gson gson=new Gson();
        // Serialises the property list to JSON with an explicit List<KeyValuePojo> type; a null
        // list serialises to "null", which getUserProperties maps back to an empty list.
        String properties=gson.toJson(userData.getUserProperties(), new TypeToken<List<KeyValuePojo>>(){}.getType());
        setUserProperties(properties);


        // A server signature is kept only if it is non-null, not blank and not ";;;"; otherwise
        // one is built from name, email, location and mobile number through the four-part
        // overload, in that argument order.
        if (userData.getSignature() != null && !userData.getSignature().trim().equals("") && !userData.getSignature().trim().equals(";;;"))
            setSignature(userData.getSignature());
        else
            setSignatureFromUserData(userData.getName(), userData.getEmail(), userData.getLocation(), userData.getMobile_number());
    }


    /**
     * Private; written only from setUserData.
     */
    private void setUniqueId(String customId) {
        sharedPreferences.edit().putString(PREF_KEY_UNIQUE_ID, customId)
                .apply();
    }


    public String getUniqueId() {
        return sharedPreferences.getString(PREF_KEY_UNIQUE_ID, "");
    }


    /**
     * Fills name, mobile, email, FCM token, newline-separated signature, user type, designation
     * and location from storage; other fields of the object are left as the constructor sets them.
     */
    public UserDataObjectFromServer getUserData() {
        UserDataObjectFromServer userData = new UserDataObjectFromServer();
        userData.setName(getUserName());
        userData.setUserMobile(getUserMobile());
        userData.setEmail(getUserEmail());
        userData.setFcm(getFcm());
        userData.setSignature(getSignatureWithLineSeperator());
        userData.setUser_type_id(getUserTypeId());
        userData.setDesignation(getDesignation());
        userData.setLocation(getLocation());
        return userData;
    }


    /**
     * Returns 0 when onboarding status has never been stored.
     */
    public int getOnboardCompleteStatus() {
        return sharedPreferences.getInt(PREF_KEY_ONBOARD_STATUS, 0);
    }


    public void setOnboardCompleteStatus(int onboardCompleteStatus) {
        sharedPreferences.edit().putInt(PREF_KEY_ONBOARD_STATUS, onboardCompleteStatus).commit();
    }


    /**
     * Each known quiz type reads its own flag, which defaults to true until updateShowHelpDialog
     * stores false for that type.
     */
    public boolean shouldShowHelpDialog(int helpsFor) {
        switch (helpsFor) {
            case MetaQuizUnit.QUIZ_TYPE_MATCHING:
                return sharedPreferences.getBoolean(SHOW_HELP_FOR_MATCH_THE_FOLLOWING, true);
            case MetaQuizUnit.QUIZ_TYPE_BUCKETING:
                return sharedPreferences.getBoolean(SHOW_HELP_FOR_BUCKETING, true);
            case MetaQuizUnit.QUIZ_TYPE_LINEUP:
                return sharedPreferences.getBoolean(SHOW_HELP_FOR_LINEUP, true);
            case MetaQuizUnit.QUIZ_TYPE_PICK_X:
                return sharedPreferences.getBoolean(SHOW_HELP_FOR_PICK_X, true);
            case MetaQuizUnit.QUIZ_TYPE_TRUE_FALSE:
                return sharedPreferences.getBoolean(SHOW_HELP_FOR_TRUE_FALSE, true);
            case MetaQuizUnit.QUIZ_TYPE_BALLOON_BUCKETING:
                return sharedPreferences.getBoolean(SHOW_HELP_FOR_BALOON_BUCKETING, true);
            case MetaQuizUnit.QUIZ_TYPE_BOW_AND_ARROW:
                return sharedPreferences.getBoolean(SHOW_HELP_FOR_BOW_AND_ARROW, true);
            case MetaQuizUnit.QUIZ_TYPE_BUBBLE_MCQ:
                return sharedPreferences.getBoolean(SHOW_HELP_FOR_BUBBLE_MCQ, true);
            case MetaQuizUnit.QUIZ_TYPE_WHEEL_OF_FORTUNE_MCQ:
                return sharedPreferences.getBoolean(SHOW_HELP_FOR_FORTUNE_WHEEL, true);
            case MetaQuizUnit.QUIZ_TYPE_CHEESE_BUCKETING:
                return sharedPreferences.getBoolean(SHOW_HELP_FOR_CHEESE_BUCKETING, true);

        }
        // Any quiz type not listed above gets false, so no help is shown for it.
        return false;

    }


    /**
     * Stores false for the flag of the given quiz type so its help stops appearing; for an
     * unlisted type nothing is written.
     */
    public void updateShowHelpDialog(int helpsFor) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        switch (helpsFor) {
            case MetaQuizUnit.QUIZ_TYPE_MATCHING:
                editor.putBoolean(SHOW_HELP_FOR_MATCH_THE_FOLLOWING, false);
                break;
            case MetaQuizUnit.QUIZ_TYPE_BUCKETING:
                editor.putBoolean(SHOW_HELP_FOR_BUCKETING, false);
                break;
            case MetaQuizUnit.QUIZ_TYPE_LINEUP:
                editor.putBoolean(SHOW_HELP_FOR_LINEUP, false);
                break;
            case MetaQuizUnit.QUIZ_TYPE_PICK_X:
                editor.putBoolean(SHOW_HELP_FOR_PICK_X, false);
                break;
            case MetaQuizUnit.QUIZ_TYPE_TRUE_FALSE:
                editor.putBoolean(SHOW_HELP_FOR_TRUE_FALSE, false);
                break;
            case MetaQuizUnit.QUIZ_TYPE_BALLOON_BUCKETING:
                editor.putBoolean(SHOW_HELP_FOR_BALOON_BUCKETING, false);
                break;
            case MetaQuizUnit.QUIZ_TYPE_BOW_AND_ARROW:
                editor.putBoolean(SHOW_HELP_FOR_BOW_AND_ARROW, false);
                break;
            case MetaQuizUnit.QUIZ_TYPE_BUBBLE_MCQ:
                editor.putBoolean(SHOW_HELP_FOR_BUBBLE_MCQ, false);
                break;
            case MetaQuizUnit.QUIZ_TYPE_WHEEL_OF_FORTUNE_MCQ:
                editor.putBoolean(SHOW_HELP_FOR_FORTUNE_WHEEL, false);
                break;
            case MetaQuizUnit.QUIZ_TYPE_CHEESE_BUCKETING:
                editor.putBoolean(SHOW_HELP_FOR_CHEESE_BUCKETING, false);
                break;


        }

        // apply saves the change in memory at once and writes to disk in the background.
        editor.apply();
    }


    /**
     * Defaults to true until updateShouldShowSwipeHelp stores false; nothing here sets it back to
     * true.
     */
    public boolean shouldShowSwipeHelp() {
        return sharedPreferences.getBoolean(SHOW_SWIPE_HELP, true);
    }

    public void updateShouldShowSwipeHelp() {
        sharedPreferences.edit().putBoolean(SHOW_SWIPE_HELP, false).commit();

    }


    /**
     * Also called by clearPreferences to restore the version after a wipe.
     */
    public void setAppVersion(int app_version) {
        sharedPreferences.edit().putInt(APP_VERSION, app_version).commit();
    }


    public int getAppVersion() {
        return sharedPreferences.getInt(APP_VERSION, 0);
    }


    /**
     * Stores an int under the warned-date key; the parameter name does not describe the value.
     */
    public void setLastWarnedDate(int app_version) {
        sharedPreferences.edit().putInt(LAST_WARNED_DATE, app_version).commit();

    }

    public int getLastWarnedDate() {
        return sharedPreferences.getInt(LAST_WARNED_DATE, 0);
    }


    public void setMetaContentVersion(int app_version) {
        sharedPreferences.edit().putInt(META_CONTENT_VERSION, app_version).commit();
    }

    public int getMetaContentVersion() {
        return sharedPreferences.getInt(META_CONTENT_VERSION, 0);
    }


    public void setJobScheduled(boolean jobScheduled) {
        sharedPreferences.edit().putBoolean(JOB_SCHEDULED, jobScheduled).commit();
    }

    public boolean isJobScheduled() {
        return sharedPreferences.getBoolean(JOB_SCHEDULED, false);
    }


    public void setContentDbVersion(int app_version) {
        sharedPreferences.edit().putInt(CONTENT_DB_VERSION, app_version).commit();
    }

    public int getContentDbVersion() {
        return sharedPreferences.getInt(CONTENT_DB_VERSION, 0);
    }


    public void setContentDbSyncComplete(boolean aBoolean) {

        sharedPreferences.edit().putBoolean(CONTENT_DB_SYNC_COMPLETE, aBoolean).commit();

    }

    public boolean isContentDbSyncComplete() {
        // Defaults to true, so the sync counts as complete until something stores false.
        return sharedPreferences.getBoolean(CONTENT_DB_SYNC_COMPLETE, true);
    }


    public void saveCoursewiseData(String jsonData) {
        sharedPreferences.edit().putString(SAVE_COURSEWISE_USER_DATA, jsonData).commit();
    }

    /**
     * Returns null, not an empty string, when no course-wise JSON has been saved, so callers must
     * check for null.
     */
    public String getCoursewiseData() {
        return sharedPreferences.getString(SAVE_COURSEWISE_USER_DATA, null);
    }


    public void setBatchId(int batchId) {
        sharedPreferences.edit().putInt(BATCH_ID, batchId).commit();
    }

    public int getBatchId() {
        return sharedPreferences.getInt(BATCH_ID, 0);
    }


    public void setRegistered(boolean aBoolean) {
        sharedPreferences.edit().putBoolean(REGISTERED, aBoolean).commit();
    }

    public boolean isRegistered() {
        return sharedPreferences.getBoolean(REGISTERED, false);
    }


    public void setAlarmForSubTopic(boolean aBoolean) {
        sharedPreferences.edit().putBoolean(IN_COMPLETE_SUB_TOPIC_ALARM, aBoolean).commit();
    }

    public boolean isAlarmForSubTopic() {
        return sharedPreferences.getBoolean(IN_COMPLETE_SUB_TOPIC_ALARM, false);
    }


    /**
     * The user and global pass percentages are written with apply and combined in getQuizPassPerc.
     */
    public void setUserPassPercentage(int userPassPerc) {
        sharedPreferences.edit().putInt(USER_PASS_PERC, userPassPerc).apply();
    }

    public void setGlobalPassPercentage(int globalPassPerc) {
        sharedPreferences.edit().putInt(GLOBAL_PASS_PERC, globalPassPerc).apply();
    }

    /**
     * Prefers the user's pass percentage and uses the global one only when the user value is 0 or
     * unset.
     */
    public int getQuizPassPerc() {
        int value = sharedPreferences.getInt(USER_PASS_PERC, 0);

        // For example user 0 and global 60 gives 60, user 75 gives 75, and both unset gives 0; a
        // real user value of 0 cannot be told apart from unset.
        if (value == 0) {
            value = sharedPreferences.getInt(GLOBAL_PASS_PERC, 0);
        }
        return value;
    }

    public void setVzaarUssToken(String vzaarUssToken) {
        sharedPreferences.edit().putString(PREF_KEY_VZAAR_USS_TOKEN, vzaarUssToken).apply();
    }

    public String getVzaarUssToken() {
        return sharedPreferences.getString(PREF_KEY_VZAAR_USS_TOKEN, "");
    }

    /**
     * The timestamp getters return 0 when nothing has been stored.
     */
    public long getLastAppOpenTimestamp() {
        return sharedPreferences.getLong(PREF_KEY_LAST_APP_OPEN_TIMESTAMP, 0L);
    }

    public void setLastAppOpenTimestamp(long timestamp) {
        sharedPreferences.edit().putLong(PREF_KEY_LAST_APP_OPEN_TIMESTAMP, timestamp)
                .apply();
    }


    public void setLastBotdPopupTimestamp(long timeStamp) {
        sharedPreferences.edit().putLong(PREF_KEY_LAST_BOTD_POPUP_TIMESTAMP, timeStamp)
                .apply();
    }

    public long getLastBotdPopupTimestamp() {
        return sharedPreferences.getLong(PREF_KEY_LAST_BOTD_POPUP_TIMESTAMP, 0l);
    }

    public long getLastPushNotificationTimestamp() {
        return sharedPreferences.getLong(PREF_KEY_LAST_PUSH_NOTIFICATION_TIMESTAMP, 0l);
    }

    public void setLastPushNotificationTimestamp(long timeStamp) {
        sharedPreferences.edit().putLong(PREF_KEY_LAST_PUSH_NOTIFICATION_TIMESTAMP, timeStamp)
                .apply();
    }


    public void saveInAppNotificationPayload(String jsonPayload) {
        sharedPreferences.edit().putString(PREF_KEY_IN_APP_NOTIFICATION_PAYLOAD, jsonPayload)
                .apply();
    }

    public String getInAppNotificationPayload() {
        return sharedPreferences.getString(PREF_KEY_IN_APP_NOTIFICATION_PAYLOAD, "");
    }


    public void setInAppNotificationTime(int inAppNotificationTime) {
        sharedPreferences.edit().putInt(PREF_KEY_IN_APP_NOTIFICATION_TIME, inAppNotificationTime)
                .apply();
    }


    public int getInAppNotificationTime() {
        // -1 marks that no in-app notification time has been stored.
        return sharedPreferences.getInt(PREF_KEY_IN_APP_NOTIFICATION_TIME, -1);
    }


    public void setInAppNotificationEnabled(boolean isEnabled) {
        sharedPreferences.edit().putBoolean(PREF_KEY_IN_APP_NOTIFICATION_ENABLE,
                isEnabled)
                .apply();
    }


    public boolean isInAppNotificationEnabled() {
        // Defaults to true, so in-app notifications count as enabled until turned off.
        return sharedPreferences.getBoolean(PREF_KEY_IN_APP_NOTIFICATION_ENABLE, true);
    }


    public void setSettingsInAppNotificationTime(int inAppNotificationTime) {
        sharedPreferences.edit().putInt(PREF_KEY_SETTINGS_IN_APP_NOTIFICATION_TIME,
                inAppNotificationTime)
                .apply();
    }


    /**
     * Reads the settings time and, when it is unset, copies the in-app notification time into it
     * so later reads find a stored value.
     */
    public int getSettingsInAppNotificationTime() {
        int time = sharedPreferences.getInt(PREF_KEY_SETTINGS_IN_APP_NOTIFICATION_TIME, -1);
        // For example an unset settings time with an in-app time of 9 stores and returns 9; if
        // both are unset, -1 is stored and returned.
        if (time == -1) {
            time = getInAppNotificationTime();
            setSettingsInAppNotificationTime(time);

        }
        return time;
    }




    /**
     * Task ids are kept as a string set, so saving the same id twice leaves a single entry.
     */
    public void saveTask(int taskId) {
        // copy: the set returned by getStringSet must not be modified in place
        Set<String> taskIds = new HashSet<>(sharedPreferences.getStringSet(PREF_KEY_TASKS_ID, new HashSet<String>()));
        taskIds.add(String.valueOf(taskId));
        sharedPreferences.edit().putStringSet(PREF_KEY_TASKS_ID, taskIds).apply();
    }

    /**
     * Converts the stored string ids back to integers; the list order follows HashSet iteration
     * and is not defined.
     */
    public ArrayList<Integer> getTasks() {
        Set<String> taskIdsString = sharedPreferences.getStringSet(PREF_KEY_TASKS_ID, new HashSet<String>());
        Set<Integer> taskIds = new HashSet<>();
        for (String id : taskIdsString) {
            // An id that fails to parse becomes 0, after its stack trace is printed.
            Integer taskId = 0;
            try {
                taskId = Integer.parseInt(id);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Collected into a set so that several unparsable ids all map to one 0 entry.
            taskIds.add(taskId);
        }
        return new ArrayList<>(taskIds);
    }


    public boolean isTTSButtonClicked() {
        return sharedPreferences.getBoolean(PREF_KEY_TTS_BUTTON_CLICKED, false);
    }

    public void setTTSButtonClickedStatus(boolean isClicked) {
        sharedPreferences.edit().putBoolean(PREF_KEY_TTS_BUTTON_CLICKED, isClicked)
                .commit();
    }

    /**
     * Expects the JSON text produced in setUserData; it is stored unchanged.
     */
    public void setUserProperties(String properties){
        sharedPreferences.edit().putString(USER_PROPERTIES,properties).commit();
    }

    /**
     * Decodes the stored JSON back into a list of key-value objects, or returns a new empty list
     * when nothing usable is stored.
     */
    public List<KeyValuePojo> getUserProperties(){
        String jsonString = sharedPreferences.getString(USER_PROPERTIES, "");

        List<KeyValuePojo> properties;
        // Covers both an absent key, which gives "", and the literal text "null" stored when the
        // property list was null.
        if ((TextUtils.isEmpty(jsonString)) || (jsonString.equals("null"))) {
            properties=new ArrayList<>();
        }else {
            Gson gson=new Gson();
            // Gson needs the TypeToken to rebuild List<KeyValuePojo>; without it the elements
            // would not come back as KeyValuePojo.
            properties=gson.fromJson(jsonString, new TypeToken<List<KeyValuePojo>>() {}.getType());
        }
        return properties;

    }

    /**
     * The joining date is stored as whatever string the caller passes, with "" returned when
     * unset.
     */
    public void setJoiningDate(String joiningDate){
        sharedPreferences.edit().putString(JOINING_DATE,joiningDate).commit();
    }

    public String getJoiningDate(){
        return sharedPreferences.getString(JOINING_DATE, "");
    }

    /**
     * A static constant declared below its first use; Java allows this because it is only read
     * inside instance methods.
     */
    private static final String JOINING_DATE = "joining_date";



    public boolean isDynamicLanguageUsed() {
        return sharedPreferences.getBoolean(
                PREF_KEY_IS_DYNAMIC_LANGUAGE_ENABLED, false);
    }

    public void setIsDynamicLanguageUsed(boolean isDynamic) {
        sharedPreferences.edit().putBoolean(PREF_KEY_IS_DYNAMIC_LANGUAGE_ENABLED,
                isDynamic)
                .apply();
    }

    public String getDefaultLanguage() {
        // Both the default and current language read "en" when unset.
        return sharedPreferences.getString(PREF_KEY_DEFAULT_LANGUAGE, "en");
    }

    public void setDefaultLanguage(String defaultLanguage) {
        sharedPreferences.edit().putString(PREF_KEY_DEFAULT_LANGUAGE, defaultLanguage)
                .apply();
    }

    public String getCurrentLanguage() {
        return sharedPreferences.getString(PREF_KEY_CURRENT_LANGUAGE, "en");
    }

    /**
     * Private so that the language code is set only together with its id through the public
     * two-argument method.
     */
    private void setCurrentLanguage(String language) {
        sharedPreferences.edit().putString(PREF_KEY_CURRENT_LANGUAGE, language)
                .apply();
    }

    /**
     * Uses commit, while the language code setter uses apply.
     */
    private void setCurrentLanguageId(int languageId) {
        sharedPreferences.edit().putInt(PREF_KEY_CURRENT_LANGUAGE_ID, languageId)
                .commit();
    }

    public int getCurrentLanguageId() {
        // Defaults to 1 when no language id has been stored.
        return sharedPreferences.getInt(PREF_KEY_CURRENT_LANGUAGE_ID, 1);
    }


    /**
     * Saves the language id first, then the code; the two go into separate edits, so they are not
     * written as one atomic step.
     */
    public void setCurrentLanguage(int languageId, String language) {
        setCurrentLanguageId(languageId);
        setCurrentLanguage(language);
    }

}
