/*
 * Renders a question as a BubbleSeekBar, with one stop per option parsed from the question's JSON.
 * The option texts label the sections, and a separate text view shows the current 1-based
 * position. getResult reports that 1-based position as a string. isAttempted is always true, so
 * submit never reports the question as unanswered. addToLinearLayout must run first, because it
 * creates the bar and the views the other methods use.
 */
package com.dalterix.dravirex.feedback;

import android.content.Context;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.feedback.model.Option;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravirex.viewmodel.BaseFeedback;
import com.dravirex.viewmodel.pojo.FeedbackQuestionsPojo;
import com.xw.repo.BubbleSeekBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FeedbackSeekbar implements BaseFeedback {
    private FeedbackQuestionsPojo feedbackQuestion;
    private TextView title;
    private BubbleSeekBar bubbleSeekBar;
    private List<Option> options;
    private LayoutInflater layoutInflater;
    private View baseView;
    private boolean hideTitle;

    /**
     * Adds a flag that hides the question title; the two-argument constructor leaves it false.
     */
    public FeedbackSeekbar(Context context, FeedbackQuestionsPojo feedbackQuestion, boolean hideTitle) {
        this(context, feedbackQuestion);
        this.hideTitle = hideTitle;
    }

    public FeedbackSeekbar(Context context, FeedbackQuestionsPojo feedbackQuestion) {
        this.feedbackQuestion = feedbackQuestion;
        layoutInflater = LayoutInflater.from(context);
        // The TypeToken keeps the generic List<Option> type so that Gson can build typed Option
        // objects.
        Type type = new TypeToken<List<Option>>() {
        }.getType();
        options = new Gson().fromJson(feedbackQuestion.getOptions(), type);
    }

    /**
     * A null layout leaves the bar unset, and getResult and setOnClickListener then have nothing
     * to read.
     */
    @Override
    public void addToLinearLayout(LinearLayout linearLayout) {
        if (linearLayout != null) {
            baseView = layoutInflater.inflate(R.layout.feedback_seekbar, linearLayout, false);
            this.title = baseView.findViewById(R.id.feedback_seekbar_title);
            this.bubbleSeekBar = baseView.findViewById(R.id.feedback_seekbar_seekbar);
            TextView tvSeekbarValue = baseView.findViewById(R.id.tv_seekbar_value);
            this.title.setText(feedbackQuestion.getQuestion());
            if (feedbackQuestion.isMandatory())
                baseView.findViewById(R.id.btn_skip).setVisibility(View.GONE);
            if (hideTitle) {
                this.title.setVisibility(View.GONE);
            }
            // Maps options to integer stops from 0 to size minus 1, with size minus 1 sections.
            // For example, 5 options give progress values 0 to 4 across 4 sections. The bar snaps
            // to sections and can be moved by touch.
            bubbleSeekBar.getConfigBuilder()
                    .min(0)
                    .max(options.size() - 1)
                    .sectionCount(options.size() - 1)
                    .showSectionText()
                    .hideBubble()
                    .seekBySection()
                    .seekStepSection()
                    .touchToSeek()
                    .build();
            bubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                    super.onProgressChanged(bubbleSeekBar, progress, progressFloat, fromUser);
                    // Shows the 1-based position, so progress 0 displays "1".
                    tvSeekbarValue.setText(String.valueOf(progress + 1));
                }
            });
            // Replaces the default section labels with the option texts, indexed by the same
            // 0-based positions as the progress.
            bubbleSeekBar.setCustomSectionTextArray((sectionCount, array) -> {
                array.clear();
                for (int i = 0; i < this.options.size(); i++) {
                    array.put(i, this.options.get(i).getOption());
                }
                return array;
            });
            linearLayout.addView(baseView);
        }
    }

    /**
     * Converts progress to a 1-based string, so progress 2 is stored as "3".
     */
    @Override
    public Pair<Integer, List<String>> getResult() {
        List<String> selections = new ArrayList<>();
        selections.add(String.valueOf(bubbleSeekBar.getProgress() + 1));
        return new Pair<>(feedbackQuestion.getQuestionId(), selections);
    }

    /**
     * The bar always holds a position, so any submit counts as an answer.
     */
    @Override
    public boolean isAttempted() {
        return true;
    }

    /**
     * Relies on baseView from addToLinearLayout.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        baseView.findViewById(R.id.btn_skip).setOnClickListener(onClickListener);
        baseView.findViewById(R.id.btn_submit).setOnClickListener(onClickListener);
    }

}
