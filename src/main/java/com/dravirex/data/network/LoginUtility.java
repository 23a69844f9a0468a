/*
 * Runs the app's login flows over a Retrofit-built LoginNetworkInterface and turns each HTTP
 * outcome into a stream of state values for the UI. Most public methods return an Observable that
 * first emits a "started" state, makes one network call on the io scheduler, and then emits a
 * result state on the Android main thread. A successful OTP check or password login goes through a
 * shared persistence step. That step writes the token, batch id and user to shared preferences,
 * starts a background profile image download, clears the user tables, and may seed milestones and
 * app usage. The freshUser field is set by that step and is what isFreshUser later reports.
 */
package com.dravirex.data.network;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.dravirex.common.Constants;
import com.dravirex.data.R;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.TableOperations;
import com.dravirex.data.Utililty;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.AppUsageDetail;
import com.dravirex.data.model.UserMileStones;
import com.dravirex.data.network.interfaces.LoginNetworkInterface;
import com.dravirex.data.network.interfaces.SyncDataInterface;
import com.dravirex.data.network.pojo.CheckMobileResponse;
import com.dravirex.data.network.pojo.CheckUserIdResponse;
import com.dravirex.data.network.pojo.LoginState;
import com.dravirex.data.network.pojo.OtpVerifyResponse;
import com.dravirex.data.network.pojo.OtpVerifyState;
import com.dravirex.data.network.pojo.RequestUserAccessEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Holds no request state between calls except freshUser, so one instance can serve several flows,
 * but isFreshUser reflects whichever login succeeded most recently.
 */
public class LoginUtility {
    DraviRexSharedPreferencesNew sharedPref;
    Retrofit retrofit;
    Context context;
    private UserSpecificDbHandler userDbHandler;
    /**
     * Stays false until handleOtpVerifyResponse or onEmailLoginSuccess has run on this instance.
     */
    private boolean freshUser;

    /**
     * The Application context is used only for string resources and to resolve the profile image
     * file path.
     */
    public LoginUtility(DraviRexSharedPreferencesNew sharedPref, Retrofit retrofit, Application context, UserSpecificDbHandler userDbHandler) {
        this.sharedPref = sharedPref;
        this.retrofit = retrofit;
        this.context = context;
        this.userDbHandler = userDbHandler;
    }

    /**
     * Emits state 1 with a wait message, then one result: 2 when the body code is SUCCESS_CODE, 3
     * with a message for failures, 4 for a 401 whose body code is 701, and 5 for any other 401
     * body code. The same LoginState object is mutated and re-emitted each time, so a subscriber
     * keeping a reference sees later changes.
     */
    public Observable<LoginState> checkMobileNumber(String mobile, String deviceId) {
        return Observable.create(emitter -> {
            // Failure branches write their text into this CheckMobileResponse through
            // getResponse(), so it must be present whenever state 3 is set.
            LoginState loginState = new LoginState(1, new CheckMobileResponse().setMessage(context.getString(R.string.please_wait_dialog_text)));
            emitter.onNext(loginState);
            // The mobile number is stored before the request runs, so it is saved even when the
            // login call fails.
            sharedPref.setUserMobile(mobile);
            retrofit.create(LoginNetworkInterface.class).login(mobile, 0,deviceId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(loginResponse -> {
                        if (loginResponse.isSuccessful()) {
                            if (loginResponse.body().getCode() == Constants.SUCCESS_CODE) {
                                // The response is cleared on success, so subscribers must not read
                                // a message from state 2.
                                emitter.onNext(loginState.setState(2).setResponse(null));
                            } else {
                                loginState.setState(3);
                                loginState.getResponse().setMessage(context.getString(R.string.request_failed_toast_text));
                                emitter.onNext(loginState);
                            }
                        } else if (loginResponse.code() == Constants.UNAUTHORIZED) {
                            try {
                                // A 401 carries its details in the error body, which is parsed
                                // with Gson. If reading that body throws IOException, the result
                                // falls back to state 3.
                                CheckMobileResponse response = new Gson().fromJson(loginResponse.errorBody().string(), CheckMobileResponse.class);
                                // For example, an error body with code 701 gives state 4, and code
                                // 705 gives state 5. Both carry the parsed response, so its fields
                                // reach the UI.
                                if (response.getCode() == 701)
                                    emitter.onNext(loginState.setState(4).setResponse(response));
                                else
                                    emitter.onNext(loginState.setState(5).setResponse(response));
                            } catch (IOException e) {
                                loginState.setState(3);
                                loginState.getResponse().setMessage(context.getString(R.string.request_failed_toast_text));
                                emitter.onNext(loginState);
                                e.printStackTrace();
                            }
                        } else if (loginResponse.code() == Constants.FORBIDDEN) {
                            // A 403, a 500 and any other unlisted status all end as state 3 with
                            // the server error text. Only a non-success body code, an unreadable
                            // 401 body or a transport error use the request-failed text.
                            loginState.setState(3);
                            loginState.getResponse().setMessage(context.getString(R.string.server_error_toast_text));
                            emitter.onNext(loginState);
                        } else if (loginResponse.code() == Constants.INTERNAL_SERVER_ERROR) {
                            loginState.setState(3);
                            loginState.getResponse().setMessage(context.getString(R.string.server_error_toast_text));
                            emitter.onNext(loginState);
                        } else {
                            loginState.setState(3);
                            loginState.getResponse().setMessage(context.getString(R.string.server_error_toast_text));
                            emitter.onNext(loginState);
                        }
                    }, t -> {
                        // Reached when no HTTP response arrives at all, such as when the
                        // connection fails.
                        loginState.setState(3);
                        loginState.getResponse().setMessage(context.getString(R.string.request_failed_toast_text));
                        emitter.onNext(loginState);
                    });
        });
    }

    /**
     * Subclasses Observable so that a CompositeDisposable can be handed to the observer. Disposing
     * the subscription then cancels the request, and each subscription sends a new request. It
     * emits STATE_EMAIL_LOGIN_START first, then one outcome state on the same mutated
     * EmailLoginState.
     */
    public Observable<EmailLoginState> checkUserId(String userId) {
        return new Observable<EmailLoginState>() {
            @Override
            protected void subscribeActual(Observer<? super EmailLoginState> observer) {
                CompositeDisposable disposable = new CompositeDisposable();
                observer.onSubscribe(disposable);
                EmailLoginState emailLoginState = new EmailLoginState(Constants.STATE_EMAIL_LOGIN_START, null);
                observer.onNext(emailLoginState);
                disposable.add(retrofit.create(LoginNetworkInterface.class).checkUserId(userId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
                            if (res.isSuccessful()) {
                                CheckUserIdResponse response = res.body();
                                if (response.getCode() == Constants.SUCCESS_CODE) {
                                    // The user id and email are stored only when the body code is
                                    // SUCCESS_CODE. Failed checks leave the previous values in
                                    // place.
                                    sharedPref.setUserId(userId);
                                    sharedPref.setUserEmail(response.getEmail());
                                    // A registered_status of 0 means not registered, and any other
                                    // value counts as registered; the flag is saved before the
                                    // state is emitted.
                                    if (response.getRegistered_status() == 0) {
                                        sharedPref.setRegistered(false);
                                        observer.onNext(emailLoginState.setStatus(Constants.STATE_EMAIL_LOGIN_USER_EXISTS_NOT_REGISTERED));
                                    } else {
                                        sharedPref.setRegistered(true);
                                        observer.onNext(emailLoginState.setStatus(Constants.STATE_EMAIL_LOGIN_USER_EXISTS));
                                    }
                                } else
                                    observer.onNext(emailLoginState.setStatus(Constants.STATE_EMAIL_LOGIN_FAILED).setUserIdResponse(new CheckUserIdResponse().setMessage(context.getString(R.string.request_failed_toast_text))));
                            } else if (res.code() == Constants.UNAUTHORIZED) {
                                // This stays null if the error body cannot be read, which sends
                                // the flow down the 701 path with the resource-string defaults.
                                CheckUserIdResponse response = null;
                                try {
                                    response = new Gson().fromJson(res.errorBody().string(), CheckUserIdResponse.class);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // Any 401 whose body code is not exactly 704 is treated as 701.
                                // That includes unreadable bodies and codes such as 705, so the
                                // else-if below is reached only for 704.
                                int errCode = 701;
                                if (response != null && response.getCode() == 704) {
                                    errCode = 704;
                                }
                                if (errCode == 701) {
                                    String msg = context.getString(R.string.username_not_registered_title);
                                    String title = context.getString(R.string.username_not_registered_message);
                                    boolean accessRequested = false;
                                    // Once the body is parsed, its title, message and
                                    // request-access flag replace the defaults, even when those
                                    // fields are null.
                                    if (response != null) {
                                        msg = response.getTitle();
                                        title = response.getMessage();
                                        accessRequested = response.isRequestAccessStatus();
                                    }
                                    // When access was already requested, the state is emitted
                                    // without a new response, so userIdResponse keeps its earlier
                                    // value.
                                    if (accessRequested)
                                        observer.onNext(emailLoginState.setStatus(Constants.STATE_EMAIL_LOGIN_FAILED_USER_NOT_EXISTS_REQUEST_ACCESS));
                                    else
                                        observer.onNext(emailLoginState.setStatus(Constants.STATE_EMAIL_LOGIN_FAILED_USER_NOT_EXISTS).setUserIdResponse(new CheckUserIdResponse().setTitle(msg).setMessage(title)));
                                } else if (errCode == 704) {
                                    // The not-active defaults apply only when the 704 error body
                                    // could not be parsed.
                                    String msg = context.getString(R.string.username_not_active_title);
                                    String title = context.getString(R.string.username_not_active_message);
                                    if (response != null) {
                                        msg = response.getTitle();
                                        title = response.getMessage();
                                    }
                                    observer.onNext(emailLoginState.setStatus(Constants.STATE_EMAIL_LOGIN_FAILED_USER_NOT_ACTIVATED).setUserIdResponse(new CheckUserIdResponse().setTitle(msg).setMessage(title)));
                                }
                            } else
                                observer.onNext(emailLoginState.setStatus(Constants.STATE_EMAIL_LOGIN_FAILED).setUserIdResponse(new CheckUserIdResponse().setMessage(context.getString(R.string.server_error_toast_text))));
                        }, t ->
                                observer.onNext(emailLoginState.setStatus(Constants.STATE_EMAIL_LOGIN_FAILED_NO_INTERNET).setUserIdResponse(new CheckUserIdResponse().setMessage(context.getString(R.string.request_failed_toast_text))))
                        ));
            }
        };
    }

    /**
     * Emits an event with code 2 and a wait message, then one result. On success it emits the
     * server body with its code set to 5. On an HTTP error it emits the parsed error body, with a
     * body code equal to FORBIDDEN mapped to 4. Code 3 marks an unreadable error body or a
     * transport failure.
     */
    public Observable<RequestUserAccessEvent> requestAccess(String userId, String userName, String mobile, String email) {
        return Observable.create(emitter -> {
            emitter.onNext(new RequestUserAccessEvent("", 2, context.getString(R.string.please_wait_dialog_text)));
            retrofit.create(LoginNetworkInterface.class).requestUserAccess(email, userId, userName, mobile).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
                        context.getString(R.string.error_1);
                        // Used only by the IOException fallback below.
                        String msg = context.getString(R.string.request_failed_toast_text);
                        if (res.isSuccessful()) {
                            // Code 5 overwrites whatever code the server put in the body, so
                            // subscribers detect success by 5 alone.
                            emitter.onNext(res.body().setCode(5));
                        } else {
                            try {
                                RequestUserAccessEvent errorResponse = new Gson().fromJson(res.errorBody().string(), RequestUserAccessEvent.class);
                                // The body's own code is compared, not the HTTP status. For
                                // example, a body code equal to FORBIDDEN is emitted as 4, while a
                                // body code of 409 passes through unchanged.
                                int code = errorResponse.getCode() == Constants.FORBIDDEN ? 4 : errorResponse.getCode();
                                emitter.onNext(errorResponse.setCode(code));
                            } catch (IOException e) {
                                emitter.onNext(new RequestUserAccessEvent(context.getString(R.string.error), 3, msg));
                            }
                        }
                    }, error -> {
                        // A transport failure produces the same code 3 event as an unreadable
                        // error body.
                        String err = context.getString(R.string.error);
                        String msg = context.getString(R.string.request_failed_toast_text);
                        RequestUserAccessEvent requestUserAccessEvent = new RequestUserAccessEvent(err, 3, msg);
                        emitter.onNext(requestUserAccessEvent);
                    });
        });
    }

    /**
     * Unlike checkMobileNumber, no in-progress state is emitted. On success the persistence step
     * runs before OTP_VERIFY_SUCCESS is emitted, so a subscriber reacting to success can already
     * read the stored token and tables.
     */
    public Observable<OtpVerifyState> verifyOtp(String mobile, String otp, boolean resetUserTables) {
        return Observable.create(emitter -> {
            retrofit.create(LoginNetworkInterface.class).verifyOtp(mobile, otp).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(otpResponse -> {
                        if (otpResponse.isSuccessful()) {
                            OtpVerifyResponse verifyResponse = otpResponse.body();
                            if (verifyResponse.getCode() == Constants.SUCCESS_CODE) {
                                handleOtpVerifyResponse(verifyResponse, resetUserTables);
                                emitter.onNext(new OtpVerifyState(Constants.OTP_VERIFY_SUCCESS, verifyResponse));
                            } else
                                emitter.onNext(new OtpVerifyState(Constants.OTP_VERIFY_FAILED, context.getString(R.string.request_failed_toast_text)));
                        } else if (otpResponse.code() == Constants.UNAUTHORIZED) {
                            // A 401 from this endpoint means the code did not match, so it gets
                            // the OTP mismatch text rather than a generic one.
                            emitter.onNext(new OtpVerifyState(Constants.OTP_VERIFY_FAILED, context.getString(R.string.otp_mismatch)));
                        } else if (otpResponse.code() == Constants.FORBIDDEN) {
                            // A 403, a 500 and any other unlisted status share the server error
                            // text.
                            emitter.onNext(new OtpVerifyState(Constants.OTP_VERIFY_FAILED, context.getString(R.string.server_error_toast_text)));
                        } else if (otpResponse.code() == Constants.INTERNAL_SERVER_ERROR) {
                            emitter.onNext(new OtpVerifyState(Constants.OTP_VERIFY_FAILED, context.getString(R.string.server_error_toast_text)));
                        } else {
                            emitter.onNext(new OtpVerifyState(Constants.OTP_VERIFY_FAILED, context.getString(R.string.server_error_toast_text)));
                        }
                    }, t ->
                            emitter.onNext(new OtpVerifyState(Constants.OTP_VERIFY_FAILED, context.getString(R.string.request_failed_toast_text)))
                    );
        });
    }

    /**
     * Stores the session data, starts the profile image download without waiting for it, and then
     * rebuilds the user tables. Tables are cleared on every call, and milestones are seeded only
     * when the user is fresh and resetUserTables is true. For example, a fresh user with
     * resetUserTables false ends with empty milestone tables.
     */
    private void handleOtpVerifyResponse(OtpVerifyResponse verifyResponse, boolean resetUserTables) {
        // This flag is set here but not in onEmailLoginSuccess, which tells an OTP login apart
        // from a password login.
        sharedPref.setOtpVerified(true);
        sharedPref.setApiAccessToken(verifyResponse.getToken());
        sharedPref.setBatchId(verifyResponse.getBatchId());
        sharedPref.setUserData(verifyResponse.getUser());
        downloadProfileImageAndSave(Utililty.getProfileImageFile(context), verifyResponse.getUser().getProfile_img_url());
        // A user is fresh only when updated_user_details_previously is exactly 0; any other value,
        // such as 1, means the profile was filled in before.
        boolean isFreshUser = verifyResponse.getUser().getUpdated_user_details_previously() == 0;
        freshUser = isFreshUser;
        // Clearing runs before the inserts, so the seeded milestones and usage row are the only
        // user rows left afterwards.
        TableOperations.clearUserTables(userDbHandler.getWritableDatabase());
        if (isFreshUser && resetUserTables)
            UserMileStones.insertInitialMilestones(userDbHandler);
        // Only the first usage entry is stored. A null or empty list skips the insert and leaves
        // the cleared table empty.
        if (verifyResponse.getAppUsageDetailList() != null && verifyResponse.getAppUsageDetailList().size() > 0) {
            AppUsageDetail.insertOrUpdate(userDbHandler, verifyResponse.getAppUsageDetailList().get(0).getTimeSpent(), verifyResponse.getAppUsageDetailList().get(0).getCreatedAt());
        }
    }

    /** Whether the last login was of a user who never filled in the profile form. */
    public boolean isFreshUser() {
        // Reads the field set by the most recent successful login; it is false if no login has
        // completed on this instance.
        return freshUser;
    }

    /**
     * The login flows in this class set preferences but never this flag, so a caller must call
     * this once the whole flow has finished.
     */
    public void onLoginComplete() {
        sharedPref.setLoggedIn(true);
    }

    /**
     * Returns the stored onboarding status as is; nothing in this class writes it.
     */
    public int getOnBoardQuizCompletionStatus() {
        return sharedPref.getOnboardCompleteStatus();
    }

    /**
     * Fire-and-forget: the call and its handling both run on io schedulers, so file writing stays
     * off the main thread. The returned disposable is not kept. Write failures are only printed
     * and stream errors are dropped, so a login never fails because of the image.
     */
    private void downloadProfileImageAndSave(File profileImageFile, String url) {
        retrofit.create(SyncDataInterface.class).downloadFile(
                url).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(profileImageResponse -> {
                    try {
                        saveProfileImage(profileImageFile, profileImageResponse);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }, t -> {
                    // download failures are ignored
                });
    }

    /**
     * Returns without touching the file when there is no body. Otherwise it deletes and recreates
     * the file, then copies it in 4096-byte chunks from a stream buffered at 8192 bytes. The
     * nested finally blocks close the output before the input, including when an exception is
     * thrown.
     */
    private void saveProfileImage(File file, Response<ResponseBody> response) throws IOException {
        if (response.body() == null) {
            return;
        }
        int count;
        byte data[] = new byte[4096];
        long total = 0;
        // OkHttp reports -1 when the length is unknown, in which case the size check below can
        // never fail.
        long fileSize = response.body().contentLength();
        InputStream inputStream = new BufferedInputStream(response.body().byteStream(), 8192);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            OutputStream os = new FileOutputStream(file);
            try {
                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    os.write(data, 0, count);
                }
                os.flush();
            } finally {
                os.close();
            }
        } finally {
            inputStream.close();
        }
        // fewer bytes than announced means the download was cut off
        if (total < fileSize) {
            // This is thrown after both streams are closed, so the partly written file stays on
            // disk. For example, an announced 10000 bytes with 8192 received leaves an 8192-byte
            // file, and the caller only prints the error.
            throw new IOException();
        }
    }

    /**
     * Emits the check-start state, then SUCCESS for any 2xx without reading the body, MISMATCH for
     * a 401, FAILED for any other status, and FAILED_NO_INTERNET when no response arrives.
     */
    public Observable<Integer> checkSecurityKey(String userEmail, String security_key) {
        return new Observable<Integer>() {
            @Override
            protected void subscribeActual(Observer<? super Integer> observer) {
                CompositeDisposable disposable = new CompositeDisposable();
                observer.onSubscribe(disposable);
                observer.onNext(Constants.STATE_EMAIL_LOGIN_SECURITY_KEY_CHECK_START);
                disposable.add(retrofit.create(LoginNetworkInterface.class).checkSecurityKey(userEmail, security_key).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                            if (response.isSuccessful()) {
                                observer.onNext(Constants.STATE_EMAIL_LOGIN_SECURITY_KEY_CHECK_SUCCESS);
                            } else if (response.code() == Constants.UNAUTHORIZED) {
                                observer.onNext(Constants.STATE_EMAIL_LOGIN_SECURITY_KEY_MISMATCH);
                            } else {
                                observer.onNext(Constants.STATE_EMAIL_LOGIN_SECURITY_KEY_CHECK_FAILED);
                            }
                        }, t -> {
                            observer.onNext(Constants.STATE_EMAIL_LOGIN_SECURITY_KEY_CHECK_FAILED_NO_INTERNET);
                        }));
            }
        };
    }

    /**
     * Calls the resendPassword endpoint. An HTTP error and a transport failure both end in the
     * same failed state, so the UI cannot tell them apart.
     */
    public Observable<Integer> reSendSecurityKey(String userEmail) {
        return new Observable<Integer>() {
            @Override
            protected void subscribeActual(Observer<? super Integer> observer) {
                CompositeDisposable disposable = new CompositeDisposable();
                observer.onSubscribe(disposable);
                observer.onNext(Constants.STATE_EMAIL_LOGIN_RESEND_SECURITY_KEY_START);
                disposable.add(retrofit.create(LoginNetworkInterface.class).resendPassword(userEmail).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                            if (response.isSuccessful()) {
                                observer.onNext(Constants.STATE_EMAIL_LOGIN_RESEND_SECURITY_KEY_SUCCESS);
                            } else {
                                observer.onNext(Constants.STATE_EMAIL_LOGIN_RESEND_SECURITY_KEY_FAILED);
                            }
                        }, t -> {
                            observer.onNext(Constants.STATE_EMAIL_LOGIN_RESEND_SECURITY_KEY_FAILED);
                        }));
            }
        };
    }

    /**
     * Passes the fixed platform string "android" as the third argument. A 2xx with a body saves
     * the session before SUCCESS is emitted. A 2xx with a null body or any status other than 403
     * gives FAILED, a 403 gives INCORRECT, and a transport error gives FAILED.
     */
    public Observable<Integer> checkPassword(String username, String password) {
        return new Observable<Integer>() {
            @Override
            protected void subscribeActual(Observer<? super Integer> observer) {
                CompositeDisposable disposable = new CompositeDisposable();
                observer.onSubscribe(disposable);
                observer.onNext(Constants.EMAIL_LOGIN_CHECK_PASSWORD_START);
                disposable.add(retrofit.create(LoginNetworkInterface.class)
                        .checkPassword(username, password, "android")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response.isSuccessful()) {
                                OtpVerifyResponse res = response.body();
                                if (res != null) {
                                    res.getUser().getUpdated_user_details_previously();
                                    // The persistence step finishes before SUCCESS is emitted, so
                                    // stored preferences and tables are ready for the subscriber.
                                    onEmailLoginSuccess(response.body());
                                    observer.onNext(Constants.EMAIL_LOGIN_CHECK_PASSWORD_SUCCESS);
                                } else
                                    observer.onNext(Constants.EMAIL_LOGIN_CHECK_PASSWORD_FAILED);
                            } else if (response.code() == Constants.FORBIDDEN) {
                                observer.onNext(Constants.EMAIL_LOGIN_CHECK_PASSWORD_INCORRECT);
                            } else {
                                observer.onNext(Constants.EMAIL_LOGIN_CHECK_PASSWORD_FAILED);
                            }
                        }, t -> {
                            observer.onNext(Constants.EMAIL_LOGIN_CHECK_PASSWORD_FAILED);
                        }));
            }
        };
    }

    /**
     * Works like handleOtpVerifyResponse but also stores the recommended and latest course. It
     * does not set the OTP-verified flag, and it seeds milestones for every fresh user with no
     * reset switch. It is final and package-visible, and it is shared by checkPassword and
     * updatePassword.
     */
    final void onEmailLoginSuccess(OtpVerifyResponse loginResponse) {
        sharedPref.setApiAccessToken(loginResponse.getToken());
        sharedPref.setBatchId(loginResponse.getBatchId());
        sharedPref.setUserData(loginResponse.getUser());
        sharedPref.setRecommendedCourse(loginResponse.getUser().getRecommendedCourse());
        sharedPref.setLatestCourse(loginResponse.getUser().getLatestCourse());
        downloadProfileImageAndSave(Utililty.getProfileImageFile(context), loginResponse.getUser().getProfile_img_url());
        // Fresh means updated_user_details_previously is exactly 0, the same rule as the OTP path.
        boolean isFreshUser = loginResponse.getUser().getUpdated_user_details_previously() == 0;
        freshUser = isFreshUser;
        TableOperations.clearUserTables(userDbHandler.getWritableDatabase());
        if (isFreshUser)
            UserMileStones.insertInitialMilestones(userDbHandler);
        // Only the first usage entry is used; a null or empty list leaves the usage table as
        // cleared above.
        if (loginResponse.getAppUsageDetailList() != null && loginResponse.getAppUsageDetailList().size() > 0) {
            AppUsageDetail.insertOrUpdate(userDbHandler, loginResponse.getAppUsageDetailList().get(0).getTimeSpent(), loginResponse.getAppUsageDetailList().get(0).getCreatedAt());
        }
    }

    /**
     * Emits no start state, only true for a 2xx or false for an HTTP or transport failure; the
     * body is never read.
     */
    public Observable<Boolean> forgotPassword(String userEmail) {
        return new Observable<Boolean>() {
            @Override
            protected void subscribeActual(Observer<? super Boolean> observer) {
                CompositeDisposable disposable = new CompositeDisposable();
                observer.onSubscribe(disposable);
                disposable.add(retrofit.create(LoginNetworkInterface.class).forgotPassword(userEmail).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                            observer.onNext(response.isSuccessful());
                        }, t -> observer.onNext(false)));
            }
        };
    }

    /**
     * The arguments are sent in the order userId, securityKey, new password, then "android". A 2xx
     * with a body also logs the user in through onEmailLoginSuccess before true is emitted, so a
     * successful password update leaves a stored session.
     */
    public Observable<Boolean> updatePassword(String userId, String setPassword, String securityKey) {
        return new Observable<Boolean>() {
            @Override
            protected void subscribeActual(Observer<? super Boolean> observer) {
                CompositeDisposable disposable = new CompositeDisposable();
                observer.onSubscribe(disposable);
                disposable.add(retrofit.create(LoginNetworkInterface.class).updateUserPassword(userId, securityKey, setPassword, "android")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                               if (response.isSuccessful()) {
                                   if (response.body() != null){
                                       onEmailLoginSuccess(response.body());
                                       observer.onNext(true);
                                   }else
                                       observer.onNext(false);
                                } else {
                                   observer.onNext(false);
                               }
                        }, t -> {
                            observer.onNext(false);
                        }));
            }
        };
    }

}
