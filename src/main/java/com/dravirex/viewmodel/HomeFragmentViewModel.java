/*
 * Gathers the home screen's state from the content and user databases and the stored preferences,
 * and exposes it through LiveData the fragment observes. start sets the branding flag at once,
 * then runs loadHome on an io thread. loadHome posts the welcome text, the suggested course, the
 * title and list for each course type, and the byte-of-the-day flag. The byte-of-the-day message
 * and ids are plain fields, written before shouldShowBotd is posted. findNextSubTopic is a
 * separate request that answers through nextSubTopicId and topicId. Every subscription goes into
 * one CompositeDisposable, disposed in onCleared.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.dravirex.common.pojo.DownloadList;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.FileManager;
import com.dravirex.data.analytics.Analytics;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.MetaCourse;
import com.dravirex.data.model.MetaInAppNotification;
import com.dravirex.data.model.MetaSubTopic;
import com.dravirex.data.model.MetaTopic;
import com.dravirex.data.network.SyncDataUtility;
import com.dravirex.viewmodel.pojo.CoursePOJO;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * Home tab: the welcome header, the course to go on with, the courses of type 1 and 2, and the
 * byte of the day. start() reads everything on io and posts it to the LiveData fields.
 */
public class HomeFragmentViewModel extends ViewModel {

    /**
     * Values of CoursePOJO.getCourseType(). A course of any other type still takes part in the
     * suggestion search but goes into neither list.
     */
    private static final int COURSE_TYPE_1 = 1;
    private static final int COURSE_TYPE_2 = 2;

    private AppConfig appConfig;
    private SyncDataUtility syncDataUtility;
    private Analytics analytics;
    private UserSpecificDbHandler userSpecificDbHandler;
    private ContentDbHandler contentDbHandler;
    private DraviRexSharedPreferencesNew sharedPref;
    private FileManager fileManager;

    private MutableLiveData<Boolean> brandingBarEnabled = new MutableLiveData<>();
    private MutableLiveData<List<CoursePOJO>> type1CourseList = new MutableLiveData<>();
    private MutableLiveData<List<CoursePOJO>> type2CourseList = new MutableLiveData<>();
    private MutableLiveData<String> type1CourseTitle = new MutableLiveData<>();
    private MutableLiveData<String> type2CourseTitle = new MutableLiveData<>();
    private MutableLiveData<String> suggestBtnText = new MutableLiveData<>();
    private MutableLiveData<String> welcomeText = new MutableLiveData<>();
    private MutableLiveData<String> suggestedCourseMsg = new MutableLiveData<>();
    private MutableLiveData<CoursePOJO> suggestedCourse = new MutableLiveData<>();
    private MutableLiveData<Boolean> shouldShowBotd = new MutableLiveData<>();
    /**
     * getNextSubTopicId may replace this instance whenever nobody observes it.
     */
    private MutableLiveData<Integer> nextSubTopicId = new MutableLiveData<>();

    /**
     * Written on an io thread by findByteOfTheDay and findNextSubTopic, and read back through the
     * getters.
     */
    private String message;
    private int botdSubTopicId;
    private int botdTopicId;
    private int botdCourseId;
    private int topicId;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public HomeFragmentViewModel(AppConfig appConfig, SyncDataUtility syncDataUtility, Analytics analytics,
                                 UserSpecificDbHandler userSpecificDbHandler, ContentDbHandler contentDbHandler,
                                 DraviRexSharedPreferencesNew sharedPref, FileManager fileManager) {
        this.appConfig = appConfig;
        this.syncDataUtility = syncDataUtility;
        this.analytics = analytics;
        this.userSpecificDbHandler = userSpecificDbHandler;
        this.contentDbHandler = contentDbHandler;
        this.sharedPref = sharedPref;
        this.fileManager = fileManager;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }

    /**
     * Must be called on the main thread. Called again on every home refresh.
     */
    public void start(Context context) {
        // setValue may only run on the main thread, which is why start must be called there. Every
        // other field is posted from io with postValue.
        brandingBarEnabled.setValue(appConfig.brandingBarEnabled);
        // Only the application context is captured by the background work, not the context the
        // caller passed in.
        Context appContext = context.getApplicationContext();
        // The returned true only marks completion for the debug log. An exception thrown inside
        // loadHome reaches Timber.e through the error callback.
        compositeDisposable.add(Observable.fromCallable(() -> {
            loadHome(appContext);
            return true;
        }).subscribeOn(Schedulers.io()).subscribe(done -> Timber.d("Home data loaded"), Timber::e));
    }

    /**
     * Runs on io. A single pass over the courses fills both type lists and the full list the
     * suggestion search needs, and each CoursePOJO gets its quiz and byte totals from the content
     * database.
     */
    private void loadHome(Context context) {
        List<CoursePOJO> courses = new ArrayList<>();
        List<CoursePOJO> type1Courses = new ArrayList<>();
        List<CoursePOJO> type2Courses = new ArrayList<>();
        for (MetaCourse metaCourse : MetaCourse.getAllCoursesWithCompletedStatus(userSpecificDbHandler, contentDbHandler)) {
            CoursePOJO course = new CoursePOJO(metaCourse);
            course.setTotalQuizzes(MetaCourse.getTotalQuizzes(contentDbHandler, course.getId()));
            course.setTotalBytes(MetaCourse.getTotalBytes(contentDbHandler, course.getId()));
            courses.add(course);
            if (course.getCourseType() == COURSE_TYPE_1) {
                type1Courses.add(course);
            } else if (course.getCourseType() == COURSE_TYPE_2) {
                type2Courses.add(course);
            }
        }

        String userName = sharedPref.getUserName();
        // The first whitespace-separated word of the trimmed name: "  ab cd " gives "ab". A null
        // or empty name gives "", so the greeting has no name in it.
        String firstName = TextUtils.isEmpty(userName) ? "" : userName.trim().split("\\s+")[0];
        welcomeText.postValue(context.getString(R.string.home_welcome_text, firstName));

        CoursePOJO course = findSuggestedCourse(courses);
        if (course != null) {
            // A course counts as started only when it has progress with at least one completed
            // sub-topic, which picks the continue label over the start label.
            boolean started = course.getCourseProgress() != null && course.getCourseProgress().getCompletedSubTopics() > 0;
            suggestBtnText.postValue(context.getString(started ? R.string.home_continue_course : R.string.home_start_course));
            suggestedCourseMsg.postValue(context.getString(R.string.home_suggested_course_message, course.getName()));
        } else {
            // When no course is open only the message changes. suggestBtnText keeps whatever it
            // held before, and suggestedCourse is posted null.
            suggestedCourseMsg.postValue(context.getString(R.string.home_all_courses_completed));
        }
        // Posted even when null, so a refresh clears a course suggested earlier.
        suggestedCourse.postValue(course);

        // Each title costs its own database query, and a type with no row posts an empty title.
        type1CourseTitle.postValue(getCourseTypeTitle(COURSE_TYPE_1));
        type2CourseTitle.postValue(getCourseTypeTitle(COURSE_TYPE_2));
        type1CourseList.postValue(type1Courses);
        type2CourseList.postValue(type2Courses);

        // Posted last, after findByteOfTheDay has set the message and ids.
        shouldShowBotd.postValue(findByteOfTheDay());
    }

    /**
     * The latest course, else the recommended one. When that one is missing, locked or complete,
     * the next open course (MetaCourse.getNextInCompletedChallenge); null when none is open.
     */
    private CoursePOJO findSuggestedCourse(List<CoursePOJO> courses) {
        // Example: latest 0 and recommended 7 look for course 7. Latest 4 looks for course 4,
        // whatever the recommendation.
        int courseId = sharedPref.getLatestCourse() != 0 ? sharedPref.getLatestCourse() : sharedPref.getRecommendedCourse();
        CoursePOJO course = findCourse(courses, courseId);
        if (course == null || course.isLocked() || course.isComplete()) {
            // The fallback starts from courseId even when that course was not in the list. If the
            // id it returns matches no course, findCourse gives null.
            course = findCourse(courses, MetaCourse.getNextInCompletedChallenge(userSpecificDbHandler, contentDbHandler, courseId));
        }
        return course;
    }

    /**
     * Linear search by id, returning the first match or null.
     */
    private CoursePOJO findCourse(List<CoursePOJO> courses, int courseId) {
        for (CoursePOJO course : courses) {
            if (course.getId() == courseId) {
                return course;
            }
        }
        return null;
    }

    /**
     * Title of a course type from meta_course_type; empty when the type has no row.
     */
    private String getCourseTypeTitle(int courseType) {
        String title = "";
        Cursor cursor = contentDbHandler.getReadableDatabase().query("meta_course_type", new String[]{"title"},
                "id_course_type=?", new String[]{String.valueOf(courseType)}, null, null, null);
        if (cursor != null) {
            // Only the first row is read, and an empty result keeps the empty default.
            if (cursor.moveToFirst()) {
                title = cursor.getString(0);
            }
            cursor.close();
        }
        return title;
    }

    /**
     * The byte of the day is today's in-app notification (InAppNotificationJobHelper), shown once a
     * day: true when one was recorded today, has not been shown today, and its sub-topic is in an
     * unlocked course. Sets the message and ids the dialog reads.
     */
    private boolean findByteOfTheDay() {
        // Days are compared as yyyy-MM-dd text in the device's default time zone, so "today" turns
        // over at local midnight.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = dayFormat.format(new Date());
        MetaInAppNotification notification = MetaInAppNotification.getLastNotification(userSpecificDbHandler);
        // Two early exits: the last notification was not created today, or the stored popup time
        // already formats to today.
        if (!today.equals(notification.getCreatedAt())
                || today.equals(dayFormat.format(new Date(sharedPref.getLastBotdPopupTimestamp())))) {
            return false;
        }
        // Null when the notification's content id matches no sub-topic.
        MetaSubTopic subTopic = MetaSubTopic.getSubTopicForId(userSpecificDbHandler, contentDbHandler, notification.getContentId());
        if (subTopic == null) {
            return false;
        }
        // A sub-topic can be mapped to several topics. The first topic that has an unlocked course
        // wins, and of its courses the first id is taken.
        for (int subTopicTopicId : MetaSubTopic.getMappedTopics(contentDbHandler, subTopic.getId())) {
            List<Integer> courseIds = MetaTopic.getMappedAndUnlockedCourses(userSpecificDbHandler, contentDbHandler, subTopicTopicId);
            if (!courseIds.isEmpty()) {
                message = subTopic.getNotificationText();
                botdSubTopicId = subTopic.getId();
                botdTopicId = subTopicTopicId;
                botdCourseId = courseIds.get(0);
                // The time is stored only on this success path, so a day with nothing to show is
                // checked again on the next refresh.
                sharedPref.setLastBotdPopupTimestamp(System.currentTimeMillis());
                return true;
            }
        }
        return false;
    }

    /**
     * Posts the first unread, unlocked sub-topic of the course to nextSubTopicId, after setting
     * getTopicId(); posts 0 when the course has none left.
     */
    public void findNextSubTopic(int courseId) {
        // nextSubTopicId::postValue binds the instance current when this method is called. The
        // answer therefore reaches the LiveData the caller took from getNextSubTopicId, even if
        // that getter swaps the field later.
        compositeDisposable.add(Observable.fromCallable(() -> {
            // ids holds the sub-topic id at index 0 and its topic id at index 1. Null means
            // nothing unread is left.
            int[] ids = MetaSubTopic.getUnReadSubTopic(userSpecificDbHandler, contentDbHandler, courseId, -1);
            if (ids == null) {
                // 0 stands for no next sub-topic, and topicId keeps its earlier value in that
                // case.
                return 0;
            }
            // topicId is written before the id is posted, so an observer of nextSubTopicId can
            // read getTopicId().
            topicId = ids[1];
            return ids[0];
        }).subscribeOn(Schedulers.io()).subscribe(nextSubTopicId::postValue, Timber::e));
    }

    /**
     * Lists the content files still to download; runs on the subscriber's scheduler.
     */
    public Single<DownloadList> getContentDownloadList() {
        // Nothing is listed until subscription, and each new subscription lists the files again.
        return Single.fromCallable(() -> fileManager.getContentDownloadList(contentDbHandler));
    }

    public void sendEvent(String event) {
        analytics.sendEvent(event);
    }

    /**
     * The three-argument form sends the event with one key and value pair.
     */
    public void sendEvent(String event, String key, String value) {
        analytics.sendEvent(event, key, value);
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public MutableLiveData<Boolean> getBrandingBarEnabled() {
        return brandingBarEnabled;
    }

    public MutableLiveData<List<CoursePOJO>> getType1CourseList() {
        return type1CourseList;
    }

    public MutableLiveData<List<CoursePOJO>> getType2CourseList() {
        return type2CourseList;
    }

    public MutableLiveData<String> getType1CourseTitle() {
        return type1CourseTitle;
    }

    public MutableLiveData<String> getType2CourseTitle() {
        return type2CourseTitle;
    }

    public MutableLiveData<String> getSuggestBtnText() {
        return suggestBtnText;
    }

    public MutableLiveData<String> getWelcomeText() {
        return welcomeText;
    }

    public MutableLiveData<String> getSuggestedCourseMsg() {
        return suggestedCourseMsg;
    }

    public MutableLiveData<CoursePOJO> getSuggestedCourse() {
        return suggestedCourse;
    }

    public MutableLiveData<Boolean> getShouldShowBotd() {
        return shouldShowBotd;
    }

    /**
     * A caller observes this before findNextSubTopic and stops observing at the first value, so a
     * LiveData nobody observes is replaced by an empty one: a new observer does not get the id of
     * an earlier search.
     */
    public MutableLiveData<Integer> getNextSubTopicId() {
        if (!nextSubTopicId.hasObservers()) {
            nextSubTopicId = new MutableLiveData<>();
        }
        return nextSubTopicId;
    }

    /**
     * Notification text of the last byte of the day found, null until one has been found.
     */
    public String getMessage() {
        return message;
    }

    /**
     * 0 until a byte of the day has been found. A later refresh that finds none keeps the previous
     * ids.
     */
    public int getBotdSubTopicId() {
        return botdSubTopicId;
    }

    public int getBotdTopicId() {
        return botdTopicId;
    }

    public int getBotdCourseId() {
        return botdCourseId;
    }

    /**
     * Meaningful only after findNextSubTopic has posted a non-zero id. Before that it is 0 or the
     * topic from an earlier search.
     */
    public int getTopicId() {
        return topicId;
    }
}
