/*
 * Runs a topic or subtopic name lookup for a search query against the content database on the io
 * scheduler. It posts the matching results to searchResultData on the main thread, and pending
 * lookups are disposed when the ViewModel is cleared.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.dravirex.common.pojo.ContentSearchResultPojo;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.model.MetaTopic;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ContentSearchDialogFragmentViewModel extends ViewModel {
    private MutableLiveData<List<ContentSearchResultPojo>> searchResultData = new MutableLiveData<>();
    private CompositeDisposable compositeDisposable;
    private ContentDbHandler contentDbHandler;

    public ContentSearchDialogFragmentViewModel(ContentDbHandler contentDbHandler) {
        this.compositeDisposable = new CompositeDisposable();
        this.contentDbHandler = contentDbHandler;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }

    /**
     * Each query starts its own lookup and does not cancel earlier ones, so searchResultData ends
     * up holding whichever lookup finishes last, not necessarily the latest query.
     */
    public void getSearchResultForQuery(String query) {
        compositeDisposable.add(
                Observable.fromCallable(() -> MetaTopic
                        .getTopicsOrSubtopicsNameForQuery(contentDbHandler, query))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(searchResultList -> searchResultData.setValue(searchResultList))
        );
    }

    public MutableLiveData<List<ContentSearchResultPojo>> getSearchResultData() {
        return searchResultData;
    }
}
