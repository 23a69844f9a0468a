/*
 * Hosts a swipe-disabled view pager with home, performance and profile pages, changed only in
 * code: by bottom menu clicks, back, an intent extra or the base class's notification redirect.
 * Each show method moves the pager and marks only the matching bottom menu entry as selected, and
 * the performance and profile ones also log a view event. The layout, pager and task dialog
 * observer are set up before super.onCreate, because the base onCreate may call showSkillsPage or
 * showProfile, which use the pager and menu views.
 */
package com.dalterix.dravirex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.adapter.HomeTabsViewpagerAdapter;
import com.dalterix.dravirex.fragments.FragmentSkill;
import com.dalterix.dravirex.fragments.TaskDialog;
import com.dalterix.dravirex.view.CustomSwipeViewPager;

public class HomeActivity extends BaseHomeActivity implements View.OnClickListener {

    public static final int PAGE_HOME = 0;
    public static final int PAGE_PERFORMANCE = 1;
    public static final int PAGE_PROFILE = 2;
    public static final String EXTRA_PAGE_TO_SHOW = "page_to_show";
    private CustomSwipeViewPager viewPager;
    private View bottomMenu;
    private int pageToShow = PAGE_HOME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home);
        viewPager = findViewById(R.id.viewpager);

        HomeTabsViewpagerAdapter homeTabsViewpagerAdapter =
                new HomeTabsViewpagerAdapter(getSupportFragmentManager(), 1);
        viewPager.setAdapter(homeTabsViewpagerAdapter);
        // Up to three pages on each side of the current one stay created, so switching between
        // them does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);

        // Both swipe directions are off, so the user cannot drag between pages.
        viewPager.setLeft_swipe_enabled(false);
        viewPager.setRight_swipe_enabled(false);
        bottomMenu = findViewById(R.id.bottom_menu);

        // A missing extra means home, and an unmatched value reaches the default branch, which
        // also shows home.
        pageToShow = getIntent().getIntExtra(EXTRA_PAGE_TO_SHOW, PAGE_HOME);

        // Queued before super.onCreate runs, so a page switch posted later by the notification
        // redirect runs after it and wins. Example: a "profile" target with no page extra shows
        // home, then profile.
        viewPager.post(() -> {
            switch (pageToShow) {
                case PAGE_HOME:
                    showHome();
                    break;
                case PAGE_PERFORMANCE:
                    showSkillsPage(PAGE_PERFORMANCE);
                    break;
                case PAGE_PROFILE:
                    showProfile();
                    break;
                default:
                    showHome();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // When the adapter's map exists, the fragment at the current item is looked up,
                // and if it is a FragmentSkill its scores animate each time that page is selected.
                if (homeTabsViewpagerAdapter.getDynamicFragmentsMap() != null) {
                    Fragment fragment = (Fragment) homeTabsViewpagerAdapter.getDynamicFragmentsMap().get(viewPager.getCurrentItem());
                    if (fragment instanceof FragmentSkill) {
                        ((FragmentSkill) fragment).animateScores();
                    }
                }
            }
        });

        // super.onCreate below starts the view model, after any notification is handled.
        viewModel.getValue().getTaskData().observe(this, data -> {
            TaskDialog taskDialog = TaskDialog.newInstance(data);
            taskDialog.show(getSupportFragmentManager(), "task_dialog");
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // From performance or profile, back returns to home; only on home does back leave the
        // activity.
        if (viewPager.getCurrentItem() > PAGE_HOME) {
            showHome();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.bottom_menu_home:
                showHome();
                break;
            case R.id.bottom_menu_skill:
                showSkillsPage(PAGE_PERFORMANCE);
                break;
            case R.id.bottom_menu_profile:
                showProfile();
                break;
        }
    }

    /**
     * Unlike the other two show methods, this one is not posted, so it switches at once, and it
     * logs no event.
     */
    public void showHome() {
        viewPager.setCurrentItem(PAGE_HOME, true);
        toggleSelection((ViewGroup) bottomMenu.findViewById(R.id.bottom_menu_skill), false);
        toggleSelection((ViewGroup) bottomMenu.findViewById(R.id.bottom_menu_profile), false);
        toggleSelection((ViewGroup) bottomMenu.findViewById(R.id.bottom_menu_home), true);
    }

    public void showSkillsPage(int page) {
        viewPager.post(() -> {
            // The page argument is not used: every call shows PAGE_PERFORMANCE, so a caller
            // passing 3 also lands here.
            viewPager.setCurrentItem(PAGE_PERFORMANCE, true);
            toggleSelection((ViewGroup) bottomMenu.findViewById(R.id.bottom_menu_profile), false);
            toggleSelection((ViewGroup) bottomMenu.findViewById(R.id.bottom_menu_home), false);
            toggleSelection((ViewGroup) bottomMenu.findViewById(R.id.bottom_menu_skill), true);
            viewModel.getValue().sendEvent("Viewed Performance");
        });
    }

    public void showProfile() {
        viewPager.post(() -> {
            viewPager.setCurrentItem(PAGE_PROFILE, true);
            toggleSelection((ViewGroup)  bottomMenu.findViewById(R.id.bottom_menu_skill), false);
            toggleSelection((ViewGroup)  bottomMenu.findViewById(R.id.bottom_menu_home), false);
            toggleSelection((ViewGroup)  bottomMenu.findViewById(R.id.bottom_menu_profile), true);
            viewModel.getValue().sendEvent("Viewed Profile");
        });
    }

    /**
     * Only direct children of the menu entry get the flag; views nested deeper keep their own
     * state.
     */
    private void toggleSelection(ViewGroup layout, boolean select) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child != null) {
                child.setSelected(select);
            }
        }
    }
}
