package com.dravirex.data;

import com.google.gson.Gson;
import com.dravirex.data.network.pojo.AuthErrorObject;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Handles a 401 whose body carries renewed tokens (AuthErrorObject).
 */
public class AuthUtil {

    /**
     * A request is sent again at most this many times after a 401.
     */
    private static final int MAX_API_HIT_COUNT = 3;

    public static void updateApiAccessTokens(DraviRexSharedPreferencesNew sharedPref, AuthErrorObject authErrorObject) {
        sharedPref.setApiAccessToken(authErrorObject.getToken());
    }

    /**
     * Stores the tokens carried by the 401 body and returns true when the request should be sent
     * again: the body held tokens and apiHitCount (0 for the first attempt) is below the limit.
     */
    public static boolean handleAuthorizationFailure(DraviRexSharedPreferencesNew sharedPref, ResponseBody errorBody, int apiHitCount) {
        if (apiHitCount >= MAX_API_HIT_COUNT)
            return false;
        try {
            AuthErrorObject authErrorObject = new Gson().fromJson(errorBody.string(), AuthErrorObject.class);
            if (authErrorObject == null || authErrorObject.getToken() == null)
                return false;
            updateApiAccessTokens(sharedPref, authErrorObject);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
