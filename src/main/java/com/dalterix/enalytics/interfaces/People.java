/*
 * Declares the profile updates a caller can make: set and setOnce each accept one name and value,
 * a map or a JSONObject, increment accepts one amount or a map, and unset removes one name.
 */
package com.dalterix.enalytics.interfaces;

import java.util.Map;

import org.json.JSONObject;

/**
 * Profile updates for the current user.
 */
public interface People {

    void set(String property, Object value);

    void setMap(Map<String, ? extends Object> map);

    void set(JSONObject properties);

    void setOnce(String property, Object value);

    void setOnceMap(Map<String, ? extends Object> map);

    void setOnce(JSONObject properties);

    void increment(String property, double amount);

    /**
     * ? extends Number lets a Map<String, Integer> or a Map<String, Double> be passed without
     * copying it.
     */
    void increment(Map<String, ? extends Number> map);

    void unset(String propertyName);
}
