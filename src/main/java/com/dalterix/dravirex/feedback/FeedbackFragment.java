/*
 * Shows one question of a feedback form inside a FeedbackHostFragment. The host builds it through
 * newInstance with the question and its position, and onViewCreated reads those arguments back. It
 * then picks a BaseFeedback widget by question type and adds that widget's view to the layout's
 * container. It also shows an "n of total" progress label. The widget's skip and submit buttons
 * call back into onClick, which hands control to the parent host: skip moves to the next question,
 * and submit sends the widget for checking.
 */
package com.dalterix.dravirex.feedback;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.FragmentFeedbackBinding;
import com.dravirex.viewmodel.BaseFeedback;
import com.dravirex.viewmodel.pojo.FeedbackQuestionsPojo;

public class FeedbackFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onViewCreated, which
     * reads them back.
     */
    private static final String KEY_QUESTION = "question";
    private static final String KEY_CUR_QUESTION = "cur_question";
    private static final String KEY_TOTAL_QUESTION = "total_question";
    private FragmentFeedbackBinding binding;
    /**
     * The widget built for the current question type; onClick passes it to the host on submit. It
     * stays null when the type matches no case.
     */
    private BaseFeedback feedback;

    /**
     * cur_question is 1-based, and total_question is the form's question count. The question
     * travels as a Serializable in the arguments, so it survives fragment recreation.
     */
    public static FeedbackFragment newInstance(FeedbackQuestionsPojo question, int cur_question, int total_question) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_QUESTION, question);
        bundle.putInt(KEY_CUR_QUESTION, cur_question);
        bundle.putInt(KEY_TOTAL_QUESTION, total_question);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance. The defaults of 1 apply only when a key is absent.
        int curQuestion = getArguments().getInt(KEY_CUR_QUESTION, 1);
        int totalQuestion = getArguments().getInt(KEY_TOTAL_QUESTION, 1);
        FeedbackQuestionsPojo question = (FeedbackQuestionsPojo) getArguments().getSerializable(KEY_QUESTION);
        renderMetaFeedbackQuestion(question);
        // Fills the format string with the two ints. For example, question 2 of 5 passes 2 and 5.
        binding.tvProgress.setText(String.format(getString(R.string.value_of_value), curQuestion, totalQuestion));
    }

    /**
     * Types 1 to 4 each build a different BaseFeedback, add its view to viewContainer and route
     * its skip and submit clicks to this fragment. Any other type adds no view and leaves feedback
     * unset.
     */
    private void renderMetaFeedbackQuestion(final FeedbackQuestionsPojo question) {
        switch (question.getQuestionType()) {
            case 1:
                FeedbackRadioButton radioFeedback = new FeedbackRadioButton(getActivity(), question);
                radioFeedback.addToLinearLayout(binding.viewContainer);
                radioFeedback.setOnClickListener(this);
                feedback = radioFeedback;
                break;
            case 2:
                FeedbackSeekbar seekBarVH = new FeedbackSeekbar(getActivity(), question);
                seekBarVH.addToLinearLayout(binding.viewContainer);
                seekBarVH.setOnClickListener(this);
                feedback = seekBarVH;
                break;
            case 3:
                FeedbackText textFeedback = new FeedbackText(getActivity(), question, (question.getQuestionType() == 4));
                textFeedback.addToLinearLayout(binding.viewContainer);
                textFeedback.setOnClickListener(this);
                feedback = textFeedback;
                break;
            // Type 4 uses the multi-option widget with its title hidden (false) and single-choice
            // selection, so only one option can stay selected.
            case 4:
                FeedbackMultiOption multiOption = new FeedbackMultiOption(getActivity(), question, false, FeedbackMultiOption.CHOICE_TYPE_SINGLE);
                multiOption.addToLinearLayout(binding.viewContainer);
                multiOption.setOnClickListener(this);
                feedback = multiOption;
                break;

        }
    }

    /**
     * Both buttons act only when the parent is a FeedbackHostFragment. Skip advances without
     * saving anything, while submit lets the host decide whether to advance.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_skip) {
            if (getParentFragment() instanceof FeedbackHostFragment)
                ((FeedbackHostFragment) getParentFragment()).showNextQuestion();
        } else if (v.getId() == R.id.btn_submit) {
            if (getParentFragment() instanceof FeedbackHostFragment) {
                ((FeedbackHostFragment) getParentFragment()).saveAnswer(feedback);
            }
        }
    }
}
