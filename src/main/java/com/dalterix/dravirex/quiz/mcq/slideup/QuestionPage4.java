/*
 * Shows one multiple-choice question with three earlier answers in top text views. An icon is
 * chosen from the integer "level" argument. Question data comes from the inherited
 * quizUpQuestionItem. The answer cards follow the same rules as the other slide-up pages, and
 * every tap goes to selectTextAnswer with this page's binding. All values are applied once, in
 * onViewCreated.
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
import com.dalterix.dravirex.databinding.Question4Binding;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.QuizUpQuestionItem;

public class QuestionPage4 extends QuestionPageBase {
    private Question4Binding binding;

    /**
     * The lambda uses the binding at click time, after onCreateView has set it.
     */
    private View.OnClickListener textOptionClickListener = view -> selectTextAnswer((TextView) view, binding);

    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.question_4, viewGroup, false);
        return binding.getRoot();

    }

    public void onViewCreated(@NonNull View fragmentView, @Nullable Bundle bundle) {
        super.onViewCreated(fragmentView, bundle);
        Utility.loadImage(this, binding.getRoot(), R.drawable.bg_mcq_up);
        // All four values come from the arguments bundle, which must be present. A missing "level"
        // key makes getInt return 0, so that page shows the first icon.
        setFragmentData(quizUpQuestionItem, getArguments().getString("answer1"),getArguments().getString("answer2"),getArguments().getString("answer3"),getArguments().getInt("level"));
    }

    /**
     * The answer views all share one listener, including views on cards that are later hidden.
     */
    private void setFragmentData(QuizUpQuestionItem item,String answer1, String answer2, String answer3, int level) {
        binding.textAnswer1.setOnClickListener(textOptionClickListener);
        binding.textAnswer2.setOnClickListener(textOptionClickListener);
        binding.textAnswer3.setOnClickListener(textOptionClickListener);
        binding.textAnswer4.setOnClickListener(textOptionClickListener);
        // With exactly two choices, cards 3 and 4 are hidden. Any other count reads indices 0 to
        // 2, and index 3 only when a fourth choice exists; otherwise card 4 is hidden.
        if (item.getQuizUpChoices().size() == 2) {
            binding.textAnswer1.setText(item.getQuizUpChoices().get(0).getOption());
            binding.textAnswer2.setText(item.getQuizUpChoices().get(1).getOption());
            binding.question4Option3Card.setVisibility(View.GONE);
            binding.question4Option4Card.setVisibility(View.GONE);
        } else {
            binding.textAnswer1.setText(item.getQuizUpChoices().get(0).getOption());
            binding.textAnswer2.setText(item.getQuizUpChoices().get(1).getOption());
            binding.textAnswer3.setText(item.getQuizUpChoices().get(2).getOption());
            if (item.getQuizUpChoices().size() > 3) {
                binding.textAnswer4.setText(item.getQuizUpChoices().get(3).getOption());
            } else {
                binding.question4Option4Card.setVisibility(View.GONE);
            }
        }

        // Null or empty text hides the question view. Otherwise the question is shown as given.
        if (item.getQuestion() != null && !item.getQuestion().equalsIgnoreCase("")) {
            binding.question4Text.setText(item.getQuestion());
        } else {
            binding.question4Text.setVisibility(View.GONE);
        }
        // Level 0 or a missing key selects the first icon and 1 selects the second. Any other
        // value, such as 2, 5 or -1, falls through to the last icon.
        if (level == 0) {
            binding.question4Icon.setImageResource(R.drawable.ic_saving);
        } else if (level == 1) {
            binding.question4Icon.setImageResource(R.drawable.ic_understand_market);
        } else {
            binding.question4Icon.setImageResource(R.drawable.ic_mutual_funds);
        }
        // The three earlier answers fill the top text views in order. A null argument shows as
        // empty text.
        binding.question4Top1Text.setText(answer1);
        binding.question4Top2Text.setText(answer2);
        binding.question4Top3Text.setText(answer3);
    }
}
