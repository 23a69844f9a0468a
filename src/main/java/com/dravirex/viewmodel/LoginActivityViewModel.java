package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.dravirex.data.network.LoginUtility;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import timber.log.Timber;

/**
 * Phone login: checks the mobile number with the server. loginStateData carries LoginState's
 * states: 1 waiting, 2 accepted (go to OTP), 3 failed, 4 unknown number (code 701), 5 other 401.
 */
public class LoginActivityViewModel extends ViewModel {

    private AppConfig appConfig;
    private LoginUtility loginUtility;

    private MutableLiveData<String> welcomeMessage = new MutableLiveData<>();
    private MutableLiveData<Integer> loginStateData = new MutableLiveData<>();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private String message, messageTitle;

    public LoginActivityViewModel(AppConfig appConfig, LoginUtility loginUtility) {
        this.appConfig = appConfig;
        this.loginUtility = loginUtility;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }

    public void start(Context context) {
        welcomeMessage.setValue(context.getString(R.string.login_welcome_message));
    }

    /**
     * The app's SMS signature goes with the number, so the server can write an OTP SMS that the
     * SMS retriever hands to this app. Title and message are kept from the state's response when
     * it has one; state 2 carries none.
     */
    public void beginLogin(String mobile, Context context) {
        compositeDisposable.add(loginUtility.checkMobileNumber(mobile, getAppSignature(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginState -> {
                    if (loginState.getResponse() != null) {
                        messageTitle = loginState.getResponse().getTitle();
                        message = loginState.getResponse().getMessage();
                    }
                    loginStateData.setValue(loginState.getState());
                }));
    }

    /**
     * The SMS retriever hash: the first 11 Base64 characters of SHA-256 over
     * "packageName signature". Empty when the package has no signature.
     */
    private String getAppSignature(Context context) {
        String packageName = context.getPackageName();
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                messageDigest.update((packageName + " " + signatures[0].toCharsString()).getBytes(StandardCharsets.UTF_8));
                byte[] hash = Arrays.copyOfRange(messageDigest.digest(), 0, 9);
                return Base64.encodeToString(hash, Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11);
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            Timber.e(e);
        }
        return "";
    }

    /**
     * An unknown number (state 4) leads to the request access screen.
     */
    public boolean isRequestAccessEnabled() {
        return true;
    }

    public MutableLiveData<String> getWelcomeMessage() {
        return welcomeMessage;
    }

    public MutableLiveData<Integer> getLoginStateData() {
        return loginStateData;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageTitle() {
        return messageTitle;
    }
}
