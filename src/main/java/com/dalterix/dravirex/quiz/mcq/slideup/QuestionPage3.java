/*
 * Shows one multiple-choice question and two earlier answers, read from the "answer1" and
 * "answer2" arguments, in two top text views. The answer cards, the question visibility and the
 * icon follow the same rules as the other slide-up pages. Every answer tap goes through
 * selectTextAnswer with this page's binding.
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
import com.dalterix.dravirex.databinding.Question3Binding;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.QuizUpQuestionItem;

public class QuestionPage3 extends QuestionPageBase {
    private Question3Binding binding;

    /**
     * The binding is read lazily when clicked, so the lambda works even though binding is null
     * when the field is set up.
     */
    private View.OnClickListener textOptionClickListener = view -> selectTextAnswer((TextView) view, binding);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The view is inflated without attaching it. The fragment manager adds the returned root
        // to the container.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.question_3, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View fragmentView, @Nullable Bundle bundle) {
        super.onViewCreated(fragmentView, bundle);
        Utility.loadImage(this, binding.getRoot(), R.drawable.bg_mcq_up);
        // An arguments bundle is required here. Each missing key gives a null string, and the
        // matching top text is then shown empty.
        setFragmentData(quizUpQuestionItem, getArguments().getString("answer1"),getArguments().getString("answer2"));
    }

    /**
     * Exactly two choices hide cards 3 and 4. Four or more fill all four cards from indices 0 to
     * 3; any choices after index 3 are not shown.
     */
    private void setFragmentData(QuizUpQuestionItem item, String answer1, String answer2) {
        binding.textAnswer1.setOnClickListener(textOptionClickListener);
        binding.textAnswer2.setOnClickListener(textOptionClickListener);
        binding.textAnswer3.setOnClickListener(textOptionClickListener);
        binding.textAnswer4.setOnClickListener(textOptionClickListener);
        // With exactly two choices, cards 3 and 4 are hidden. Any other count reads indices 0 to
        // 2, and index 3 only when a fourth choice exists; otherwise card 4 is hidden.
        if (item.getQuizUpChoices().size() == 2) {
            binding.textAnswer1.setText(item.getQuizUpChoices().get(0).getOption());
            binding.textAnswer2.setText(item.getQuizUpChoices().get(1).getOption());
            binding.question3Option3Card.setVisibility(View.GONE);
            binding.question3Option4Card.setVisibility(View.GONE);
        } else {
            binding.textAnswer1.setText(item.getQuizUpChoices().get(0).getOption());
            binding.textAnswer2.setText(item.getQuizUpChoices().get(1).getOption());
            binding.textAnswer3.setText(item.getQuizUpChoices().get(2).getOption());
            if (item.getQuizUpChoices().size() > 3) {
                binding.textAnswer4.setText(item.getQuizUpChoices().get(3).getOption());
            } else {
                binding.question3Option4Card.setVisibility(View.GONE);
            }
        }

        // equalsIgnoreCase("") matches only the empty string, so text made only of whitespace
        // still fills the question view.
        if (item.getQuestion() != null && !item.getQuestion().equalsIgnoreCase("")) {
            binding.question3Text.setText(item.getQuestion());
        } else {
            binding.question3Text.setVisibility(View.GONE);
        }
        binding.question3Icon.setImageResource(R.drawable.icon_level_1);
        // The two earlier answers go into separate top text views in argument order.
        binding.question3Top1Text.setText(answer1);
        binding.question3Top2Text.setText(answer2);
    }
}
