/*
 * Exercises the two SQLite databases under Robolectric. It checks the schema of ContentDbHandler
 * and UserSpecificDbHandler, and the metadata import SyncDataUtility.saveMetaDataToDb fed from a
 * bundled JSON resource. It also checks that a failing import leaves earlier content in place,
 * that quiz answers and scores stored during an upload stay pending, and that feedback questions
 * round-trip by form id. The helpers read table names from sqlite_master, the resource as one
 * string, and a single value as text.
 */
package com.dravirex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;

import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.MetaFeedbackQuestions;
import com.dravirex.data.model.UserHasQuizHasQuestion;
import com.dravirex.data.model.UserQuizHistory;
import com.dravirex.data.network.SyncDataUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

/** Both app databases create their schema; the metadata import fills the content tables. */
@RunWith(RobolectricTestRunner.class)
public class ContentDatabaseTest {

    /**
     * JUnit builds a new test instance for each method, so this field holds the Application
     * Robolectric made for the running test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only rows with type='table' are collected, so views and indexes are left out; SQLite's own
     * sqlite_sequence also appears once any AUTOINCREMENT table exists.
     */
    private static Set<String> tables(SQLiteDatabase db) {
        Set<String> names = new HashSet<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        return names;
    }

    /**
     * Reads the whole resource in one token. A missing resource gives a null stream, and the
     * Scanner constructor then throws.
     */
    private static String meta() {
        InputStream in = ContentDatabaseTest.class.getResourceAsStream("/meta/small-meta.json");
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    /**
     * Returns column 0 of the first row as text, or null when the query yields no rows. A count
     * therefore comes back as a string, such as "2".
     */
    private static String one(SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void bothDatabasesCreateTheirSchema() {
        Set<String> content = tables(ContentDbHandler.getInstance(app).getWritableDatabase());
        // Each listed table must exist; extra tables are allowed, since only membership is
        // checked.
        for (String t : new String[]{"meta_course", "meta_topic", "meta_sub_topic", "meta_quiz_unit",
                "meta_active_content", "meta_web_link", "mapping_unit_to_sub_topic", "mile_stone"}) {
            assertTrue(t, content.contains(t));
        }
        Set<String> user = tables(UserSpecificDbHandler.getInstance(app).getWritableDatabase());
        // mile_stone is expected in the user database as well as in the content database.
        for (String t : new String[]{"overall_completion", "unit_completion", "skill_level", "mile_stone",
                "user_has_quiz_has_question", "feedback", "in_app_notification", "app_usage_detail",
                "user_quiz_history"}) {
            assertTrue(t, user.contains(t));
        }
    }

    @Test
    public void metadataImportFillsTheContentTables() throws Exception {
        ContentDbHandler contentDb = ContentDbHandler.getInstance(app);
        SyncDataUtility.saveMetaDataToDb(DraviRexSharedPreferencesNew.getInstance(app), contentDb, meta());
        SQLiteDatabase db = contentDb.getReadableDatabase();
        assertEquals("Safety basics", one(db, "SELECT name FROM meta_course WHERE id=1"));
        // The resource is expected to produce exactly two unit-to-sub-topic mappings.
        assertEquals("2", one(db, "SELECT count(*) FROM mapping_unit_to_sub_topic"));
        // the two keys stored under other column names
        assertEquals("{\"questions\":[]}", one(db, "SELECT quiz_json FROM meta_quiz_unit WHERE id=40"));
        // Read as text, so the stored number is compared as "3".
        assertEquals("3", one(db, "SELECT template_type FROM meta_active_content WHERE id=7"));
    }

    @Test
    public void aMissingRequiredTableRollsTheWholeImportBack() throws Exception {
        ContentDbHandler contentDb = ContentDbHandler.getInstance(app);
        DraviRexSharedPreferencesNew prefs = DraviRexSharedPreferencesNew.getInstance(app);
        // A first, complete import puts content in place, so the effect of the failing one can be
        // observed.
        SyncDataUtility.saveMetaDataToDb(prefs, contentDb, meta());
        // Renaming the key removes meta_glossary from the payload while leaving every other table
        // intact.
        String broken = meta().replace("\"meta_glossary\"", "\"no_glossary\"");
        try {
            SyncDataUtility.saveMetaDataToDb(prefs, contentDb, broken);
            fail("import without meta_glossary must fail");
        } catch (SQLiteException expected) {
            // the earlier content is still there
        }
        // The course from the first import is still readable, so the failed import left the
        // earlier rows as they were.
        assertEquals("Safety basics", one(contentDb.getReadableDatabase(), "SELECT name FROM meta_course WHERE id=1"));
    }

    /** An answer or score stored after the upload read its list (same quiz and question) stays pending. */
    @Test
    public void answersStoredWhileAnUploadIsInFlightStayPending() {
        UserSpecificDbHandler userDb = UserSpecificDbHandler.getInstance(app);
        UserQuizHistory.insert(userDb, 901, 1, UserQuizHistory.ANS_WRONG, 2);
        // A snapshot of pending rows, taken as an upload would read them before sending.
        List<UserQuizHistory> sent = UserQuizHistory.getDataToSync(userDb, false);
        // A second answer for the same quiz and question arrives after the snapshot was taken.
        UserQuizHistory.insert(userDb, 901, 1, UserQuizHistory.ANS_CORRECT, 1);
        // Only rows in the snapshot may be marked; the newer row must keep sync = 0.
        UserQuizHistory.markAsSynced(userDb, sent);
        SQLiteDatabase db = userDb.getReadableDatabase();
        // Exactly one pending row must remain for quiz 901, the correct answer, so the wrong
        // answer was marked and the newer one was not.
        assertEquals("correct", one(db, "SELECT group_concat(status) FROM user_quiz_history WHERE quiz_id=901 AND sync=0"));

        UserHasQuizHasQuestion.saveQuestionWiseScore(userDb, 901, 1, 0);
        List<UserHasQuizHasQuestion> scores = UserHasQuizHasQuestion.getAllQuizQuestionToSync(userDb, false);
        // The pause keeps the second save out of the millisecond of the first.
        SystemClock.sleep(5); // the replay's answer comes a little later
        UserHasQuizHasQuestion.saveQuestionWiseScore(userDb, 901, 1, 2);
        UserHasQuizHasQuestion.markAsSynced(userDb, scores);
        // Only the later score of 2 is left pending after the snapshot was marked.
        assertEquals("2", one(db, "SELECT group_concat(no_of_options_correct) FROM user_has_quiz_has_question WHERE quiz_id=901 AND sync=0"));
    }

    @Test
    public void feedbackQuestionsSavedForAFormAreReadBackForIt() {
        // Saved under form id 61 through the Application and read back through ContentDbHandler
        // with the same id, so both paths must reach the same table.
        MetaFeedbackQuestions.insert(app, Arrays.asList(new MetaFeedbackQuestions(71, "How clear was it?", "", "", 1),
                new MetaFeedbackQuestions(72, "Anything to add?", "", "", 2)), 61);
        List<MetaFeedbackQuestions> read = MetaFeedbackQuestions.getFeedbackQuestion(ContentDbHandler.getInstance(app), 61);
        assertEquals(2, read.size());
        // The first entry read back must be the first question saved.
        assertEquals("How clear was it?", read.get(0).getQuestion());
    }
}
