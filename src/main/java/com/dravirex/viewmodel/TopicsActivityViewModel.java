/*
 * Loads a course and its topics with their sub-topics on an io thread, turns them into view POJOs
 * and posts the list, along with two config flags for the screen. Call start before reading
 * anything. coursePOJO and showCourseIntroDialog are set on the background thread just before the
 * list is posted, so read them once the topicsWithSubTopics observer fires. Topics with no
 * sub-topics are left out of the list.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.MetaCourse;
import com.dravirex.data.model.MetaSubTopic;
import com.dravirex.data.model.MetaTopic;
import com.dravirex.viewmodel.pojo.CoursePOJO;
import com.dravirex.viewmodel.pojo.SubTopicPojo;
import com.dravirex.viewmodel.pojo.TopicPojo;
import com.dravirex.viewmodel.pojo.TopicWithSubTopicPojo;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TopicsActivityViewModel extends ViewModel {

    private MutableLiveData<ArrayList<TopicWithSubTopicPojo>> topicsWithSubTopics = new MutableLiveData<>();
    private MutableLiveData<Boolean> voiceoverEnabled = new MutableLiveData<>();
    private MutableLiveData<Boolean> brandingEnabled = new MutableLiveData<>();

    private ContentDbHandler contentDbHandler;
    private AppConfig appConfig;
    private UserSpecificDbHandler userSpecificDbHandler;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private CoursePOJO coursePOJO;
    private boolean showCourseIntroDialog;

    public TopicsActivityViewModel(AppConfig appConfig, UserSpecificDbHandler userSpecificDbHandler, ContentDbHandler contentDbHandler) {

        this.appConfig = appConfig;
        this.userSpecificDbHandler = userSpecificDbHandler;
        this.contentDbHandler = contentDbHandler;

    }

    public void start(int courseId) {

        // The flags use setValue, so start must be called on the main thread.
        voiceoverEnabled.setValue(appConfig.voiceOverEnabled);
        brandingEnabled.setValue(appConfig.brandingBarEnabled);

        // With no observeOn, the subscriber lambda and all its topic and sub-topic queries run on
        // an io thread, which is why the result goes out with postValue. Only the first
        // subscribeOn, the one closest to the source, decides the thread.
        compositeDisposable.add(Observable.fromCallable(() -> MetaCourse.getCourseForId(userSpecificDbHandler, contentDbHandler, courseId))
                .subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(metaCourse -> {

                    coursePOJO = new CoursePOJO(metaCourse);
                    List<MetaTopic> metaTopics = MetaTopic.getAllTopicsForCourse(userSpecificDbHandler, contentDbHandler, courseId);

                    ArrayList<TopicWithSubTopicPojo> topicWithSubTopicPojosArray = new ArrayList<>();
                    for (int i = 0; i < metaTopics.size(); i++) {

                        List<MetaSubTopic> allSubTopicsForTopic = MetaSubTopic.getAllSubTopicsForTopic(userSpecificDbHandler, contentDbHandler, (metaTopics.get(i)).getId());
                        // A topic whose sub-topic query returns null or an empty list gets no
                        // entry.
                        if (allSubTopicsForTopic != null && allSubTopicsForTopic.size() > 0) {
                            TopicWithSubTopicPojo topicWithSubTopicPojo = new TopicWithSubTopicPojo();
                            topicWithSubTopicPojo.setMetaTopic(TopicPojo.copyFrom(metaTopics.get(i)));
                            topicWithSubTopicPojo.setSubTopicList(SubTopicPojo.copyFrom(allSubTopicsForTopic, courseId, metaTopics.get(i).getId()));

                            topicWithSubTopicPojosArray.add(topicWithSubTopicPojo);
                        }
                    }

                    // Set before postValue on the same thread, so the flag is in place when the
                    // main-thread observer receives the list.
                    showCourseIntroDialog = shouldShowCourseIntroDialog(coursePOJO, appConfig);

                    topicsWithSubTopics.postValue(topicWithSubTopicPojosArray);
                }));

    }

    public MutableLiveData<ArrayList<TopicWithSubTopicPojo>> getTopicsWithSubTopics() {
        return topicsWithSubTopics;
    }

    public CoursePOJO getCoursePOJO() {
        return coursePOJO;
    }

    public MutableLiveData<Boolean> getVoiceoverEnabled() {
        return voiceoverEnabled;
    }

    public MutableLiveData<Boolean> getBrandingEnabled() {
        return brandingEnabled;
    }

    public boolean isShowCourseIntroDialog() {
        return showCourseIntroDialog;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }

    /**
     * Returns true only for a course with no progress, a non-empty intro text and showCourseIntro
     * enabled. A null course gives false.
     */
    public static boolean shouldShowCourseIntroDialog(CoursePOJO coursePOJO, AppConfig appConfig){
        if(coursePOJO == null){
            return false;
        }

        int totalSubTopics = coursePOJO.getCourseProgress().getTotalSubTopics();
        // Defaults to 100 so that a course with zero sub-topics never counts as unstarted and
        // never shows the intro.
        int progress = 100;
        if(totalSubTopics != 0) {
            // The result is rounded up: 1 of 3 gives 34, and 1 of 200 gives 0.5, rounded to 1, so
            // any completed sub-topic hides the intro.
            progress = (int) Math.ceil(1.0 * coursePOJO.getCourseProgress().getCompletedSubTopics() / totalSubTopics * 100);
        }

        // For example, 0 completed of 5 gives 0, so the dialog shows if the intro text is
        // non-empty and the config flag is on.
        return (progress == 0 && !TextUtils.isEmpty(coursePOJO.getIntroText()) && appConfig.showCourseIntro);
    }

}
