/*
 * Declares the Retrofit login and account endpoints. Each method is a form-encoded POST that
 * returns a Single of the raw Response, so callers check the HTTP status and body themselves. The
 * String constants hold paths relative to the Retrofit base URL, and the int constants are numeric
 * codes from the server.
 */
package com.dravirex.data.network.interfaces;

import com.dravirex.data.network.pojo.CheckMobileResponse;
import com.dravirex.data.network.pojo.CheckUserIdResponse;
import com.dravirex.data.network.pojo.OtpVerifyResponse;
import com.dravirex.data.network.pojo.RequestUserAccessEvent;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginNetworkInterface {
    /**
     * Path constants are used as annotation values, so they must stay compile-time constants.
     */
    String check_mobile_api = "checkMobileNumber/";
    String verify_otp_api = "verifyOTP/";
    String update_user_api = "updateUserDetails/";
    String request_user_access = "requestRegistration/";
    /**
     * CLIENT and CLIENT_ANDROID hold the same value.
     */
    String CLIENT = "android";


    //codes from server
    int USER_NOT_EXIST_CODE = 701;
    int OTP_GEN_FAIL_CODE = 702;
    int OTP_MISMATCH_CODE = 703;
    int USER_NOT_ACTIVE = 704;


    String CLIENT_ANDROID = "android";
    /**
     * The methods for these paths name their parameter user_key, but the field sent to the server
     * is user_id.
     */
    String resendPassword = "resendPassword/";
    String sendForgotPassword = "sendForgotPassword/";
    String checkUserExists = "checkUserExists/";
    String verifyUserPassword = "verifyUserPassword/";
    String verifyUserSecurity = "verifyUserSecurity/";
    String updateUserPassword = "updateUserPassword/";

    /**
     * Despite its name, this path is updateUserInfo/, while updateUserData posts to
     * updateUserDetails/ through update_user_api.
     */
    String updateUserDetails = "updateUserInfo/";

    String updateBlockStatus = "updateUserBlockStatus/";

    /**
     * Posts to the mobile-number check; re_check goes as an int and app_signature as a plain
     * string field.
     */
    @FormUrlEncoded
    @POST(check_mobile_api)
    Single<Response<CheckMobileResponse>> login(@Field(value = "mobile_number") String mobile_no, @Field(value = "re_check") int re_check, @Field(value = "app_signature") String app_signature);

    /**
     * Both mobile_number and otp are sent as strings, so any leading zeros are kept.
     */
    @FormUrlEncoded
    @POST(verify_otp_api)
    Single<Response<OtpVerifyResponse>> verifyOtp(@Field(value = "mobile_number") String mobile_number, @Field(value = "otp") String otp);

    //name email mobile city client gender dob
    @FormUrlEncoded
    @POST(update_user_api)
    Single<Response<Object>> updateUserData(@Field(value = "access_token") String access_token, @Field(value = "refresh_token") String refresh_token, @Field(value = "name") String name,
                                            @Field(value = "email") String email, @Field(value = "mobile_number") String mobile, @Field(value = "city") String city,
                                            @Field(value = "client") String client, @Field(value = "gender") String gender, @Field(value = "dob") String dob);

    //name email mobile city client gender dob extras
    @FormUrlEncoded
    @POST(update_user_api)
    Single<Response<Object>> updateUserData(@Field(value = "access_token") String access_token, @Field(value = "refresh_token") String refresh_token, @Field(value = "name") String name,
                                            @Field(value = "email") String email, @Field(value = "mobile_number") String mobile, @Field(value = "city") String city,
                                            @Field(value = "client") String client, @Field(value = "gender") String gender, @Field(value = "dob") String dob, @Field(value = "extras") String extras);

    /**
     * Update name and location of user
     */
    @FormUrlEncoded
    @POST(updateUserDetails)
    Single<Response<Object>> updateUserDetails(@Field(value = "access_token") String access_token, @Field(value = "refresh_token") String refresh_token, @Field(value = "name") String name,
                                               @Field(value = "location") String location, @Field(value = "client") String client);


    /**
     * This request sends no tokens, only the mobile number, name, email and location.
     */
    @FormUrlEncoded
    @POST(request_user_access)
    Single<Response<RequestUserAccessEvent>> requestUserAccess(@Field(value = "mobile_number") String mobile, @Field(value = "name") String name, @Field(value = "email") String email, @Field(value = "location") String location);

    /**
     * Resend Password to user
     */
    @FormUrlEncoded
    @POST(resendPassword)
    Single<Response<Object>> resendPassword(@Field(value = "user_id") String user_key);

    /**
     * Send forgot password request
     */
    @FormUrlEncoded
    @POST(sendForgotPassword)
    Single<Response<Object>> forgotPassword(@Field(value = "user_id") String user_key);

    /**
     * Check that if user is existing or not
     */
    @FormUrlEncoded
    @POST(checkUserExists)
    Single<Response<CheckUserIdResponse>> checkUserId(@Field(value = "user_id") String user_key);

    /**
     * check password of user
     */
    @FormUrlEncoded
    @POST(verifyUserPassword)
    Single<Response<OtpVerifyResponse>> checkPassword(@Field(value = "user_id") String user_key, @Field(value = "password") String password, @Field(value = "client") String client);

    /**
     * check security key of user
     */
    @FormUrlEncoded
    @POST(verifyUserSecurity)
    Single<Response<Object>> checkSecurityKey(@Field(value = "user_id") String user_key, @Field(value = "security_key") String security_key);


    /**
     * change the password with security key
     */
    @FormUrlEncoded
    @POST(updateUserPassword)
    Single<Response<OtpVerifyResponse>> updateUserPassword(@Field(value = "user_id") String user_key, @Field(value = "security_key") String security_key, @Field(value = "new_password") String password, @Field(value = "client") String client);


    /**
     * Field names differ from the parameter names: user_key is sent as user_email, and
     * block_status is an int.
     */
    @FormUrlEncoded
    @POST(updateBlockStatus)
    Single<Response<Object>> updateBlockStatus(@Field(value = "user_email") String user_key, @Field(value = "user_mobile") String user_mobile, @Field(value = "block_status") int blockstatus);

}
