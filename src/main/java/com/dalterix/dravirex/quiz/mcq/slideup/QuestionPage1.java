/*
 * Shows one multiple-choice question from the inherited quizUpQuestionItem. It fills up to four
 * answer cards and the question text, and sends every answer click to the base class's
 * selectTextAnswer. The binding is created in onCreateView and then read by onViewCreated and by
 * each click, so the view must be inflated before either of them runs.
 */
package com.dalterix.dravirex.quiz.mcq.slideup;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.Question1Binding;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.QuizUpQuestionItem;

public class QuestionPage1 extends QuestionPageBase {
    private Question1Binding binding;
    /**
     * The lambda reads the binding field when a click happens, not when the field is initialised.
     * This lets it see the binding that onCreateView creates later.
     */
    private View.OnClickListener textOptionClickListener = view -> selectTextAnswer((TextView) view, binding);

    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The last argument, false, means the view is not attached to the container here; the
        // fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.question_1, viewGroup, false);
        return binding.getRoot();

    }

    public void onViewCreated(@NonNull View fragmentView, @Nullable Bundle bundle) {
        super.onViewCreated(fragmentView, bundle);
        Utility.loadImage(this, binding.getRoot(), R.drawable.bg_mcq_up);
        // This runs after super.onViewCreated, so the base class's view setup is done before the
        // page fills its views.
        setFragmentData(quizUpQuestionItem);
    }

    /**
     * Listeners are set on all four answer views, including cards that are hidden below. A list of
     * zero, one or two choices never reaches a fourth card, and a list that is neither two nor at
     * least three long reaches the index 2 read in the else branch.
     */
    private void setFragmentData(QuizUpQuestionItem item) {
        binding.textAnswer1.setOnClickListener(textOptionClickListener);
        binding.textAnswer2.setOnClickListener(textOptionClickListener);
        binding.textAnswer3.setOnClickListener(textOptionClickListener);
        binding.textAnswer4.setOnClickListener(textOptionClickListener);
        // With exactly two choices, cards 3 and 4 are hidden. Any other count reads indices 0 to
        // 2, and index 3 only when a fourth choice exists; otherwise card 4 is hidden.
        if (item.getQuizUpChoices().size() == 2) {
            binding.textAnswer1.setText(item.getQuizUpChoices().get(0).getOption());
            binding.textAnswer2.setText(item.getQuizUpChoices().get(1).getOption());
            binding.question1Option3Card.setVisibility(View.GONE);
            binding.question1Option4Card.setVisibility(View.GONE);
        } else {
            binding.textAnswer1.setText(item.getQuizUpChoices().get(0).getOption());
            binding.textAnswer2.setText(item.getQuizUpChoices().get(1).getOption());
            binding.textAnswer3.setText(item.getQuizUpChoices().get(2).getOption());
            if (item.getQuizUpChoices().size() > 3) {
                binding.textAnswer4.setText(item.getQuizUpChoices().get(3).getOption());
            } else {
                binding.question1Option4Card.setVisibility(View.GONE);
            }
        }

        // An empty string, in any case, counts as no question, and the text view is removed from
        // the layout. A string of spaces still counts as text and is shown.
        if (item.getQuestion() != null && !item.getQuestion().equalsIgnoreCase("")) {
            binding.question1Text.setText(item.getQuestion());
        } else {
            binding.question1Text.setVisibility(View.GONE);
        }
        // This page always shows the same icon, whatever the question.
        binding.question1Icon.setImageResource(R.drawable.icon_level_1);
    }
}
