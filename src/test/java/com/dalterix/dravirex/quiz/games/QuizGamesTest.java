/*
 * Robolectric tests that open the unit display activity on a sub-topic and topic, play one quiz
 * game through simulated clicks, touch drags and drag-and-drop events, then check the user
 * database. open starts the activity and waits for the pager adapter, and host moves to a page,
 * waits for the landing's quiz fragment and closes any help dialog. Each test checks answers via
 * history, closes explanation dialogs, and ends in finished, which waits for the move to the next
 * page and the upload before checking scores. Delayed work on the main looper runs only when idle
 * advances it, so the waits between steps matter.
 */
package com.dalterix.dravirex.quiz.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.UnitDisplayActivity;
import com.dalterix.dravirex.adapter.UnitDisplayAdapter;
import com.dalterix.dravirex.content.ContentTestBase;
import com.dalterix.dravirex.quiz.FragmentQuizLanding;
import com.dalterix.dravirex.view.MatchingButton;
import com.dalterix.testsupport.Session;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.UnitCompletion;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;

/** Quiz types 4, 6, 7, 8, 12, 13, 14, 15 played from the unit pager after a real login and sync. */
public class QuizGamesTest extends ContentTestBase {
    @Test
    public void swipeTrueFalse() throws Exception {
        ViewPager pager = open(3, 2);
        Fragment host = host(pager, 0);
        ViewGroup deck = host.getView().findViewById(R.id.swipe_deck);
        // The starting score is read from the landing so the check after the first answer is
        // relative to it.
        int before = Integer.parseInt(landing(pager, 0).tvScore.getText().toString());
        // Q1 (true): the True button is right; no explanation for right answers (show_explanation 1)
        assertEquals("1 of 3", text(top(deck), R.id.bottom_space_text));
        host.getView().findViewById(R.id.button_true).performClick();
        // Lets the card animation and score update run; without it the next card is not yet on
        // top.
        idle(1200);
        // A right answer adds 10 to the landing's score.
        assertEquals(before + 10, Integer.parseInt(landing(pager, 0).tvScore.getText().toString()));
        // Q2 (false): a drag to the right answers "true", so it is wrong and the explanation shows
        assertEquals("You may promise returns the plan does not guarantee.", text(top(deck), R.id.swipe_card_question));
        // Half the deck width to the right.
        drag(top(deck), deck.getWidth() / 2f);
        idle(1200);
        // In this game the dialog belongs to the quiz host's child manager.
        closeExplanation(host.getChildFragmentManager(), "Never promise what is not guaranteed.");
        idle(100);
        // Q3 (true): a drag to the left answers "false"
        drag(top(deck), -deck.getWidth() / 2f);
        idle(1200);
        // Each row is question_id|option_selected|status; checked before the last dialog closes,
        // so the third answer is already stored.
        assertEquals(Arrays.asList("1|1|correct", "2|0|incorrect", "3|0|incorrect"), history(104));
        closeExplanation(host.getChildFragmentManager(), "It is a legal requirement.");
        // Score 1 of 3, and best per-question rows 1→1, 2→0, 3→0.
        finished(pager, 0, 104, "1|3", "1|1", "2|0", "3|0");
    }

    @Test
    public void bucketingSwipeLeftIsBucketOne() throws Exception {
        ViewPager pager = open(4, 2);
        View root = host(pager, 0).getView();
        ViewGroup deck = root.findViewById(R.id.bucket_deck);
        assertEquals("Answer now", text(root, R.id.bucket_1));
        assertEquals("Escalate", text(root, R.id.bucket_2));
        // Q1 (bucket 1): a swipe to the left files it under bucket 1, which is right
        assertEquals("Customer asks about fees", text(top(deck), R.id.bucket_card_text));
        // A negative offset drags the card left.
        drag(top(deck), -deck.getWidth() / 2f);
        idle(800);
        // Q2 (bucket 2): left again is wrong; the explanation opens
        assertEquals("Customer reports fraud", text(top(deck), R.id.bucket_card_text));
        drag(top(deck), -deck.getWidth() / 2f);
        idle(800);
        // Here the explanation dialog belongs to the landing's child manager, not the host's.
        closeExplanation(landing(pager, 0).getChildFragmentManager(), "Fraud always goes to the fraud desk.");
        idle(300);
        // Q3 (bucket 1): a swipe to the right files it under bucket 2
        drag(top(deck), deck.getWidth() / 2f);
        idle(800);
        // The option stored is the bucket number: left gives 1, right gives 2, so Q2 stores 1 and
        // Q3 stores 2, both wrong.
        assertEquals(Arrays.asList("1|1|correct", "2|1|incorrect", "3|2|incorrect"), history(108));
        closeExplanation(landing(pager, 0).getChildFragmentManager(), "You know this one.");
        finished(pager, 0, 108, "1|3", "1|1", "2|0", "3|0");
    }

    @Test
    public void balloons() throws Exception {
        tapGame(1, 113, R.id.balloonset1, "Feedback on the meeting", "Ask for feedback at the end.");
    }

    @Test
    public void island() throws Exception {
        tapGame(2, 114, R.id.island1, "Sharing passwords", "Never share passwords.");
    }

    @Test
    public void cheese() throws Exception {
        tapGame(3, 115, R.id.cheese1, null, "Reviews are yearly.");
    }

    /** Sub-topic 5, two questions (bucket 1, then bucket 2): bucket 1 is tapped for both; a second tap is ignored. */
    private void tapGame(int page, int unitId, int bucket1, String question2, String explanation) throws Exception {
        // All three tap games sit on pages 1 to 3 of sub-topic 5; only the bucket view id differs.
        ViewPager pager = open(5, 2);
        View root = host(pager, page).getView();
        root.findViewById(bucket1).performClick();
        // The second tap comes before the looper runs; the two-row history below shows it was
        // ignored.
        root.findViewById(bucket1).performClick();
        // Six seconds let the game's animation end and the next question appear.
        idle(6000);
        // The cheese game passes null, so its second question text is not checked.
        if (question2 != null) assertEquals(question2, text(root, R.id.question));
        root.findViewById(bucket1).performClick();
        idle(6000);
        assertEquals(Arrays.asList("1|1|correct", "2|1|incorrect"), history(unitId));
        closeExplanation(landing(pager, page).getChildFragmentManager(), explanation);
        // Score 1 of 2; question 1 best 1, question 2 best 0.
        finished(pager, page, unitId, "1|2", "1|1", "2|0");
    }

    @Test
    public void bowAndArrow() throws Exception {
        ViewPager pager = open(5, 2);
        Fragment host = host(pager, 0);
        // Q1 (bucket 2): tapping the second target's header shoots at it
        assertEquals("Guaranteed bonus", text(child(host, R.id.container), R.id.tv_question));
        // The header of the second target; Q2 uses its image, and both record option 2.
        child(host, R.id.container).findViewById(R.id.tv_bucket2).performClick();
        // Waits for the shot and the next question.
        idle(2500);
        // Q2 (bucket 1): the second target again is wrong
        assertEquals("Ten-year term", text(child(host, R.id.container), R.id.tv_question));
        child(host, R.id.container).findViewById(R.id.iv_bucket2).performClick();
        idle(1500);
        // The explanation is closed before the history check, unlike the swipe games.
        closeExplanation(host.getChildFragmentManager(), "That is a fact of the plan.");
        assertEquals(Arrays.asList("1|2|correct", "2|2|incorrect"), history(112));
        finished(pager, 0, 112, "1|2", "1|1", "2|0");
    }

    @Test
    public void pickExactlyX() throws Exception {
        ViewPager pager = open(3, 2);
        // Page 3 of sub-topic 3; slots[i] is option i+1, as the history rows bear out.
        View page = child(host(pager, 3), R.id.container);
        int[] slots = {R.id.button_top_left, R.id.button_bottom_left, R.id.button_top_right, R.id.button_bottom_right, R.id.button_top};
        View cont = page.findViewById(R.id.pick5_continue);
        assertEquals("Nods", text(page, R.id.text_top_left));
        // Picks options 1, 2 and 3, reaching the limit of three.
        for (int i = 0; i < 3; i++) page.findViewById(slots[i]).performClick();
        assertEquals("3/3", text(page, R.id.pick5_tap_count));
        assertTrue(cont.isEnabled());
        // The count stays 3/3, so nothing was added.
        page.findViewById(slots[3]).performClick(); // a fourth pick is refused
        assertEquals("3/3", text(page, R.id.pick5_tap_count));
        page.findViewById(slots[1]).performClick(); // a second tap takes a pick back
        // Dropping below the limit also disables Continue.
        assertEquals("2/3", text(page, R.id.pick5_tap_count));
        assertFalse(cont.isEnabled());
        page.findViewById(slots[3]).performClick(); // Nods, Asks questions, Checks phone
        // The first tap submits the picks and relabels the button; the history is written at that
        // point.
        cont.performClick();
        assertEquals("CONTINUE", ((TextView) cont).getText().toString());
        assertEquals(Arrays.asList("1|1|correct", "1|3|correct", "1|4|incorrect"), history(107));
        // After the wait, a second tap on the same button moves on.
        idle(2000);
        cont.performClick();
        // Score 2 of 3, with question 1 best at 2 correct picks.
        finished(pager, 3, 107, "2|3", "1|2");
    }

    @Test
    public void matchingScoresRowsInPlace() throws Exception {
        ViewPager pager = open(3, 2);
        // Page 2 holds the matching game in its own fragment_container child.
        View page = child(host(pager, 2), R.id.fragment_container);
        RecyclerView colB = page.findViewById(R.id.layout_column_b);
        assertEquals("Match each term with its meaning", text(page, R.id.tv_question));
        assertEquals("A request for payment", text(colB.getChildAt(0), R.id.btn_option));
        // Column B shows Claim, Nominee, Premium, Policy (col_b_index order): moving Premium's to the top puts 1 of 4 in place
        swap(colB, 2, 0);
        assertEquals("What the customer pays", text(colB.getChildAt(0), R.id.btn_option));
        page.findViewById(R.id.btn_submit).performClick();
        List<Integer> states = new ArrayList<>();
        // Reads each column-B row's button state after submit.
        for (int i = 0; i < 4; i++) states.add(((MatchingButton) colB.getChildAt(i).findViewById(R.id.btn_option)).getButtonState());
        // Only the row put in place gets state 4; the other three get 3.
        assertEquals(Arrays.asList(4, 3, 3, 3), states);
        assertEquals("Show answer", text(page, R.id.btn_show_ans));
        page.findViewById(R.id.btn_show_ans).performClick();
        idle(500);
        // Show answer reorders the column, so row 3 now holds a different meaning.
        assertEquals("Who receives the benefit", text(colB.getChildAt(3), R.id.btn_option));
        page.findViewById(R.id.btn_continue).performClick();
        // One history row per column-B row, all for question 1, with only option 1 correct.
        assertEquals(Arrays.asList("1|1|correct", "1|4|incorrect", "1|2|incorrect", "1|3|incorrect"), history(106));
        // Score 1 of 4.
        finished(pager, 2, 106, "1|4", "1|1");
    }

    @Test
    public void matchingReplaySubmitsEveryRow() throws Exception {
        // played before: the landing shows its Skip row, which leaves the columns less room
        UnitCompletion.setUnitComplete(KoinJavaComponent.get(UserSpecificDbHandler.class), KoinJavaComponent.get(ContentDbHandler.class), 106, 2, 1L, false, 1, 4);
        ViewPager pager = open(3, 2);
        View page = child(host(pager, 2), R.id.fragment_container);
        // isShown also needs every parent visible, so this proves the Skip row is on screen.
        assertTrue(landing(pager, 2).getView().findViewById(R.id.btn_skip).isShown());
        swap(page.findViewById(R.id.layout_column_b), 2, 0);
        page.findViewById(R.id.btn_submit).performClick();
        // Submit still reaches the Show answer step with the smaller layout.
        assertEquals("Show answer", text(page, R.id.btn_show_ans));
    }

    @Test
    public void matchingContinueTappedTwiceEndsTheQuestionOnce() throws Exception {
        ViewPager pager = open(3, 2);
        View page = child(host(pager, 2), R.id.fragment_container);
        swap(page.findViewById(R.id.layout_column_b), 2, 0);
        page.findViewById(R.id.btn_submit).performClick();
        page.findViewById(R.id.btn_show_ans).performClick();
        idle(500);
        View cont = page.findViewById(R.id.btn_continue);
        // Raw touch events send the click through the button's own touch handling rather than
        // performClick.
        tap(cont);
        tap(cont); // a quick second tap, before the question ends
        // The pager must land on page 3, not 4, and the scores must match a single play, so the
        // question ended once.
        finished(pager, 2, 106, "1|4", "1|1");
    }

    /** A finger tap on the view. */
    private static void tap(View view) {
        // Down and up share the down time and come 50 ms apart at (5, 5) inside the view.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // A view posts its click on ACTION_UP, so the looper must run for the click to happen.
        idle(100);
    }

    /** The user drags the option of row 'from' onto row 'to' (the system's drag events, in order). */
    private static void swap(RecyclerView colB, int from, int to) {
        // The option button of the source row is the view that is dragged.
        View button = colB.getChildAt(from).findViewById(R.id.btn_option);
        long t = SystemClock.uptimeMillis();
        // A touch-down on the button comes first, as a real drag would start with one.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The order a real drag delivers: started, then drop, then ended.
        int[] actions = {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED};
        for (int action : actions) {
            for (int i = 0; i < colB.getChildCount(); i++) {
                // Every row gets started and ended, but only the target row gets the drop.
                if (action != DragEvent.ACTION_DROP || i == to) {
                    // The local state is the dragged button, so the row that gets the drop can
                    // find the source.
                    colB.getChildAt(i).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(button).build());
                }
            }
        }
        // Lets the swap and list update finish before the caller reads the rows.
        idle(1000);
    }

    private ViewPager open(int subTopic, int topic) throws Exception {
        // setup runs the activity through create, start and resume with an intent for the
        // sub-topic and topic.
        ViewPager pager = Robolectric.buildActivity(UnitDisplayActivity.class, UnitDisplayActivity.getIntentUnitDisplayActivity(
                RuntimeEnvironment.getApplication(), subTopic, topic, 1)).setup().get().findViewById(R.id.viewpager);
        // The adapter is set after loading, so tests wait for it before using the pager.
        Session.await(() -> pager.getAdapter() != null);
        return pager;
    }

    /** Moves the app's pager to the page and waits for the landing to place its quiz host. */
    private static Fragment host(ViewPager pager, int page) throws Exception {
        // Only changes page when needed, which keeps page 0 from being set again.
        if (pager.getCurrentItem() != page) pager.setCurrentItem(page);
        // The landing appears in the adapter's map first, then places its quiz fragment; both must
        // exist.
        Session.await(() -> landing(pager, page) != null
                && landing(pager, page).getChildFragmentManager().findFragmentById(R.id.fragment_container) != null);
        Fragment host = landing(pager, page).getChildFragmentManager().findFragmentById(R.id.fragment_container);
        // The host's view must also be visible before it is used.
        Session.await(() -> host.getView() != null && host.getView().getVisibility() == View.VISIBLE);
        idle(1000);
        // A help dialog may cover the game; closing it lets clicks reach the quiz.
        dismissHelp(host.getChildFragmentManager());
        return host;
    }

    private static FragmentQuizLanding landing(ViewPager pager, int page) {
        // The adapter's map is keyed by page; null until the page's fragment is made, which the
        // waits in host rely on.
        return (FragmentQuizLanding) ((UnitDisplayAdapter) pager.getAdapter()).getDynamicFragmentsMap().get(page);
    }

    private static View child(Fragment host, int containerId) {
        // Assumes the child fragment is already attached; callers reach this only after host has
        // waited for it.
        return host.getChildFragmentManager().findFragmentById(containerId).getView();
    }

    private static void dismissHelp(FragmentManager fm) {
        DialogFragment help = (DialogFragment) fm.findFragmentByTag("helpDialog");
        // With no help dialog showing, nothing is dismissed.
        if (help != null) help.dismiss();
        idle(100);
    }

    /** The explanation dialog shows the text; its button closes it and moves on. */
    private static void closeExplanation(FragmentManager fm, String explanation) {
        // The dialog is found by its tag; if it is not showing, the cast target is null and the
        // test fails.
        Dialog dialog = ((DialogFragment) fm.findFragmentByTag("Explanation Dialog")).getDialog();
        assertEquals(explanation, ((TextView) dialog.findViewById(R.id.explanation_text)).getText().toString());
        // Clicking its button closes the dialog and lets the game go on.
        dialog.findViewById(R.id.explanation_button).performClick();
    }

    /** Quiz end: completion row, best scores, the move to the next page and the upload (rows marked synced). */
    private static void finished(ViewPager pager, int page, int unitId, String scoreTotal, String... best) throws Exception {
        // Gives the quiz time to end and the pager to move.
        idle(1200);
        // Exactly one page forward, so the quiz ended once.
        assertEquals(page + 1, pager.getCurrentItem());
        // The question scores are the upload's last write, after the unit row.
        Session.await(() -> rows("SELECT sync FROM unit_completion WHERE unit_id=? AND unit_type=2", unitId).equals(Arrays.asList("1"))
                && rows("SELECT question_id, no_of_options_correct FROM user_has_quiz_has_question WHERE quiz_id=? AND sync=1 ORDER BY question_id", unitId).equals(Arrays.asList(best)));
        // score and total joined as "score|total", e.g. "1|3".
        assertEquals(Arrays.asList(scoreTotal), rows("SELECT score, total FROM unit_completion WHERE unit_id=?", unitId));
        assertEquals(Arrays.asList(best), rows("SELECT question_id, no_of_options_correct FROM user_has_quiz_has_question WHERE quiz_id=? AND sync=1 ORDER BY question_id", unitId));
        // Uploaded history rows are gone from the local table.
        assertEquals(0, rows("SELECT id FROM user_quiz_history WHERE quiz_id=?", unitId).size());
    }

    private static List<String> history(int unitId) {
        // Ordered by id so the rows compare in the order of the id column.
        return rows("SELECT question_id, option_selected, status FROM user_quiz_history WHERE quiz_id=? ORDER BY id", unitId);
    }

    private static View top(ViewGroup deck) {
        // The last child is drawn on top, so it is the card the user sees.
        return deck.getChildAt(deck.getChildCount() - 1);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger drag over the view, dx pixels to the side. */
    private static void drag(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        // Starts at the view's centre.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // Events at 10 ms steps, moving by 0, dx/2, dx, dx; for dx = 100 the x offsets are 0,
            // 50, 100, 100.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], x + dx * Math.min(i, 2) / 2, y, 0));
        }
    }

    private static void idle(long ms) {
        // Advances the main looper's clock and runs all work due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static List<String> rows(String sql, Object... args) {
        String[] values = new String[args.length];
        // rawQuery takes string arguments, so each one is turned into text.
        for (int i = 0; i < args.length; i++) values[i] = String.valueOf(args[i]);
        List<String> out = new ArrayList<>();
        // The cursor is closed by try-with-resources even if a read fails.
        try (Cursor c = UserSpecificDbHandler.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, values)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                // Columns are joined with '|' and no leading separator, giving rows such as
                // "1|1|correct".
                for (int i = 0; i < c.getColumnCount(); i++) row.append(i == 0 ? "" : "|").append(c.getString(i));
                out.add(row.toString());
            }
        }
        return out;
    }
}
