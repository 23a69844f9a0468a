/*
 * Hosts the bow-and-arrow quiz. It inflates a generic container layout, and each time
 * onShowNextQuestion runs it puts a new FragmentBowAndArrow into that container, built from the
 * next BucketQuestionItem in the view model's BucketingMeta. It also shows the archery help
 * dialog, once automatically on a first visit and again whenever asked, and logs an event each
 * time the dialog is shown.
 */
package com.dalterix.dravirex.quiz.bow_and_arrow;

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
import com.dravirex.viewmodel.pojo.BaseQuizPojo;
import com.dravirex.viewmodel.pojo.BucketQuestionItem;
import com.dravirex.viewmodel.pojo.BucketingMeta;
import com.dravirex.viewmodel.pojo.QuizUnitPojo;

public class BowAndArrowHostFragment extends BaseQuizHostFragment {


    /**
     * Stores the quiz id and quiz under the keys "id" and "quiz" in the arguments bundle, so the
     * values survive fragment recreation.
     */
    public static BowAndArrowHostFragment newInstance(int quizId, BaseQuizPojo quizPojo) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", quizId);
        bundle.putSerializable("quiz", quizPojo);
        BowAndArrowHostFragment fragment = new BowAndArrowHostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_genric_quiz_container, container, false);
    }

    @Override
    protected void onShowNextQuestion() {
        super.onShowNextQuestion();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        BucketingMeta topicQuizMeta = getViewModel().getQuizPojo(BucketingMeta.class);
        // The view model's question index is incremented before the list lookup, so each call
        // advances to a new BucketQuestionItem.
        Fragment fragment = FragmentBowAndArrow.newInstance((BucketQuestionItem) topicQuizMeta.getBucketQuestionItemList().get(getViewModel().incrementAndGetCurrentQuestionIndex()));
        // replace drops the previous question's fragment. commitAllowingStateLoss lets the swap
        // happen even after state has been saved, at the cost of the swap being lost if the state
        // is then restored.
        transaction.replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    public boolean showHelpDialogIfFirstTime() {
        // The flag is checked and then updated per quiz type, so the automatic dialog appears only
        // while the view model still reports it as unseen.
        if (getViewModel().shouldShowHelpDialog(QuizUnitPojo.QUIZ_TYPE_BOW_AND_ARROW)) {
            showHelpDialog(null);
            getViewModel().updateShowHelpDialog(QuizUnitPojo.QUIZ_TYPE_BOW_AND_ARROW);
        }
        // Returns true whether or not a dialog was shown.
        return true;
    }

    @Override
    public void showHelpDialog(View view) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        QuizHelpDialog dialog = QuizHelpDialog.newInstance(getString(R.string.how_to_play), getString(R.string.help_dialog_archery), R.drawable.helpoverlay_arrow);
        dialog.show(transaction, "helpDialog");
        // Runs on both the automatic and the manual path, so every display is logged as a help
        // click.
        getViewModel().sendEvent("Clicked Help", "page", "bow_and_arrow");
    }
}
