/*
 * Runs the home screen's start-up work: start records the app-open time, fetches the in-app
 * notification payload, builds the pending feedback tasks, and sends usage data and a launch
 * event. Pending tasks come from form ids kept in shared preferences. They are loaded from the
 * databases on the io scheduler and turned into Task objects, each holding a FeedbackFormPojo with
 * its questions. The asynchronous work joins one CompositeDisposable that onCleared disposes, and
 * results return on the main thread, where taskData is set.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.analytics.Analytics;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.MetaFeedbackQuestions;
import com.dravirex.data.model.MetaTask;
import com.dravirex.data.network.SyncDataUtility;
import com.dravirex.viewmodel.pojo.FeedbackFormPojo;
import com.dravirex.viewmodel.pojo.FeedbackQuestionsPojo;
import com.dravirex.viewmodel.pojo.Task;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeActivityViewModel extends ViewModel {
    /**
     * Set only with a non-empty list, so an observer gets no update when no open tasks exist.
     */
    private MutableLiveData<ArrayList<Task>> taskData = new MutableLiveData<>();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private DraviRexSharedPreferencesNew sharedPref;
    private SyncDataUtility syncDataUtility;
    private InAppNotificationJobHelper inAppNotificationJobHelper;
    private UserSpecificDbHandler userSpecificDbHandler;
    private ContentDbHandler contentDbHandler;
    private Analytics analytics;

    public HomeActivityViewModel(DraviRexSharedPreferencesNew sharedPref, SyncDataUtility syncDataUtility, InAppNotificationJobHelper inAppNotificationJobHelper, UserSpecificDbHandler userSpecificDbHandler, ContentDbHandler contentDbHandler, Analytics analytics) {
        this.sharedPref = sharedPref;
        this.syncDataUtility = syncDataUtility;
        this.inAppNotificationJobHelper = inAppNotificationJobHelper;
        this.userSpecificDbHandler = userSpecificDbHandler;
        this.contentDbHandler = contentDbHandler;
        this.analytics = analytics;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }

    public void start() {
        // Written synchronously, before any network or database work starts.
        sharedPref.setLastAppOpenTimestamp(System.currentTimeMillis());
        // When the payload call reports true, a daily in-app notification is scheduled; a false
        // result does nothing.
        if (sharedPref.isInAppNotificationEnabled()) {
            compositeDisposable.add(syncDataUtility.getInAppNotificationPayload().
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(hasInAppNotification -> {
                if (hasInAppNotification)
                    inAppNotificationJobHelper.scheduleDailyInAppNotification();
            }));
        }
        checkForPushTask();
        syncDataUtility.sendAppUsageData();
        sendEvent("Launched Home Screen");
    }

    private void checkForPushTask() {
        compositeDisposable.add(
                Observable.fromCallable(() -> {
                    ArrayList<Integer> feedBackFormIds = sharedPref.getTasks();
                    ArrayList<Task> taskList = new ArrayList<>();
                    // Each id is looked up on its own, and ids with no matching task or with a
                    // completed task are skipped; e.g. ids [5, 9] with task 9 completed yield only
                    // form 5's task.
                    for (int formId : feedBackFormIds) {
                        MetaTask metaTask = MetaTask.getTask(contentDbHandler, userSpecificDbHandler, formId, 4);
                        if (metaTask != null && !metaTask.isCompleted()) {
                            // The form's header fields and each of its questions are copied into
                            // view-layer pojos that travel inside the Task.
                            FeedbackFormPojo feedbackFormPojo = new FeedbackFormPojo();
                            feedbackFormPojo.setIdFeedbackForm(metaTask.getForm().getIdFeedbackForm());
                            feedbackFormPojo.setName(metaTask.getForm().getName());
                            feedbackFormPojo.setFormHeader(metaTask.getForm().getFormHeader());
                            feedbackFormPojo.setFormDescription(metaTask.getForm().getFormDescription());
                            feedbackFormPojo.setStartDate(metaTask.getForm().getStartDate());
                            feedbackFormPojo.setEndDate(metaTask.getForm().getEndDate());
                            List<MetaFeedbackQuestions> metaFeedbackQuestionsList = metaTask.getForm().getQuestionsList();
                            List<FeedbackQuestionsPojo> questionsPojoList = new ArrayList<>();
                            for (MetaFeedbackQuestions question : metaFeedbackQuestionsList) {
                                questionsPojoList.add(new FeedbackQuestionsPojo(question.getQuestionId(), question.getQuestion(), question.getDescription(), question.getOptions(), question.getQuestionType()));
                            }
                            feedbackFormPojo.setQuestionsList(questionsPojoList);
                            // The completed flag passed here is always false, because completed
                            // tasks were filtered out above.
                            taskList.add(new com.dravirex.viewmodel.pojo.Task(feedbackFormPojo, metaTask.getContentId(), metaTask.getContentType(), metaTask.isCompleted()));
                        }
                    }
                    return taskList;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(metaTasks -> {
                            // An empty result leaves taskData's previous value untouched.
                            if (!metaTasks.isEmpty()) {
                                taskData.setValue(metaTasks);
                            }
                        })
        );
    }

    public MutableLiveData<ArrayList<Task>> getTaskData() {
        return taskData;
    }

    /**
     * Passes the event name straight to analytics; start uses it for the launch event.
     */
    public void sendEvent(String event) {
        analytics.sendEvent(event);
    }
}
