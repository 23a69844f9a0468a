/*
 * Declares the Retrofit sync endpoints for content metadata, user progress, profile updates and
 * app configuration. Every method except downloadFile sends access_token and refresh_token, which
 * SmartSellAuthenticator replaces with stored values when it rebuilds a retried request body.
 * Results come as a Single of the raw Response. Several endpoints return an untyped ResponseBody
 * that the caller parses, as MetaContentDownload does with the meta JSON after calling
 * getAndroidAppData.
 */
package com.dravirex.data.network.interfaces;

import com.dravirex.common.pojo.LeaderboardPojo;
import com.dravirex.data.network.pojo.CoursewiseUserData;
import com.dravirex.data.network.pojo.GetAndroidAppDataResponsePojo;
import com.dravirex.data.network.pojo.GetUserDataResponse;
import com.dravirex.data.network.pojo.Language;
import com.dravirex.data.network.pojo.OnBoardQuizPojo;
import com.dravirex.data.network.pojo.OtherDataResponse;
import com.dravirex.data.network.pojo.UserProgressSyncPojo;
import com.dravirex.data.network.pojo.VzaarUssTokenResponse;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SyncDataInterface {

    /**
     * Paths are relative to the Retrofit base URL, and a constant's name can differ from its path
     * text, as getVzaarUssToken maps to checkVizaarUssToken/.
     */
    String getMetaDataForSync = "getMetaDataForSync/";

    String sync_user_progress = "setCompletionDetails/";

    String get_user_data = "getUserData/";

    String get_leaderboard_data = "getSkillLeaderboardDetails/";

    String get_android_app_details = "getAndroidVersionDetails/";

    String upload_profile_picture = "updateProfileImage/";

    String upload_name = "updateName/";

    String upload_email = "updateEmail/";

    String get_other_data = "getOtherData/";
    String getInAppNotifications = "getInAppNotifications/";
    String setUsersAppUsage = "setUsersAppUsage/";
    String upload_user_fcm = "updateFCM/";

    String getOnBoardQuizData = "getOnboardQuizDetails/";
    String getVzaarUssToken = "checkVizaarUssToken/";
    String getCoursewiseUserData = "getCoursewiseUserData/";
    String getLanguages = "language/";

    @Streaming
    @GET
    Single<Response<ResponseBody>> downloadFile(@Url String url);

    /**
     * Returns raw JSON text, not a converted object; MetaContentDownload reads it as a string and
     * passes it to SyncDataUtility to store. id_language is 1 unless dynamic language is in use.
     */
    @FormUrlEncoded
    @POST(getMetaDataForSync)
    Single<Response<ResponseBody>> getMetaDataForSync(@Field(value = "access_token") String accessKey,
                                               @Field(value = "refresh_token") String refreshToken,
                                               @Field(value = "id_language") int id_language);

    /**
     * All progress payloads are sent as strings in one form post, together with four int flags,
     * and the reply is converted to UserProgressSyncPojo.
     */
    @FormUrlEncoded
    @POST(sync_user_progress)
    Single<Response<UserProgressSyncPojo>> syncUserProgress(@Field("access_token") String access_token,
                                                            @Field("refresh_token") String refresh_token,
                                                            @Field("unit_data") String unit_string,
                                                            @Field("overall_data") String overall_data,
                                                            @Field("milestone_data") String milestone_data,
                                                            @Field("login") int login,
                                                            @Field("recommended_course") int recommended_course,
                                                            @Field("latest_course") int latest_course,
                                                            @Field("onboard_status") int onboard_status,
                                                            @Field("user_quiz_questions") String user_quiz_questions,
                                                            @Field("user_quiz_history") String user_quiz_history,
                                                            @Field("feedback_questions") String feedback_questions);




    /**
     * @return other data
     */

    @FormUrlEncoded
    @POST(get_other_data)
    Single<Response<OtherDataResponse>> getOtherData(@Field(value = "access_token") String access_key,
                                                     @Field(value = "refresh_token") String refresh_token);




    /**
     * @return inApp Notifications data
     *
     */
    @FormUrlEncoded
    @POST(getInAppNotifications)
    Single<Response<ResponseBody>> getinAppNotifications(@Field(value = "access_token") String access_key,
                                                         @Field(value = "refresh_token") String refresh_token);




    /**
     *   @param app_usage app usage data
     *   @param last_app_open last time when app was opened
     *
     */
    @FormUrlEncoded
    @POST(setUsersAppUsage)
    Single<Response<ResponseBody>> setUsersAppUsage(@Field(value = "access_token") String access_key,
                                             @Field(value = "refresh_token") String refresh_token,
                                             @Field(value = "app_usage") String app_usage,
                                             @Field(value = "last_app_open") long last_app_open);

    /**
     * @return onboard quiz data
     */
    @FormUrlEncoded
    @POST(getOnBoardQuizData)
    Single<Response<OnBoardQuizPojo>> getOnBoardQuizData(@Field(value = "access_token") String access_key,
                                                         @Field(value = "refresh_token") String refresh_token);

    /**
     * @return Vzaar USS token
     */
    @FormUrlEncoded
    @POST(getVzaarUssToken)
    Single<Response<VzaarUssTokenResponse>> getVzaarUssToken(@Field(value = "access_token") String access_key,
                                                             @Field(value = "refresh_token") String refresh_token);


    /**
     * @return user data
     */
    @FormUrlEncoded
    @POST(get_user_data)
    Single<Response<GetUserDataResponse>> getUserData(@Field(value = "access_token") String access_key,
                                                      @Field(value = "refresh_token") String refresh_token);

    /**
     * MetaContentDownload passes the stored last checked app version as app_version and 1 as
     * app_id. It reads the kill and warn flags and the meta content version from the reply.
     */
    @FormUrlEncoded
    @POST(get_android_app_details)
    Single<Response<GetAndroidAppDataResponsePojo>> getAndroidAppData(@Field(value = "access_token") String access_key,
                                                                      @Field(value = "refresh_token") String refresh_token,
                                                                      @Field(value = "app_version") int app_version,
                                                                      @Field(value = "app_id") int app_id);

    /**
     * @return leaderboard data
     */
    @FormUrlEncoded
    @POST(get_leaderboard_data)
    Single<Response<LeaderboardPojo>> getLeaderboardData(@Field(value = "access_token") String access_key,
                                                         @Field(value = "refresh_token") String refresh_token);

    /**
     * Multipart upload: the part name closes its own name attribute and appends a filename, so the
     * image is sent as a file part named profile_image.
     */
    @Multipart
    @POST(upload_profile_picture)
    Single<Response<Object>> uploadProfilePicture(@Part(value = "access_token") RequestBody access_key,
                                                  @Part(value = "refresh_token") RequestBody refresh_token,
                                                  @Part(value = "profile_image\"; filename=\"profile_image\"") RequestBody profile_picture);


    /**
     * Single-field updates share one layout: the two tokens plus one value.
     */
    @FormUrlEncoded
    @POST(upload_name)
    Single<Response<Object>> uploadName(@Field(value = "access_token") String access_key,
                                        @Field(value = "refresh_token") String refresh_token,
                                        @Field(value = "name") String name);

    @FormUrlEncoded
    @POST(upload_email)
    Single<Response<Object>> uploadEmail(@Field(value = "access_token") String access_key,
                                         @Field(value = "refresh_token") String refresh_token,
                                         @Field(value = "email") String email);

    @FormUrlEncoded
    @POST(upload_user_fcm)
    Single<Response<Object>> uploadFcm(@Field(value = "access_token") String access_key,
                                       @Field(value = "refresh_token") String refresh_token,
                                       @Field(value = "fcm") String fcm);


    /**
     * Sends only the two tokens, and the reply is converted to CoursewiseUserData.
     */
    @FormUrlEncoded
    @POST(getCoursewiseUserData)
    Single<Response<CoursewiseUserData>> getCoursewiseUserData(@Field(value = "access_token") String access_key,
                                                              @Field(value = "refresh_token") String refresh_token
                                       );


    /**
     * The JSON array reply is converted by the configured converter into a list of Language
     * objects; the call is a POST even though it only fetches data.
     */
    @FormUrlEncoded
    @POST(getLanguages)
    Single<Response<List<Language>>> getLanguages(@Field(value = "access_token") String access_key,
                                                  @Field(value = "refresh_token") String refresh_token
    );

}
