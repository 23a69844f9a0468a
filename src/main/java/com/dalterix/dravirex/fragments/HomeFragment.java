/*
 * Builds the home screen by inflating a data-bound layout, wiring its views to observable values
 * from the view model that viewModel.getValue() returns, and then calling start on that view model
 * so those values get filled. Each of the two course lists is drawn as one inflated row per
 * course, with a progress percentage worked out from completed and total sub-topics, and with
 * locked and completed states changing colours and click behaviour. The continue button asks the
 * view model for the next sub-topic and opens either the unit screen or the course's topic list. A
 * sticky RefreshHomeEvent handler runs start again.
 */
package com.dalterix.dravirex.fragments;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.TopicsActivity;
import com.dalterix.dravirex.activity.UnitDisplayActivity;
import com.dalterix.dravirex.databinding.FragmentHomeBinding;
import com.dalterix.dravirex.util.CoreUtil;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.common.pojo.CourseProgress;
import com.dravirex.viewmodel.pojo.CoursePOJO;
import com.dravirex.viewmodel.pojo.RefreshHomeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class HomeFragment extends BaseHomeFragment {

    /**
     * Keys under which newInstance stores its two flags in the argument bundle.
     */
    private static final String ARG_COURSE_COMPLETE = "course_complete";
    private static final String APP_START = "app_start";

    /**
     * Set in onCreateView; every observer, listener and row helper reaches views through it, so
     * none of them may run before onCreateView.
     */
    private FragmentHomeBinding binding;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * The flags travel in the argument bundle rather than in fields, so they survive the framework
     * recreating the fragment through the empty constructor.
     */
    public static HomeFragment newInstance(boolean courseComplete, boolean appStart) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_COURSE_COMPLETE, courseComplete);
        args.putBoolean(APP_START, appStart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);

        Utility.loadImage(this, binding.slideUpNestedScrollView, R.drawable.bg_home);

        // The peek height depends on where the header ends up, which is only known after a layout
        // pass, so this registers a layout listener instead of measuring now.
        setPeekHeightForCordinatorLayout();

        binding.ibSearch.setOnClickListener(view -> {
            // The right margin is the gap from the search button's right edge to the screen's
            // right edge, and it is handed to the search dialog; e.g. screen width 1080 with the
            // button at x 900 and width 120 gives 1080 - 1020 = 60.
            int[] location = new int[2];
            binding.ibSearch.getLocationOnScreen(location);
            int rightMargin = CoreUtil.getScreenWidth(getActivity()) - (location[0] + binding.ibSearch.getWidth());
            ContentSearchDialogFragment.newInstance(rightMargin).show(getFragmentManager(), "search");
        });

        // Stays false when no arguments were set, as happens when the public constructor is used
        // directly.
        boolean isCourseComplete = false;
        if (getArguments() != null) {
            isCourseComplete = getArguments().getBoolean(ARG_COURSE_COMPLETE, false);
        }

        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar);

        if ("launchpad".equalsIgnoreCase("indusEx")) {
            binding.tvPoweredBy.setVisibility(View.VISIBLE);
        }

        // Every observer is tied to the view lifecycle owner, so it stops receiving values once
        // the view is destroyed and never writes into a binding whose views are gone.
        viewModel.getValue().getBrandingBarEnabled().observe(getViewLifecycleOwner(), isEnabled -> {
            if (isEnabled) {
                binding.layoutBottomBar.layoutBranding.setVisibility(View.VISIBLE);
            } else {
                binding.layoutBottomBar.layoutBranding.setVisibility(View.GONE);
            }
        });

        viewModel.getValue().getType1CourseList().observe(getViewLifecycleOwner(), listOfType1Course -> {
            // Old rows are removed first because the list can be emitted again, for instance after
            // a refresh calls start, and rows would otherwise pile up.
            binding.type1CourseContainer.removeAllViews();
            // An empty list hides both the container and its title, so no heading is left over an
            // empty section.
            if (listOfType1Course.isEmpty()) {
                binding.type1CourseContainer.setVisibility(View.GONE);
                binding.tvCourseType1Title.setVisibility(View.GONE);
            } else {
                binding.type1CourseContainer.setVisibility(View.VISIBLE);
                binding.tvCourseType1Title.setVisibility(View.VISIBLE);
                for (CoursePOJO course : listOfType1Course) {
                    inflateNormalCourseItem(course, binding.type1CourseContainer, LayoutInflater.from(getContext()));
                }
            }
        });

        viewModel.getValue().getType2CourseList().observe(getViewLifecycleOwner(), listOfType2Course -> {
            binding.type2CourseContainer.removeAllViews();
            if (listOfType2Course.isEmpty()) {
                binding.type2CourseContainer.setVisibility(View.GONE);
                binding.tvCourseType2Title.setVisibility(View.GONE);
            } else {
                binding.type2CourseContainer.setVisibility(View.VISIBLE);
                binding.tvCourseType2Title.setVisibility(View.VISIBLE);
                for (CoursePOJO coursePOJO : listOfType2Course) {
                    inflateNormalCourseItem(coursePOJO, binding.type2CourseContainer, LayoutInflater.from(getContext()));
                }
            }
        });

        viewModel.getValue().getType1CourseTitle().observe(getViewLifecycleOwner(), type1Title -> {
            binding.tvCourseType1Title.setText(type1Title);
        });

        viewModel.getValue().getType2CourseTitle().observe(getViewLifecycleOwner(), type2Title -> {
            binding.tvCourseType2Title.setText(type2Title);
        });

        viewModel.getValue().getSuggestBtnText().observe(getViewLifecycleOwner(), ctaText -> {
            binding.btnContinue.setText(ctaText);
        });

        viewModel.getValue().getSuggestedCourse().observe(getViewLifecycleOwner(), course -> {
            // A null suggestion hides the button with INVISIBLE, which keeps its space in the
            // layout, unlike GONE.
            if (course != null) {
                binding.btnContinue.setOnClickListener(v -> startNextSubTopicActivity(getContext(), course));
                binding.btnContinue.setVisibility(View.VISIBLE);
            } else {
                binding.btnContinue.setVisibility(View.INVISIBLE);
            }
        });

        viewModel.getValue().getWelcomeText().observe(getViewLifecycleOwner(), text -> {
            binding.tvWelcomeHeading.setText(text);
        });

        viewModel.getValue().getSuggestedCourseMsg().observe(getViewLifecycleOwner(), text -> {
            binding.tvSuggestedCourseText.setText(text);
            // The header only becomes visible once a suggestion message has been delivered.
            binding.layoutHeader.setVisibility(View.VISIBLE);
        });

        viewModel.getValue().getShouldShowBotd().observe(getViewLifecycleOwner(), shouldShowBotd -> {
            // The story dialog reads its message and ids straight from the view model at this
            // moment, and it opens again on each true emission.
            if (shouldShowBotd) {
                StoryDialogFragment.newInstance("",
                        viewModel.getValue().getMessage(),
                        viewModel.getValue().getBotdSubTopicId(),
                        viewModel.getValue().getBotdTopicId(),
                        viewModel.getValue().getBotdCourseId(), true)
                        .show(getFragmentManager(), "story_fragment");
            }
        });

        // Called after every observer is attached, so whatever start publishes reaches all of
        // them.
        viewModel.getValue().start(getContext());

        return binding.getRoot();
    }

    /**
     * Sticky delivery hands over an event that was posted before this fragment subscribed.
     * Removing it first stops it from being replayed to later subscribers. It runs on the main
     * thread because start feeds the observers that update views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setHomeFragment(RefreshHomeEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        viewModel.getValue().start(getContext());
        Timber.d("Home page refreshed");
    }

    private void setPeekHeightForCordinatorLayout() {
        binding.layoutHeader.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The layout pass can arrive after the fragment has been detached.
                        // Returning here skips the work and leaves the listener registered.
                        if (getActivity() == null) {
                            return;
                        }
                        // Removed so the peek height is set once and not on every later layout
                        // pass.
                        binding.layoutHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The peek is the distance from the header's bottom to the coordinator's
                        // bottom, so the collapsed sheet fills exactly the space below the header;
                        // e.g. a coordinator bottom of 1800 and a header bottom of 700 give a peek
                        // of 1100 px.
                        int layoutHeight = binding.coordinatorLayout.getBottom() -
                                binding.layoutHeader.getBottom();
                        BottomSheetBehavior behavior = BottomSheetBehavior.from(binding.slideUpNestedScrollView);
                        behavior.setPeekHeight(layoutHeight);
                        // Not hideable and collapsed, so the sheet starts at the peek height and
                        // cannot be swiped off screen.
                        behavior.setHideable(false);
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                });
    }

    /**
     * Inflates with attachToRoot false so the row can be filled and styled before it is appended
     * with addView at the end. Locked styling is applied first and completed styling after it, so
     * a completed row always ends with a hidden bar.
     */
    private void inflateNormalCourseItem(CoursePOJO course, LinearLayout viewGroup, LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.home_page_normal_course_list_item, viewGroup, false);

        TextView courseTitleTV = view.findViewById(R.id.course_list_item_title);
        courseTitleTV.setText(course.getName());

        TextView courseDescTV = view.findViewById(R.id.course_list_item_desc);
        courseDescTV.setText(course.getDescription());

        TextView tvDuration = view.findViewById(R.id.course_list_item_duration_text);
        tvDuration.setText(course.getDuration());

        TextView tvTotalBytes = view.findViewById(R.id.tv_total_bytes);

        TextView tvTotalQuizzes = view.findViewById(R.id.tv_total_quizzes);

        // A course flagged complete whose computed progress is below 100 has its flag cleared on
        // the passed object itself, so the completed badge below follows the sub-topic counts.
        int courseProgress = getCourseProgress(course.getCourseProgress());
        if (courseProgress != 100) {
            if (course.isComplete()) {
                course.setComplete(false);
            }
        }

        ProgressBar courseProgressBar = view.findViewById(R.id.course_list_item_progress);
        courseProgressBar.setProgress(courseProgress);

        // Zero progress hides the bar with INVISIBLE, which keeps the row's height.
        if (courseProgress == 0) {
            courseProgressBar.setVisibility(View.INVISIBLE);
        } else {
            courseProgressBar.setVisibility(View.VISIBLE);
        }

        // A locked course hides the bar whatever its progress, greys its text and tints the three
        // icons with SRC_IN, which swaps the icon colour but keeps its shape.
        if (course.isLocked()) {
            courseProgressBar.setVisibility(View.INVISIBLE);
            courseTitleTV.setTextColor(ContextCompat.getColor(getContext(), R.color.course_locked));
            courseDescTV.setTextColor(ContextCompat.getColor(getContext(), R.color.course_locked));
            tvDuration.setTextColor(ContextCompat.getColor(getContext(), R.color.muted_black));
            tvTotalBytes.setTextColor(ContextCompat.getColor(getContext(), R.color.muted_black));
            tvTotalQuizzes.setTextColor(ContextCompat.getColor(getContext(), R.color.muted_black));
            AppCompatImageView ivDuration = view.findViewById(R.id.iv_course_list_item_duration);
            ivDuration.setColorFilter(ContextCompat.getColor(getContext(), R.color.course_locked),
                    PorterDuff.Mode.SRC_IN);

            AppCompatImageView ivBytes = view.findViewById(R.id.iv_total_bytes);
            ivBytes.setColorFilter(ContextCompat.getColor(getContext(), R.color.course_locked), PorterDuff.Mode.SRC_IN);

            AppCompatImageView ivQuiz = view.findViewById(R.id.iv_total_quizzes);
            ivQuiz.setColorFilter(ContextCompat.getColor(getContext(), R.color.course_locked), PorterDuff.Mode.SRC_IN);
        }

        // A completed course shows the badge and sets the bar to full, but leaves the bar hidden.
        if (course.isComplete()) {
            TextView tvCourseComplete = view.findViewById(R.id.tv_completed);
            tvCourseComplete.setVisibility(View.VISIBLE);
            courseProgressBar.setProgress(100);
            courseProgressBar.setVisibility(View.INVISIBLE);
        }

        // The locked flag is read at click time, so a tap on a locked course shows a toast instead
        // of opening its topics.
        view.findViewById(R.id.course_list_item_click_layout).setOnClickListener(v -> {
            if (course.isLocked()) {
                Utility.showToast(getContext(), R.string.msg_course_locked, Toast.LENGTH_SHORT);
            } else {
                startTopicsActivity(course);
            }
        });

        // The resource strings carry the format placeholders for the byte and quiz counts.
        tvTotalBytes.setText(String.format(getString(R.string.value_bytes), course.getTotalBytes()));
        tvTotalQuizzes.setText(String.format(getString(R.string.value_quizzes), course.getTotalQuizzes()));
        viewGroup.addView(view);
    }

    /**
     * Turns sub-topic counts into a whole percentage, truncated toward zero: 2 of 3 gives 66.67,
     * cast to 66. A course with no sub-topics returns 100, so it counts as finished. The argument
     * is dereferenced directly and must not be null.
     */
    private int getCourseProgress(CourseProgress courseProgress) {
        int totalSubTopics = 0, completedSubTopics = 0;
        totalSubTopics = courseProgress.getTotalSubTopics();

        if (totalSubTopics == 0) {
            return 100;
        }

        completedSubTopics = courseProgress.getCompletedSubTopics();
        int percentageCourseComplete = (int) ((double) completedSubTopics * 1.0 / (double) totalSubTopics * 100.0);

        return percentageCourseComplete;
    }

    /**
     * The observer is attached before findNextSubTopic is called so that it catches the result,
     * and it removes itself on its first delivery. It uses the fragment itself as owner, not the
     * view lifecycle, and it captures the context that was passed in.
     */
    public void startNextSubTopicActivity(Context context, CoursePOJO course) {
        viewModel.getValue().getNextSubTopicId().observe(this, nxtSubTopicId -> {
            viewModel.getValue().getNextSubTopicId().removeObservers(this);
            // A positive id opens that sub-topic with the view model's current topic id and the
            // intro flag. Zero or a negative id falls back to the course's topic list.
            if (nxtSubTopicId > 0) {
                Intent intent = UnitDisplayActivity.getIntentUnitDisplayActivity(context,
                        nxtSubTopicId,
                        viewModel.getValue().getTopicId(),
                        course.getId());

                intent.putExtra("can_show_course_intro", true);
                startActivity(intent);
            } else {
                startTopicsActivity(course);
            }
        });

        viewModel.getValue().findNextSubTopic(course.getId());
    }

    /**
     * Only the course id is passed, under "course_id".
     */
    public void startTopicsActivity(CoursePOJO course) {
        Intent intent = new Intent(getContext(), TopicsActivity.class);
        intent.putExtra("course_id", course.getId());
        startActivity(intent);
    }
}
