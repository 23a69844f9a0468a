/*
 * Validates an access request's name, phone and email, then either reports the validation message
 * locally or sends the request through LoginUtility on the io scheduler and handles its result on
 * the main thread. Each outcome is published as an integer code in requestAccessState. The
 * matching title and message are kept in fields, and observers read them through getTitle and
 * getMessage once the code changes. Pending requests sit in a CompositeDisposable that onCleared
 * disposes.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.util.Patterns;

import com.dravirex.R;
import com.dravirex.data.network.LoginUtility;
import com.dravirex.data.network.pojo.RequestUserAccessEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class RequestAccessActivityViewModel extends ViewModel {

    private MutableLiveData<Integer> requestAccessState;
    private CompositeDisposable compositeDisposable;
    private LoginUtility loginUtility;
    private String title;
    private String message;

    public RequestAccessActivityViewModel(LoginUtility loginUtility) {
        this.loginUtility = loginUtility;
        this.requestAccessState = new MutableLiveData<>();
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }

    public void requestAccess(String name, String email, String org, String phone, Context context) {

        String validationError = validateInputs(name, email, org, phone, context);

        if (validationError != null) {
            message = validationError;
            // A local validation failure publishes code 1 and sets only the message, so title
            // keeps whatever an earlier server response left there.
            requestAccessState.setValue(1);
        } else {
            Observable<RequestUserAccessEvent> observable =  loginUtility.requestAccess(name, email, org, phone)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            compositeDisposable.add(observable.subscribe(requestUserAccessEvent -> {
                if (requestUserAccessEvent != null) {
                    // Title and message are stored before the code is published, so an observer
                    // reacting to the new code already sees the matching text.
                    title = requestUserAccessEvent.getTitle();
                    message = requestUserAccessEvent.getMessage();
                }
                requestAccessState.setValue(requestUserAccessEvent.getCode());
            }));
        }

    }

    /**
     * Checks run in the order name, phone, email, and each failure overwrites the last, so only
     * the last failing message is returned: a two-letter name with a bad email reports the email
     * error. Org is never checked, and null means every check passed.
     */
    private String validateInputs(String name, String email, String org, String phone, Context context) {

        String error = null;
        if (name.length() < 3) {
            error = context.getString(R.string.name_length_error);
        }

        if(phone.length() != 10) {
            error = context.getString(R.string.number_length_error);
        }

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            error = context.getString(R.string.email_error);
        }

        return error;

    }

    public MutableLiveData<Integer> getRequestAccessState() {
        return requestAccessState;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

}
