/*
 * Renders a question as a RadioGroup, with one RadioButton per option parsed from the question's
 * JSON. Each button's check listener records the checked button's text in selected, and
 * isAttempted and getResult read that text. Unlike the multi-option widget, the answer is the
 * option text rather than its position. addToLinearLayout must run before setOnClickListener,
 * which uses the inflated view.
 */
package com.dalterix.dravirex.feedback;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.feedback.model.Option;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravirex.viewmodel.BaseFeedback;
import com.dravirex.viewmodel.pojo.FeedbackQuestionsPojo;

import java.util.ArrayList;
import java.util.List;

public class FeedbackRadioButton implements BaseFeedback {
    private FeedbackQuestionsPojo feedbackQuestion;
    private TextView title;
    private RadioGroup radioGroup;
    private List<Option> options;
    private LayoutInflater layoutInflater;
    private View baseView;
    /**
     * The text of the most recently checked button; null until a button is checked.
     */
    private String selected;
    private boolean hideTitle;

    /**
     * Adds a flag that hides the question title; the two-argument constructor leaves it false.
     */
    public FeedbackRadioButton(Context context, FeedbackQuestionsPojo feedbackQuestion, boolean hideQuestion) {
        this(context, feedbackQuestion);
        this.hideTitle = hideQuestion;
    }

    public FeedbackRadioButton(Context context, FeedbackQuestionsPojo feedbackQuestion) {
        this.feedbackQuestion = feedbackQuestion;
        layoutInflater = LayoutInflater.from(context);
        // Gson needs the TypeToken to parse the question's options JSON into a typed List<Option>.
        options = new Gson().fromJson(feedbackQuestion.getOptions(), new TypeToken<List<Option>>() {
        }.getType());
    }

    /**
     * Builds the title, hides skip for mandatory questions, and adds the buttons in option order.
     * A null layout leaves every view unset.
     */
    @Override
    public void addToLinearLayout(LinearLayout linearLayout) {
        if (linearLayout != null) {
            baseView = layoutInflater.inflate(R.layout.feedback_radio_group, linearLayout, false);
            this.radioGroup = baseView.findViewById(R.id.feedback_radio_options);
            this.title = baseView.findViewById(R.id.feedback_radio_title);
            this.title.setText(feedbackQuestion.getQuestion());
            if (feedbackQuestion.isMandatory())
                baseView.findViewById(R.id.btn_skip).setVisibility(View.GONE);
            if (hideTitle)
                this.title.setVisibility(View.GONE);
            for (int i = 0; i < options.size(); i++) {
                Option option = options.get(i);
                RadioButton radioButton = (RadioButton) layoutInflater.inflate(R.layout.feedback_radio_btn, radioGroup, false);
                radioButton.setText(option.getOption());
                // The RadioGroup unchecks the other buttons, so only the newly checked button
                // reports active. selected then follows the latest choice.
                radioButton.setOnCheckedChangeListener((compoundButton, active) -> {
                    if (active) {
                        selected = compoundButton.getText().toString();
                    }
                });
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                radioGroup.addView(radioButton, params);
            }
            linearLayout.addView(baseView);
        }
    }

    /**
     * Always returns a one-element list, which holds an empty string when nothing was chosen.
     */
    @Override
    public Pair<Integer, List<String>> getResult() {
        List<String> selections = new ArrayList<>();
        selections.add(getSelectedOption());
        return new Pair<>(feedbackQuestion.getQuestionId(), selections);
    }

    @Override
    public boolean isAttempted() {
        return !TextUtils.isEmpty(selected);
    }

    /**
     * Turns a null or empty selection into "", so callers never receive null from this method.
     */
    @Nullable
    public String getSelectedOption() {
        return TextUtils.isEmpty(selected) ? "" : selected;
    }

    /**
     * Uses baseView, so addToLinearLayout must have run with a non-null layout.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        baseView.findViewById(R.id.btn_skip).setOnClickListener(onClickListener);
        baseView.findViewById(R.id.btn_submit).setOnClickListener(onClickListener);
    }

}
