/*
 * Groups the app configuration, the stored user preferences and analytics behind one object, so
 * callers reach user identity, language settings and event sending through a single dependency.
 * Each getter reads from the preference store at call time and keeps no copy, so it reflects the
 * latest stored value.
 */
package com.dravirex.viewmodel;

import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.analytics.Analytics;

public class SharedModel {

    private DraviRexSharedPreferencesNew sharedPref;
    private AppConfig appConfig;
    private Analytics analytics;

    public SharedModel(AppConfig appConfig, DraviRexSharedPreferencesNew sharedPref, Analytics analytics){
        this.appConfig = appConfig;
        this.sharedPref = sharedPref;
        this.analytics = analytics;
    }


    /**
     * Passes the event name on to Analytics unchanged.
     */
    public void sendEvent(String event){
        analytics.sendEvent(event);
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public String getUserName() {
        return sharedPref.getUserName();
    }

    public String getUserEmail() {
        return sharedPref.getUserEmail();
    }

    public String getUserMobile() {
        return sharedPref.getUserMobile();
    }

    public String getUserId() {
        return sharedPref.getUserId();
    }

    public String getCurrentLanguage() {
        return sharedPref.getCurrentLanguage();
    }

    public String getDefaultLanguage() {
        return sharedPref.getDefaultLanguage();
    }

    public boolean isDynamicLanguageUsed() {
        return sharedPref.isDynamicLanguageUsed();
    }
}
