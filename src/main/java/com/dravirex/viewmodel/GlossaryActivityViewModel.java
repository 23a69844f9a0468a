/*
 * Both fetches share one CompositeDisposable that onCleared disposes. The search subscription is
 * also kept in filteredDisposable, so that starting either fetch cancels a search still in flight.
 * Results are set on the main thread, so observers receive them on the UI thread.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.dravirex.common.pojo.MetaGlossaryEntity;
import com.dravirex.data.MetaGlossaryDao;
import com.dravirex.data.db_handler.ContentDbHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads all glossary entries, or those whose word contains a search text, off the main thread and
 * publishes them to glossaryData or filteredGlossaryData.
 */
public class GlossaryActivityViewModel extends ViewModel {
    private MutableLiveData<List<MetaGlossaryEntity>> glossaryData = new MutableLiveData<>();
    private MutableLiveData<List<MetaGlossaryEntity>> filteredGlossaryData = new MutableLiveData<>();
    /**
     * Holds every subscription of this ViewModel; disposing it in onCleared stops queries whose
     * results could no longer be observed.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Disposable filteredDisposable;

    private ContentDbHandler contentDbHandler;

    public GlossaryActivityViewModel(ContentDbHandler contentDbHandler) {
        this.contentDbHandler = contentDbHandler;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }

    public void fetchGlossaryData() {
        // remove also disposes the pending search, so its late result cannot overwrite
        // filteredGlossaryData after the full list is requested.
        if (filteredDisposable != null) {
            compositeDisposable.remove(filteredDisposable);
        }
        compositeDisposable.add(
                Observable.fromCallable(() -> MetaGlossaryDao.getAll(contentDbHandler))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(metaGlossaryEntities -> glossaryData.setValue(metaGlossaryEntities)));
    }

    public void fetchFilteredGlossaryData(Context context, String text) {
        // Cancels the previous search so that only the newest text's result reaches
        // filteredGlossaryData; e.g. typing "ab" and then "abc" quickly delivers only the "abc"
        // list.
        if (filteredDisposable != null) {
            compositeDisposable.remove(filteredDisposable);
        }
        filteredDisposable =
                Observable.fromCallable(() -> MetaGlossaryDao.getFiltered(context, text))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(metaGlossaryEntities -> filteredGlossaryData.setValue(metaGlossaryEntities));
        compositeDisposable.add(filteredDisposable);
    }

    public MutableLiveData<List<MetaGlossaryEntity>> getFilteredGlossaryData() {
        return filteredGlossaryData;
    }

    public MutableLiveData<List<MetaGlossaryEntity>> getGlossaryData() {
        return glossaryData;
    }
}
