package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravirex.common.Constants;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.network.LoginUtility;
import com.dravirex.data.network.SyncDataUtility;
import com.dravirex.viewmodel.pojo.QuizUnitPojo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * OTP step of phone login. States: 1 OTP read from an SMS (getReceivedOtp), 2 no SMS came, 3
 * verifying, 4 verified, 5 failed (getMessage). After the sync that follows, onSyncComplete gives
 * 6, 7 or 8 exactly as EmailLoginViewModel does after a password login.
 */
public class OtpVerifyActivityViewModel extends ViewModel {

    /**
     * Broadcast action and message extra of the Play services SMS retriever.
     */
    private static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    private static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    private static final Pattern OTP_PATTERN = Pattern.compile("\\b(\\d{4})\\b");

    private LoginUtility loginUtility;
    private DraviRexSharedPreferencesNew sharedPref;

    /**
     * Runs the login completion and onboarding quiz check; its password state data is this
     * screen's state data.
     */
    private EmailLoginViewModel loginCompletion;
    private MutableLiveData<Integer> state;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private String receivedOtp;
    private String message;

    public OtpVerifyActivityViewModel(LoginUtility loginUtility, SyncDataUtility syncDataUtility,
                                      DraviRexSharedPreferencesNew sharedPref, AppConfig appConfig) {
        this.loginUtility = loginUtility;
        this.sharedPref = sharedPref;
        loginCompletion = new EmailLoginViewModel(loginUtility, sharedPref, null, appConfig, syncDataUtility);
        state = loginCompletion.getCheckPasswordStateData();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
        loginCompletion.onCleared();
    }

    /**
     * The user tables are reset, as on every login, and a fresh user gets the starting
     * milestones.
     */
    public void verifyOtp(String mobile, String otp) {
        state.setValue(Constants.OTP_VERIFY_START);
        compositeDisposable.add(loginUtility.verifyOtp(mobile, otp, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(otpVerifyState -> {
                    message = otpVerifyState.getMessage();
                    state.setValue(otpVerifyState.getState());
                }));
    }

    /** A user who never filled in the profile form (the server's updated_user_details_previously is 0). */
    public boolean isFreshUser() {
        return loginCompletion.isFreshUser();
    }

    public void onSyncComplete() {
        loginCompletion.onSyncComplete();
    }

    public String getSmsRetrieverAction() {
        return SMS_RETRIEVED_ACTION;
    }

    /**
     * A retrieved SMS with a 4-digit code gives state 1; a broadcast without one (the retriever's
     * timeout) gives state 2.
     */
    public BroadcastReceiver getSmsBroadcastReceiver(Context context) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                String sms = intent.getStringExtra(EXTRA_SMS_MESSAGE);
                Matcher matcher = OTP_PATTERN.matcher(TextUtils.isEmpty(sms) ? "" : sms);
                if (matcher.find()) {
                    receivedOtp = matcher.group(1);
                    state.setValue(Constants.OTP_RECEIVED);
                } else {
                    state.setValue(Constants.OTP_RECEIVE_TIMEOUT);
                }
            }
        };
    }

    public MutableLiveData<Integer> getState() {
        return state;
    }

    public String getReceivedOtp() {
        return receivedOtp;
    }

    public String getUserMobile() {
        return sharedPref.getUserMobile();
    }

    public boolean isDynamicLanguageUsed() {
        return sharedPref.isDynamicLanguageUsed();
    }

    public String getMessage() {
        return message;
    }

    public QuizUnitPojo getOnBoardQuizPojo() {
        return loginCompletion.getOnBoardQuizPojo();
    }
}
