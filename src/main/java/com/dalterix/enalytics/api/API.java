package com.dalterix.enalytics.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface API {

    /**
     * Posts one batch to an absolute URL (events or properties). data is the JSON array text of
     * the batch.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> pushDataToServer(@Url String url, @Field("app_id") int appId, @Field("data") String json);
}
