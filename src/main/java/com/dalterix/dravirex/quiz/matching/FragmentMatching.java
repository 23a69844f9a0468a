/*
 * Runs one matching question: column A lists the options in their given order, and column B shows
 * a reordered copy whose rows the user swaps by drag and drop. Each option records both where its
 * column B entry belongs and where it sits now, and the swap callback keeps the latter in step
 * with the list. Submit compares the two positions to fill score, status and selectedAns.
 * Depending on the app config and the result, the same button then offers the answer reveal or
 * continue. Continue saves the answers through the view model and, half a second later, tells the
 * parent fragment the question has ended.
 */
package com.dalterix.dravirex.quiz.matching;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.FragmentMatchingBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.quiz.OnFragmentInteractionListener;
import com.dalterix.dravirex.util.Utility;
import com.dalterix.dravirex.view.MatchingButton;
import com.dravirex.viewmodel.BaseQuizHostFragmentViewModel;
import com.dravirex.viewmodel.pojo.MatchingOptions;
import com.dravirex.viewmodel.pojo.MatchingQuestions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Lazy;

public class FragmentMatching extends Fragment implements View.OnClickListener {

    /**
     * A separate list from question.getOptions() that holds the same MatchingOptions objects, so
     * positions set on them are visible through the question too.
     */
    private List<MatchingOptions> columnBOptionsList;
    private OnFragmentInteractionListener onDoneListener;
    private RecyclerView columnBRecyclerView;
    /**
     * The number of options whose dragged position equals their correct position; only
     * calculateScore adds to it.
     */
    private int score;
    /**
     * calculateScore fills selectedAns and status with one entry per option, and onDone hands both
     * to saveAnswers.
     */
    private List<Integer> selectedAns;
    private static final String ARG_QUESTION = "quiz_json";
    private Handler handler;
    private List<String> status;
    /**
     * A lazily obtained shared view model; getValue() resolves it on first use, in onClick or
     * onDone.
     */
    private Lazy<BaseQuizHostFragmentViewModel> viewModel = KoinViewModelHelper.injectGrandparentFragmentViewModel(BaseQuizHostFragmentViewModel.class, this);
    private FragmentMatchingBinding binding;

    public FragmentMatching() {
        selectedAns = new ArrayList<>();
        status = new ArrayList<>();
    }

    public static FragmentMatching newInstance(MatchingQuestions question) {
        FragmentMatching fragmentMatching = new FragmentMatching();
        Bundle args = new Bundle();
        args.putSerializable(ARG_QUESTION, question);
        fragmentMatching.setArguments(args);
        return fragmentMatching;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_matching, container, false);
        // Created on the thread running onCreateView, the main thread, and used only to delay the
        // end notification.
        handler = new Handler();
        Utility.loadImage(this, binding.getRoot(), R.drawable.image_login_bg);
        RecyclerView columnARecyclerView = binding.layoutColumnA;
        columnBRecyclerView = binding.layoutColumnB;
        TextView tvQuestion = binding.tvQuestion;
        // Without arguments or a question, no adapters or click listeners are set, but the view is
        // still returned.
        if (getArguments() != null) {
            MatchingQuestions question = (MatchingQuestions) getArguments().getSerializable(ARG_QUESTION);
            if (question != null) {

                binding.btnSubmit.setOnClickListener(this);
                binding.btnShowAns.setOnClickListener(this);
                tvQuestion.setText(question.getTitle());
                ColumnRecyclerViewAdapter columnAAdapter = new ColumnRecyclerViewAdapter(getContext(),
                        question.getOptions(), ColumnRecyclerViewAdapter.COLUMN_A);

                columnARecyclerView.hasFixedSize();
                columnARecyclerView.setLayoutManager(
                        new LinearLayoutManager(getContext()));

                final DividerItemDecoration itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                itemDecorator.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.matching_divider_drawable));
                columnARecyclerView.setAdapter(columnAAdapter);

                // Each option stores its original index as its correct column B position before
                // the copy is sorted by MatchingOptions' own ordering; the index after sorting
                // becomes its starting dragged position.
                columnBOptionsList = new ArrayList<>(question.getOptions());
                for (int i = 0; i < columnBOptionsList.size(); i++) {
                    columnBOptionsList.get(i).setCol_b_correct_position(i);
                }
                Collections.sort(columnBOptionsList);
                for (int i = 0; i < columnBOptionsList.size(); i++) {
                    columnBOptionsList.get(i).setCol_b_dragged_position(i);
                }
                ColumnRecyclerViewAdapter columnBAdapter = new ColumnRecyclerViewAdapter(getContext(),
                        columnBOptionsList, ColumnRecyclerViewAdapter.COLUMN_B);

                columnBRecyclerView.hasFixedSize();
                columnBRecyclerView.setLayoutManager(
                        new LinearLayoutManager(getContext()));
                columnBRecyclerView.setAdapter(columnBAdapter);
                // Swaps the two options both in the list and in their dragged positions, so each
                // option's dragged position always equals its list index.
                columnBAdapter.setListener((source, target) -> {
                    int sourcePosition = columnBRecyclerView.getChildAdapterPosition(source);
                    int targetPosition = columnBRecyclerView.getChildAdapterPosition(target);
                    MatchingOptions options1 = columnBOptionsList.get(sourcePosition);
                    MatchingOptions options2 = columnBOptionsList.get(targetPosition);
                    options1.setCol_b_dragged_position(targetPosition);
                    options2.setCol_b_dragged_position(sourcePosition);
                    columnBOptionsList.set(targetPosition, options1);
                    columnBOptionsList.set(sourcePosition, options2);
                    // Two moves render a swap. Example: source 1, target 3: moving 1 to 3 shifts
                    // the rows at 2 and 3 up to 1 and 2, then moving 2 to 1 puts the old target
                    // row in slot 1. Adjacent rows need only the first move.
                    columnBAdapter.notifyItemMoved(sourcePosition, targetPosition);
                    if (Math.abs(sourcePosition - targetPosition) > 1) {
                        if (sourcePosition > targetPosition) {
                            columnBAdapter.notifyItemMoved(targetPosition + 1, sourcePosition);
                        } else {
                            columnBAdapter.notifyItemMoved(targetPosition - 1, sourcePosition);
                        }
                    }
                    // Any completed swap enables Submit.
                    binding.btnSubmit.setEnabled(true);
                });
            }
        }
        // The parent fragment is cast directly, so a parent of another type throws here; with no
        // parent, the listener stays null.
        onDoneListener = (OnFragmentInteractionListener) getParentFragment();
        return binding.getRoot();
    }

    private void rearrangeOptions() {
        // Restores column B to its original order by correct position.
        Collections.sort(columnBOptionsList, new Comparator<MatchingOptions>() {
            @Override
            public int compare(MatchingOptions o1, MatchingOptions o2) {
                return o1.getCol_b_correct_position() - o2.getCol_b_correct_position();
            }
        });
        // Only child views currently attached are marked correct.
        for (int i = 0; i < columnBRecyclerView.getChildCount(); i++) {
            MatchingButton button = columnBRecyclerView.getChildAt(i).findViewById(R.id.btn_option);
            button.changeState(MatchingButton.BTN_STATE_CORRECT);
        }
        // The column is hidden and then faded back in, so the reorder from notifyDataSetChanged
        // appears as one change.
        columnBRecyclerView.setAlpha(0);
        columnBRecyclerView.getAdapter().notifyDataSetChanged();
        columnBRecyclerView.animate().alpha(1);
        binding.btnSubmit.setVisibility(View.GONE);
        binding.btnShowAns.setText(R.string.tap_to_continue);
        // Changing the view id reroutes the next click on this button to the continue case in
        // onClick.
        binding.btnShowAns.setId(R.id.btn_continue);
        binding.btnShowAns.setVisibility(View.VISIBLE);
    }

    /**
     * Rows are looked up by adapter position; rows not laid out are skipped. Submit's id changes below, so
     * this runs at most once and the score never doubles.
     */
    private void calculateScore(boolean showWrongAnswer) {
        // Because swaps keep dragged position equal to list index, this compares each slot with
        // the slot its option came from.
        for (int i = 0; i < columnBOptionsList.size(); i++) {
            MatchingOptions option = columnBOptionsList.get(i);
            RecyclerView.ViewHolder holder = columnBRecyclerView.findViewHolderForAdapterPosition(i);
            MatchingButton button = holder != null ? holder.itemView.findViewById(R.id.btn_option) : null;
            if (option.getCol_b_dragged_position() == option.getCol_b_correct_position()) {
                score++;
                status.add("correct");
                if (showWrongAnswer && button != null)
                    button.changeState(MatchingButton.BTN_STATE_CORRECT);
            } else {
                if (showWrongAnswer) {
                    status.add("incorrect");
                    if (button != null)
                        button.changeState(MatchingButton.BTN_STATE_INCORRECT);
                } else {
                    status.add("incorrect");
                }
            }
            // For each slot in the current order, records the 1-based original position of the
            // option shown there.
            selectedAns.add(option.getCol_b_correct_position() + 1);
        }
        // The answer reveal is offered only when answer status is enabled and at least one option
        // is wrong; otherwise Submit becomes continue.
        if (score < columnBOptionsList.size() && showWrongAnswer) {
            binding.btnSubmit.setText(R.string.show_answer);
            binding.btnSubmit.setId(R.id.btn_show_ans);
        } else {
            binding.btnSubmit.setText(R.string.continue_);
            binding.btnSubmit.setId(R.id.btn_continue);
        }
    }

    private void onDone() {
        // Reads the question from the arguments again, so this relies on them having been set
        // through newInstance.
        MatchingQuestions question = (MatchingQuestions) getArguments().getSerializable(ARG_QUESTION);
        viewModel.getValue().saveAnswers(question.getQuestionId(), selectedAns, status, score);
        // Notify the host after 500ms that the current question has ended
        handler.postDelayed(() -> {
            if (onDoneListener != null)
                onDoneListener.onCurrentQuestionEnd();
        }, 500);
    }

    @Override
    public void onDetach() {
        // Removes the pending end notification so it cannot reach the parent after detach.
        handler.removeCallbacksAndMessages(null);
        super.onDetach();
        onDoneListener = null;
    }

    @Override
    public void onClick(View v) {
        // Cases match on the view's current id, which calculateScore and rearrangeOptions change,
        // so one button can move from submit to show answer to continue.
        switch (v.getId()) {
            case R.id.btn_submit:
                ((ColumnRecyclerViewAdapter) columnBRecyclerView.getAdapter()).disableTouch();
                calculateScore(viewModel.getValue().getAppConfig().answerStatusEnabled);
                break;

            case R.id.btn_show_ans:
                ((ColumnRecyclerViewAdapter) columnBRecyclerView.getAdapter()).disableTouch();
                rearrangeOptions();
                break;

            case R.id.btn_continue:
                ((ColumnRecyclerViewAdapter) columnBRecyclerView.getAdapter()).disableTouch();
                // Disabling the button stops a second tap from saving the answers again.
                v.setEnabled(false);
                onDone();
                break;
        }
    }
}
