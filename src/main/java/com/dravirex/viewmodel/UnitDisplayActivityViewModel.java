/*
 * Loads the units of one sub-topic in the background and flattens them into a single display list,
 * which it publishes through allItemsData. start must run first. It fills unitList, itemList,
 * contentList and coursePOJO on an io thread, so those getters return null until that work
 * finishes. onLastPageSelected later walks unitList to record completion of content units, then
 * emits the sub-topic id on the static subTopicCompleteObservable. Two LiveData flags are set
 * synchronously in start from AppConfig and shared preferences, and onCleared disposes the load
 * subscription held in compositeDisposable.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.dravirex.common.pojo.MappingUnitToSkillPojo;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.analytics.Analytics;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.MappingUnitToSkill;
import com.dravirex.data.model.MetaContentUnit;
import com.dravirex.data.model.MetaCourse;
import com.dravirex.data.model.MetaFeedbackForm;
import com.dravirex.data.model.MetaQuizUnit;
import com.dravirex.data.model.MetaSubTopic;
import com.dravirex.data.model.MetaUnit;
import com.dravirex.data.model.UnitCompletion;
import com.dravirex.data.model.UserSkills;
import com.dravirex.viewmodel.pojo.ContentPojo;
import com.dravirex.viewmodel.pojo.CoursePOJO;
import com.dravirex.viewmodel.pojo.EmptyUnitPojo;
import com.dravirex.viewmodel.pojo.FeedbackFormPojo;
import com.dravirex.viewmodel.pojo.QuizUnitPojo;
import com.dravirex.viewmodel.pojo.UnitEndPojo;
import com.dravirex.viewmodel.pojo.UnitPojo;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class UnitDisplayActivityViewModel extends ViewModel {
    private static final String TAG = "UnitDisplayActivityView";

    /**
     * Static, so it is shared by every instance and every subscriber in the process. A
     * PublishSubject only delivers to observers that are subscribed at the moment
     * onLastPageSelected emits.
     */
    public static PublishSubject<Integer> subTopicCompleteObservable = PublishSubject.create();
    /**
     * Written by start and read later by onLastPageSelected; it stays 0 if start was never called.
     */
    private int subTopicId;

    private AppConfig appConfig;
    private Analytics analytics;
    private ContentDbHandler contentDbHandler;
    private UserSpecificDbHandler userSpecificDbHandler;
    private DraviRexSharedPreferencesNew sharedPref;

    /**
     * One entry per loaded unit in load order, including unit types that add nothing to itemList.
     */
    private List<UnitPojo> unitList;
    /**
     * The flattened list handed to the view; after a load it always ends with exactly one end or
     * empty marker.
     */
    private List<Object> itemList;
    /**
     * Holds only the content items, in the same relative order they have in itemList.
     */
    private ArrayList<ContentPojo> contentList;
    /**
     * Receives itemList by postValue from the io thread, because setValue is not allowed off the
     * main thread.
     */
    private MutableLiveData<List<Object>> allItemsData = new MutableLiveData<>();
    private CoursePOJO coursePOJO;

    private MutableLiveData<Boolean> isRefreshForPosterEnabled = new MutableLiveData<>();
    private MutableLiveData<Boolean> swipeHelpEnabled = new MutableLiveData<>();

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public UnitDisplayActivityViewModel(AppConfig appConfig,
                                        ContentDbHandler contentDbHandler,
                                        UserSpecificDbHandler userSpecificDbHandler,
                                        DraviRexSharedPreferencesNew sharedPref,
                                        Analytics analytics) {
        this.appConfig = appConfig;
        this.contentDbHandler = contentDbHandler;
        this.userSpecificDbHandler = userSpecificDbHandler;
        this.sharedPref = sharedPref;
        this.analytics = analytics;
    }

    /**
     * Both setValue calls below run on the caller's thread, so start must be called on the main
     * thread.
     */
    public void start(int courseId, int subTopicId) {
        this.subTopicId = subTopicId;
        //Make the current course as the latest course
        sharedPref.setLatestCourse(courseId);

        isRefreshForPosterEnabled.setValue(appConfig.refreshContentEnabled);

        // Swipe help shows only when the app config flag and the stored preference both allow it.
        swipeHelpEnabled.setValue(appConfig.showSwipeLeftOverlay && sharedPref.shouldShowSwipeHelp());

        // subscribeOn makes the database reads run on an io thread, and observeOn keeps the
        // subscriber on io as well, which is why the result is posted rather than set.
        compositeDisposable.add(Observable.fromCallable(() -> MetaUnit.getAllUnitsForSubTopic(userSpecificDbHandler, contentDbHandler, subTopicId))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(metaUnits -> {
                    // The lists are recreated on each start, so a second call replaces the earlier
                    // lists instead of appending to them; references handed out before keep the
                    // old lists.
                    contentList = new ArrayList<>();
                    unitList = new ArrayList<>();
                    itemList = new ArrayList<>();
                    // A content unit adds all of its items, and a quiz or feedback unit adds one
                    // item each. For example, a content unit with 3 items followed by a quiz gives
                    // 4 items here, and 5 once the marker is added, while unitList holds 2
                    // entries.
                    for (int i = 0; i < metaUnits.size(); i++) {
                        UnitPojo unitModel = UnitPojo.copyFrom(metaUnits.get(i));
                        unitList.add(unitModel);

                        if (metaUnits.get(i) instanceof MetaContentUnit) {
                            List<ContentPojo> list = ContentPojo.copyFrom(((MetaContentUnit) metaUnits.get(i)).getContentList());
                            itemList.addAll(list);
                            contentList.addAll(list);
                        } else if (metaUnits.get(i) instanceof MetaQuizUnit) {
                            itemList.add(new QuizUnitPojo((MetaQuizUnit) metaUnits.get(i)));
                        } else if (metaUnits.get(i) instanceof MetaFeedbackForm) {
                            itemList.add(new FeedbackFormPojo(metaUnits.get(i)));
                        }
                    }
                    // The list is therefore never empty: an EmptyUnitPojo stands alone when no
                    // unit produced an item.
                    itemList.add(itemList.size() > 0 ? new UnitEndPojo() : new EmptyUnitPojo());

                    // The course is read on the same io thread and coursePOJO is assigned before
                    // the list is posted.
                    MetaCourse selectedCourse = MetaCourse.getCourseForId(userSpecificDbHandler, contentDbHandler, courseId);
                    coursePOJO = new CoursePOJO(selectedCourse);

                    allItemsData.postValue(itemList);


                    // The event is sent on every start for a course that is not complete, so
                    // reopening the screen sends it again.
                    if(!selectedCourse.isComplete()) {
                        //Course started event
                        analytics.sendEvent("Started Course - " + selectedCourse.getName());
                    }

                    MetaSubTopic selectedSubTopic = MetaSubTopic.getSubTopicForId(userSpecificDbHandler, contentDbHandler, subTopicId);
                    // The event is skipped when the sub-topic is missing, already completed or
                    // locked.
                    if(selectedSubTopic != null && !selectedSubTopic.isCompleted() && !selectedSubTopic.isLocked()) {
                        //Started SubTopic event
                        analytics.sendEvent("Started SubTopic - " + selectedSubTopic.getName());
                    }

                })
        );
    }

    /**
     * Sums skill contributions over content and feedback units and reads the database on the
     * calling thread, so unitList must already be loaded. contains and indexOf rely on
     * UserSkills.equals to merge entries. If equals matches on skill id, a unit contributing 5 and
     * another contributing 3 to the same skill give one entry of 8, provided both units are
     * incomplete.
     */
    private List<UserSkills> getSkillsForContent() {
        List<UserSkills> list = new ArrayList<>();
        for (int i = 0; i < unitList.size(); i++) {
            if (unitList.get(i).getUnitType() == MetaUnit.UNIT_TYPE_CONTENT || unitList.get(i).getUnitType() == MetaUnit.UNIT_FEEDBACK) {
                List<MappingUnitToSkillPojo> tempList = MappingUnitToSkill.getContributionForUnit(contentDbHandler, unitList.get(i).getId(), unitList.get(i).getUnitType());
                for (int j = 0; j < tempList.size(); j++) {
                    UserSkills skills = new UserSkills();
                    skills.setSkillId(tempList.get(j).getSkillId());

                    // Only units that are not yet complete contribute to the skill value
                    if(UnitCompletion.getUnitIfComplete(userSpecificDbHandler, unitList.get(i).getId(), unitList.get(i).getUnitType()) == null) {
                        skills.setValue(tempList.get(j).getContribution());
                    }

                    // A repeated skill adds its value into the first matching entry instead of
                    // adding a second entry.
                    if (list.contains(skills)) {
                        int index = list.indexOf(skills);
                        list.get(index).setValue(list.get(index).getValue() + skills.getValue());
                    } else {
                        list.add(skills);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Marks every unit of type 1 complete with the current time, then notifies
     * subTopicCompleteObservable. Needs unitList to be loaded first. Repeated calls write the
     * completion again. Runs on the single scheduler, after the end page's sub-topic record, and is
     * not cancelled when the screen closes.
     */
    public void onLastPageSelected() {
        // subscribeOn(single) runs every call's writes on one shared thread, so overlapping calls
        // execute one after another.
        Observable.fromCallable(() -> {
            for (int i = 0; i < unitList.size(); i++) {
                // Only content units are written; quiz and feedback units are left untouched here.
                if (unitList.get(i).getUnitType() == MetaUnit.UNIT_TYPE_CONTENT) {
                    UnitCompletion.setUnitComplete(userSpecificDbHandler,
                            contentDbHandler,
                            unitList.get(i).getId(),
                            1,
                            System.currentTimeMillis(),
                            false,
                            0,
                            0);
                }
            }
            // Emitted after every write has returned, so subscribers see the completions in the
            // database; they receive it on the single-scheduler thread unless they switch threads.
            subTopicCompleteObservable.onNext(subTopicId);
            return true;
        })
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.single())
                .subscribe(aBoolean -> {
                    Timber.i("Content score saved successfully");
                });
    }

    public int getFirstSubTopicId(int topicId) {
        // Reads the database on the caller's thread and calls getId directly on the lookup result.
        return MetaSubTopic.getFirstSubTopicsForTopic(userSpecificDbHandler, contentDbHandler, topicId).getId();
    }

    public boolean isTTSButtonClicked(){
        return sharedPref.isTTSButtonClicked();
    }

    public boolean isVoiceoverEnabled() {
        return appConfig.voiceOverEnabled;
    }

    public void updateShouldShowSwipeHelp() {
        sharedPref.updateShouldShowSwipeHelp();
    }

    /**
     * The getters return the live lists, not copies, and return null before the first load
     * completes.
     */
    public List<UnitPojo> getUnitList() {
        return unitList;
    }

    public List<Object> getItemList() {
        return itemList;
    }

    public ArrayList<ContentPojo> getContentList() {
        return contentList;
    }

    public MutableLiveData<List<Object>> getAllItemsData() {
        return allItemsData;
    }

    public MutableLiveData<Boolean> getIsRefreshForPosterEnabled() {
        return isRefreshForPosterEnabled;
    }

    public MutableLiveData<Boolean> getSwipeHelpEnabled() {
        return swipeHelpEnabled;
    }

    public CoursePOJO getCoursePOJO() {
        return coursePOJO;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    @Override
    protected void onCleared() {
        // Disposing stops a load that is still running, so its subscriber never posts to a cleared
        // ViewModel.
        compositeDisposable.dispose();
        super.onCleared();
    }

}
