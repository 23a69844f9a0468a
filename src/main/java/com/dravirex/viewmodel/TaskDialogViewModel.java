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
     * Inserts feedback form data on the io scheduler, passing the ids and data to
     * MetaFeedback.insert unchanged. The outcome is only logged and the caller gets nothing back.
     */
    public void insertFormData(int courseId, int topicId, int subTopicId,String data, int serverMappingId){
        Observable<Boolean> formData = Observable.fromCallable(() ->
                MetaFeedback.insert(userSpecificDbHandler,courseId,topicId,subTopicId,data,serverMappingId));

        formData.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((success) -> Timber.d("insert feedback form data: " + String.valueOf(success)));

    }
}
