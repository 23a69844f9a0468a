package com.dravirex.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.MetaFeedback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class TaskDialogViewModel extends ViewModel {

    private UserSpecificDbHandler userSpecificDbHandler;

    public TaskDialogViewModel(UserSpecificDbHandler userSpecificDbHandler) {
        this.userSpecificDbHandler = userSpecificDbHandler;
    }

    /**
     * Records on the io scheduler that the task's form was filled for its content (TaskDialog
     * passes content id, content type, form id, data, question id), keyed as
     * MetaFeedback.isFeedbackFormFilled reads it. The outcome is only logged.
     */
    public void insertFormData(int contentId, int contentType, int formId, String data, int questionId){
        Observable<Boolean> formData = Observable.fromCallable(() ->
                MetaFeedback.insert(userSpecificDbHandler, 0, 0, contentId, formId, questionId, data, contentType, 0));

        formData.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((success) -> Timber.d("insert feedback form data: " + String.valueOf(success)));

    }
}
