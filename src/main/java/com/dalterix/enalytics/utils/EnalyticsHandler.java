/*
 * Runs on the looper passed to its constructor and turns queued messages into local storage and
 * uploads. A message with what 1 stores an event JSON, what 2 stores a property JSON, and what 3
 * flushes pending rows to the server. Stored rows and their sync marks live in the DBHelper that
 * all three cases share, so a flush only sees rows that earlier 1 and 2 messages have already
 * written. Uploads run asynchronously through Retrofit, and a batch is marked synced only inside
 * the response callback, never on this handler's thread.
 */
package com.dalterix.enalytics.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.dalterix.enalytics.api.API;
import com.dalterix.enalytics.api.ApiClient;
import com.dalterix.enalytics.db.DBHelper;
import com.dalterix.enalytics.db.model.Events;
import com.dalterix.enalytics.db.model.Properties;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnalyticsHandler extends Handler {

    private static final String TAG = "EnalyticsHandler";
    private EnConfig enConfig;
    private DBHelper dbHelper;

    public EnalyticsHandler(EnConfig enConfig, DBHelper dbHelper, Looper looper) {
        super(looper);
        this.enConfig = enConfig;
        this.dbHelper = dbHelper;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                JSONObject eventJson = (JSONObject) msg.obj;
                if (eventJson != null) {
                    // This default is kept when the payload has no usable timestamp: getLong
                    // throws JSONException for a missing or non-numeric key, the catch only prints
                    // it, and the row keeps the handling time. A payload with "timestamp": 5000 is
                    // stored with createdAt 5000 instead.
                    long createdAt = System.currentTimeMillis();
                    try {
                        createdAt = eventJson.getLong("timestamp");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Events.insert(dbHelper, eventJson.toString(), createdAt);
                    Log.d(TAG, "enqueue event: " + createdAt + ", " + eventJson.toString());
                }
                break;
            case 2:
                JSONObject propJson = (JSONObject) msg.obj;
                if (propJson != null) {
                    // PeopleImp always adds a call-time timestamp, so for its messages the stored
                    // time is when the update was requested, not when this handler processed it.
                    long createdAt = System.currentTimeMillis();
                    try {
                        createdAt = propJson.getLong("timestamp");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Properties.insert(dbHelper, propJson.toString(), createdAt);
                    Log.d(TAG, "enqueue property: " + createdAt + ", " + propJson.toString());
                }
                break;
            case 3:
                // Fetch at most the configured batch of events
                final List<Events> eventsList = Events.getAllEventsToSync(dbHelper, enConfig.getEventsBatchLimit());
                API api = ApiClient.getApiClient().create(API.class);
                if (!eventsList.isEmpty()) {
                    // Gson writes only fields annotated with @Expose, and the TypeToken gives it
                    // the element type, so the batch serializes as one JSON array.
                    String eventsJson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(eventsList, new TypeToken<List<Events>>() {
                    }.getType());
                    // The whole batch goes in one request to the events URL with the app id. The
                    // captured eventsList is the same list later passed to setSync, so exactly the
                    // rows sent are the ones marked.
                    Call<ResponseBody> call = api.pushDataToServer(enConfig.getEventsUrl(), enConfig.getAppId(), eventsJson);
                    call.enqueue(new retrofit2.Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // Only a successful response marks the batch. On an error status or in
                            // onFailure, the rows are only logged and are not marked synced.
                            if (response.isSuccessful()) {
                                Events.setSync(dbHelper, eventsList);
                                Log.d(TAG, "success: events pushed to server");
                            } else {
                                Log.d(TAG, "failure: events pushed to server");
                            }
                        }
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Log.d(TAG, "failure: events pushed to server " + t.getMessage());
                        }
                    });
                    Log.d(TAG, "flush events: " + eventsJson);
                }

                // Unlike events, no batch limit is passed, so every property row returned here
                // goes into a single request.
                final List<Properties> peopleList = Properties.getAllPeopleToSync(dbHelper);
                if (!peopleList.isEmpty()) {
                    String peopleJson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(peopleList, new TypeToken<List<Properties>>() {
                    }.getType());
                    Call<ResponseBody> call = api.pushDataToServer(enConfig.getPropertiesUrl(), enConfig.getAppId(), peopleJson);
                    call.enqueue(new retrofit2.Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                Properties.setSync(dbHelper, peopleList);
                                Log.d(TAG, "success: properties pushed to server");
                            } else {
                                Log.d(TAG, "failure: properties pushed to server");
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Log.d(TAG, "failure: properties pushed to server " + t.getMessage());
                        }
                    });
                    Log.d(TAG, "flush properties: " + peopleJson);
                }
                // enqueue returns before any response arrives, so setSync for the batches sent
                // above has not run yet when these clears execute. They act on whatever sync marks
                // exist in the database at this moment.
                Events.clearSyncedEvents(dbHelper);
                Properties.clearSyncedEvents(dbHelper);
                break;
        }
    }
}
