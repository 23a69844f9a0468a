/*
 * Shows one feedback question per page. newInstance stores the question and a hide-skip flag as
 * arguments. onCreateView finds the views, wires both buttons to onClick and calls addOptions,
 * which fills the text views and adds an answer widget chosen by question type. The widget is kept
 * in feedback so onClick can ask whether the question was attempted before posting to the default
 * EventBus.
 */
package com.dalterix.dravirex.feedback;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalterix.dravirex.R;
import com.dravirex.viewmodel.BaseFeedback;
import com.dravirex.viewmodel.pojo.FeedbackQuestionsPojo;

import org.greenrobot.eventbus.EventBus;

/**
 * One question per page. Submit and Skip post the same EventSkipTask, so the listener cannot tell
 * them apart. Submit posts only after the answer widget reports it was attempted, or at once when there is none.
 */
public class TaskFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument key for the serialized question read back in addOptions.
     */
    private static final String ARG_QUESTION = "question";
    private Button btnskip;
    private LinearLayout optioncontainer;
    private TextView tvdescription, tvquestion;

    private BaseFeedback feedback;
    /**
     * Argument key for the flag that hides the Skip button.
     */
    private static final String ARG_HIDE_SKIP_BTN = "hide_skip_btn";

    /**
     * Arguments survive fragment re-creation, so the question and flag are read from them rather
     * than kept in fields.
     */
    public static TaskFragment newInstance(FeedbackQuestionsPojo feedbackQuestionsPojo, boolean hideSkipBtn) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_QUESTION, feedbackQuestionsPojo);
        bundle.putBoolean(ARG_HIDE_SKIP_BTN, hideSkipBtn);
        TaskFragment fragment = new TaskFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        btnskip = view.findViewById(R.id.btn_skip);
        Button btnsubmit = view.findViewById(R.id.btn_submit);
        optioncontainer = view.findViewById(R.id.option_container);
        tvdescription = view.findViewById(R.id.tv_description);
        tvquestion = view.findViewById(R.id.tv_question);

        btnskip.setOnClickListener(this);
        btnsubmit.setOnClickListener(this);

        // Must run after the findViewById calls above, because addOptions writes to btnskip,
        // tvquestion, tvdescription and optioncontainer.
        addOptions();
        return view;
    }

    private void addOptions() {
        // Relies on the arguments set by newInstance.
        FeedbackQuestionsPojo questionsPojo = (FeedbackQuestionsPojo) getArguments().getSerializable(ARG_QUESTION);
        if (getArguments().getBoolean(ARG_HIDE_SKIP_BTN)) {
            // INVISIBLE, unlike GONE, keeps the button's space in the layout, so Submit does not
            // shift on the last page.
            btnskip.setVisibility(View.INVISIBLE);
        }

        // With no question, only an error toast is shown and feedback stays null, so Submit then
        // posts straight away.
        if (questionsPojo == null) {
            Toast.makeText(getContext(), R.string.error, Toast.LENGTH_SHORT).show();
            return;
        }

        tvquestion.setText(questionsPojo.getQuestion());
        tvdescription.setText(questionsPojo.getDescription());
        // Types 1 to 4 map to radio, seekbar, text and multi-option widgets. Any other type adds
        // no widget and leaves feedback null.
        switch (questionsPojo.getQuestionType()) {
            case 1:
                FeedbackRadioButton feedbackRadioButton = new FeedbackRadioButton(getActivity(), questionsPojo, true);
                feedbackRadioButton.addToLinearLayout(optioncontainer);
                feedback = feedbackRadioButton;
                break;
            case 2:
                FeedbackSeekbar feedbackSeekbar = new FeedbackSeekbar(getActivity(), questionsPojo, true);
                feedbackSeekbar.addToLinearLayout(optioncontainer);
                feedback = feedbackSeekbar;
                break;
            case 3:
                FeedbackText feedbackText = new FeedbackText(getActivity(), questionsPojo, questionsPojo.getQuestionType() == 4, true);
                feedbackText.addToLinearLayout(optioncontainer);
                feedback = feedbackText;
                break;
            case 4:
                FeedbackMultiOption feedbackMultiOption = new FeedbackMultiOption(getActivity(), questionsPojo, false, 1);
                feedbackMultiOption.addToLinearLayout(optioncontainer);
                feedback = feedbackMultiOption;
                break;
        }
    }


    @Override
    public void onClick(View view) {
        // Submit is gated on the widget's isAttempted check. Skip below posts the same event with
        // no check.
        if (view.getId() == R.id.btn_submit) {
            // Depends on the widget chosen in addOptions; a question without one has nothing to attempt.
            if (feedback == null || feedback.isAttempted()) {
                EventBus.getDefault().post(new EventSkipTask());
            } else {
                Toast.makeText(getContext(), R.string.please_attempt_the_question, Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.btn_skip) {
            EventBus.getDefault().post(new EventSkipTask());
        }
    }
}
