/*
 * Answers an OkHttp authentication challenge by reading new tokens from the error body, storing
 * them, and retrying the same request with its form fields rewritten to carry the stored tokens.
 * authenticate parses the body as an AuthErrorObject, hands it to AuthUtil, re-reads the original
 * form body through splitQuery and returns a rebuilt POST. Returning null tells OkHttp not to
 * retry.
 */
package com.dravirex.data.network;

import com.google.gson.Gson;
import com.dravirex.data.AuthUtil;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.network.pojo.AuthErrorObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import okio.Buffer;

public class SmartSellAuthenticator implements Authenticator {

    private DraviRexSharedPreferencesNew sharedPref;

    public SmartSellAuthenticator(DraviRexSharedPreferencesNew sharedPreferencesNew) {
        sharedPref = sharedPreferencesNew;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        try {
            // Reading consumes the challenge response body, which can be read only once.
            String errorBody = response.body().string();
            AuthErrorObject authErrorObject = new Gson().fromJson(errorBody, AuthErrorObject.class);
            if (authErrorObject == null) {
                return null;
            }
            AuthUtil.updateApiAccessTokens(sharedPref,authErrorObject);
            Request.Builder requestBuilder = response.request()
                    .newBuilder();
            Request request = response.request().newBuilder().build();
            final Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            // Writes the original body out as text so its fields can be copied one by one.
            Map<String,String> map = splitQuery(buffer.readString(Charset.defaultCharset()));
            // rebuild the form body with the refreshed tokens
            FormBody.Builder buidler = new FormBody.Builder();
            // Field order is kept, and only access_token and refresh_token (in any case) get the
            // newly stored values.
            for(Map.Entry<String,String> entry : map.entrySet()){
                if(entry.getKey().equalsIgnoreCase("access_token")){
                    buidler.add(entry.getKey(),sharedPref.getAccessToken());
                }else if(entry.getKey().equalsIgnoreCase("refresh_token")){
                    buidler.add(entry.getKey(),sharedPref.getRefreshToken());
                }else{
                    buidler.add(entry.getKey(),entry.getValue());
                }
            }

            requestBuilder.post(buidler.build());
            return requestBuilder.build();
        } catch (IOException ioException) {

        }
        return null;
    }

    /**
     * Example: "a=1&b=x%20y" gives {a=1, b=x y} in that order, and a repeated key keeps its last
     * value.
     */
    public static Map<String, String> splitQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        return query_pairs;
    }
}
