/*
 * Runs the email login flow: local email validation, a server user-id check, then a security key
 * or password check. After sync it optionally fetches an onboarding quiz. Each step reports an
 * integer state code or a boolean through its own LiveData on the main thread, and network work
 * runs on the io scheduler. Every server step after checkUserId uses the email held in shared
 * preferences, not an argument. The title and message from the user-id check, and the quiz built
 * after sync, are kept in fields and read through getters once the matching LiveData fires.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.dravirex.common.Constants;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.Utililty;
import com.dravirex.data.analytics.Analytics;
import com.dravirex.data.network.EmailLoginState;
import com.dravirex.data.network.LoginUtility;
import com.dravirex.data.network.SyncDataUtility;
import com.dravirex.data.network.pojo.OnBoardQuizPojo;
import com.dravirex.viewmodel.pojo.QuizUnitPojo;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import timber.log.Timber;

public class EmailLoginViewModel extends ViewModel {
    private LoginUtility loginUtility;
    private DraviRexSharedPreferencesNew sharedPref;
    private Analytics analytics;
    private AppConfig appConfig;
    private SyncDataUtility syncDataUtility;

    private MutableLiveData<Integer> loginStateData = new MutableLiveData<>();
    private MutableLiveData<Integer> securityKeyCheckStateData = new MutableLiveData<>();
    private MutableLiveData<Integer> resendSecurityKeyStateData = new MutableLiveData<>();
    private MutableLiveData<Integer> checkPasswordStateData = new MutableLiveData<>();
    private MutableLiveData<Boolean> forgotPasswordStateData = new MutableLiveData<>();
    private MutableLiveData<Boolean> updatePasswordStateData = new MutableLiveData<>();

    private CompositeDisposable compositeDisposable;
    /**
     * Filled only by checkUserId, and only when the response carries a user-id response; otherwise
     * they keep earlier values.
     */
    private String message, messageTitle;
    /**
     * Stays null unless the quiz fetch succeeds and the server asks for the quiz to be shown.
     * onSyncComplete treats null as "no quiz".
     */
    private QuizUnitPojo onBoardQuizPojo;

    public EmailLoginViewModel(LoginUtility loginUtility, DraviRexSharedPreferencesNew sharedPref,
                               Analytics analytics, AppConfig appConfig, SyncDataUtility syncDataUtility) {
        this.compositeDisposable = new CompositeDisposable();
        this.loginUtility = loginUtility;
        this.sharedPref = sharedPref;
        this.analytics = analytics;
        this.appConfig = appConfig;
        this.syncDataUtility = syncDataUtility;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }

    public void checkUserId(String userId) {
        // An invalid email is rejected locally and makes no network call.
        if (!Utililty.isEmailValid(userId))
            loginStateData.setValue(Constants.STATE_EMAIL_LOGIN_INVALID_EMAIL);
        else {
            Observable<EmailLoginState> observable = loginUtility.checkUserId(userId);
            compositeDisposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        // Title and message are stored before the status is set, because setValue
                        // notifies observers at once and they may read getMessage or
                        // getMessageTitle.
                        if (data.getUserIdResponse() != null) {
                            messageTitle = data.getUserIdResponse().getTitle();
                            message = data.getUserIdResponse().getMessage();
                        }
                        loginStateData.setValue(data.getStatus());
                    }));
        }
    }


    /**
     * The key is checked against the stored email.
     */
    public void checkSecurityKey(String key) {
        Observable<Integer> observable = loginUtility.checkSecurityKey(sharedPref.getUserEmail(), key);
        compositeDisposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> securityKeyCheckStateData.setValue(data)));
    }

    public void resendSecurityKey() {
        Observable<Integer> observable = loginUtility.reSendSecurityKey(sharedPref.getUserEmail());
        compositeDisposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> resendSecurityKeyStateData.setValue(data)));
    }

    public void checkPassword(String password) {
        Observable<Integer> observable = loginUtility.checkPassword(sharedPref.getUserEmail(), password);
        compositeDisposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> checkPasswordStateData.setValue(data)));
    }

    /**
     * Must run on the main thread, because it calls setValue directly. The login is marked
     * complete first, then a completion status of 0 triggers the quiz fetch, and any other value
     * finishes verification at once.
     */
    public void onSyncComplete() {
        loginUtility.onLoginComplete();
        if (loginUtility.getOnBoardQuizCompletionStatus() == 0) {
            // Posted before the request, so the UI can show progress while the quiz data loads.
            checkPasswordStateData.setValue(Constants.EMAIL_LOGIN_START_FETCHING_ONBOARD_QUIZ_DATA);
            Single<Response<OnBoardQuizPojo>> observable = syncDataUtility.getOnBoardQuizData();
            compositeDisposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe((data, throwable) -> {
                        if (data != null && data.isSuccessful() && data.body() != null) {
                            OnBoardQuizPojo dataBody = data.body();
                            // Both the success code and the show flag are needed before a quiz is
                            // built.
                            if (dataBody.getCode() == Constants.SUCCESS_CODE && dataBody.getOnboardQuizShow()) {
                                onBoardQuizPojo = new QuizUnitPojo();
                                onBoardQuizPojo.setQuiz_type(dataBody.getQuizData().getQuizType());
                                onBoardQuizPojo.setUrl(dataBody.getQuizData().getUrl());
                                onBoardQuizPojo.setQuizJson(dataBody.getQuizData().getUrl());
                                checkPasswordStateData.setValue(Constants.EMAIL_LOGIN_ONBOARD_QUIZ_DATA_FETCHED);
                            }
                        } else {
                            Timber.e(throwable);
                        }
                        // Covers a failed request, a non-success code and a hidden quiz.
                        // onBoardQuizPojo is never reset, so a quiz built by an earlier call also
                        // stops DONE from being sent here.
                        if (onBoardQuizPojo == null) checkPasswordStateData.setValue(Constants.EMAIL_VERIFICATION_DONE);
                    }));
        } else {
            checkPasswordStateData.setValue(Constants.EMAIL_VERIFICATION_DONE);
        }
    }

    public boolean isFreshUser() {
        return loginUtility.isFreshUser();
    }

    public void forgotPassword() {
        Observable<Boolean> observable = loginUtility.forgotPassword(sharedPref.getUserEmail());
        compositeDisposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> forgotPasswordStateData.setValue(data)));
    }

    public void updatePassword(String oldPassword, String updatedPassword) {
        Observable<Boolean> observable = loginUtility.updatePassword(sharedPref.getUserEmail(), oldPassword, updatedPassword);
        compositeDisposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> updatePasswordStateData.setValue(data)));
    }

    /**
     * Clears the stored email and registration flag, so the splash screen's next email login event
     * carries an empty email and false.
     */
    public void reLogin() {
        sharedPref.setUserEmail("");
        sharedPref.setRegistered(false);
    }

    public void sendEvent(String eventName) {
        analytics.sendEvent(eventName);
    }

    /**
     * Replaces every occurrence of the literal word "email" in the resource text with the stored
     * address.
     */
    public String getSecurityKeyEmailText(Context context) {
        String secToText = context.getString(R.string.security_verify_message);
        return secToText.replace("email", sharedPref.getUserEmail());
    }

    /**
     * mode must not be null. Strong mode needs 8 or more characters with an uppercase letter, a
     * lowercase letter, a digit and one of #?!@$%^&*-, so "Abcdef1!" passes and "abcdef1!" fails.
     * Any other mode only needs 6 or more characters, so "abc12" fails and "abc123" passes.
     */
    public boolean isPasswordValid(String mode, String password) {
        if (mode.equals("strong")) {
            String pattern = "^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[#?!@$%^&*-]).{8,}$";
            return password != null && password.matches(pattern);
        }
        return !(password == null || password.length() < 6);
    }


    public MutableLiveData<Integer> getLoginStateData() {
        return loginStateData;
    }

    public MutableLiveData<Integer> getSecurityKeyCheckStateData() {
        return securityKeyCheckStateData;
    }

    public MutableLiveData<Integer> getResendSecurityKeyStateData() {
        return resendSecurityKeyStateData;
    }

    public MutableLiveData<Integer> getCheckPasswordStateData() {
        return checkPasswordStateData;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessage() {
        return message;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public QuizUnitPojo getOnBoardQuizPojo() {
        return onBoardQuizPojo;
    }

    public MutableLiveData<Boolean> getForgotPasswordStateData() {
        return forgotPasswordStateData;
    }

    public MutableLiveData<Boolean> getUpdatePasswordStateData() {
        return updatePasswordStateData;
    }
}
