/*
 * Builds user-property update messages and hands them to the worker as what = 2 messages, the code
 * EnalyticsHandler stores as a property row. Each payload carries one operation key (set,
 * set_once, add or unset) plus user_id, distinctid and a call-time timestamp, which the handler
 * keeps as the row's creation time. The single-value and map overloads only reshape their input
 * and delegate to the JSONObject or map form. That form is where the opt-out check and message
 * building happen. JSON errors are caught and the update is dropped.
 */
package com.dalterix.enalytics.utils;

import android.os.Message;
import android.text.TextUtils;

import com.dalterix.enalytics.interfaces.People;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeopleImp implements People {

    private static final String TAG = "PeopleImp";
    private EnConfig enConfig;
    private Worker worker;

    public PeopleImp(EnConfig enConfig, Worker worker) {
        this.enConfig = enConfig;
        this.worker = worker;
    }

    @Override
    public void set(String property, Object value) {
        // An empty or null name is ignored. A null value makes JSONObject.put remove the key, so
        // set("plan", null) sends an empty set object. A NaN or infinite number makes put throw,
        // and nothing is sent.
        if (TextUtils.isEmpty(property)) {
            return;
        }
        try {
            set(new JSONObject().put(property, value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMap(Map<String, ? extends Object> map) {
        if (map == null) {
            return;
        }
        // Exception rather than JSONException is caught, so any failure while copying the map into
        // a JSONObject also drops the update silently.
        try {
            set(new JSONObject(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void set(JSONObject properties) {
        // Opt-out is checked here rather than in the overloads, so both set(String, Object) and
        // setMap honour it through this method.
        if (enConfig.isOptedOutOfTracking() || null == properties) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("set", properties);
            message.put("user_id", enConfig.getUniqueueId());
            message.put("distinctid", enConfig.getDistinctId());
            message.put("timestamp", System.currentTimeMillis());
            // Message.obtain takes a pooled Message. Once it is sent, the queue owns it, so m must
            // not be touched afterwards.
            Message m = Message.obtain();
            m.what = 2;
            m.obj = message;
            worker.sendMessage(m);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnce(String property, Object value) {
        if (TextUtils.isEmpty(property)) {
            return;
        }
        try {
            setOnce(new JSONObject().put(property, value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnceMap(Map<String, ? extends Object> map) {
        if (map == null) {
            return;
        }
        try {
            setOnce(new JSONObject(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnce(JSONObject properties) {
        if (enConfig.isOptedOutOfTracking() || null == properties) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("set_once", properties);
            message.put("user_id", enConfig.getUniqueueId());
            message.put("distinctid", enConfig.getDistinctId());
            message.put("timestamp", System.currentTimeMillis());
            Message m = Message.obtain();
            m.what = 2;
            m.obj = message;
            worker.sendMessage(m);
        } catch (JSONException e) {
        }
    }

    @Override
    public void increment(String property, double amount) {
        if (TextUtils.isEmpty(property)) {
            return;
        }
        // The single amount becomes a one-entry map, so increment("score", 2.5) sends
        // {"add":{"score":2.5}, ...}.
        Map<String, Double> newMap = new HashMap<>();
        newMap.put(property, amount);
        try {
            increment(newMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void increment(Map<String, ? extends Number> map) {
        // Opt-out is checked here, which also covers the single-property overload that delegates
        // to this method.
        if (enConfig.isOptedOutOfTracking() || null == map) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("add", new JSONObject(map));
            properties.put("user_id", enConfig.getUniqueueId());
            properties.put("distinctid", enConfig.getDistinctId());
            properties.put("timestamp", System.currentTimeMillis());
            Message m = Message.obtain();
            m.what = 2;
            m.obj = properties;
            worker.sendMessage(m);
        } catch (JSONException e) {

        }
    }


    @Override
    public void unset(String propertyName) {
        if (enConfig.isOptedOutOfTracking() || TextUtils.isEmpty(propertyName)) {
            return;
        }
        try {
            JSONObject prop = new JSONObject();
            // The name is wrapped in a one-element array, so unset("plan") yields
            // {"unset":["plan"], ...}.
            JSONArray frags = new JSONArray();
            frags.put(propertyName);
            prop.put("unset", frags);
            prop.put("user_id", enConfig.getUniqueueId());
            prop.put("distinctid", enConfig.getDistinctId());
            prop.put("timestamp", System.currentTimeMillis());
            Message m = Message.obtain();
            m.what = 2;
            m.obj = prop;
            worker.sendMessage(m);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
