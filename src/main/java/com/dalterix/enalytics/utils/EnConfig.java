/*
 * Holds one setup's settings in plain fields behind getters and setters with no checks, so null,
 * zero or negative values are stored exactly as given. Only optedOutOfTracking is volatile: a
 * write to it on one thread is seen by later reads on any other thread without locking, while the
 * other fields have no such guarantee.
 */
package com.dalterix.enalytics.utils;

/**
 * Settings of one Enalytics setup: app id, the two push URLs, the user's ids and the flush batch
 * size.
 */
public class EnConfig {

    private int appId;
    private String eventsUrl;
    private String propertiesUrl;
    /**
     * The name's spelling is kept in its getter and setter. It is stored separately from
     * distinctId, and each must be set on its own.
     */
    private String uniqueueId;
    private String distinctId;
    /**
     * At most this many events go in one push.
     */
    private int eventsBatchLimit = 50;
    private volatile boolean optedOutOfTracking;
    /**
     * In milliseconds.
     */
    private double minimumSessionDuration;
    /**
     * Like minimumSessionDuration, this field has a setter but no getter in this class.
     */
    private double sessionTimeoutDuration;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getEventsUrl() {
        return eventsUrl;
    }

    public void setEventsUrl(String eventsUrl) {
        this.eventsUrl = eventsUrl;
    }

    public String getPropertiesUrl() {
        return propertiesUrl;
    }

    public void setPropertiesUrl(String propertiesUrl) {
        this.propertiesUrl = propertiesUrl;
    }

    public String getUniqueueId() {
        return uniqueueId;
    }

    public void setUniqueueId(String uniqueueId) {
        this.uniqueueId = uniqueueId;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public void setDistinctId(String distinctId) {
        this.distinctId = distinctId;
    }

    public int getEventsBatchLimit() {
        return eventsBatchLimit;
    }

    /**
     * A value of zero or less is stored unchanged, because no bound is checked here.
     */
    public void setEventsBatchLimit(int eventsBatchLimit) {
        this.eventsBatchLimit = eventsBatchLimit;
    }

    public boolean isOptedOutOfTracking() {
        return optedOutOfTracking;
    }

    public void setOptedOutOfTracking(boolean optedOutOfTracking) {
        this.optedOutOfTracking = optedOutOfTracking;
    }

    public void setMinimumSessionDuration(double minimumSessionDuration) {
        this.minimumSessionDuration = minimumSessionDuration;
    }

    public void setSessionTimeoutDuration(double sessionTimeoutDuration) {
        this.sessionTimeoutDuration = sessionTimeoutDuration;
    }
}
