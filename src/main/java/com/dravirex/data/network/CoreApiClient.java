/*
 * Builds one Retrofit instance per object for the API's base path, using Gson for bodies and
 * RxJava2 types for calls. When checkTokenValidation is true, the OkHttp client carries a
 * SmartSellAuthenticator built from the given preferences; otherwise the client has no
 * authenticator. The base URL passes through ServerSetting.apply before Retrofit sees it.
 */
package com.dravirex.data.network;

import com.dravirex.data.DraviRexSharedPreferencesNew;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CoreApiClient {

    /**
     * Retrofit requires the base URL to end in "/", and relative endpoint paths are resolved after
     * "v1/".
     */
    private static final String BASE_URL = "https://api.example/SmartInductAPI/public/index" +
            ".php/v1/";

    private final Retrofit retrofit;

    public CoreApiClient(boolean checkTokenValidation, DraviRexSharedPreferencesNew pref) {
        if (checkTokenValidation) {
            OkHttpClient httpClient = getAuthOkHttpClient(pref);
            retrofit = new Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl(ServerSetting.apply(BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        } else {
            OkHttpClient httpClient = getNormalOkHttpClient();
            retrofit = new Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl(ServerSetting.apply(BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
    }

    private OkHttpClient getAuthOkHttpClient(DraviRexSharedPreferencesNew pref) {
        // OkHttp calls the authenticator when a response asks for authentication (401), and it can
        // supply a request to retry with.
        return new OkHttpClient.Builder().authenticator(new
                SmartSellAuthenticator(pref)).build();
    }

    private OkHttpClient getNormalOkHttpClient() {
        return new OkHttpClient.Builder().build();
    }


    /**
     * Returns the same instance each time; services created from it share its client and settings.
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }
}
