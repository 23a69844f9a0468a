/*
 * Shows one sub-topic's items (content, posters, active content, quizzes, feedback form, end
 * pages) as pages of a ViewPager. onCreate reads the ids from the intent, registers observers on
 * the view model and then starts it; each emitted item list rebuilds the adapter, progress bar,
 * course intro dialog and button listeners. Every page selection updates the shared
 * currentPage/lastPage pair and, from that, the swipe locks, bottom bar, progress, navigation
 * buttons and completion reporting. Pages can also advance on their own: after speech finishes
 * through a delayed Runnable on swipePageHandler, or by skip-quiz events, while a one-shot timer
 * may show swipe help.
 */
package com.dalterix.dravirex.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.adapter.UnitDisplayAdapter;
import com.dalterix.dravirex.content.active_content.ActiveContentStatus;
import com.dalterix.dravirex.content.active_content.BaseActiveContentFragment;
import com.dalterix.dravirex.content.fragments.FragmentPoster;
import com.dalterix.dravirex.content.fragments.FragmentSubTopicEnd;
import com.dalterix.dravirex.databinding.ActivityUnitDisplayBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.events.EventSwipeToNextPage;
import com.dalterix.dravirex.fragments.CourseIntroDialog;
import com.dalterix.dravirex.fragments.EmptyUnitFragment;
import com.dalterix.dravirex.fragments.SwipeGestureDialog;
import com.dalterix.dravirex.pojo.CourseIntroPojo;
import com.dalterix.dravirex.quiz.FragmentQuizLanding;
import com.dalterix.dravirex.util.DescriptionSpeaker;
import com.dalterix.dravirex.util.HomeUtil;
import com.dalterix.dravirex.util.SwipeGestureCountDownTimer;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.TopicsActivityViewModel;
import com.dravirex.viewmodel.UnitDisplayActivityViewModel;
import com.dravirex.viewmodel.pojo.ActiveContentPojo;
import com.dravirex.viewmodel.pojo.ContentPojo;
import com.dravirex.viewmodel.pojo.ContentPostersPojo;
import com.dravirex.viewmodel.pojo.ContentUnitPojo;
import com.dravirex.viewmodel.pojo.CoursePOJO;
import com.dravirex.viewmodel.pojo.FeedbackFormPojo;
import com.dravirex.viewmodel.pojo.QuizUnitPojo;
import com.dravirex.viewmodel.pojo.UnitEndPojo;
import com.dravirex.viewmodel.pojo.UnitPojo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The activity is its own page-change listener and receives speech-finished callbacks through
 * onTTSDone; allItemList indexes match pager positions throughout.
 */
public class UnitDisplayActivity extends BaseLogoutActivity implements ViewPager.OnPageChangeListener, SwipeClickListener {

    private static final String TAG = "UnitDisplayActivity";
    public static final String EXTRA_SUB_TOPIC_ID = "sub_topic_id";
    public static final String EXTRA_TOPIC_ID = "topic_id";
    public static final String EXTRA_COURSE_ID = "course_id";
    public static final String EXTRA_CAN_SHOW_COURSE_INTRO = "can_show_course_intro";
    private ActivityUnitDisplayBinding binding;
    private List<UnitPojo> unitList;
    private ArrayList<ContentPojo> contentList;
    private int subTopicId;
    private List<Object> allItemList;
    /**
     * lastPage keeps the page selected before currentPage, so displayToastForLandscapePoster can
     * tell forward moves from backward ones.
     */
    private int currentPage, lastPage;
    /**
     * Starts at 2, which is ViewPager.SCROLL_STATE_SETTLING, so the first disableSwipingIfRequired
     * call during setup applies its locks; afterwards onPageScrollStateChanged keeps it current.
     */
    private int viewpagerCurrentState = 2;
    /**
     * Holds the pending auto-advance Runnable; onPageSelected, onTTSDone and onDestroy all cancel
     * or post through it.
     */
    private Handler swipePageHandler;
    /**
     * Resolved lazily; every getValue() call returns the same injected view model.
     */
    private Lazy<UnitDisplayActivityViewModel> viewModel = KoinViewModelHelper.injectViewModel(UnitDisplayActivityViewModel.class, this);

    /**
     * Sets only the three id extras, so the course intro dialog never appears for activities
     * started this way.
     */
    public static void startUnitDisplayActivity(Context context, int subTopicId, int topicId, int courseId) {
        context.startActivity(getIntentUnitDisplayActivity(context, subTopicId, topicId, courseId));
    }

    /**
     * Returns the intent instead of starting it, so callers can add EXTRA_CAN_SHOW_COURSE_INTRO or
     * flags first.
     */
    public static Intent getIntentUnitDisplayActivity(Context context, int subTopicId, int topicId, int courseId) {

        Intent intent = new Intent(context, UnitDisplayActivity.class);
        intent.putExtra(EXTRA_SUB_TOPIC_ID, subTopicId);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityAndFields();
        swipePageHandler = new Handler();
    }

    /*
     *  Init class variables
     */
    private void initActivityAndFields() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_unit_display);
        Utility.changeStatusBarColor(this, R.color.colorNearlyBlack);
        binding.unitDisplayProgressBar.setMax(100);
        // Only the sub-topic extra is required; topic and course ids fall back to 1 when absent.
        if (getIntent().hasExtra(UnitDisplayActivity.EXTRA_SUB_TOPIC_ID)) {
            subTopicId = getIntent().getIntExtra(UnitDisplayActivity.EXTRA_SUB_TOPIC_ID, 1);
            int topicId = getIntent().getIntExtra(UnitDisplayActivity.EXTRA_TOPIC_ID, 1);
            int courseId = getIntent().getIntExtra(UnitDisplayActivity.EXTRA_COURSE_ID, 1);
            if (subTopicId == -1) { // a topic-level target opens the topic's first sub-topic
                subTopicId = viewModel.getValue().getFirstSubTopicId(topicId);
            }

            // Initial share-button state from config; toggleViewPagerNavigationButtons
            // re-evaluates it on every page selection.
            binding.shareIv.setVisibility(viewModel.getValue().getAppConfig().isPosterShareable ? View.VISIBLE : View.GONE);

            // Runs on every emission, so the unit and content lists are re-read here to stay in
            // step with the new item list before the pager is rebuilt.
            viewModel.getValue().getAllItemsData().observe(this, (List<Object> data) -> {
                allItemList = data;
                unitList = viewModel.getValue().getUnitList();
                contentList = viewModel.getValue().getContentList();
                CoursePOJO coursePOJO = viewModel.getValue().getCoursePOJO();

                binding.unitDisplayActivityContainer.setBackgroundColor(ContextCompat.getColor(UnitDisplayActivity.this, R.color.poster_background_color));

                //Setup viewpager and adapter
                setupViewPagerAdapter(topicId, courseId);
                // Applies page 0's swipe locks; this works only because viewpagerCurrentState
                // still holds its starting SETTLING value, as other states are ignored.
                disableSwipingIfRequired(0, viewpagerCurrentState);
                //Setup progressbar
                setProgressToProgressbar();
                //Show course intro dialog if required
                showCourseIntro(coursePOJO);
                //Setup click listeners
                setClickListeners();
            });

            viewModel.getValue().getIsRefreshForPosterEnabled().observe(this, (shouldEnableRefresh) -> {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                binding.refreshIv.setVisibility(shouldEnableRefresh ? View.VISIBLE : View.INVISIBLE);
            });

            // When help is enabled, a 10-second timer is started for the current page and the view
            // model is told through updateShouldShowSwipeHelp.
            viewModel.getValue().getSwipeHelpEnabled().observe(this, isSwipeHelpEnabled -> {
                if (isSwipeHelpEnabled) {
                    startSwipeGestureTimer();
                    viewModel.getValue().updateShouldShowSwipeHelp();
                }
            });

            // Called after all observers are registered so none of the view model's emissions are
            // missed.
            viewModel.getValue().start(courseId, subTopicId);
        } else {
            // Without a sub-topic id there is nothing to load, so the user gets an error toast and
            // the activity closes.
            Utility.showToast(this, R.string.error, 0);
            finish();
        }
    }

    /*
     * Sets up viewpager that contains posters, videos and orignal content
     */
    private void setupViewPagerAdapter(int topicId, int courseId) {
        // The adapter is given the same allItemList reference, so pager positions and list indexes
        // stay identical.
        UnitDisplayAdapter adapter = new UnitDisplayAdapter(getSupportFragmentManager(), allItemList, topicId, subTopicId, courseId, viewModel.getValue().isVoiceoverEnabled());
        // Keeps up to four pages on each side of the current one created.
        binding.viewpager.setOffscreenPageLimit(4);
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.addOnPageChangeListener(this);

        // ViewPager does not report its initial page to listeners, so page 0 is selected manually
        // after layout; the empty check prevents allItemList.get(0) from failing.
        binding.viewpager.post(() -> {
            if (!allItemList.isEmpty()) {
                onPageSelected(0);
            }
        });
    }

    private void showCourseIntro(CoursePOJO coursePOJO) {
        // Only the presence of the extra is tested, never its value, and the config-based check
        // must also pass.
        if (getIntent().hasExtra(EXTRA_CAN_SHOW_COURSE_INTRO)
                && TopicsActivityViewModel.shouldShowCourseIntroDialog(coursePOJO, viewModel.getValue().getAppConfig())) {
            // The intro text may fail to parse; a null result means no dialog.
            CourseIntroPojo courseIntroPojo = CourseIntroPojo.from(coursePOJO.getIntroText());
            if (courseIntroPojo != null)
                CourseIntroDialog.newInstance(coursePOJO.getName(), courseIntroPojo)
                        .show(getSupportFragmentManager(), "CourseIntroDialog");
        }
    }

    /*
     * Sets up viewpager navigation button click listeners
     */

    private void setClickListeners() {
        // The arrows add or subtract one from currentPage; toggleViewPagerNavigationButtons hides
        // them at the first and last pages.
        binding.goLeftIv.setOnClickListener((View view) -> binding.viewpager.setCurrentItem(currentPage - 1, true));
        binding.goRightIv.setOnClickListener((View view) -> binding.viewpager.setCurrentItem(currentPage + 1, true));
        // Goes through onBackPressed so the home refresh event is sent on close as well.
        binding.closeIv.setOnClickListener((View view) -> UnitDisplayActivity.this.onBackPressed());
        binding.refreshIv.setOnClickListener(view -> refreshImage());
        binding.expandIv.setOnClickListener(view -> goFullScreen());
        binding.shareIv.setOnClickListener(v -> sharePoster());
    }

    private void goFullScreen() {
        // The current page's fragment comes from the adapter's map; a missing entry or non-poster
        // page makes this a no-op.
        Fragment fragment = (Fragment) ((UnitDisplayAdapter) binding.viewpager.getAdapter()).getDynamicFragmentsMap().get(currentPage);
        if (fragment instanceof FragmentPoster) {
            ((FragmentPoster) fragment).goFullScreen();
        }
    }

    private void sharePoster() {
        Fragment fragment = (Fragment) ((UnitDisplayAdapter) binding.viewpager.getAdapter()).getDynamicFragmentsMap().get(currentPage);
        if (fragment instanceof FragmentPoster) {
            ((FragmentPoster) fragment).sharePoster();
        }
    }

    private void refreshImage() {
        // Posters reload their image, while active content pages rebind their data; other pages
        // ignore the button.
        Fragment fragment = (Fragment) ((UnitDisplayAdapter) binding.viewpager.getAdapter()).getDynamicFragmentsMap().get(currentPage);
        if (fragment != null && fragment instanceof FragmentPoster) {
            ((FragmentPoster) fragment).forceRefreshPoster();
        } else if (fragment != null && fragment instanceof BaseActiveContentFragment) {
            ((BaseActiveContentFragment) fragment).bindData();
        }
    }


    /**
     * Quiz pages hide the progress area and bottom bar; onPageSelected then calls
     * setPageNumberIfRequired, which sets the same visibility again, so the bars end up visible
     * only on content pages.
     */
    public void changeBackgroundImage(int position) {
        if (allItemList.get(position) instanceof QuizUnitPojo) {
            binding.progressLayout.setVisibility(View.GONE);
            binding.bottomNavigationView.setVisibility(View.GONE);
        } else {
            binding.progressLayout.setVisibility(View.VISIBLE);
            binding.bottomNavigationView.setVisibility(View.VISIBLE);
            binding.unitDisplayActivityContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.poster_background_color));
        }
    }

    /*
     * Sets up progressbar that displays progress of the current subtopic based on number of contents swiped.
     */
    private void setProgressToProgressbar() {
        // Sets progress to one content's share, e.g. 4 contents give 100 / 4 = 25, only when
        // contents exist and the first unit is a content unit.
        if (!(contentList.size() == 0) && unitList.get(0) instanceof ContentUnitPojo) {
            binding.unitDisplayProgressBar.setProgress((int) (100f / contentList.size()));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Fires continuously while dragging, so the progress bar fades in step with the finger.
        hideOrShowBottomBarBasedOnPage(position, positionOffset);
    }

    @Override
    public void onPageSelected(int currentPage) {
        // For active content, the page's load status is posted back with its play-animation flag
        // set, so the animation starts when the page is shown.
        if (allItemList.get(currentPage) instanceof ActiveContentPojo) {
            Fragment fragment = (Fragment) ((UnitDisplayAdapter) binding.viewpager.getAdapter()).getDynamicFragmentsMap().get(currentPage);
            if (fragment instanceof BaseActiveContentFragment) {
                Timber.d("current active content template: %s", fragment.getClass().getSimpleName());
                BaseActiveContentFragment baseActiveContentFragment = (BaseActiveContentFragment) fragment;
                ActiveContentStatus activeContentStatus = baseActiveContentFragment.getImageLoadStatus().getValue();
                baseActiveContentFragment.getImageLoadStatus().postValue(activeContentStatus.setPlayAnimation(true));
            }
        }

        Fragment fragment = (Fragment) ((UnitDisplayAdapter) binding.viewpager.getAdapter()).getDynamicFragmentsMap().get(currentPage);
        if (fragment != null && fragment instanceof FragmentQuizLanding) {
            ((FragmentQuizLanding) fragment).revealShow();
        }

        // lastPage must be saved before currentPage is overwritten, because
        // displayToastForLandscapePoster compares the two.
        lastPage = this.currentPage;
        this.currentPage = currentPage;
        // Cancels an auto-advance queued for the previous page so it cannot skip the newly
        // selected one.
        swipePageHandler.removeCallbacks(swipeToNextPageRunnable);
        // Uses the stored scroll state, so locks change only for selections made while the pager
        // is settling.
        disableSwipingIfRequired(this.currentPage, viewpagerCurrentState);
        changeBackgroundImage(currentPage);
        setPageNumberIfRequired(currentPage);
        onLastPageSelected(currentPage);
        toggleViewPagerNavigationButtons(currentPage);
        displayToastForLandscapePoster(currentPage);
    }

    /**
     * Shows the tap-to-expand hint on a display-0 poster only when it starts a run of such posters
     * and the user moved forward or stayed. E.g. with items [poster display 0, poster display 0],
     * opening page 0 (lastPage 0) shows it, while swiping to page 1 returns early.
     */
    private void displayToastForLandscapePoster(int currentPage) {
        //we want to show toast for landscape posters that are not in consecutive order;
        Object currItem = allItemList.get(currentPage);
        if ((currItem instanceof ContentPostersPojo) && ((ContentPostersPojo) currItem).getDisplay() == 0) {

            Object previousItem = null;
            if (currentPage > 0) {
                previousItem = allItemList.get(currentPage - 1);
            }

            if (previousItem != null) {
                if (previousItem instanceof ContentPostersPojo) {
                    //previous item is a poster
                    if (((ContentPostersPojo) previousItem).getDisplay() == 0) {
                        //the current landscape poster follows another one
                        return;
                    }
                }


            }
            Fragment fragment = (Fragment) ((UnitDisplayAdapter) binding.viewpager.getAdapter()).getDynamicFragmentsMap().get(currentPage);
            if (fragment instanceof FragmentPoster) {
                // Backward moves (currentPage below lastPage) show no hint.
                if (currentPage >= lastPage) {
                    ((FragmentPoster) fragment).showTapToExpandMessage();
                }
            }
        }
    }

    private void toggleViewPagerNavigationButtons(int currentPage) {
        Fragment fragment = (Fragment) ((UnitDisplayAdapter) binding.viewpager.getAdapter()).getDynamicFragmentsMap().get(currentPage);
        // Hidden first; only poster pages with shareable config turn it back on below.
        binding.shareIv.setVisibility(View.GONE);
        // Refresh and expand act only on posters and active content, so other pages show them
        // disabled at 0.3 alpha.
        if ((fragment instanceof FragmentPoster) || (fragment instanceof BaseActiveContentFragment)) {
            binding.refreshIv.setEnabled(true);
            binding.expandIv.setEnabled(true);
            binding.refreshIv.setAlpha(1f);
            binding.expandIv.setAlpha(1f);
            if (fragment instanceof FragmentPoster) {
                if (viewModel.getValue().getAppConfig().isPosterShareable) {
                    binding.shareIv.setVisibility(View.VISIBLE);
                } else {
                    binding.shareIv.setVisibility(View.GONE);
                }
            }
        } else {
            binding.refreshIv.setEnabled(false);
            binding.expandIv.setEnabled(false);
            binding.refreshIv.setAlpha(0.3f);
            binding.expandIv.setAlpha(0.3f);
        }

        // A page that follows a quiz cannot go back, matching the left-swipe lock in
        // disableSwipingIfRequired.
        if ((currentPage - 1) >= 0 && (allItemList.get(currentPage - 1) instanceof QuizUnitPojo)) {
            binding.goLeftIv.setEnabled(false);
            binding.goLeftIv.setAlpha(0.3f);
        } else {
            binding.goLeftIv.setEnabled(true);
            binding.goLeftIv.setAlpha(1f);
        }

        // At the ends the arrows become INVISIBLE, keeping their layout space, so the arrows never
        // request an index outside the list.
        if (currentPage == 0) {
            binding.goLeftIv.setVisibility(View.INVISIBLE);
        } else {
            binding.goLeftIv.setVisibility(View.VISIBLE);
        }

        if (currentPage == allItemList.size() - 1) {
            binding.goRightIv.setVisibility(View.INVISIBLE);
        } else {
            binding.goRightIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Stored for the next onPageSelected, where disableSwipingIfRequired checks it.
        viewpagerCurrentState = state;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The existence check comes first so getsInstance is reached only when a speaker already
        // exists.
        if (!DescriptionSpeaker.isInstanceNull()) {
            DescriptionSpeaker.getsInstance(this).stopOnUserLeaveHint();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any queued auto-advance so it cannot run against a destroyed activity.
        swipePageHandler.removeCallbacks(swipeToNextPageRunnable);
        super.onDestroy();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (!DescriptionSpeaker.isInstanceNull()) {
            DescriptionSpeaker.getsInstance(this).stopOnUserLeaveHint();
        }
    }


    /*
     * Hides or shows the progressbar and bottom navigation buttons when quiz view is displayed
     */
    private void hideOrShowBottomBarBasedOnPage(int position, float positionOffset) {
        // Fades the progress bar when dragging between a content page and a non-content page. The
        // first branch covers dragging forward from the current page, the second dragging back to
        // the previous one. E.g. from content to a quiz at offset 0.3 the alpha becomes 0.7; from
        // a quiz back to content at the same offset it becomes 0.3.
        if (position == currentPage && (positionOffset > 0)) {
            if (allItemList.get(position) instanceof ContentPojo && !(allItemList.get(position + 1) instanceof ContentPojo)) {
                binding.unitDisplayProgressBar.setAlpha(1 - positionOffset);
            } else if (!(allItemList.get(position) instanceof ContentPojo) && allItemList.get(position + 1) instanceof ContentPojo) {
                binding.unitDisplayProgressBar.setAlpha(positionOffset);
            }

        } else if (position == currentPage - 1) {
            if (allItemList.get(position) instanceof ContentPojo && !(allItemList.get(position + 1) instanceof ContentPojo)) {
                binding.unitDisplayProgressBar.setAlpha(1 - positionOffset);
            } else if (!(allItemList.get(position) instanceof ContentPojo) && allItemList.get(position + 1) instanceof ContentPojo) {
                binding.unitDisplayProgressBar.setAlpha(positionOffset);
            }
        }
    }

    /*
     * on last page selected, update subtopic completion status to server if it's not done already.
     */
    private void onLastPageSelected(int position) {
        // Empty-unit pages report nothing; any other last page notifies the view model every time
        // it is selected.
        if (position == allItemList.size() - 1) {
            Fragment fragment = (Fragment) ((UnitDisplayAdapter) binding.viewpager.getAdapter()).getDynamicFragmentsMap().get(position);
            if (fragment instanceof EmptyUnitFragment) {
                return;
            }
            // The end fragment is notified only while it is still attached. It records the
            // sub-topic (and the milestones it earns) before the unit completions, whose cascade
            // would otherwise mark the sub-topic complete first; both jobs run on one thread.
            if (fragment instanceof FragmentSubTopicEnd && !fragment.isDetached()) {
                ((FragmentSubTopicEnd) fragment).onSubTopicEnd();
            }
            viewModel.getValue().onLastPageSelected();
        }
    }

    /*
     * Disable viewpager swiping for feedback form.
     */
    private void disableSwipingIfRequired(int position, int viewpagerCurrentState) {
        // Guards the index lookups below when the position lies past the list.
        if (position < allItemList.size()) {
            if (viewpagerCurrentState == ViewPager.SCROLL_STATE_SETTLING) {
                // Left swiping is blocked on the page right after a quiz.
                if ((position - 1) >= 0 && (allItemList.get(position - 1) instanceof QuizUnitPojo)) {
                    binding.viewpager.setLeft_swipe_enabled(false);
                } else {
                    binding.viewpager.setLeft_swipe_enabled(true);
                }
                // A feedback form blocks only forward swipes, while unit-end and quiz pages block
                // both directions; these pages are left through buttons or events such as
                // onSkipQuizClicked.
                if (allItemList.get(position) instanceof FeedbackFormPojo) {
                    binding.viewpager.setRight_swipe_enabled(false);
                } else if (allItemList.get(position) instanceof UnitEndPojo || allItemList.get(position) instanceof QuizUnitPojo) {
                    binding.viewpager.setRight_swipe_enabled(false);
                    binding.viewpager.setLeft_swipe_enabled(false);
                } else {
                    binding.viewpager.setRight_swipe_enabled(true);
                }
            }
        }
    }

    /*
     * Setup the current index and progress of the progressbar when content is selected
     */
    private void setPageNumberIfRequired(int currentPage) {
        // Progress is the content's 1-based position among all contents, e.g. the third of 5 gives
        // 3 * 100 / 5 = 60; an item missing from contentList gives index 0 and progress 0.
        if (allItemList.get(currentPage) instanceof ContentPojo) {
            int currentIndex = contentList.indexOf(allItemList.get(currentPage)) + 1;
            binding.unitDisplayProgressBar.setProgress((int) (currentIndex * 100f / contentList.size()));
            binding.progressLayout.setVisibility(View.VISIBLE);
            binding.bottomNavigationView.setVisibility(View.VISIBLE);
        } else {
            binding.progressLayout.setVisibility(View.GONE);
            binding.bottomNavigationView.setVisibility(View.GONE);
        }
    }


    public void nextButtonClicked(View view) {
        // Advances only from content pages; on other pages the call does nothing.
        if (allItemList.get(currentPage) instanceof ContentPojo) {
            swipeToNextPage();
        }
    }

    private boolean isNotLastItem() {
        // True while a page exists after currentPage.
        return currentPage + 1 < allItemList.size();
    }

    /**
     * Delivered on the main thread; right swipe is re-enabled first because quiz pages lock it,
     * then the pager moves on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkipQuizClicked(EventSwipeToNextPage o) {
        binding.viewpager.setRight_swipe_enabled(true);
        swipeToNextPage();
    }

    @Override
    public void onTTSDone(int viewPosition, int delay) {
        if (viewModel.getValue().isTTSButtonClicked() && viewPosition == currentPage) {
            // Auto-advances after the delay the page asks for (1.5 s after speech, N s for a
            // "$$sec:N" poster), but only when the user started the speech and the spoken view is
            // still the current page.
            swipePageHandler.postDelayed(swipeToNextPageRunnable, delay);
        } else {
            // Speech the user did not start, or speech from a page no longer shown, cancels any
            // queued advance.
            swipePageHandler.removeCallbacks(swipeToNextPageRunnable);
        }
    }

    /**
     * A single shared instance, so removeCallbacks can match the Runnable that postDelayed queued.
     */
    private Runnable swipeToNextPageRunnable = this::swipeToNextPage;

    public void swipeToNextPage() {
        // On the last page this does nothing.
        if (isNotLastItem()) {
            binding.viewpager.setCurrentItem(currentPage + 1, true);
        }
    }

    private void startSwipeGestureTimer() {
        // Captures the page number at start and runs for 10,000 ms with 1,000 ms ticks that are
        // ignored; only the finish matters.
        new SwipeGestureCountDownTimer(currentPage, 10 * 1000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                try {
                    // If the user has left that page or no items are loaded, no help is shown.
                    if (pageNo != UnitDisplayActivity.this.currentPage || UnitDisplayActivity.this.allItemList.isEmpty()) {
                        return;
                    }
                    // Display swipe gesture help only for content and completed quizzes
                    if (UnitDisplayActivity.this.allItemList.get(UnitDisplayActivity.this.currentPage) instanceof ContentPojo || UnitDisplayActivity.this.allItemList.get(UnitDisplayActivity.this.currentPage) instanceof QuizUnitPojo && ((QuizUnitPojo) UnitDisplayActivity.this.allItemList.get(UnitDisplayActivity.this.currentPage)).isCompleted()) {
                        SwipeGestureDialog swipeDialog = SwipeGestureDialog.newInstance();
                        swipeDialog.show(getSupportFragmentManager(), "swipe_dialog");
                    }
                } catch (Exception e) {
                    // Failures while checking the page or showing the dialog are only printed,
                    // never rethrown.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sent after the default back handling so the home screen refreshes its data.
        HomeUtil.sendRefreshHomeEvent();
    }
}
