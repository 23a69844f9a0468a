/*
 * Renders a question as a free-text field under its title. It sets three lines when multiline is
 * requested, and the skip button is hidden for mandatory questions. isAttempted and getResult read
 * the EditText directly, so addToLinearLayout must run before them.
 */
package com.dalterix.dravirex.feedback;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dravirex.viewmodel.BaseFeedback;
import com.dravirex.viewmodel.pojo.FeedbackQuestionsPojo;

import java.util.ArrayList;
import java.util.List;

public class FeedbackText implements BaseFeedback {
    private FeedbackQuestionsPojo feedbackQuestion;
    private TextView title;
    private EditText info;
    private boolean multiLine;
    private LayoutInflater layoutInflater;
    private View baseView;
    private boolean hideTitle;

    /**
     * Adds a flag that hides the question title; the three-argument constructor leaves it false.
     */
    public FeedbackText(Context context, FeedbackQuestionsPojo feedbackQuestion, boolean multiline, boolean hideTitle) {
        this(context, feedbackQuestion, multiline);
        this.hideTitle = hideTitle;
    }

    /**
     * Stores only the inputs; no views exist until addToLinearLayout.
     */
    public FeedbackText(Context context, FeedbackQuestionsPojo feedbackQuestion, boolean multiline) {
        this.feedbackQuestion = feedbackQuestion;
        layoutInflater = LayoutInflater.from(context);
        this.multiLine = multiline;
    }

    /**
     * Does nothing for a null layout, and info and baseView then stay unset.
     */
    @Override
    public void addToLinearLayout(final LinearLayout linearLayout) {
        if (linearLayout != null) {
            baseView = layoutInflater.inflate(R.layout.feedback_text, linearLayout, false);
            this.title = baseView.findViewById(R.id.feedback_text_title);
            this.info = baseView.findViewById(R.id.feedback_text_info);
            this.title.setText(feedbackQuestion.getQuestion());
            if (feedbackQuestion.isMandatory())
                baseView.findViewById(R.id.btn_skip).setVisibility(View.GONE);
            if (hideTitle) {
                this.title.setVisibility(View.GONE);
            }

            // setLines(3) fixes the field's height at three lines of text.
            if (multiLine) {
                this.info.setLines(3);
            }
            linearLayout.addView(baseView);
        }
    }

    /**
     * Returns a one-element list holding the raw text, which may be empty.
     */
    @Override
    public Pair<Integer, List<String>> getResult() {
        List<String> selections = new ArrayList<>();
        selections.add(getEnteredText());
        return new Pair<>(feedbackQuestion.getQuestionId(), selections);
    }

    /**
     * Checks only the length, so text made of spaces alone still counts as attempted.
     */
    @Override
    public boolean isAttempted() {
        return !TextUtils.isEmpty(info.getText());
    }

    /**
     * Falls back to "" when the field has no text object.
     */
    @Nullable
    public String getEnteredText() {
        return info.getText() != null ? info.getText().toString() : "";
    }

    /**
     * Wires both buttons of the inflated view, so addToLinearLayout must have run first.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        baseView.findViewById(R.id.btn_skip).setOnClickListener(onClickListener);
        baseView.findViewById(R.id.btn_submit).setOnClickListener(onClickListener);
    }
}
