/*
 * Hosts the bubble quiz and swaps in one BubblesMCQQuestionPage per question inside
 * quiz_container. Each onShowNextQuestion call advances the view model's question index, looks up
 * that item in the QuizUpLevel, and passes it to a new page under the "question" key. The first
 * page fades in. Later pages replace the previous one with a shared-element AutoTransition on the
 * question icon and indicator on API 21 and above, while the bubbles container slides up.
 */
package com.dalterix.dravirex.quiz.mcq.bubbles;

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

public class BubblesMCQQuizHostFragment extends BaseQuizHostFragment {

    private View parentView;
    private QuizUpQuestionItem quizUpQuestionItem;

    /**
     * Stores the quiz type under "id" and the quiz object under "quiz", using putSerializable.
     */
    public static BubblesMCQQuizHostFragment newInstance(int quizType, BaseQuizPojo quizPojo) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", quizType);
        bundle.putSerializable("quiz", quizPojo);
        BubblesMCQQuizHostFragment quizHostFragment = new BubblesMCQQuizHostFragment();
        quizHostFragment.setArguments(bundle);
        return quizHostFragment;
    }

    @Override
    public boolean showHelpDialogIfFirstTime(){
        return  false;
    }

    @Override
    public void showHelpDialog(View view){
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so the transition code can look up the current page's views inside the host's view
        // tree.
        parentView = inflater.inflate(R.layout.activity_quiz, container, false);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Utility.getScreenHeight(getActivity());
    }

    @Override
    protected void onShowNextQuestion() {
        super.onShowNextQuestion();
        int currentQuestionIndex = getViewModel().incrementAndGetCurrentQuestionIndex();
        quizUpQuestionItem = getViewModel().getQuizPojo(QuizUpLevel.class).getQuizUpQuestionItems().get(currentQuestionIndex);
        if (quizUpQuestionItem == null) {
            Utility.showToast(getActivity(), R.string.error, 0);
            return;
        }
        if (currentQuestionIndex == 0) {
            showFirstFragment();
        } else {
            moveToNextQuestion();
        }
    }

    private void showFirstFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", quizUpQuestionItem);
        Fragment fragment = Fragment.instantiate(getContext(), BubblesMCQQuestionPage.class.getName(), bundle);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                android.R.anim.fade_out);
        // commitAllowingStateLoss lets the replace go through even after the host's state is
        // saved, but the change can be lost if that state is later restored.
        fragmentTransaction.replace(R.id.quiz_container, fragment).commitAllowingStateLoss();
    }

    private void moveToNextQuestion() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", quizUpQuestionItem);
        animateToNextQuestion(bundle);
    }

    /**
     * Below API 21 transitions are unavailable, so the new page simply replaces the old one with
     * no animation.
     */
    private void animateToNextQuestion(Bundle bundle) {
        Fragment fragment = Fragment.instantiate(getContext(), BubblesMCQQuestionPage.class.getName(), bundle);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AutoTransition autoTransition = new AutoTransition();
            autoTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                    // findViewById returns the first bubbles_container under the host view. It is
                    // slid up over 800ms and made visible as the shared-element transition starts.
                    View containerView = parentView.findViewById(R.id.bubbles_container);
                    Animation bubbleSteadstateAnim =
                            AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_show);
                    bubbleSteadstateAnim.setDuration(800);
                    containerView.startAnimation(bubbleSteadstateAnim);
                    containerView.setVisibility(View.VISIBLE);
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
            fragment.setSharedElementEnterTransition(autoTransition);
            // The shared elements come from the outgoing page. The incoming page's views need the
            // transition names main_image and question_indicator for the transition to pair them.
            fragmentTransaction.addSharedElement(parentView.findViewById(R.id.question_icon), "main_image")
                    .addSharedElement(parentView.findViewById(R.id.question_indicator_text), "question_indicator");
        }
        fragmentTransaction.replace(R.id.quiz_container, fragment).commitAllowingStateLoss();
    }

}
