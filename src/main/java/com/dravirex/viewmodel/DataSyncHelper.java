package com.dravirex.viewmodel;

import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.network.SyncDataUtility;

import io.reactivex.Observable;

import java.io.File;

/**
 * User-data sync for background jobs and screens that hold no view model of their own.
 */
public class DataSyncHelper {

    private SyncDataUtility syncDataUtility;
    private DraviRexSharedPreferencesNew sharedPref;

    public DataSyncHelper(SyncDataUtility syncDataUtility, DraviRexSharedPreferencesNew sharedPref) {
        this.syncDataUtility = syncDataUtility;
        this.sharedPref = sharedPref;
    }

    /**
     * Blocks the calling thread until the progress upload has ended: syncUserProgress emits 1 when
     * it starts, then 2 on success or 3 on failure. Must not run on the main thread.
     */
    public void startUserDataSync(boolean startNextCourse) {
        Observable<Integer> syncStates = syncDataUtility.syncUserProgress(startNextCourse);
        syncStates.filter(state -> state != 1).blockingFirst();
    }

    public void uploadProfilePictureOneShot(File imageFile, int apiHitCount) {
        syncDataUtility.uploadProfilePictureOneShot(imageFile, apiHitCount);
    }

    public void setLastWarnedDate(int date) {
        sharedPref.setLastWarnedDate(date);
    }
}
