/*
 * Hosts a matching-type quiz. Each call to onShowNextQuestion advances the shared view model's
 * question index and swaps a FragmentMatching for that question into the child container. A help
 * dialog for matching quizzes is shown once and then recorded in the view model.
 */
package com.dalterix.dravirex.quiz.matching;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.quiz.BaseQuizHostFragment;
import com.dalterix.dravirex.quiz.QuizHelpDialog;
import com.dravirex.viewmodel.pojo.BaseQuizPojo;
import com.dravirex.viewmodel.pojo.MatchingPojo;
import com.dravirex.viewmodel.pojo.MatchingQuestions;
import com.dravirex.viewmodel.pojo.QuizUnitPojo;

public class MatchingHostFragment extends BaseQuizHostFragment {

    /**
     * Packs the unit id under "id" and the serializable quiz under "quiz" into the fragment's
     * arguments.
     */
    public static MatchingHostFragment newInstance(int unitId, BaseQuizPojo quizPojo) {
        Bundle args = new Bundle();
        args.putInt("id", unitId);
        args.putSerializable("quiz", quizPojo);

        MatchingHostFragment fragment = new MatchingHostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_matching, container, false);
    }

    @Override
    protected void onShowNextQuestion() {
        // The base step runs before the index is advanced.
        super.onShowNextQuestion();
        MatchingPojo quizPojo =
                getViewModel().getQuizPojo(MatchingPojo.class);
        // The index is advanced before the lookup, so the question shown is the one at the new
        // index, not the previous one.
        int currentQuestionIndex = getViewModel().incrementAndGetCurrentQuestionIndex();
        MatchingQuestions matchingQuestions = quizPojo.getQuestions().get(currentQuestionIndex);
        // commitAllowingStateLoss lets the swap run even after the host's state has been saved;
        // the cost is that the swap may not survive a restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, FragmentMatching.newInstance(matchingQuestions))
                .commitAllowingStateLoss();
    }

    @Override
    public boolean showHelpDialogIfFirstTime() {
        // 6 identifies the matching quiz type
        if (getViewModel().shouldShowHelpDialog(QuizUnitPojo.QUIZ_TYPE_MATCHING)) {
        // Passing null is fine because showHelpDialog ignores its view argument.
        showHelpDialog(null);
            getViewModel().updateShowHelpDialog(QuizUnitPojo.QUIZ_TYPE_MATCHING);
    }
        // Returns true whether or not the dialog was shown.
        return true;
    }

    @Override
    public void showHelpDialog(View view) {
        // The dialog goes on the child fragment manager under the tag "helpDialog", so it is tied
        // to this fragment rather than to the activity.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        QuizHelpDialog.newInstance(getString(R.string.how_to_play),
                getString(R.string.help_dialog_match_the_following),
                R.drawable.help_match_the_following)
                .show(ft, "helpDialog");
    }
}
