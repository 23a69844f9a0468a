/*
 * After a fixed delay on the main thread, start() decides where the splash screen leads and
 * reports it by setting one of four LiveData fields that the screen observes. A logged-in user
 * gets syncRequired, which is true when the server asks for a sync, when there are files to
 * download, or when the bundled content database is newer than the stored one. A user who is not
 * logged in gets intro slides, phone login or email login, depending on AppConfig. The sync check
 * and the download-list read run on the io scheduler and are tracked in a CompositeDisposable,
 * which is disposed in onCleared.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.os.Handler;
import android.os.Looper;

import com.dravirex.common.pojo.DownloadList;
import com.dravirex.data.FileManager;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.network.SyncDataUtility;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BaseSplashActivityViewModel extends ViewModel {

    /**
     * Only ever set to true, and only when intro screens are enabled for a user who is not logged
     * in.
     */
    MutableLiveData<Boolean> showIntroSlides = new MutableLiveData<>();
    MutableLiveData<Boolean> loginTypePhone = new MutableLiveData<>();
    /**
     * Carries the stored email and registration flag, so the email screen can choose its starting
     * step.
     */
    MutableLiveData<EventEmailLogin> loginTypeEmail = new MutableLiveData<>();
    /**
     * Set on every logged-in path, including offline and failed checks, which all give false.
     */
    MutableLiveData<Boolean> syncRequired = new MutableLiveData<>();

    DraviRexSharedPreferencesNew sharedPref;
    SyncDataUtility syncDataUtility;
    AppConfig appConfig;
    NetworkUtil networkUtil;

    private FileManager fileManager;
    private ContentDbHandler contentDbHandler;

    CompositeDisposable compositeDisposable;

    /**
     * Delay in milliseconds before start() makes its decision.
     */
    private final int SPLASH_TIME = 1500;

    public BaseSplashActivityViewModel(AppConfig appConfig, DraviRexSharedPreferencesNew sharedPref, SyncDataUtility syncDataUtility,
                                       NetworkUtil networkUtil, FileManager fileManager, ContentDbHandler contentDbHandler) {
        this.appConfig = appConfig;
        this.sharedPref = sharedPref;
        this.syncDataUtility = syncDataUtility;
        this.networkUtil = networkUtil;
        this.fileManager = fileManager;
        this.contentDbHandler = contentDbHandler;

        compositeDisposable = new CompositeDisposable();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing cancels pending sync and download-list work, so their callbacks do not set
        // LiveData after the ViewModel is gone.
        compositeDisposable.dispose();
    }

    /**
     * fromCallable defers the file-manager query until subscription, so the subscribeOn(io) in
     * start() moves the query off the main thread.
     */
    final Single<DownloadList> getContentDownloadList() {
        return Single.fromCallable(() -> fileManager.getContentDownloadList(contentDbHandler));
    }

    /**
     * Each call posts a new delayed task, so calling it twice makes two decisions and sets the
     * LiveData twice.
     */
    public void start() {
        // Posting to the main looper makes the setValue calls inside run() legal, because
        // LiveData.setValue must run on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sharedPref.isLoggedIn()) {
                    if (networkUtil.isConnectedToTheInternet()) {
                        Single<Boolean> isSyncRequiredSingle = syncDataUtility.isSyncRequired()
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        Single<DownloadList> downloadListSingle = getContentDownloadList()
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        // The download list is read only after the sync check emits. If either
                        // single fails, syncRequired is set to false, as when offline.
                        compositeDisposable.add(
                                isSyncRequiredSingle.subscribe(isSyncRequired -> {
                                    compositeDisposable.add(
                                            downloadListSingle.subscribe(downloadList -> {
                                                // Compares the content DB version built into
                                                // ContentDbHandler with the stored one; for example
                                                // 5 against 4 gives true, and this forces a sync
                                                // even when the server says none is needed.
                                                boolean isContentDownloadRequired = ContentDbHandler.DB_VERSION > sharedPref.getContentDbVersion();
                                                // Example: no server sync, a download list of size 0
                                                // and an up-to-date database give false; any one of
                                                // the three being true gives true.
                                                syncRequired.setValue(isSyncRequired || (downloadList.size() > 0) || isContentDownloadRequired);
                                            }, throwable -> syncRequired.setValue(false))
                                    );
                                }, throwable -> syncRequired.setValue(false))
                        );
                    } else {
                        // An offline logged-in user skips the sync check and goes straight on.
                        syncRequired.setValue(false);
                    }
                } else {
                    // Intro slides take priority over both login types.
                    if (appConfig.intoScreensEnabled) {
                        showIntroSlides.setValue(true);
                    } else if (appConfig.loginType.equalsIgnoreCase("login_phone")) {
                        // Reached only when intro screens are off and loginType equals
                        // "login_phone", ignoring case.
                        loginTypePhone.setValue(true);
                    } else {
                        // Any other loginType falls through to email login.
                        String userEmail = sharedPref.getUserEmail();
                        boolean isRegistered = sharedPref.isRegistered();
                        loginTypeEmail.setValue(new EventEmailLogin(userEmail, isRegistered));
                    }
                }
            }
        }, SPLASH_TIME);
    }

    /**
     * These getters return the mutable fields themselves, so callers observe the same instances
     * that start() sets.
     */
    public MutableLiveData<EventEmailLogin> getLoginTypeEmail() {
        return loginTypeEmail;
    }

    public MutableLiveData<Boolean> getLoginTypePhone() {
        return loginTypePhone;
    }

    public MutableLiveData<Boolean> getShowIntroSlides() {
        return showIntroSlides;
    }

    public MutableLiveData<Boolean> getSyncRequired() {
        return syncRequired;
    }
}
