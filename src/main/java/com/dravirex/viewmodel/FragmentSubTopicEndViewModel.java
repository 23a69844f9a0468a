/*
 * Handles the end of a sub-topic. On a background thread it records the sub-topic, and any topic
 * or course it finishes, as completed, then finds the sub-topic to offer next and stores the names
 * the end screen shows. Each newly recorded completion goes through onItemComplete, which sends
 * analytics, checks milestones and keeps the smallest completion type in completedItemType. After
 * the database work it asks other screens to refresh through sticky EventBus events, starts a
 * progress sync when online, and tells the view through scheduleUserProgressSyncJob whether a
 * later sync job is needed. The getters read fields written by onSubTopicEnd, so they hold results
 * only after that work has run.
 */
package com.dravirex.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.dravirex.common.pojo.MileStoneDisplayPojo;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.analytics.Analytics;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.MetaCourse;
import com.dravirex.data.model.MetaSkill;
import com.dravirex.data.model.MetaSubTopic;
import com.dravirex.data.model.MetaTopic;
import com.dravirex.data.model.OverallCompletion;
import com.dravirex.data.model.UnitCompletion;
import com.dravirex.data.model.UserMileStones;
import com.dravirex.data.model.UserSkills;
import com.dravirex.data.network.SyncDataUtility;
import com.dravirex.viewmodel.pojo.RefreshHomeEvent;
import com.dravirex.viewmodel.pojo.RefreshLeaderboardEvent;
import com.dravirex.viewmodel.pojo.RefreshPerformanceEvent;
import com.dravirex.viewmodel.pojo.RefreshProfileEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class FragmentSubTopicEndViewModel extends ViewModel {
    /**
     * Gets false when a sync was started right away and true when the device was offline, so the
     * observer can schedule a later sync job.
     */
    private MutableLiveData<Boolean> scheduleUserProgressSyncJob = new MutableLiveData<>();
    /**
     * Receives only non-empty lists of milestones reached by this completion; nothing is posted
     * when badges are disabled.
     */
    private MutableLiveData<ArrayList<MileStoneDisplayPojo>> achievedMilestonesListData = new MutableLiveData<>();

    private AppConfig appConfig;
    private DraviRexSharedPreferencesNew sharedPref;
    private SyncDataUtility syncDataUtility;
    private NetworkUtil networkUtil;
    private ContentDbHandler contentDbHandler;
    private UserSpecificDbHandler userSpecificDbHandler;
    private Analytics analytics;
    private Application application;

    /**
     * Stays zero until updateItemComplete returns something other than -1; after that it holds the
     * smallest OverallCompletion type value recorded by this instance.
     */
    private int completedItemType;
    private String subTopicName;
    /**
     * These next-sub-topic fields are written only when a next sub-topic is found, so they keep
     * earlier values (0 or null on a new instance) when the topic and course have none left.
     */
    private int nextSubTopicId;
    private String nextSubTopicName;
    private String nextSubTopicImageUrl;
    private float nextSubTopicDuration;
    private String topicName;
    private String courseName;

    public FragmentSubTopicEndViewModel(AppConfig appConfig,
                                        DraviRexSharedPreferencesNew sharedPref,
                                        SyncDataUtility syncDataUtility,
                                        NetworkUtil networkUtil,
                                        ContentDbHandler contentDbHandler,
                                        UserSpecificDbHandler userSpecificDbHandler,
                                        Analytics analytics,
                                        Application application) {
        this.appConfig = appConfig;
        this.sharedPref = sharedPref;
        this.syncDataUtility = syncDataUtility;
        this.networkUtil = networkUtil;
        this.contentDbHandler = contentDbHandler;
        this.userSpecificDbHandler = userSpecificDbHandler;
        this.analytics = analytics;
        this.application = application;
    }

    /**
     * All work runs on the single scheduler (the pager's unit completions follow it there), so
     * LiveData is updated with postValue. Errors are only logged. The order matters: the sub-topic
     * is marked complete first, so the topic and course checks that follow can count it.
     */
    public void onSubTopicEnd(int subTopicId, int topicId, int courseId) {
        Single.fromCallable(() -> {
            setSubTopicComplete(subTopicId);
            setupNextSubTopic(subTopicId, topicId, courseId);
            setChallengeProgress(courseId);
            // A value above zero means at least one completion was newly recorded, so the home,
            // profile, performance and leaderboard screens are asked to reload; otherwise no
            // events are sent.
            if (completedItemType > 0)
                sendRefreshHomeEvent();
            Timber.d("completed item type: %d", completedItemType);
            if (networkUtil.isConnectedToTheInternet()) {
                // This sync runs on the io scheduler apart from this callable, its result is only
                // logged, and it is not awaited before returning.
                syncDataUtility.syncUserProgress(false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(success -> Timber.d("user progress sent to server"),
                                throwable -> Timber.d("failed to send user progress to server"));
                // false tells the observer that no deferred job is needed because a sync was just
                // started.
                scheduleUserProgressSyncJob.postValue(false);
            } else {
                // When offline, true asks the observer to schedule a job that sends the progress
                // later.
                scheduleUserProgressSyncJob.postValue(true);
            }
            return true;
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                }, throwable -> {
                    Timber.e(throwable);
                });
    }

    private void setChallengeProgress(int courseId) {
        MetaCourse currentCourse = MetaCourse.getCourseForId(userSpecificDbHandler, contentDbHandler, courseId);
        if (currentCourse != null) {
            courseName = currentCourse.getName();
            // The course counts as finished when no sub-topics remain, e.g. total 12 and completed
            // 12 gives 0; a negative difference also qualifies.
            if (currentCourse.getCourseProgress().getTotalSubTopics() - currentCourse.getCourseProgress().getCompletedSubTopics() <= 0) {
                onItemComplete(courseId, OverallCompletion.TYPE_CHALLENGE);
                int nextInCompletedChallenge = MetaCourse.getNextInCompletedChallenge(userSpecificDbHandler, contentDbHandler, courseId);
                // Clears the latest course and stores the course id from
                // getNextInCompletedChallenge as the recommended course.
                sharedPref.setLatestCourse(0);
                sharedPref.setRecommendedCourse(nextInCompletedChallenge);
            }
        }
    }

    private void setupNextSubTopic(int subTopicId, int topicId, int courseId) {
        MetaTopic topic = MetaTopic.getTopicForId(userSpecificDbHandler, contentDbHandler, topicId);
        // topic is used without a null check, so topicId must refer to a topic the handlers can
        // load.
        topicName = topic.getName();
        int nextSubTopicId = MetaSubTopic.getNextSubTopicForTopic(userSpecificDbHandler, contentDbHandler, subTopicId, topicId);
        // -1 means the finished sub-topic was the last one in its topic, so the topic is checked
        // for completion and the search moves on to the next sub-topic in the course.
        if (nextSubTopicId == -1) {
            if (topic.isComplete()) {
                onItemComplete(topicId, OverallCompletion.TYPE_TOPIC);
            }
            nextSubTopicId = MetaSubTopic.getNextSubTopicForCourse(userSpecificDbHandler, contentDbHandler, topicId, courseId);
        }
        if (nextSubTopicId != -1) {
            MetaSubTopic nextSubTopic = MetaSubTopic.getSubTopicForId(userSpecificDbHandler, contentDbHandler, nextSubTopicId);
            float nextSubTopicDuration = MetaSkill.calculateDuration(userSpecificDbHandler, contentDbHandler, nextSubTopicId);
            // The fields are replaced only when the sub-topic record loads, so a missing record
            // leaves the previous next-sub-topic values.
            if (nextSubTopic != null) {
                this.nextSubTopicId = nextSubTopicId;
                this.nextSubTopicName = nextSubTopic.getName();
                this.nextSubTopicDuration = nextSubTopicDuration;
                this.nextSubTopicImageUrl = nextSubTopic.getImage_url();
            }
        }
    }

    private void setSubTopicComplete(int subTopicId) {
        MetaSubTopic subTopic = MetaSubTopic.getSubTopicForId(userSpecificDbHandler, contentDbHandler, subTopicId);
        if (subTopic != null) {
            subTopicName = subTopic.getName();
        }
        // Recorded even when the sub-topic record is missing, in which case subTopicName keeps its
        // earlier value.
        onItemComplete(subTopicId, OverallCompletion.TYPE_SUB_TOPIC);
    }

    private void onItemComplete(int itemId, int type) {
        // A result of -1 skips all follow-up work, so that call makes no analytics calls, runs no
        // milestone check and leaves completedItemType unchanged.
        long oldTimeStamp = OverallCompletion.updateItemComplete(userSpecificDbHandler, itemId, type, System.currentTimeMillis(), false);
        if (oldTimeStamp != -1) {
            // Topic completions send no analytics here, but they still count toward
            // completedItemType below.
            if (type != OverallCompletion.TYPE_TOPIC) {
                if (type == OverallCompletion.TYPE_SUB_TOPIC) {
                    updateAndCheckForMileStoneAtSubTopicEnd();
                    MetaSubTopic subTopic = MetaSubTopic.getSubTopicForId(userSpecificDbHandler, contentDbHandler, itemId);
                    if (subTopic != null)
                        analytics.sendEvent("Finished SubTopic - " + subTopic.getName());
                    sendCompletedSubTopicEvents();
                } else if (type == OverallCompletion.TYPE_CHALLENGE) {
                        MetaCourse course = MetaCourse.getCourseForId(userSpecificDbHandler, contentDbHandler, itemId);
                        // Read after this course was recorded above, so the property reflects the
                        // stored count at that point.
                        int courseCount = OverallCompletion.getCompletedItemCount(userSpecificDbHandler, OverallCompletion.TYPE_CHALLENGE);
                        analytics.setUserProperty("Total Courses Completed", String.valueOf(courseCount));
                        analytics.sendEvent("Earned Badge");
                        analytics.sendEvent("Finished Course - " + course.getName());

                }
            }
            // The first recorded type is taken as it is, because 0 would otherwise win every min;
            // later types keep the smaller value. For example, a sub-topic and then its course
            // recorded in one call leaves whichever of TYPE_SUB_TOPIC and TYPE_CHALLENGE is
            // numerically lower.
            if (completedItemType == 0) {
                completedItemType = type;
            }
            completedItemType = Math.min(completedItemType, type);
        }
    }

    private void sendCompletedSubTopicEvents() {
        int subTopicCompleteCount = OverallCompletion.getCompletedItemCount(userSpecificDbHandler, OverallCompletion.TYPE_SUB_TOPIC);
        int totalMappedSubtopics = MetaSubTopic.getTotalMappedSubtopic(contentDbHandler);
        // The property is set only when the content has mapped sub-topics and the count query did
        // not return -1.
        if (totalMappedSubtopics > 0 && subTopicCompleteCount != -1) {
            analytics.setUserProperty("Total Subtopics Completed", String.valueOf(subTopicCompleteCount));
        }
    }

    private void updateAndCheckForMileStoneAtSubTopicEnd() {
        // With badges disabled, none of the milestone or user-property work below runs.
        if (appConfig.badgeEnabled) {
            ArrayList<MileStoneDisplayPojo> milestoneDisplayPojoList = new ArrayList<>();
            // checkForMileStone fills the passed list in place; the list is posted with postValue
            // because this runs on the background scheduler.
            UserMileStones.checkForMileStone(application, sharedPref, userSpecificDbHandler, contentDbHandler, milestoneDisplayPojoList);
            if (milestoneDisplayPojoList.size() != 0) {
                achievedMilestonesListData.postValue(milestoneDisplayPojoList);
                // Sends one 'Earned Badge' event for each milestone in the list.
                for (MileStoneDisplayPojo milestoneDisplayPojo : milestoneDisplayPojoList) {
                    analytics.sendEvent("Earned Badge");
                }
            }
            int totalMileStoneCompleteCount = UserMileStones.getCompletedMilestoneCount(userSpecificDbHandler);
            int postersViewedCount = UnitCompletion.getNumberOfPostersSeen(userSpecificDbHandler, contentDbHandler);

            analytics.setUserProperty("Total badges completed", String.valueOf(totalMileStoneCompleteCount));
            analytics.setUserProperty("Posters Viewed Count", String.valueOf(postersViewedCount));

            List<UserSkills> userSkillsList = UserSkills.getAllUserSkills(userSpecificDbHandler);
            int scoreCount = 0;
            // Sets one '<skill name> score' property per skill and sums the values, e.g. skills
            // worth 30 and 45 give a 'Total Skill Score' of 75.
            for (int i = 0; i < userSkillsList.size(); i++) {
                UserSkills userSkills = userSkillsList.get(i);
                scoreCount = scoreCount + userSkills.getValue();
                String skillName = MetaSkill.getSkillNameForId(contentDbHandler, userSkills.getSkillId());
                analytics.setUserProperty(skillName + " score", String.valueOf(userSkills.getValue()));
            }
            analytics.setUserProperty("Total Skill Score", String.valueOf(scoreCount));
        }
    }

    private void sendRefreshHomeEvent() {
        // Sticky posts stay on the bus, so screens that register later still receive the latest
        // refresh event of each type.
        EventBus.getDefault().postSticky(new RefreshHomeEvent());
        EventBus.getDefault().postSticky(new RefreshProfileEvent());
        EventBus.getDefault().postSticky(new RefreshPerformanceEvent());
        EventBus.getDefault().postSticky(new RefreshLeaderboardEvent());
    }

    public boolean isBrandingBarEnabled() {
        return appConfig.brandingBarEnabled;
    }

    public String getUserName() {
        // Returns the text before the first space, e.g. "A B" gives "A"; a name without spaces is
        // returned whole.
        String userName = sharedPref.getUserName();
        if (userName.split(" ").length != 0)
            return userName.split(" ")[0];
        else return userName;
    }

    public MutableLiveData<Boolean> getScheduleUserProgressSyncJob() {
        return scheduleUserProgressSyncJob;
    }

    public MutableLiveData<ArrayList<MileStoneDisplayPojo>> getAchievedMilestonesListData() {
        return achievedMilestonesListData;
    }

    public int getCompletedItemType() {
        return completedItemType;
    }

    public int getNextSubTopicId() {
        return nextSubTopicId;
    }

    public String getNextSubTopicName() {
        return nextSubTopicName;
    }

    public String getNextSubTopicDuration(Context context) {
        // '#.#' keeps at most one decimal and drops a trailing zero, e.g. 7.0 gives "7" and 12.34
        // gives "12.3", before the value is placed into the value_minutes string.
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        return String.format(context.getString(R.string.value_minutes), decimalFormat.format(nextSubTopicDuration));
    }

    public String getNextSubTopicImageUrl() {
        return nextSubTopicImageUrl;
    }

    public String getSubTopicName() {
        return subTopicName;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getCourseName() {
        return courseName;
    }
}
