package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.dravirex.common.pojo.MetaGlossaryEntity;
import com.dravirex.data.MetaGlossaryDao;
import com.dravirex.data.db_handler.ContentDbHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads all glossary entries off the main thread and publishes them to glossaryData.
 */
public class GlossaryActivityViewModel extends ViewModel {
    private MutableLiveData<List<MetaGlossaryEntity>> glossaryData = new MutableLiveData<>();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private ContentDbHandler contentDbHandler;

    public GlossaryActivityViewModel(ContentDbHandler contentDbHandler) {
        this.contentDbHandler = contentDbHandler;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing prevents a pending load from calling setValue after the ViewModel is cleared.
        compositeDisposable.dispose();
    }

    public void fetchGlossaryData() {
        compositeDisposable.add(
                Observable.fromCallable(() -> MetaGlossaryDao.getAll(contentDbHandler))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(metaGlossaryEntities -> glossaryData.setValue(metaGlossaryEntities)));
    }

    public MutableLiveData<List<MetaGlossaryEntity>> getGlossaryData() {
        return glossaryData;
    }
}
