/*
 * Holds the intro-slides screen state as LiveData for an observing view. start() posts the
 * branding-bar flag from AppConfig. onDone() picks the login route once the slides finish. A
 * "login_phone" login type posts true to the phone stream. Any other value posts an
 * EventEmailLogin built from the stored email and registration flag. So each onDone() call fires
 * exactly one of the two login streams.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.dravirex.data.DraviRexSharedPreferencesNew;

public class ActivityIntroSlidesViewModel extends ViewModel {

    private MutableLiveData<Boolean> brandingView;

    private MutableLiveData<EventEmailLogin> loginTypeEmail;

    private MutableLiveData<Boolean> loginTypePhone;

    private AppConfig appConfig;

    private DraviRexSharedPreferencesNew sharedPref;

    public ActivityIntroSlidesViewModel(AppConfig appConfig, DraviRexSharedPreferencesNew sharedPref) {
        brandingView = new MutableLiveData<>();
        loginTypeEmail = new MutableLiveData<>();
        loginTypePhone = new MutableLiveData<>();
        this.appConfig = appConfig;
        this.sharedPref = sharedPref;
    }

    public void start() {
        brandingView.setValue(appConfig.brandingBarEnabled);
    }

    public void onDone() {
        // The comparison ignores case, so "LOGIN_PHONE" also takes the phone route. loginType must
        // be non-null here because the method is called on it.
        if (appConfig.loginType.equalsIgnoreCase("login_phone")) {
            loginTypePhone.setValue(true);
        } else {
            String userEmail = sharedPref.getUserEmail();
            boolean isRegistered = sharedPref.isRegistered();
            loginTypeEmail.setValue(new EventEmailLogin(userEmail, isRegistered));
        }
    }

    public MutableLiveData<Boolean> getBrandingView() {
        return brandingView;
    }

    public MutableLiveData<Boolean> getLoginTypePhone() {
        return loginTypePhone;
    }

    public MutableLiveData<EventEmailLogin> getLoginTypeEmail() {
        return loginTypeEmail;
    }
}
