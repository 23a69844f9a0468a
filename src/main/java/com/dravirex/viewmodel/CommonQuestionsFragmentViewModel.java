/*
 * Loads FAQ entries from the content database on the io scheduler and publishes them to faqData on
 * the main thread each time fetchData is called. Subscriptions are disposed when the ViewModel is
 * cleared.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.dravirex.common.pojo.FAQPojo;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.model.MetaFAQ;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class CommonQuestionsFragmentViewModel extends ViewModel {
    private MutableLiveData<List<FAQPojo>> faqData = new MutableLiveData<>();

    private CompositeDisposable compositeDisposable;
    private ContentDbHandler dbHandler;

    public CommonQuestionsFragmentViewModel(ContentDbHandler dbHandler) {
        this.compositeDisposable = new CompositeDisposable();
        this.dbHandler = dbHandler;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }

    public void fetchData() {
        // Each call adds its own subscription and publishes again. An error is only logged at
        // debug level, and faqData keeps its previous value, which is null before the first
        // success.
        compositeDisposable.add(Observable.fromCallable(() -> MetaFAQ.getFundQuestions(dbHandler))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            faqData.setValue(data);
                        }, Timber::d
                ));
    }

    public MutableLiveData<List<FAQPojo>> getFaqData() {
        return faqData;
    }
}
