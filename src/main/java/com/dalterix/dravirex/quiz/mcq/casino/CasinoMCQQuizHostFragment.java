/*
 * Shows a quiz as a series of CasinoMCQQuestionPage child fragments in quiz_container, one page
 * per question. Each onShowNextQuestion call advances the view model's question index and takes
 * that question from the QuizUpLevel pojo. The page for index 0 fades in. Each later page replaces
 * the previous one with a shared-element transition that moves the question icon and indicator
 * text across and slides the invisible_container header into view. The help-dialog hooks do
 * nothing.
 */
package com.dalterix.dravirex.quiz.mcq.casino;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.quiz.BaseQuizHostFragment;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.BaseQuizPojo;
import com.dravirex.viewmodel.pojo.QuizUpLevel;
import com.dravirex.viewmodel.pojo.QuizUpQuestionItem;

public class CasinoMCQQuizHostFragment extends BaseQuizHostFragment {

    /**
     * The module id is stored under "id" and the quiz under "quiz". Arguments are set before the
     * fragment is returned, so they are in place before any lifecycle callback runs.
     */
    public static CasinoMCQQuizHostFragment newInstance(int moduleId, BaseQuizPojo quiz) {
        Bundle args = new Bundle();
        args.putInt("id", moduleId);
        args.putSerializable("quiz", quiz);
        CasinoMCQQuizHostFragment fragment = new CasinoMCQQuizHostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_quiz, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Utility.getScreenHeight(getActivity());
    }


    /**
     * The base implementation runs first. The index is then incremented before the lookup, so the
     * returned value is the position of the question to display.
     */
    @Override
    protected void onShowNextQuestion() {
        super.onShowNextQuestion();
        int currentIndex = getViewModel().incrementAndGetCurrentQuestionIndex();
        QuizUpQuestionItem item = getViewModel().getQuizPojo(QuizUpLevel.class).getQuizUpQuestionItems().get(currentIndex);
        // At index 0 there is no earlier page whose views could be shared, so the plain fade path
        // is used.
        if (currentIndex == 0) {
            showFirstFragment(item);
        } else {
            moveToNextQuestion(item);
        }
    }

    private void showFirstFragment(QuizUpQuestionItem item) {
        Bundle args = new Bundle();
        args.putSerializable("question", item);
        Fragment firstFragment = CasinoMCQQuestionPage.instantiate(getContext(), CasinoMCQQuestionPage.class.getName(), args);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        // commitAllowingStateLoss lets the swap go through even after the host's state has been
        // saved. The cost is that the change may be missing when the state is restored.
        transaction.replace(R.id.quiz_container, firstFragment).commitAllowingStateLoss();
    }

    private void moveToNextQuestion(QuizUpQuestionItem item) {
        Bundle args = new Bundle();
        args.putSerializable("question", item);
        animateToNextQuestion(args);
    }

    private void animateToNextQuestion(Bundle args) {
        Fragment nextFragment = CasinoMCQQuestionPage.instantiate(getContext(), CasinoMCQQuestionPage.class.getName(), args);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The Transition classes and the fragment shared-element calls exist only from API 21.
        // Older devices get the same replace with no animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition transition = new AutoTransition();
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                    // The header is looked up in the host's own view when the shared-element
                    // transition starts. It then slides up over 800 ms and is made visible.
                    View invisibleHeader = CasinoMCQQuizHostFragment.this.getView().findViewById(R.id.invisible_container);
                    Animation bottomUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_show);
                    bottomUp.setDuration(800);
                    invisibleHeader.startAnimation(bottomUp);
                    invisibleHeader.setVisibility(View.VISIBLE);
                }

                @Override
                public void onTransitionEnd(Transition transition) {

                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });
            nextFragment.setSharedElementEnterTransition(transition);
            // Both views come from the current layout. The names "main_image" and
            // "question_indicator" must match transition names in the incoming page's layout for
            // the views to be paired.
            transaction.addSharedElement(getView().findViewById(R.id.question_icon), "main_image");
            transaction.addSharedElement(getView().findViewById(R.id.question_indicator_text), "question_indicator");
        }
        transaction.replace(R.id.quiz_container, nextFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Left empty, so calls to show help have no effect.
     */
    @Override
    public void showHelpDialog(View view) {

    }

    /**
     * Always returns false and never opens a dialog.
     */
    @Override
    public boolean showHelpDialogIfFirstTime() {
        return false;
    }
}
