/*
 * Keeps the user's profile details in shared preferences, where the getters read them back. It can
 * also empty the user's progress tables and upload the profile through
 * SyncDataUtility.updateUserInfo. The upload's subscription is held in compositeDisposable until
 * onCleared, and its result goes to one of the two LiveData fields.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.TableOperations;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.network.SyncDataUtility;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Profile completion after login: the stored user details, and their upload with updateUserInfo.
 * A 2xx answer sets updateInfoStatusData to true; any other answer or a failed request puts a
 * message in errorMsg.
 */
public class RegistrationActivtyViewModel extends ViewModel {

    private DraviRexSharedPreferencesNew sharedPref;
    private AppConfig appConfig;
    private SyncDataUtility syncDataUtility;
    private UserSpecificDbHandler userSpecificDbHandler;

    /**
     * Only ever set to true and never reset to false, so observers see either no value or true.
     */
    private MutableLiveData<Boolean> updateInfoStatusData = new MutableLiveData<>();
    private MutableLiveData<String> errorMsg = new MutableLiveData<>();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public RegistrationActivtyViewModel(DraviRexSharedPreferencesNew sharedPref, AppConfig appConfig,
                                        SyncDataUtility syncDataUtility, UserSpecificDbHandler userSpecificDbHandler) {
        this.sharedPref = sharedPref;
        this.appConfig = appConfig;
        this.syncDataUtility = syncDataUtility;
        this.userSpecificDbHandler = userSpecificDbHandler;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing stops the upload's callbacks, so a late answer posts no value once the model
        // is cleared.
        compositeDisposable.dispose();
    }

    /**
     * Writes locally only; nothing is sent until updateUserInfo is called.
     */
    public void saveUserInfo(String name, String email, String location, String mobile) {
        sharedPref.setUserName(name);
        sharedPref.setUserEmail(email);
        sharedPref.setLocation(location);
        sharedPref.setUserMobile(mobile);
    }

    /**
     * Empties the user's progress tables, so the profile starts without progress.
     */
    public void clearUserData() {
        // Runs on the calling thread against the writable database.
        TableOperations.clearUserTables(userSpecificDbHandler.getWritableDatabase());
    }

    /**
     * extras is the JSON of the extra registration fields, or null when there are none. The answer
     * arrives on the main thread.
     */
    public void updateUserInfo(String name, String email, String mobile, String location, String gender, String dob,
                               String extras, Context context) {
        // Both texts are read before the request, so the callbacks hold only the strings and not
        // the Context.
        String serverError = context.getString(R.string.server_error_toast_text);
        String requestFailed = context.getString(R.string.request_failed_toast_text);
        // No schedulers are applied here, so the callbacks run on whatever threads the stream from
        // syncDataUtility uses. A failed request takes the error branch and posts requestFailed.
        compositeDisposable.add(syncDataUtility.updateUserInfo(name, email, mobile, location, gender, dob, extras)
                .subscribe(code -> {
                    // Any 2xx code counts as success: 200 or 204 posts true, while 199, 300, 401
                    // or 500 post serverError.
                    if (code >= 200 && code < 300) {
                        updateInfoStatusData.setValue(true);
                    } else {
                        errorMsg.setValue(serverError);
                    }
                }, throwable -> errorMsg.setValue(requestFailed)));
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

    public String getLocation() {
        return sharedPref.getLocation();
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public MutableLiveData<Boolean> getUpdateInfoStatusData() {
        return updateInfoStatusData;
    }

    public MutableLiveData<String> getErrorMsg() {
        return errorMsg;
    }
}
