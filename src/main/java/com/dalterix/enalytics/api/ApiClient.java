package com.dalterix.enalytics.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Every call passes an absolute @Url, so this base URL is never used for a request; Retrofit
     * only needs a valid one ending in "/".
     */
    private static final String BASE_URL = "https://analytics.example/";

    private static Retrofit retrofit;

    public static synchronized Retrofit getApiClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
