/*
 * Wraps an Enalytics client for event and user-profile tracking. The constructor initializes the
 * client with the stored user and device ids and two endpoint addresses passed through
 * ServerSetting.apply, then pushes the stored profile to it as user properties. After that, the
 * sendEvent overloads track events with zero, one or two string properties, and the property
 * methods set or increment values on the client's people object. Every method goes through the
 * analytics field assigned in the constructor.
 */
package com.dravirex.data.analytics;

import android.app.Application;
import android.text.TextUtils;

import com.dalterix.enalytics.Enalytics;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.network.ServerSetting;
import com.dravirex.data.network.pojo.KeyValuePojo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import timber.log.Timber;

public class Analytics {

    private static final String TAG = "Analytics";

    private static String EVENTS_URL =
            "https://analytics.example/AnalyticsAPI/public/index.php/Api/v1/setUserEventDetails";
    private static String PROPERTY_URL =
            "https://analytics.example/AnalyticsAPI/public/index.php/Api/v1/setUserDetails";

    private Enalytics analytics;

    public Analytics(Application application, DraviRexSharedPreferencesNew sharedPreferences) {
        String userId = sharedPreferences.getUserId();

        String deviceId = sharedPreferences.getUniqueId();

        // Enalytics app id
        int companyId = 0;

        // initialize has to run before the setUserProperty calls below, because they use the
        // analytics field assigned here.
        analytics = Enalytics.getInstance(application).initialize(companyId,
                userId, deviceId, ServerSetting.apply(EVENTS_URL), ServerSetting.apply(PROPERTY_URL));

        setUserProperty("name", sharedPreferences.getUserName());
        setUserProperty("mobile_number", sharedPreferences.getUserMobile());
        // Name and mobile number are set even when empty, unlike email and joining date further
        // down, which are skipped when empty or null.
        setUserProperty("platform", "Android");
        List<KeyValuePojo> properties = sharedPreferences.getUserProperties();

        // Each stored key/value pair becomes one user property. These are applied after the three
        // fixed properties above.
        for (KeyValuePojo pair : properties) {
            setUserProperty(pair.getKey(), pair.getValue());
        }

        String userEmail = sharedPreferences.getUserEmail();

        if (!TextUtils.isEmpty(userEmail))
            setUserProperty("email", userEmail);

        String joiningDate = sharedPreferences.getJoiningDate();

        if (!TextUtils.isEmpty(joiningDate))
            setUserProperty("joining_date", joiningDate);
    }

    /**
     * With key1 null only the first pair goes in. For example, sendEvent("x", "a", "1", null,
     * null) tracks "x" with {"a":"1"}. If put throws a JSONException, the error is logged and the
     * event is not tracked.
     */
    public void sendEvent(String event, String key, String value, String key1, String value1) {
        try {
            JSONObject json = new JSONObject();
            json.put(key, value);

            if (key1 != null) {
                json.put(key1, value1);
            }

            analytics.track(event, json);
        } catch (JSONException e) {
            Timber.e("Unable to add properties to JSONObject %s", e.toString());
        }
    }

    public void sendEvent(String event, String key, String value) {
        sendEvent(event, key, value, null , null);
    }

    public void sendEvent(String event) {
        analytics.track(event);
    }

    public void setUserProperty(String propertyName, String propertyValue) {
        analytics.getPeople().set(propertyName, propertyValue);
    }

    public void incrementUserProperty(String propertyName) {
        // Increments by exactly 1, as a double.
        analytics.getPeople().increment(propertyName, 1d);
    }

    public void incrementUserProperty(String propertyName, int incrementValue) {
        analytics.getPeople().increment(propertyName, incrementValue);
    }

}
