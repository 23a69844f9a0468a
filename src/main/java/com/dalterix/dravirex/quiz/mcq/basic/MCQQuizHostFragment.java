/*
 * Hosts a multiple-choice quiz screen that shows one question page at a time. Each time the base
 * class asks for the next question, it takes the next item from the QuizUpLevel view model, wraps
 * it in an MCQQuestionPage child fragment and swaps that into the quiz container. Once the
 * advanced index is 1 or more, on Lollipop and later, the swap also carries shared-element
 * transitions for the question icon and indicator text. When that transition starts, a hidden
 * container is revealed with a slide-up animation. The root view is kept in a field so the
 * transition code can find views in it.
 */
package com.dalterix.dravirex.quiz.mcq.basic;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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

import java.io.Serializable;

public class MCQQuizHostFragment extends BaseQuizHostFragment {

    private View view;

    /**
     * Packs the position under "id" and the quiz under "quiz" into the fragment's argument Bundle;
     * the quiz goes in through putSerializable.
     */
    public static MCQQuizHostFragment newInstance(int pos, BaseQuizPojo quiz) {
        Bundle args = new Bundle();
        args.putInt("id",pos);
        args.putSerializable("quiz",quiz);
        MCQQuizHostFragment fragment = new MCQQuizHostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Kept in a field because animate and its listener look up the icon, indicator and hidden
        // container in this root; it stays null until this method has run.
        view = inflater.inflate(R.layout.activity_quiz, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        int screenHeight=Utility.getScreenHeight(getActivity());


        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onShowNextQuestion() {
        // The base class runs its own handling before the next question is loaded.
        super.onShowNextQuestion();
        QuizUpLevel quizViewModel = getViewModel().getQuizPojo(QuizUpLevel.class);
        Bundle data = new Bundle();
        // The index is advanced before the lookup, so if the current index was 2, item 3 is shown
        // and the index is left at 3.
        Serializable nQuestion = quizViewModel.getQuizUpQuestionItems().get(getViewModel().incrementAndGetCurrentQuestionIndex());
        data.putSerializable("question", nQuestion);
        // The question travels to the page as its argument Bundle under the key "question".
        Fragment fragment = MCQQuestionPage.instantiate(getContext(), MCQQuestionPage.class.getName(), data);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The fade in and out apply to every swap, whether or not shared elements are added.
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        // The shared-element transition is only added once the advanced index is at least 1.
        if (getViewModel().getCurrentQuestionIndex() >= 1)
            animate(transaction, fragment);
        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved, but then the change can be lost if the activity is restored.
        transaction.replace(R.id.quiz_container, fragment).commitAllowingStateLoss();
    }

    /**
     * Does nothing below API 21, so older devices get only the fade.
     */
    private void animate(FragmentTransaction transaction, Fragment fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition transition = new AutoTransition();
            transition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionStart(Transition transition) {
                    Animation slideUpShow;
                    View view1 = view.findViewById(R.id.invisible_container);
                    slideUpShow = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_show);
                    // The 800 ms set here replaces whatever duration the animation resource
                    // declares.
                    slideUpShow.setDuration(800);
                    view1.startAnimation(slideUpShow);
                    view1.setVisibility(View.VISIBLE);
                }
            });
            // The transition is set on the incoming page, so it runs as that page's shared
            // elements enter.
            fragment.setSharedElementEnterTransition(transition);
            // The incoming page's layout needs views with the transition names "main_image" and
            // "question_indicator" for these elements to be matched.
            transaction.addSharedElement(view.findViewById(R.id.question_icon), "main_image");
            transaction.addSharedElement(view.findViewById(R.id.question_indicator_text), "question_indicator");
        }
    }

    /**
     * Gives empty bodies for all five listener callbacks, so a subclass overrides only the ones it
     * needs. As an inner class, each instance holds a reference to the hosting fragment.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public abstract class TransitionListenerAdapter implements Transition.TransitionListener {

        /**
         * Notification of the start of a transition.
         *
         * @param transition The started transition.
         */
        @Override
        public void onTransitionStart(Transition transition) {

        }

        /**
         * Notification of the end of a transition.
         *
         * @param transition The transition which reached its end.
         */
        @Override
        public void onTransitionEnd(Transition transition) {

        }

        /**
         * Notification that a transition has been canceled and will not
         * resume.
         *
         * @param transition The transition which was canceled.
         */
        @Override
        public void onTransitionCancel(Transition transition) {

        }

        /**
         * Notification when a transition is paused.
         * Seeking a transition that is paused will not trigger this callback.
         *
         * @param transition The transition which was paused.
         */
        @Override
        public void onTransitionPause(Transition transition) {

        }

        /**
         * Notification when a transition is resumed.
         *
         * @param transition The transition which was resumed.
         */
        @Override
        public void onTransitionResume(Transition transition) {

        }
    }

    /**
     * This quiz type shows no help dialog.
     */
    @Override
    public void showHelpDialog(View button) {

    }

    @Override
    public boolean showHelpDialogIfFirstTime() {
        // Always reports false, and shows nothing.
        return false;
    }
}
