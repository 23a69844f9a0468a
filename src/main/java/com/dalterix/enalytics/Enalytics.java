/*
 * Analytics client kept as one lazily created, process-wide instance that holds the application
 * context. initialize must run before any other instance method, because it builds the config,
 * prefs, worker and people object that they all use. Events are built as JSON with identity fields
 * and a timestamp, then handed to the Worker as a message with what set to 1. initialize and
 * onBackground both send the Worker a message with what set to 3. Device and app-version details
 * are gathered once, inside initialize.
 */
package com.dalterix.enalytics;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.dalterix.enalytics.db.DBHelper;
import com.dalterix.enalytics.utils.EnConfig;
import com.dalterix.enalytics.utils.EnPrefs;
import com.dalterix.enalytics.utils.EnalyticsActivityLifecycleCallbacks;
import com.dalterix.enalytics.utils.PeopleImp;
import com.dalterix.enalytics.utils.Worker;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Enalytics {
    private static final String TAG = "Enalytics";
    /**
     * LOCK guards creation of the singleton, and the volatile field lets the unsynchronized first
     * check see a fully built object.
     */
    private static final Object LOCK = new Object();
    private static volatile Enalytics sInstance;
    /**
     * These stay null until initialize runs, so any other instance method called earlier throws
     * NullPointerException.
     */
    private Worker worker;
    private EnConfig enConfig;
    private EnPrefs enPrefs;
    private PeopleImp peopleImp;
    private Context ctx;

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static Enalytics getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new Enalytics(context);
                }
            }
        }
        return sInstance;
    }

    private Enalytics() {
    }

    private Enalytics(Context context) {
        // Keeping the application context means the static instance never holds on to an activity.
        this.ctx = context.getApplicationContext();
    }

    /**
     * The order matters: enPrefs and worker must exist before track fires first_open here or
     * updated inside getDeviceInfo, and both events need the ids already set. The method returns
     * sInstance rather than this.
     */
    public Enalytics initialize(int appId, String uniqueId, String distinctId, String eventsUrl, String propertiesUrl) {
        this.enPrefs = new EnPrefs(this.ctx);
        this.enConfig = new EnConfig();
        this.enConfig.setAppId(appId);
        this.enConfig.setEventsUrl(eventsUrl);
        this.enConfig.setPropertiesUrl(propertiesUrl);
        this.enConfig.setMinimumSessionDuration(10000.0d);
        this.enConfig.setSessionTimeoutDuration(Integer.MAX_VALUE);
        this.worker = new Worker(DBHelper.getInstance(this.ctx), this.enConfig);
        // A null or empty id gets a fresh random UUID. Prefs are written but not read back here,
        // so each such call produces a different id.
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = UUID.randomUUID().toString();
        }
        this.enConfig.setUniqueueId(uniqueId);
        this.enPrefs.setUniqueId(uniqueId);
        this.enConfig.setDistinctId(distinctId);
        registerMixpanelActivityLifecycleCallbacks();
        if (DBHelper.isFirstOpen(this.ctx)) {
            track("first_open");
        }
        Map<String, String> deviceInfo = getDeviceInfo(this.ctx);
        this.peopleImp = new PeopleImp(this.enConfig, this.worker);
        // PeopleImp receives a read-only view of the device map.
        this.peopleImp.setMap(Collections.unmodifiableMap(deviceInfo));
        Message message = Message.obtain();
        message.what = 3;
        this.worker.sendMessage(message);
        return sInstance;
    }

    public void setEventsBatchLimit(int i) {
        this.enConfig.setEventsBatchLimit(i);
    }

    private void registerMixpanelActivityLifecycleCallbacks() {
        // Activity lifecycle callbacks need API 14 or later. Without an Application context, no
        // callbacks are registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (this.ctx instanceof Application) {
                ((Application) this.ctx).registerActivityLifecycleCallbacks(new EnalyticsActivityLifecycleCallbacks(this, this.enConfig));
            } else {
                Log.i(TAG, "Context is not an Application, Mixpanel will not automatically show in-app notifications or A/B test experiments. We won't be able to automatically flush on an app background.");
            }
        }
    }

    @NonNull
    private Map<String, String> getDeviceInfo(Context context) {
        // Every value is a String, and a null Build field becomes "UNKNOWN".
        HashMap map = new HashMap();
        map.put("android_lib_version", String.valueOf(1));
        map.put("android_os", "Android");
        map.put("android_os_version", Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE);
        map.put("android_manufacturer", Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER);
        map.put("android_brand", Build.BRAND == null ? "UNKNOWN" : Build.BRAND);
        map.put("android_model", Build.MODEL == null ? "UNKNOWN" : Build.MODEL);
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            map.put("android_app_version", packageInfo.versionName);
            map.put("android_app_version_code", Integer.toString(packageInfo.versionCode));
            int appVersionCode = this.enPrefs.getAppVersionCode();
            // A stored -1 means no version was saved yet, so the current code is stored without an
            // event. For example, stored 16 with installed 17 tracks updated with updated_version
            // 17 and then stores 17. An equal or lower code does nothing.
            if (appVersionCode == -1) {
                this.enPrefs.setAppVersionCode(packageInfo.versionCode);
            } else if (packageInfo.versionCode > appVersionCode) {
                try {
                    track("updated", new JSONObject().put("updated_version", packageInfo.versionCode));
                    this.enPrefs.setAppVersionCode(packageInfo.versionCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "Exception getting app version name");
        }
        return map;
    }

    public PeopleImp getPeople() {
        return this.peopleImp;
    }

    public void track(String event) {
        track(event, null);
    }

    public void trackMap(String event, Map<String, Object> map) {
        if (map == null) {
            track(event, null);
            return;
        }
        try {
            // The JSONObject map constructor throws on a null key; the event is then dropped and
            // only logged.
            JSONObject properties = new JSONObject(map);
            track(event, properties);
        } catch (NullPointerException e) {
            Log.d(TAG, "Can't have null keys in the properties of trackMap!");
        }
    }

    /**
     * When opted out, nothing is built or sent. Properties are copied after the base fields, so a
     * property named event, user_id, distinctid or timestamp overwrites that field.
     */
    public void track(String event, JSONObject properties) {
        if (this.enConfig.isOptedOutOfTracking()) {
            return;
        }
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put("event", event);
            eventJson.put("user_id", this.enConfig.getUniqueueId());
            eventJson.put("distinctid", this.enConfig.getDistinctId());
            eventJson.put("timestamp", System.currentTimeMillis());
            if (properties != null) {
                Iterator<String> keys = properties.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    eventJson.put(key, properties.get(key));
                }
            }
            // The message comes from the platform pool. On JSONException the event is dropped
            // after printing the stack trace.
            Message message = Message.obtain();
            message.what = 1;
            message.obj = eventJson;
            this.worker.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onForeground() {
    }

    /**
     * This sends the same what value 3 as the end of initialize.
     */
    public void onBackground() {
        Message message = Message.obtain();
        message.what = 3;
        this.worker.sendMessage(message);
    }

    /**
     * This only sets the flag; track checks it on every call.
     */
    public void optOutOfTracking(boolean optOut) {
        this.enConfig.setOptedOutOfTracking(optOut);
    }
}
