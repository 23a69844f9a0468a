/*
 * Renders a question as a list of tappable option rows, with the options parsed from the
 * question's JSON. Selection lives only in each row's selected state inside optionsContainer. A
 * single-choice tap clears the other rows, and a multi-choice tap toggles the row. isAttempted and
 * getResult scan those rows, and the result reports 1-based positions, not option text.
 * addToLinearLayout must run first, because it creates every view the other methods read.
 */
package com.dalterix.dravirex.feedback;

import android.content.Context;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.feedback.model.Option;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravirex.viewmodel.BaseFeedback;
import com.dravirex.viewmodel.pojo.FeedbackQuestionsPojo;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FeedbackMultiOption implements BaseFeedback {
    /**
     * Values for choiceType; any value other than CHOICE_TYPE_SINGLE behaves as multi-choice
     * toggling.
     */
    public static final int CHOICE_TYPE_SINGLE = 1;
    public static final int CHOICE_TYPE_MULTI = 2;

    private FeedbackQuestionsPojo feedbackQuestion;
    /**
     * When false, the question title is hidden.
     */
    private boolean isQuestionVisible;
    private TextView title;
    private List<Option> options;
    private LayoutInflater layoutInflater;
    private LinearLayout optionsContainer;
    private View baseView;
    private int choiceType = CHOICE_TYPE_SINGLE;

    /**
     * Gson needs the TypeToken to recover the List<Option> element type. The options JSON is
     * parsed once here, and the option order fixes the positions that getResult reports.
     */
    public FeedbackMultiOption(Context context, FeedbackQuestionsPojo feedbackQuestion, boolean isQuestionVisible, int choiceType) {
        this.feedbackQuestion = feedbackQuestion;
        this.isQuestionVisible = isQuestionVisible;
        layoutInflater = LayoutInflater.from(context);
        options = new Gson().fromJson(feedbackQuestion.getOptions(), new TypeToken<List<Option>>() {
        }.getType());
        this.choiceType = choiceType;
    }

    /**
     * Inflates the layout, hides skip for mandatory questions, and adds one row per option in list
     * order. Each row gets vertical margins of R.dimen.margin_8, converted to pixels and truncated
     * to int. A null layout leaves every view unset.
     */
    @Override
    public void addToLinearLayout(LinearLayout linearLayout) {
        if (linearLayout != null) {
            baseView = layoutInflater.inflate(R.layout.feedback_multiple_option, linearLayout, false);
            this.optionsContainer = baseView.findViewById(R.id.feedback_multioptions);
            this.title = baseView.findViewById(R.id.feedback_text_title);
            this.title.setText(feedbackQuestion.getQuestion());
            if (!isQuestionVisible)
                this.title.setVisibility(View.GONE);

            if (feedbackQuestion.isMandatory())
                baseView.findViewById(R.id.btn_skip).setVisibility(View.GONE);

            for (int i = 0; i < options.size(); i++) {
                Option option = options.get(i);
                TextView button = (TextView) layoutInflater.inflate(R.layout.feedback_multiple_option_button, optionsContainer, false);
                button.setText(option.getOption());
                button.setOnClickListener(view -> {
                    if (choiceType == CHOICE_TYPE_SINGLE)
                        selectTypeSingleOption(view);
                    else
                        selectTypeMultiOption(view);
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) linearLayout.getContext().getResources().getDimension(R.dimen.margin_8);
                params.bottomMargin = (int) linearLayout.getContext().getResources().getDimension(R.dimen.margin_8);
                this.optionsContainer.addView(button, params);
            }
            linearLayout.addView(baseView);
        }
    }

    /**
     * Marks the tapped row selected and clears every other row. Tapping an already selected row
     * keeps it selected.
     */
    private void selectTypeSingleOption(View view) {
        ViewGroup parent = optionsContainer;
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) == view) {
                view.setSelected(true);
            } else {
                parent.getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * Toggles only the tapped row, so any number of rows, including none, can be selected.
     */
    private void selectTypeMultiOption(View view) {
        view.setSelected(!view.isSelected());
    }

    @Override
    public Pair<Integer, List<String>> getResult() {
        return new Pair<>(feedbackQuestion.getQuestionId(), getSelectedOption());
    }

    /**
     * True as soon as any row is selected; with no rows, or none selected, it is false.
     */
    @Override
    public boolean isAttempted() {
        ViewGroup parent = optionsContainer;
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * baseView must exist, so call this only after addToLinearLayout with a non-null layout.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        baseView.findViewById(R.id.btn_skip).setOnClickListener(onClickListener);
        baseView.findViewById(R.id.btn_submit).setOnClickListener(onClickListener);
    }

    /**
     * Collects 1-based row positions in display order. For example, selecting the first and third
     * of four rows gives ["1", "3"]. With nothing selected it returns an empty list.
     */
    private List<String> getSelectedOption() {
        List<String> result = new ArrayList<>();
        ViewGroup parent = optionsContainer;
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).isSelected()) {
                result.add(String.valueOf(i + 1));
            }
        }
        Timber.d("MultiOption selection %s", result.toString());
        return result;
    }
}
