/*
 * Hosts the wheel-of-fortune multiple choice quiz by inflating the quiz layout and showing one
 * question at a time. Each time the next question is requested, it advances the view model's
 * question index, takes that item from the QuizUpLevel question list and shows it in a
 * WheelMCQQuestionPage child fragment. The first question is swapped in with a plain fade, while
 * later ones also carry the question icon and indicator text across as shared elements. The help
 * dialog is shown once per quiz type, tracked through the view model.
 */
package com.dalterix.dravirex.quiz.mcq.wheel;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.quiz.BaseQuizHostFragment;
import com.dalterix.dravirex.quiz.QuizHelpDialog;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.BaseQuizPojo;
import com.dravirex.viewmodel.pojo.QuizUnitPojo;
import com.dravirex.viewmodel.pojo.QuizUpLevel;
import com.dravirex.viewmodel.pojo.QuizUpQuestionItem;

public class WheelMCQQuizHostFragment extends BaseQuizHostFragment {

    /**
     * Root view kept from onCreateView so later transactions can look up the shared-element source
     * views; it must be set before any question after the first is shown.
     */
    private View parentView;
    /**
     * Item for the current question, replaced on every onShowNextQuestion and handed to the page
     * under the key "question".
     */
    private QuizUpQuestionItem quizUpQuestionItem;

    /**
     * Quiz id and quiz data go into the arguments bundle under "id" and "quiz", which the
     * framework keeps when it re-creates the fragment.
     */
    public static WheelMCQQuizHostFragment newInstance(int quizId, BaseQuizPojo baseQuizPojo) {
        Bundle args = new Bundle();
        args.putInt("id", quizId);
        args.putSerializable("quiz", baseQuizPojo);
        WheelMCQQuizHostFragment fragment = new WheelMCQQuizHostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        // The index is advanced before the lookup, so a result of 0 means the first question and
        // picks the plain swap below.
        int currQuestion = getViewModel().incrementAndGetCurrentQuestionIndex();
        quizUpQuestionItem = getViewModel().getQuizPojo(QuizUpLevel.class).getQuizUpQuestionItems().get(currQuestion);
        if (currQuestion == 0)
            showFirstFragment();
        else
            moveToNextQuestion();
    }

    private void showFirstFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", quizUpQuestionItem);
        Fragment fragment = WheelMCQQuestionPage.instantiate(getContext(), WheelMCQQuestionPage.class.getName(), bundle);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        // commitAllowingStateLoss lets the swap run even after state has been saved, at the cost
        // that it may not be restored.
        transaction.replace(R.id.quiz_container, fragment).commitAllowingStateLoss();
    }

    private void moveToNextQuestion() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", quizUpQuestionItem);
        animateToNextQuestion(bundle);
    }

    private void animateToNextQuestion(Bundle bundle) {
        Fragment fragment = WheelMCQQuestionPage.instantiate(getContext(), WheelMCQQuestionPage.class.getName(), bundle);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        // Shared-element transitions need API 21, so older devices get only the fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            transaction
                    .replace(R.id.quiz_container, fragment)
                    .addSharedElement(parentView.findViewById(R.id.question_icon), "main_image")
                    .addSharedElement(parentView.findViewById(R.id.question_indicator_text), "question_indicator")
                    .commitAllowingStateLoss();
        } else {
            transaction
                    .replace(R.id.quiz_container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public boolean showHelpDialogIfFirstTime() {
        // Shows the dialog once, then records that it was shown so later calls skip it; true is
        // returned either way.
        if (getViewModel().shouldShowHelpDialog(QuizUnitPojo.QUIZ_TYPE_WHEEL_OF_FORTUNE_MCQ)) {
            showHelpDialog(null);
            getViewModel().updateShowHelpDialog(QuizUnitPojo.QUIZ_TYPE_WHEEL_OF_FORTUNE_MCQ);
        }
        return true;
    }

    @Override
    public void showHelpDialog(View view) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        QuizHelpDialog dialog = QuizHelpDialog.newInstance(getString(R.string.how_to_play), getString(R.string.help_dialog_wheel_of_fortune), R.drawable.helpoverlay_wheeloffortune);
        dialog.show(fragmentTransaction, "helpDialog");
        // Logs an event on every help opening, including the automatic first one.
        getViewModel().sendEvent("Clicked Help", "page", "wheel_of_fortune");
    }
}
