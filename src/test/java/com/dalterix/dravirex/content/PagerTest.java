/*
 * Drives the unit pager through UnitDisplayActivity. It checks how the arrows, swipes and progress
 * bar behave on each kind of page, how the quiz and feedback pages lock navigation, and what
 * finishing a sub-topic writes and shows. Each test opens a pager with the ContentTestBase helpers
 * and moves it by clicks, swipes, EventBus posts or setCurrentItem. It then idles or awaits before
 * asserting, because page changes and completion writes land asynchronously. When a test needs
 * content other than what is stored, it edits database rows before the pager opens.
 */
package com.dalterix.dravirex.content;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.DialogFragment;
import android.view.*;
import android.widget.*;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.*;
import com.dalterix.dravirex.content.fragments.FragmentSubTopicEnd;
import com.dalterix.dravirex.events.EventSwipeToNextPage;
import com.dalterix.dravirex.feedback.FeedbackHostFragment;
import com.dalterix.dravirex.fragments.EmptyUnitFragment;
import com.dalterix.dravirex.quiz.FragmentQuizLanding;
import com.dalterix.dravirex.view.CustomSwipeViewPager;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.*;
import com.dravirex.viewmodel.pojo.RefreshHomeEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.function.Supplier;

/** The unit pager: sub-topic 1 is 5 content pages, a quiz, a feedback form and the end page. */
public class PagerTest extends ContentTestBase {

    @Test
    public void buttonsSwipesProgressRulesAndCompletion() throws Exception {
        UnitDisplayActivity a = pager(1, 1, 1);
        CustomSwipeViewPager pager = vp(a);
        ProgressBar progress = a.findViewById(R.id.unit_display_progress_bar);
        View left = a.findViewById(R.id.go_left_iv);
        assertEquals(8, pager.getAdapter().getCount());
        // The asserted values fit (page + 1) * 20 over the five content pages: page 0 gives 20,
        // page 1 gives 40 and page 4 gives 100.
        assertEquals(20, progress.getProgress());
        // On the first page the left arrow is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, left.getVisibility());
        click(a, R.id.go_right_iv);
        assertEquals(40, progress.getProgress());
        click(a, R.id.go_left_iv);
        // Swiping with true moves forward one page and false moves back, as the two asserts show.
        swipe(pager, true);
        assertEquals(1, pager.getCurrentItem());
        swipe(pager, false);
        assertEquals(0, pager.getCurrentItem());

        // Jumps straight to the last content page without animation; idle() lets the page-change
        // callbacks update the bar before it is read.
        pager.setCurrentItem(4, false);
        idle();
        assertEquals(100, progress.getProgress());
        // One step right from the last content page lands on the quiz.
        click(a, R.id.go_right_iv);
        // the quiz page: no bars, no swiping either way
        assertTrue(page(a, 5) instanceof FragmentQuizLanding);
        assertEquals(View.GONE, a.findViewById(R.id.progress_layout).getVisibility());
        // Both directions are tried, so a move either way would show in the index no longer being
        // 5.
        swipe(pager, true);
        swipe(pager, false);
        assertEquals(5, pager.getCurrentItem());

        EventBus.getDefault().post(new EventSwipeToNextPage());   // the quiz's skip
        idle();
        // the feedback page after a quiz: neither back to the quiz nor on past the form
        assertTrue(page(a, 6) instanceof FeedbackHostFragment);
        // The left arrow is disabled too, not only the two swipe flags.
        assertFalse(pager.isLeft_swipe_enabled() || pager.isRight_swipe_enabled() || left.isEnabled());

        UserSpecificDbHandler userDb = UserSpecificDbHandler.getInstance(app());
        // Checked before the last answer, so the later await proves that completion comes from
        // finishing the form.
        assertFalse(UnitCompletion.isUnitComplete(userDb, 1, 1));
        EventBus.getDefault().post(new EventSwipeToNextPage());   // the form's last answer
        idle();
        assertTrue(page(a, 7) instanceof FragmentSubTopicEnd);
        // Completion is written off the main thread, so the test polls until both the unit row and
        // the sub-topic's overall completion exist.
        await(() -> UnitCompletion.isUnitComplete(userDb, 1, 1) && OverallCompletion.isItemCompleted(userDb, 1, OverallCompletion.TYPE_SUB_TOPIC));
        // the first finished byte earns milestone 21
        await(() -> tag(a, "MileStone") != null);
        DialogFragment popup = tag(a, "MileStone");
        // The milestone dialog holds its badge in a child fragment; idling first lets that
        // fragment attach its view before the badge name is read.
        idle();
        assertEquals("First byte", text(popup.getChildFragmentManager().getFragments().get(0).getView(), R.id.tv_badge_name));
        View end = page(a, 7).getView();
        // The end page fills its message asynchronously; waiting for a non-empty message keeps the
        // combined assertion from reading a half-filled page.
        await(() -> text(end, R.id.tv_page1_msg).length() > 0);
        assertEquals("Congratulations, Asha! You finished Posters, PDFs and links.", text(end, R.id.tv_page1_title) + " " + text(end, R.id.tv_page1_msg));
        click(popup.getView(), R.id.btn_view_milestone);
        // The milestone button starts a screen with page_to_show 2, the extra HomeTest uses to
        // open the third home tab.
        assertEquals(2, next(a).getIntExtra("page_to_show", 0));

        // Tapping the first panel reveals the second, which names the following sub-topic.
        click(end, R.id.layout_page1);   // then the next sub-topic
        assertEquals("Active content", text(end, R.id.tv_page2_sub_topic_name));
        click(end, R.id.cardview_page2);
        assertEquals(2, next(a).getIntExtra("sub_topic_id", 0));
        // Opening the next sub-topic also finishes this pager.
        assertTrue(a.isFinishing());
    }

    @Test
    public void firstVisitShowsCourseIntroAndSwipeHelpOnce() throws Exception {
        // as HomeFragment's continue button opens it
        UnitDisplayActivity a = pager(2, 1, 1, "can_show_course_intro");
        assertNotNull(tag(a, "CourseIntroDialog"));
        assertNull(tag(a, "swipe_dialog"));
        // Advances the clock 11 s: the swipe help appears only after a delay, while the intro was
        // there at once.
        later(11000);
        DialogFragment help = tag(a, "swipe_dialog");
        // A single ACTION_DOWN anywhere on the help dismisses it.
        help.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle();
        assertNull(tag(a, "swipe_dialog"));

        // A second visit without the intro flag shows neither dialog, even after the same delay.
        UnitDisplayActivity again = pager(2, 1, 1);
        later(11000);
        assertNull(tag(again, "CourseIntroDialog"));
        assertNull(tag(again, "swipe_dialog"));
        click(again, R.id.close_iv);
        assertTrue(again.isFinishing());
        // Closing leaves a sticky RefreshHomeEvent for the home screen to pick up later.
        assertNotNull(EventBus.getDefault().getStickyEvent(RefreshHomeEvent.class));
    }

    @Test
    public void emptySubTopicSaysSoAndIsNotFinished() throws Exception {
        // This sub-topic has no pages: the adapter holds one EmptyUnitFragment that shows the
        // no-content string and hides the progress bars.
        UnitDisplayActivity a = pager(8, 3, 2);
        assertEquals(1, vp(a).getAdapter().getCount());
        assertTrue(page(a, 0) instanceof EmptyUnitFragment);
        assertEquals(str(R.string.no_content_in_sub_topic), ((TextView) page(a, 0).getView()).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.progress_layout).getVisibility());
        // An empty sub-topic is not recorded as completed.
        assertFalse(OverallCompletion.isItemCompleted(UserSpecificDbHandler.getInstance(app()), 8, OverallCompletion.TYPE_SUB_TOPIC));
    }

    @Test
    public void cardOfATemplateThisVersionDoesNotKnowIsAnEmptyPage() throws Exception {
        ContentValues newer = new ContentValues();
        // A template type with no card mapping: that card becomes an empty page, but the right
        // arrow still moves past it.
        newer.put("template_type", 12);
        ContentDbHandler.getInstance(app()).getWritableDatabase().update("meta_active_content", newer, "id=?", new String[]{"1"});
        UnitDisplayActivity a = pager(2, 1, 1);
        assertTrue(page(a, 0) instanceof EmptyUnitFragment);
        click(a, R.id.go_right_iv);
        assertEquals(1, vp(a).getCurrentItem());
    }

    @Test
    public void feedbackAnswersAreStoredAndTheLastCompletesTheForm() throws Exception {
        UnitDisplayActivity a = pager(1, 1, 1);
        // Jumps directly to the feedback page; the host loads its first question into
        // feedback_container asynchronously, hence the await below.
        vp(a).setCurrentItem(6, false);
        FeedbackHostFragment host = (FeedbackHostFragment) page(a, 6);
        // The host replaces the question fragment on each submit, so views are fetched anew
        // through this supplier instead of being kept.
        Supplier<View> q = () -> host.getChildFragmentManager().findFragmentById(R.id.feedback_container).getView();
        await(() -> host.getChildFragmentManager().findFragmentById(R.id.feedback_container) != null);
        assertEquals("1 of 4 Was this byte useful?", text(q.get(), R.id.tv_progress) + " " + text(q.get(), R.id.feedback_radio_title));
        assertEquals(View.GONE, q.get().findViewById(R.id.btn_skip).getVisibility());   // mandatory
        // Submitting a mandatory question with nothing chosen only toasts and stays on question 1.
        click(q.get(), R.id.btn_submit);
        assertEquals(str(R.string.please_attempt_all_questions), toast());
        ((ViewGroup) q.get().findViewById(R.id.feedback_radio_options)).getChildAt(0).performClick();
        click(q.get(), R.id.btn_submit);
        assertEquals("2 of 4", text(q.get(), R.id.tv_progress));
        // Question 2 is skipped, so no row for it is stored; the final assertion lists only 1, 3
        // and 4.
        click(q.get(), R.id.btn_skip);
        ((EditText) q.get().findViewById(R.id.feedback_text_info)).setText("More videos");
        click(q.get(), R.id.btn_submit);
        ((ViewGroup) q.get().findViewById(R.id.feedback_multioptions)).getChildAt(2).performClick();   // kept as its position
        click(q.get(), R.id.btn_submit);

        UserSpecificDbHandler userDb = UserSpecificDbHandler.getInstance(app());
        // The last submit completes the form's unit; waiting for that before querying makes sure
        // all answers are written.
        await(() -> UnitCompletion.isUnitComplete(userDb, 51, 3));
        StringBuilder answers = new StringBuilder();
        try (Cursor c = userDb.getReadableDatabase().rawQuery("SELECT question_id, answer FROM feedback WHERE id_feedback_form = 51"
                + " AND course_id = 1 AND topic_id = 1 AND sub_topic_id = 1 ORDER BY question_id", null)) {
            while (c.moveToNext()) answers.append(c.getInt(0)).append('=').append(c.getString(1)).append(';');
        }
        // Question 1 stores the chosen option's text and question 3 the typed text. Question 4
        // stores the option at child index 2 as 3, a one-based position.
        assertEquals("1=Very useful;3=More videos;4=3;", answers.toString());
        // The last answer also moves the pager to the end page.
        assertEquals(7, vp(a).getCurrentItem());
    }
}
