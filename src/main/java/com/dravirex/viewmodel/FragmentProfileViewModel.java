/*
 * Loads the data for a user profile screen in one background job and exposes it as separate
 * LiveData fields. These are the user name, four progress counters and a DisplayBadgesPojo that
 * groups badges. start reads the name and counters on the io scheduler and posts them with
 * postValue. It then builds badge groups from the milestone tables in a map step and delivers the
 * result on the main thread. The job sits in a CompositeDisposable that onCleared disposes, so
 * pending work stops when the ViewModel is cleared. uploadProfilePic hands a file straight to
 * SyncDataUtility.
 */
package com.dravirex.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.util.Log;

import com.dravirex.common.pojo.MileStoneDisplayPojo;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.MetaUserMilestone;
import com.dravirex.data.model.OverallCompletion;
import com.dravirex.data.model.UnitCompletion;
import com.dravirex.data.model.UserMileStones;
import com.dravirex.data.network.SyncDataUtility;
import com.dravirex.viewmodel.pojo.Badge;
import com.dravirex.viewmodel.pojo.BadgeItem;
import com.dravirex.viewmodel.pojo.DisplayBadgesPojo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentProfileViewModel extends ViewModel {

    private MutableLiveData<Integer> numberOfPostersSeen = new MutableLiveData<>();
    private MutableLiveData<Integer> numberOfQuizzesCompleted = new MutableLiveData<>();
    private MutableLiveData<Integer> numberOfPerfectScores = new MutableLiveData<>();
    private MutableLiveData<String> profileName = new MutableLiveData<>();
    private MutableLiveData<DisplayBadgesPojo> displayBadgesPojo = new MutableLiveData<>();
    private MutableLiveData<Integer> numberOfSubtopicsCompleted = new MutableLiveData<>();

    private DraviRexSharedPreferencesNew sharedPref;
    private ContentDbHandler contentDbHandler;
    private UserSpecificDbHandler userSpecificDbHandler;
    private SyncDataUtility syncDataUtility;
    private Application application;

    /**
     * Holds every subscription start creates; calling start again adds a second job rather than
     * replacing the first.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public FragmentProfileViewModel(Application application,
                                    DraviRexSharedPreferencesNew sharedPref,
                                    SyncDataUtility syncDataUtility,
                                    ContentDbHandler contentDbHandler,
                                    UserSpecificDbHandler userSpecificDbHandler) {
        this.application = application;
        this.sharedPref = sharedPref;
        this.syncDataUtility = syncDataUtility;
        this.contentDbHandler = contentDbHandler;
        this.userSpecificDbHandler = userSpecificDbHandler;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }

    public void start() {
        // This callable runs on an io thread, so the name and counters use postValue, which may be
        // called off the main thread. They are posted before any badge is built, so they can reach
        // observers first. The return value, the milestone types in sequence order, drives the map
        // step below.
        compositeDisposable.add(Observable.fromCallable(() -> {
            profileName.postValue(sharedPref.getUserName());
            numberOfPostersSeen.postValue(UnitCompletion.getNumberOfPostersSeen(userSpecificDbHandler, contentDbHandler));
            numberOfQuizzesCompleted.postValue(UnitCompletion.getCountCompletedQuizzes(userSpecificDbHandler));
            numberOfPerfectScores.postValue(UnitCompletion.getNumberOfQuizzesWithPerfectScore(userSpecificDbHandler));
            numberOfSubtopicsCompleted.postValue(OverallCompletion.getNumberOfItemsCompleteByItemType(userSpecificDbHandler, OverallCompletion.TYPE_SUB_TOPIC));
            return UserMileStones.getMileStoneTypeBySequenceOrder(contentDbHandler);
        })
                .map(mileStoneTypeBySequenceOrder -> {
                    DisplayBadgesPojo displayBadgesPojo = new DisplayBadgesPojo();
                    for (Integer mileStoneType : mileStoneTypeBySequenceOrder) {

                        String mileStoneDisplayHeader = UserMileStones.getMileStoneDisplayHeader(contentDbHandler, mileStoneType);

                        List<Badge> badges = new ArrayList<>();

                        for (Integer metaUserMilestonesByType : UserMileStones.getAllMileStonesByType(contentDbHandler, mileStoneType)) {
                            MileStoneDisplayPojo mileStoneDisplayPojo = MetaUserMilestone.getMileStoneDisplayPojo(application, contentDbHandler, metaUserMilestonesByType);

                            if (mileStoneDisplayPojo != null) {
                                Badge badge = new Badge();
                                badge.setDesc(mileStoneDisplayPojo.getDesc());
                                badge.setDrawable(mileStoneDisplayPojo.getDrawable());
                                badge.setTitle(mileStoneDisplayPojo.getTitle());

                                badges.add(badge);
                            }
                        }

                        displayBadgesPojo.getBadgeItems().add(new BadgeItem(mileStoneDisplayHeader, badges));
                    }

                    // Completed badges form a separate flat list built from the user's completed
                    // milestone ids. Each badge copies description, drawable and title the same
                    // way as above, and ids with no display pojo are skipped.
                    List<Integer> allCompletedMilestones = UserMileStones.getAllCompletedMilestones(userSpecificDbHandler);
                    List<Badge> completedBadges = new ArrayList<>();

                    for (Integer completedMilestoneId : allCompletedMilestones) {
                        MileStoneDisplayPojo mileStoneDisplayPojo = MetaUserMilestone.getMileStoneDisplayPojo(application, contentDbHandler, completedMilestoneId);

                        if (mileStoneDisplayPojo != null) {
                            Badge badge = new Badge();
                            badge.setDesc(mileStoneDisplayPojo.getDesc());
                            badge.setDrawable(mileStoneDisplayPojo.getDrawable());
                            badge.setTitle(mileStoneDisplayPojo.getTitle());

                            completedBadges.add(badge);
                        }
                    }

                    displayBadgesPojo.setCompletedBadges(completedBadges);

                    return displayBadgesPojo;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(displayBadgesPojo -> this.displayBadgesPojo.setValue(displayBadgesPojo),
                        throwable -> Log.e("FragmentProfileViewModel", "Failed to load profile badges", throwable))
        );
    }

    public void uploadProfilePic(File file) {
        syncDataUtility.uploadProfilePictureOneShot(file, 0);
    }

    public MutableLiveData<Integer> getNumberOfPostersSeen() {
        return numberOfPostersSeen;
    }

    public MutableLiveData<Integer> getNumberOfQuizzesCompleted() {
        return numberOfQuizzesCompleted;
    }

    public MutableLiveData<Integer> getNumberOfPerfectScores() {
        return numberOfPerfectScores;
    }

    public MutableLiveData<String> getProfileName() {
        return profileName;
    }

    public MutableLiveData<DisplayBadgesPojo> getDisplayBadgesPojo() {
        return displayBadgesPojo;
    }

    public MutableLiveData<Integer> getNumberOfSubtopicsCompleted() {
        return numberOfSubtopicsCompleted;
    }
}
