/*
 * Displays frequently asked questions as an expandable list backed by a lazily injected view
 * model. onCreateView first observes the view model's FAQ data and then asks it to fetch, so the
 * first result is not missed. Each emitted list is wrapped in a new adapter. Group clicks are
 * handled here, so opening one question closes the one opened before it.
 */
package com.dalterix.dravirex.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.adapter.FAQExpandableListAdapter;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dravirex.common.pojo.FAQPojo;
import com.dravirex.viewmodel.CommonQuestionsFragmentViewModel;

import java.util.List;

import kotlin.Lazy;

public class FAQFragment extends Fragment implements ExpandableListView.OnGroupClickListener {
    private static final String TAG = "CommonQuestionsActivity";
    private ExpandableListView questionsListview;
    private int lastExpandedPosition = -1;
    /**
     * Resolved on its first getValue call, which happens in onCreateView.
     */
    private Lazy<CommonQuestionsFragmentViewModel> viewModelLazy;

    public FAQFragment() {
        viewModelLazy = KoinViewModelHelper.injectViewModel(CommonQuestionsFragmentViewModel.class, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_common_questions, container, false);

        questionsListview = rootView.findViewById(R.id.questions_list_view);
        questionsListview.setOnGroupClickListener(this);

        viewModelLazy.getValue().getFaqData().observe(this, this::showCommonQuestionsAndAnswers);
        viewModelLazy.getValue().fetchData();
        return rootView;
    }

    /**
     * Builds a fresh adapter for every emitted list instead of updating the existing one.
     */
    public void showCommonQuestionsAndAnswers(List<FAQPojo> FAQS) {
        FAQExpandableListAdapter questionsAdapter = new FAQExpandableListAdapter(getActivity(), FAQS);
        questionsListview.setAdapter(questionsAdapter);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        // Worked case: with group 2 open, tapping group 5 collapses 2, expands 5 and scrolls 5 to
        // the top. Tapping 2 while it is open only collapses it. Returning true consumes the
        // click, so the list's own toggle does not run as well.
        Boolean isExpand = !parent.isGroupExpanded(groupPosition);
        parent.collapseGroup(lastExpandedPosition);
        if (isExpand) {
            parent.expandGroup(groupPosition);
            parent.setSelectionFromTop(groupPosition, 0);

        }

        lastExpandedPosition = groupPosition;
        return true;
    }
}
