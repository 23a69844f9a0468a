/*
 * Hosts a reading-passage quiz as a ViewPager with linked tabs, where page 0 is the passage and
 * page 1 is the multiple-choice host for the same level. Two arrow buttons select those tabs, and
 * onPageSelected shows whichever arrow leads to the other page. onShowNextQuestion appends both
 * pages to the adapter and refreshes the pager. The tab bar is pushed down by the status bar
 * height. The help dialog is switched off for this quiz type.
 */
package com.dalterix.dravirex.quiz.mcq.basic;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.ActivityMcqPassageQuizBinding;
import com.dalterix.dravirex.quiz.BaseQuizHostFragment;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.BaseQuizPojo;
import com.dravirex.viewmodel.pojo.QuizUpLevel;

public class MCQPassageQuizHostFragment extends BaseQuizHostFragment implements ViewPager.OnPageChangeListener {

    private PassageQueAnsAdapter passageQueAnsAdapter;
    private ActivityMcqPassageQuizBinding binding;

    public static MCQPassageQuizHostFragment newInstance(int unitId, BaseQuizPojo quizPojo) {
        Bundle args = new Bundle();
        args.putInt("id", unitId);
        args.putSerializable("quiz", quizPojo);

        MCQPassageQuizHostFragment fragment = new MCQPassageQuizHostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because the click listeners, the page listener and the
        // margin code all reach views through it.
        binding = DataBindingUtil
                .inflate(inflater, R.layout.activity_mcq_passage_quiz, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Tab 1 is the questions page and tab 0 is the passage, matching the order in which
        // onShowNextQuestion adds the pages.
        binding.ivNextQueAns.setOnClickListener(view -> binding.passageTabLayout.getTabAt(1).select());
        binding.ivBackPassage.setOnClickListener(view -> binding.passageTabLayout.getTabAt(0).select());
        // onShowNextQuestion dereferences this adapter, so the adapter is set up here and the
        // super call is kept after it.
        passageQueAnsAdapter = new PassageQueAnsAdapter(getContext() , getChildFragmentManager());
        binding.passageViewpager.setAdapter(passageQueAnsAdapter);
        binding.passageTabLayout.setupWithViewPager(binding.passageViewpager);
        binding.passageViewpager.addOnPageChangeListener(this);

        if (getActivity() != null) {
            // A height of 0 leaves the layout unchanged; for example, a height of 24 px sets a top
            // margin of 24 px on the tab bar. The cast assumes the tab bar sits inside a
            // RelativeLayout.
            int statusBarHeight = Utility.getStatusBarHeight(getActivity());
            if (statusBarHeight != 0) {
                RelativeLayout.LayoutParams tabLayoutParams = (RelativeLayout.LayoutParams) binding.passageTabLayout.getLayoutParams();
                tabLayoutParams.setMargins(0, statusBarHeight, 0, 0);
                binding.passageTabLayout.setLayoutParams(tabLayoutParams);
            }
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onShowNextQuestion() {
        super.onShowNextQuestion();
        QuizUpLevel quizUpLevel =
                getViewModel().getQuizPojo(QuizUpLevel.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", quizUpLevel.getQuizUpQuestionItems().get
                (getViewModel().incrementAndGetCurrentQuestionIndex()));
        // Each call appends two pages, the passage first and then the MCQ host built from the
        // whole level. The arrow buttons always target positions 0 and 1, which are the first
        // pair.
        passageQueAnsAdapter.addFragment(PassageFragment.newInstance(quizUpLevel.getPassages()), false);
        passageQueAnsAdapter.addFragment(MCQQuizHostFragment.newInstance(getViewModel().getUnitId(), quizUpLevel), false);

        // Without this refresh the ViewPager and its tabs would not see the pages just added.
        passageQueAnsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHelpDialog(View view) {

    }

    /**
     * Returning false with an empty showHelpDialog means no help is ever shown for this quiz type.
     */
    @Override
    public boolean showHelpDialogIfFirstTime() {
        return false;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // On the passage page only the forward arrow is shown, and on the questions page only the
        // back arrow. Positions above 1 leave both arrows as they were.
        if(i==0){
            binding.ivNextQueAns.setVisibility(View.VISIBLE);
            binding.ivBackPassage.setVisibility(View.GONE);
        }else if(i==1) {
            binding.ivNextQueAns.setVisibility(View.GONE);
            binding.ivBackPassage.setVisibility(View.VISIBLE);
        }
        binding.passageViewpager.setCurrentItem(i);

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
