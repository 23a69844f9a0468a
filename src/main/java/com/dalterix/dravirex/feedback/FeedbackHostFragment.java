/*
 * Runs a feedback form one question at a time inside this fragment's child container. It observes
 * the form from FeedbackFragmentViewModel and shows the first question when the form first
 * arrives. From then on, showNextQuestion swaps in a FeedbackFragment for each index. Child
 * fragments call back with showNextQuestion (skip) or saveAnswer (submit), and saveAnswer advances
 * only when the view model accepts the answer. Moving past the last question completes the unit,
 * schedules a progress sync and posts an EventSwipeToNextPage on the default EventBus.
 */
package com.dalterix.dravirex.feedback;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.events.EventSwipeToNextPage;
import com.dalterix.dravirex.sync.SyncHelper;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.BaseFeedback;
import com.dravirex.viewmodel.FeedbackFragmentViewModel;
import com.dravirex.viewmodel.pojo.FeedbackFormPojo;
import com.dravirex.viewmodel.pojo.FeedbackQuestionsPojo;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;

public class FeedbackHostFragment extends Fragment {
    /**
     * Argument keys; newInstance writes them and onCreateView reads them back, defaulting each id
     * to -1 when absent.
     */
    private static final String KEY_FEEDBACK_FORM_ID = "feedback_form_id";
    private static final String KEY_COURSE_ID = "course_id";
    private static final String KEY_TOPIC_ID = "topic_id";
    private static final String KEY_SUBTOPIC_ID = "subtopic_id";
    private int formId;
    private FeedbackFormPojo feedbackFormPojo;
    /**
     * Starts at -1 so that the first showNextQuestion call moves to index 0, the first question.
     */
    private int curQuestionIndex = -1;
    private int courseId;
    private int topicId;
    private int subtopicId;
    /**
     * Resolved on first getValue() through the Koin helper, scoped to this fragment.
     */
    private Lazy<FeedbackFragmentViewModel> viewModel = KoinViewModelHelper.injectViewModel(FeedbackFragmentViewModel.class, this);

    public FeedbackHostFragment() {
    }

    /**
     * Packs the four ids into the arguments. onCreateView loads the form and the observers only
     * when arguments are present.
     */
    public static FeedbackHostFragment newInstance(int feedbackFormId, int courseId, int topicId, int subtopicId) {
        FeedbackHostFragment fragment = new FeedbackHostFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_FEEDBACK_FORM_ID, feedbackFormId);
        args.putInt(KEY_COURSE_ID, courseId);
        args.putInt(KEY_TOPIC_ID, topicId);
        args.putInt(KEY_SUBTOPIC_ID, subtopicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.feedback_host_fragment, container, false);
        if (getArguments() != null) {
            formId = getArguments().getInt(KEY_FEEDBACK_FORM_ID, -1);
            courseId = getArguments().getInt(KEY_COURSE_ID, -1);
            topicId = getArguments().getInt(KEY_TOPIC_ID, -1);
            subtopicId = getArguments().getInt(KEY_SUBTOPIC_ID, -1);
            // Lets the lambda reach the feedbackFormPojo field, which the lambda's own parameter
            // of the same name hides.
            FeedbackHostFragment currentFragment = this;
            // Every non-null form emission stores the form; only the first one advances to the
            // first question. A null form only shows an error toast.
            viewModel.getValue().getFeedbackFormData().removeObservers(this);
            viewModel.getValue().getFeedbackFormData().observe(this, feedbackFormPojo -> {
                if (feedbackFormPojo != null) {
                    boolean firstForm = currentFragment.feedbackFormPojo == null;
                    currentFragment.feedbackFormPojo = feedbackFormPojo;
                    if (firstForm)
                        showNextQuestion();
                } else
                    Utility.showToast(getActivity(), R.string.error, Toast.LENGTH_LONG);
            });
            viewModel.getValue().renderForm(formId);

        }
        return root;
    }

    /**
     * Expects feedbackFormPojo to be set already, since the list size is read straight from it.
     * For example, with 3 questions the index runs 0, 1, 2 and shows "1 of 3" up to "3 of 3". At
     * index 3 it takes the completion branch instead.
     */
    public void showNextQuestion() {
        curQuestionIndex++;
        if (curQuestionIndex < feedbackFormPojo.getQuestionsList().size()) {
            FeedbackFragment fragment = FeedbackFragment.newInstance(feedbackFormPojo.getQuestionsList().get(curQuestionIndex), curQuestionIndex + 1, feedbackFormPojo.getQuestionsList().size());
            // commitAllowingStateLoss lets the swap go through even after the host's state has
            // been saved, instead of throwing. The transaction may then be lost if the state is
            // restored.
            getChildFragmentManager().beginTransaction().replace(R.id.feedback_container, fragment).commitAllowingStateLoss();
        } else {
            // Completion marks the form's unit done, queues a user progress sync, and asks
            // listeners to move to the next page.
            viewModel.getValue().completeUnit(formId);
            SyncHelper.scheduleUserProgressSyncJob(getContext(), false);
            EventBus.getDefault().post(new EventSwipeToNextPage());
        }
    }

    /**
     * Advances only when checkForm returns true for this answer and the stored ids. Otherwise a
     * short toast asks the user to attempt all questions, and the same question stays on screen.
     */
    public void saveAnswer(BaseFeedback feedback) {
        if (viewModel.getValue().checkForm(feedback, courseId, topicId, subtopicId, formId)) {
            showNextQuestion();
        } else {
            Utility.showToast(getContext(), R.string.please_attempt_all_questions, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Schedules a sync only when the fragment becomes hidden while still attached, so
        // getContext() has a context to pass.
        if (getActivity() != null && !isVisibleToUser) {
            SyncHelper.scheduleUserProgressSyncJob(getContext(), false);
        }
    }
}
