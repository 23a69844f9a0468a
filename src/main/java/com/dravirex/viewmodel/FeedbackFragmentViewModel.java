/*
 * Loads a feedback form from the content database and publishes it as a FeedbackFormPojo on the
 * main thread. When the user submits, checkForm checks synchronously whether the form was
 * attempted, then stores the answers in the user-specific database in the background. completeUnit
 * records the unit as completed in both databases. Form loads and answer writes are tracked in one
 * CompositeDisposable.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.WorkerThread;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.MetaFeedback;
import com.dravirex.data.model.MetaFeedbackForm;
import com.dravirex.data.model.UnitCompletion;
import com.dravirex.viewmodel.pojo.FeedbackFormPojo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class FeedbackFragmentViewModel extends ViewModel {
    private MutableLiveData<FeedbackFormPojo> feedbackFormData = new MutableLiveData<>();
    private CompositeDisposable compositeDisposable;
    private ContentDbHandler contentDbHandler;
    private UserSpecificDbHandler userSpecificDbHandler;

    public FeedbackFragmentViewModel(ContentDbHandler contentDbHandler, UserSpecificDbHandler userSpecificDbHandler) {
        this.compositeDisposable = new CompositeDisposable();
        this.contentDbHandler = contentDbHandler;
        this.userSpecificDbHandler = userSpecificDbHandler;
    }

    /**
     * The form query runs on the io scheduler, and the wrapped result is set on the main thread.
     */
    public void renderForm(int formId) {
        Observable<MetaFeedbackForm> observable = Observable.fromCallable(() -> MetaFeedbackForm.getMetaFeedbackForm(contentDbHandler, formId));
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> feedbackFormData.setValue(new FeedbackFormPojo(data)))
        );
    }

    /**
     * Returns as soon as the attempted check is done; the database write goes on after the return,
     * and its result is discarded by the empty subscribe().
     */
    public boolean checkForm(BaseFeedback parent, int unitId, int type, int subType, int index) {
        if (parent.isAttempted()) {
            Observable<Boolean> isAttemptedObservable = Observable.fromCallable(() -> generateFeedbackResponseAndUpdateDB(parent, unitId, type, subType, index));
            compositeDisposable.add(isAttemptedObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe());
            return true;
        } else {
            return false;
        }
    }

    @WorkerThread
    private boolean generateFeedbackResponseAndUpdateDB(BaseFeedback parent, int unitId, int type, int subType, int index) {
        Pair<Integer, ? extends Iterable<?>> result = parent.getResult();
        String options = TextUtils.join(",", result.second);
        MetaFeedback.insert(userSpecificDbHandler, unitId, type, subType, index, result.first, options,
                3, 0);
        return true;
    }

    /**
     * Runs on the calling thread, not on a background scheduler, and stamps the completion with
     * the current time.
     */
    public void completeUnit(int unitId) {
        UnitCompletion.setUnitComplete(userSpecificDbHandler, contentDbHandler, unitId, 3,
                System.currentTimeMillis(), false, 0, 0);
    }

    public MutableLiveData<FeedbackFormPojo> getFeedbackFormData() {
        return feedbackFormData;
    }
}
