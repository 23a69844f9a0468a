/*
 * Shows the performance screen as a single RecyclerView. Its PerformanceAdapter is built from the
 * view model's tab pages, per-unit skill data, total skill score and, when present, leaderboard
 * data. The adapter is created on the first skills emission and only notified afterwards, while
 * leaderboard updates rebind a single row. While attached, the fragment listens on the default
 * EventBus, and a sticky RefreshPerformanceEvent re-runs the view model's start.
 */
package com.dalterix.dravirex.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.FragmentSkillBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dravirex.viewmodel.FragmentSkillViewModel;
import com.dravirex.viewmodel.pojo.RefreshPerformanceEvent;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class FragmentSkill extends Fragment {


    /**
     * Page identifiers meant to be passed to newInstance and stored under ARG_PAGE.
     */
    public static final int PAGE_SCORE = 1;
    public static final int PAGE_RANKING = 2;
    public static final int PAGE_LEADERBOARD = 3;

    private Lazy<FragmentSkillViewModel> viewModel = KoinViewModelHelper.injectViewModel(FragmentSkillViewModel.class, this);

    public static final String ARG_PAGE = "page";

    private FragmentSkillBinding binding;

    public static FragmentSkill newInstance(int page) {

        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);

        FragmentSkill fragment = new FragmentSkill();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_skill, container, false);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        setUpToolbar();
        // The first emission creates the adapter and returns. Later emissions keep that adapter
        // and only redraw it with notifyDataSetChanged.
        viewModel.getValue().getSkillsData().observe(getViewLifecycleOwner(), skillUnitWisePojos -> {
            if (binding.recyclerView.getAdapter() == null) {
                PerformanceAdapter adapter = new PerformanceAdapter(viewModel.getValue().getTabPages(), skillUnitWisePojos, viewModel.getValue().getTotalSkillScore());
                // The current leaderboard value is read once here. If it is null, the adapter has
                // no leaderboard until the observer below delivers one.
                if (viewModel.getValue().getLeaderboardPojo().getValue() != null)
                    adapter.setLeaderboardPojo(viewModel.getValue().getLeaderboardPojo().getValue());
                binding.recyclerView.setAdapter(adapter);
                return;
            }
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        });


        viewModel.getValue().getLeaderboardPojo().observe(getViewLifecycleOwner(), leaderboardPojo -> {
            // Leaderboard data that arrives before the adapter exists is applied when the adapter is created.
            if (binding.recyclerView.getAdapter() == null)
                return;
            ((PerformanceAdapter) binding.recyclerView.getAdapter()).setLeaderboardPojo(leaderboardPojo);
            // Only adapter position 2 is rebound, not the whole list.
            binding.recyclerView.getAdapter().notifyItemChanged(2);
        });

        refreshData();
        return binding.getRoot();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshPage(RefreshPerformanceEvent refreshSkillEvent) {
        // Clearing the sticky event stops it from being replayed when the fragment is attached
        // again.
        if (refreshSkillEvent != null)
            EventBus.getDefault().removeStickyEvent(refreshSkillEvent);
        refreshData();

        Timber.d("Skill page refreshed");

    }

    /**
     * Called for the first load in onCreateView and again for each refresh event.
     */
    public void refreshData() {
        viewModel.getValue().start();
    }

    private void setUpToolbar() {
        binding.toolbar.setTitle(R.string.performance);
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.white));
        binding.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        binding.toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);

        binding.toolbar.setNavigationOnClickListener((view) -> {
            getActivity().onBackPressed();
        });
    }

    /**
     * Does nothing until the first skills emission has created the adapter. After that, the
     * adapter runs its own score animation.
     */
    public void animateScores() {
        if (binding.recyclerView.getAdapter() == null)
            return;
        ((PerformanceAdapter) binding.recyclerView.getAdapter()).animateScores();
    }
}
