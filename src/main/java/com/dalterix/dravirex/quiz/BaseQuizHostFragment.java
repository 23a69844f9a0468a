/*
 * Base class for quiz host fragments: it reads a quiz and a unit id from its arguments, hands them
 * to a view-model, then reveals its view and steps through questions. Subclasses fill in
 * onShowNextQuestion and the help methods, and report each finished question through
 * onCurrentQuestionEnd. That call either shows the next question or ends the quiz, which posts
 * EventSwipeToNextPage after 600 ms. After the reveal, a delayed help check runs and may ask the
 * parent FragmentQuizLanding to show its help button.
 */
package com.dalterix.dravirex.quiz;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.events.EventSwipeToNextPage;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.BaseQuizHostFragmentViewModel;
import com.dravirex.viewmodel.pojo.BaseQuizPojo;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseQuizHostFragment extends Fragment implements OnFragmentInteractionListener {

    /**
     * Argument keys read in onCreate: ARG_QUIZ_DATA must hold a Serializable BaseQuizPojo and
     * ARG_UNIT_ID an int.
     */
    public static final String ARG_QUIZ_DATA = "quiz";
    public static final String ARG_UNIT_ID = "id";
    /**
     * Carries the delayed onCurrentQuestionEnd calls, so onDetach can clear them and none run
     * after the fragment leaves its activity.
     */
    private Handler handler = new Handler();
    private Lazy<BaseQuizHostFragmentViewModel> viewModel;

    public BaseQuizHostFragment() {
        viewModel = KoinViewModelHelper.injectParentFragmentViewModel(BaseQuizHostFragmentViewModel.class, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate; a missing unit id falls back to 0.
        int quizUnitId = getArguments().getInt(ARG_UNIT_ID, 0);
        BaseQuizPojo quizPojo = (BaseQuizPojo) getArguments().getSerializable(ARG_QUIZ_DATA);

        // A null quiz or one with zero questions cannot be played, so the user sees an error toast
        // and the activity closes instead of starting the view-model.
        if (quizPojo == null || quizPojo.getTotalNumberOfQuestions() == 0) {
            if (getActivity() != null) {
                Utility.showToast(getActivity(), R.string.error, 0);
                getActivity().finish();
            }
        } else {
            viewModel.getValue().onStartQuiz(quizUnitId, quizPojo);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view stays hidden until revealShow makes it visible, either by a circular reveal or
        // directly on older platforms.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        // The first question is set up before the view is revealed, so the reveal never shows an
        // empty host.
        onShowNextQuestion();
        revealShow();
    }

    public void revealShow() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getView().setVisibility(View.VISIBLE);
            showHelpDialogWithDelay();
            return;
        }
        // The radius runs from the centre to a corner, so the circle ends up covering the whole
        // view; for a 1080x1920 view it is hypot(540, 960), about 1101.
        int finalRadius = (int) Math.hypot(getView().getWidth() / 2, getView().getHeight() / 2);
        int centerX = getView().getWidth() / 2;
        int centerY = getView().getHeight() / 2;

        Animator animator = ViewAnimationUtils.createCircularReveal(getView(), centerX, centerY, 0, finalRadius);
        animator.setDuration(150);
        animator.setStartDelay(100);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The view stays invisible through the 100 ms start delay and is shown only once
                // the circle begins to grow.
                getView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showHelpDialogWithDelay();
            }
        });
        animator.start();
    }

    /**
     * Hook for sub-classes to show the next question.
     */
    protected void onShowNextQuestion() {

    }

    /**
     * To be called by the sub-class when the current question has ended.
     * Ends the quiz after the last question, otherwise calls {@link #onShowNextQuestion()}.
     */
    @Override
    public void onCurrentQuestionEnd() {
        if (getViewModel().isLastQuestion()) {
            onQuizEnd();
        } else {
            onShowNextQuestion();
        }
    }

    public void onCurrentQuestionEnd(int delay) {
        // Same as onCurrentQuestionEnd(), but runs after delay milliseconds on the field handler,
        // so onDetach can cancel it.
        handler.postDelayed(this::onCurrentQuestionEnd, delay);
    }

    /**
     * Call this when the quiz has ended. This will automatically move to next page after some time.
     */
    protected void onQuizEnd() {
        viewModel.getValue().onQuizEnd();

        BaseQuizHostFragment fragment = this;
        // This uses a fresh Handler, not the field, so onDetach does not cancel the post; the
        // activity check stops the event once the fragment is detached.
        new Handler().postDelayed(() -> {
            if (fragment.getActivity() == null) {
                return;
            }
            EventBus.getDefault().post(new EventSwipeToNextPage());
        }, 600);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        handler.removeCallbacksAndMessages(null);
    }

    public BaseQuizHostFragmentViewModel getViewModel() {
        return viewModel.getValue();
    }

    /**
     * Runs 600 ms after the view is shown. If the subclass reports true, the parent shows its help
     * button; the parent must be a FragmentQuizLanding for the cast to succeed.
     */
    private void showHelpDialogWithDelay() {
        BaseQuizHostFragment fragment = this;
        getView().postDelayed(() -> {
            if (fragment.getActivity() == null) {
                return;
            }

            if (fragment.showHelpDialogIfFirstTime()) {
                ((FragmentQuizLanding) fragment.getParentFragment()).showHelpButton();
            }
        }, 600);
    }

    /**
     * Shows the help dialog if needed.
     *
     * @return true if the parent should show its help button
     */
    public abstract boolean showHelpDialogIfFirstTime();


    /**
     * Shows the help dialog.
     */
    public abstract void showHelpDialog(View view);

}
