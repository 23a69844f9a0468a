package com.dravirex.viewmodel;

import com.dravirex.data.analytics.Analytics;

/**
 * Analytics events for screens that hold no view model of their own.
 */
public class AnalyticsHelper {

    private Analytics analytics;

    public AnalyticsHelper(Analytics analytics) {
        this.analytics = analytics;
    }

    public void sendEvent(String event) {
        analytics.sendEvent(event);
    }
}
