/*
 * Hosts the pick-X quiz. Each request for the next question advances the view model's index, takes
 * that Pick5QuestionMeta from the Pick5QuizMeta list and replaces the container's child with a new
 * Pick5QuestionFragment built from it. Help is shown once per quiz type, and each opening is
 * logged.
 */
package com.dalterix.dravirex.quiz.pick5;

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
import com.dravirex.viewmodel.pojo.Pick5QuestionMeta;
import com.dravirex.viewmodel.pojo.Pick5QuizMeta;
import com.dravirex.viewmodel.pojo.QuizUnitPojo;

public class Pick5HostFragment extends BaseQuizHostFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_genric_quiz_container, container, false);
    }

    /**
     * Arguments carry the quiz id under "id" and the quiz data under "quiz".
     */
    public static Pick5HostFragment newInstance(int quizId, BaseQuizPojo baseQuizPojo) {
        Bundle args = new Bundle();
        args.putInt("id", quizId);
        args.putSerializable("quiz", baseQuizPojo);
        Pick5HostFragment fragment = new Pick5HostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onShowNextQuestion() {
        super.onShowNextQuestion();
        int currentQuestionIndex = getViewModel().incrementAndGetCurrentQuestionIndex();
        Pick5QuestionMeta questionMeta = getViewModel().getQuizPojo(Pick5QuizMeta.class).getQuestionMetas().get(currentQuestionIndex);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // No fade while the view model's current index is 0, so the first question appears at once
        // and later ones fade in and out.
        if (getViewModel().getCurrentQuestionIndex() != 0)
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        // Replacing rather than adding keeps a single question fragment in the container;
        // commitAllowingStateLoss lets this run even after state is saved.
        fragmentTransaction
                .replace(R.id.container, Pick5QuestionFragment.newInstance(questionMeta))
                .commitAllowingStateLoss();
    }

    @Override
    public boolean showHelpDialogIfFirstTime() {
        // The dialog opens once, then the flag is updated; true is returned in both cases.
        if (getViewModel().shouldShowHelpDialog(QuizUnitPojo.QUIZ_TYPE_PICK_X)) {
            showHelpDialog(null);
            getViewModel().updateShowHelpDialog(QuizUnitPojo.QUIZ_TYPE_PICK_X);
        }
        return true;
    }

    @Override
    public void showHelpDialog(View view) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        QuizHelpDialog dialog = QuizHelpDialog.newInstance(getString(R.string.how_to_play), getString(R.string.help_dialog_pick_x), R.drawable.help_pick5);
        dialog.show(fragmentTransaction, "helpDialog");
        getViewModel().sendEvent("Clicked Help", "page", "pick_x");
    }
}
