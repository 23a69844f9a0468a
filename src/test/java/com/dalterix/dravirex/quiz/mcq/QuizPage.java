/*
 * Opens UnitDisplayActivity for a sub-topic under Robolectric, finds the pager page whose
 * FragmentQuizLanding holds the given quiz unit and moves the pager onto it; tests then act on
 * that landing's views. idle steps the main looper in 50 ms slices, and await polls background
 * work while doing the same. find walks the child fragments, text finds a shown view by its exact
 * text, tap climbs to a clickable parent, and explain reads and closes whichever explanation is
 * up. rows, skills and history read the user database as space-joined strings, and assertEnd
 * checks the end of a quiz both locally and in the server's reply to a login-style request.
 */
package com.dalterix.dravirex.quiz.mcq;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.UnitDisplayActivity;
import com.dalterix.dravirex.adapter.UnitDisplayAdapter;
import com.dalterix.dravirex.quiz.FragmentQuizLanding;
import com.dalterix.dravirex.quiz.swipequiz.ExplanationDialog;
import com.dalterix.dravirex.view.ExplanationBottomSheet;
import com.dalterix.testsupport.Session;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.viewmodel.pojo.QuizUnitPojo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import contentserver.ContentServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** A quiz unit's landing page in the unit pager, opened for its sub-topic as the topic strip opens it. */
final class QuizPage {
    final ActivityController<UnitDisplayActivity> controller;
    final UnitDisplayActivity activity;
    final ViewPager pager;
    final FragmentQuizLanding landing;
    /**
     * Pager index of the landing, used to check that a finished quiz moves the pager to page + 1.
     */
    final int page;
    /** Whether the landing had started its quiz while still off screen. */
    final boolean startedBeforeShown;

    QuizPage(int subTopicId, int topicId, int unitId) throws Exception {
        controller = Robolectric.buildActivity(UnitDisplayActivity.class, UnitDisplayActivity.getIntentUnitDisplayActivity(
                RuntimeEnvironment.getApplication(), subTopicId, topicId, 1)).setup();
        activity = controller.get();
        pager = activity.findViewById(R.id.viewpager);
        // The adapter is set only after the unit list loads, so this waits for it.
        Session.await(() -> pager.getAdapter() != null);
        idle(100);
        // Scans the adapter's created pages from index 0; when the next index has no fragment yet,
        // the pager is moved to the last created page so it builds its neighbours. For example,
        // with pages 0 and 1 built, index 2 is null, the pager goes to page 1 and page 2 gets
        // created.
        int i = 0;
        while (!(map().get(i) instanceof FragmentQuizLanding
                && ((QuizUnitPojo) map().get(i).getArguments().getSerializable("quiz_unit")).getId() == unitId)) {
            if (map().get(++i) == null) {
                pager.setCurrentItem(i - 1, false);
                idle(100);
            }
        }
        page = i;
        landing = (FragmentQuizLanding) map().get(i);
        // Read before the pager moves: true only if the pager was elsewhere and the landing
        // already had child fragments.
        startedBeforeShown = pager.getCurrentItem() != i && !landing.getChildFragmentManager().getFragments().isEmpty();
        pager.setCurrentItem(i, false);
        // Leaves time for the landing, now shown, to start its quiz host.
        idle(1500);
    }

    private Map<Integer, Fragment> map() {
        // Holds only the fragments the adapter has created so far, keyed by page index.
        return ((UnitDisplayAdapter) pager.getAdapter()).getDynamicFragmentsMap();
    }

    /** Runs the main looper's clock forward. */
    static void idle(long ms) {
        // The clock moves in 50 ms slices so delayed messages run in order; a count that is not a
        // multiple of 50 rounds up, so 120 runs 150 ms.
        for (long t = 0; t < ms; t += 50) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits for background work while the main looper's clock runs on. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Each poll also advances the main looper by 50 ms, so work that ends with a main-thread
        // post can finish.
        Session.await(() -> {
            idle(50);
            return condition.getAsBoolean();
        });
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T find(Class<T> type) {
        return (T) find(landing, type);
    }

    private static Fragment find(Fragment f, Class<?> type) {
        // A matching fragment is returned; a fragment that is not added is not searched further
        // and gives null.
        if (type.isInstance(f) || !f.isAdded()) return type.isInstance(f) ? f : null;
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            // Depth-first in child order, so the first match found is returned.
            if (find(c, type) != null) return find(c, type);
        }
        return null;
    }

    <T extends View> T view(int id) {
        // Searches the landing's own view tree; dialog windows lie outside it.
        return landing.getView().findViewById(id);
    }

    /** The shown view of the landing page with this text. */
    View text(String text) {
        View found = text(landing.getView(), text);
        assertTrue("no view shows " + text, found != null);
        return found;
    }

    private static View text(View v, String text) {
        // Hidden views and their subtrees are skipped; a shown TextView whose text equals the
        // string exactly is returned.
        if (!v.isShown() || v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.isShown() ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = text(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the view, or the nearest one holding it that takes taps. */
    void tap(View v, long ms) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Clicks the nearest view with a click listener, then runs the clock for the given time.
        v.performClick();
        idle(ms);
    }

    /** Reads the explanation shown now and presses its button. */
    String explain() {
        // The bottom sheet is tried first, then the dialog.
        DialogFragment sheet = find(ExplanationBottomSheet.class);
        View root = (sheet != null ? sheet : find(ExplanationDialog.class)).getDialog().getWindow().getDecorView();
        // The button is pressed before the text is read; the text view is still readable once
        // pressed.
        root.findViewById(R.id.explanation_button).performClick();
        return ((TextView) root.findViewById(R.id.explanation_text)).getText().toString();
    }

    /** Rows of the user database, columns joined by spaces. */
    static List<String> rows(String sql, Object... args) {
        String[] a = new String[args.length];
        // Arguments are bound as strings, as rawQuery takes them.
        for (int i = 0; i < args.length; i++) a[i] = String.valueOf(args[i]);
        List<String> rows = new ArrayList<>();
        try (Cursor c = UserSpecificDbHandler.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, a)) {
            while (c.moveToNext()) {
                // Columns are read as strings and joined with single spaces, so a row reads like
                // "1 2 correct".
                StringBuilder row = new StringBuilder(c.getString(0));
                for (int i = 1; i < c.getColumnCount(); i++) row.append(' ').append(c.getString(i));
                rows.add(row.toString());
            }
        }
        return rows;
    }

    static String skills() {
        // SQLite joins each skill id and value as "id:value"; the rows are then joined with
        // commas, for example "1:10,2:10".
        return String.join(",", rows("SELECT skill_id || ':' || value FROM skill_level ORDER BY skill_id"));
    }

    static List<String> history(int unit) {
        // Only the rows of this quiz, in the order they were written.
        return rows("SELECT question_id, option_selected, status FROM user_quiz_history WHERE quiz_id=? ORDER BY id", unit);
    }

    /**
     * After the last question: the pager moves on, the unit is complete, the upload has reached the server (which
     * hands back the unit and the best score per question, as to a device logging in) and the skills are those the
     * server worked out from it.
     */
    void assertEnd(ContentServer server, int unit, String scoreTotal, String skills, String... bests) throws Exception {
        idle(1500);
        // The pager should have moved past the landing.
        assertEquals(page + 1, pager.getCurrentItem());
        // The history rows are gone once the upload has taken them, so the server check below
        // comes after it.
        await(() -> history(unit).isEmpty());
        // unit_type=2 limits this to the quiz unit's completion row.
        assertEquals(asList(scoreTotal), rows("SELECT score, total FROM unit_completion WHERE unit_id=? AND unit_type=2", unit));
        // Posts login=1 and the stored access token to setCompletionDetails; the JSON reply
        // carries the unit_write and quiz_questions arrays read below.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl()
                + "/SmartInductAPI/public/index.php/v1/setCompletionDetails").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("login=1&access_token=" + URLEncoder.encode(DraviRexSharedPreferencesNew.getInstance(
                RuntimeEnvironment.getApplication()).getAccessToken(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        JsonObject held = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(asList(scoreTotal), held(held, "unit_write", "unit_id", unit, "score", "total"));
        assertEquals(asList(bests), held(held, "quiz_questions", "quiz_id", unit, "question_id", "no_of_options_correct"));
        // The skills stored on the device must match those worked out from the server's reply.
        assertEquals(skills, skills());
    }

    private static List<String> held(JsonObject reply, String list, String idKey, int id, String a, String b) {
        List<String> rows = new ArrayList<>();
        // Each entry whose idKey equals id yields "a b" as integers, in the reply's order.
        for (JsonElement e : reply.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(idKey).getAsInt() == id) rows.add(o.get(a).getAsInt() + " " + o.get(b).getAsInt());
        }
        return rows;
    }
}
