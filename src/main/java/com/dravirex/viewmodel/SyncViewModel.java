/*
 * Lets the UI start meta and content downloads and a user-progress sync, and watch their results.
 * Download progress flows through one DownloadStatePojo LiveData that is handed to
 * MetaContentDownload, which updates it itself. Sync results arrive from SyncDataUtility as
 * Integer codes on the main thread. Only the sync subscription is held in the CompositeDisposable,
 * so clearing the ViewModel leaves downloads to cancelContentDownload.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.dravirex.common.pojo.DownloadStatePojo;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.network.MetaContentDownload;
import com.dravirex.data.network.SyncDataUtility;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class SyncViewModel extends ViewModel {

    private MutableLiveData<DownloadStatePojo> data;
    private MutableLiveData<Integer> userDataSyncState;
    private MetaContentDownload metaContentDownload;
    private CompositeDisposable compositeDisposable;
    private SyncDataUtility syncDataUtility;

    private DraviRexSharedPreferencesNew sharedPref;

    public SyncViewModel(MetaContentDownload metaContentDownload, SyncDataUtility syncDataUtility, DraviRexSharedPreferencesNew sharedPref) {
        compositeDisposable = new CompositeDisposable();
        this.metaContentDownload = metaContentDownload;
        this.syncDataUtility = syncDataUtility;
        this.data = new MutableLiveData<>();
        this.userDataSyncState = new MutableLiveData<>();
        // Seeds the state with an empty DownloadStatePojo, so observers get a non-null value
        // before any download reports.
        this.data.setValue(new DownloadStatePojo());
        this.sharedPref = sharedPref;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }


    public void startMetaDownload(boolean forceDownload){
        // The same LiveData instance is passed to every download call, so meta and content
        // progress share one stream.
        metaContentDownload.downloadMeta(data, forceDownload);
    }

    public void startContentDownload(){
        metaContentDownload.downloadContent(data);
    }

    public void startUserDataSync(boolean skipTimestampChecking){
        Observable<Integer> observable = syncDataUtility.syncUserProgress(skipTimestampChecking);
        // observeOn the main thread is needed because LiveData.setValue must run there. The
        // subscription is disposed in onCleared.
        compositeDisposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> userDataSyncState.setValue(it)));
    }

    /**
     * Reaches only the content download. A meta download started earlier is not stopped here.
     */
    public void cancelContentDownload(){
        metaContentDownload.cancelContentDownload();
    }

    public MutableLiveData<DownloadStatePojo> getData() {
        return data;
    }

    public MutableLiveData<Integer> getUserDataSyncState() {
        return userDataSyncState;
    }

    public String getCurrentLanguage() {
        return sharedPref.getCurrentLanguage();
    }

}
