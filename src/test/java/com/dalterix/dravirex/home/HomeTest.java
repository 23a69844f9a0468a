/*
 * Runs the home screen and the screens it opens under Robolectric, after a login and sync against
 * a local content server. It covers the course lists, stories and notifications, the bottom tabs
 * and deep links, performance and leaderboard, profile picture changes, search, help and glossary,
 * settings, the sync dialogs and pushed tasks. Each test starts in logIn, which wipes process-wide
 * static state and starts a new server and session, and ends in stop. Static helpers share app and
 * server to open activities, drain started intents, read dialogs and force recyclers to lay out.
 * Background work is driven by hand: services are started directly, jobs run on worker threads and
 * results are polled with Session.await.
 */
package com.dalterix.dravirex.home;

import static com.dalterix.testsupport.Session.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.*;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.JobIntentService;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.dalterix.app.*;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.*;
import com.dalterix.dravirex.glossary.*;
import com.dalterix.dravirex.glossary.alphabeticalRecyclerView.FastScrollRecyclerView;
import com.dalterix.dravirex.notification.InAppNotificationJobService;
import com.dalterix.dravirex.sync.services.*;
import com.dalterix.dravirex.util.CoreUtil;
import com.dalterix.dravirex.util.HomeUtil;
import com.dalterix.testsupport.Session;
import com.dravirex.common.pojo.ContentSearchResultPojo;
import com.dravirex.data.*;
import com.dravirex.data.db_handler.*;
import com.dravirex.data.model.*;
import com.dravirex.viewmodel.*;
import com.evernote.android.job.JobManager;

import contentserver.ContentServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

/** The home screen and what it opens, as the app shows it after a phone login and sync against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Shared with the static helpers; logIn sets both again before each test.
     */
    static Application app;
    static ContentServer server;

    /** Prefs, EventBus, JobIntentService's schedulers and FileProvider's roots are static: start as a fresh process, then log in. */
    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DraviRexSharedPreferencesNew.getInstance(app).clearPreferences();
        // EventBus.getDefault() keeps its instance in this static field. Setting it to null makes
        // the next call build a new bus, so the subscribers and sticky events of an earlier test
        // are gone.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // JobIntentService's work-enqueuer map and FileProvider's path cache are static maps;
        // clearing them drops entries tied to an earlier test's application.
        for (Field cache : new Field[]{JobIntentService.class.getDeclaredField("sClassWorkEnqueuer"),
                android.support.v4.content.FileProvider.class.getDeclaredField("sCache")}) {
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        }
        // Starts the content server, then logs in and syncs against it before any test body runs.
        server = Session.startServer();
        Session.loginAndSync(server);
    }

    @After
    public void stop() {
        Session.stopServer(server);
    }

    static <T> T get(Class<T> type) {
        // Objects come from the Koin container, so tests use the same instances the app uses.
        return KoinJavaComponent.get(type);
    }

    static HomeActivity home(Intent extras) throws Exception {
        HomeActivity home = open(HomeActivity.class, new Intent(app, HomeActivity.class).putExtras(extras));
        // Waits until the core-course container has a row, the sign that home data has loaded.
        await(() -> ((ViewGroup) home.findViewById(R.id.type1_course_container)).getChildCount() > 0);
        return home;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle() {
        // Runs every task queued on the main looper now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity started last, or null; forgets the others. */
    static Intent started() {
        // Takes the first intent the shadow hands out; the loop then drains the rest, so the next
        // call sees only activities started after this one. Returns null when nothing was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        return intent;
    }

    static void assertOpens(Class<?> type, Intent intent, int... subTopicTopicCourse) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        String[] keys = {"sub_topic_id", "topic_id", "course_id"};
        for (int i = 0; i < subTopicTopicCourse.length; i++) {
            // Values are matched to the tail of the key list: with one value, i = 0 gives keys[3 -
            // 1 + 0], course_id; three values check all keys; none checks only the class. The
            // default -9 makes a missing extra fail.
            String key = keys[3 - subTopicTopicCourse.length + i];
            assertEquals(key, subTopicTopicCourse[i], intent.getIntExtra(key, -9));
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View byText(View view, String text) {
        // contentEquals compares any CharSequence, so styled text matches as well.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // Depth-first search that returns the first view whose text equals the given string, or
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing or dismissed dialog reads as an empty string, so await conditions simply stay
        // false.
        if (dialog == null || !dialog.isShowing()) return "";
        // Platform AlertDialogs give their message through the shadow; other dialogs are read from
        // android.R.id.message in their window.
        if (dialog instanceof AlertDialog) return String.valueOf(shadowOf((AlertDialog) dialog).getMessage());
        return text(dialog.getWindow().getDecorView(), android.R.id.message);
    }

    static void press(int button) {
        // The latest dialog is either a platform or a support AlertDialog, so the matching
        // getButton is called; the looper then runs what the click queued.
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(button)).performClick();
        idle();
    }

    static View tab(HomeActivity home, int page) {
        // Tab fragments are taken by their index in the fragment manager's list.
        return home.getSupportFragmentManager().getFragments().get(page).getView();
    }

    static View row(HomeActivity home, int container) {
        return ((ViewGroup) home.findViewById(container)).getChildAt(0);
    }

    static View page(RecyclerView list, int position) {
        // Scrolling is followed by an explicit measure and layout at 1080 by 1920 so the list
        // binds a holder for the position; without a layout pass findViewHolderForAdapterPosition
        // can return null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void complete(int id, int type) {
        // Marks one item complete with the current time through the app's own model.
        OverallCompletion.updateItemComplete(get(UserSpecificDbHandler.class), id, type, System.currentTimeMillis(), false);
    }

    static void quizWithFullMarks() {
        // Writes a quiz completion for unit 101; the profile test later counts it as one quiz and
        // one perfect score.
        UnitCompletion.setUnitComplete(get(UserSpecificDbHandler.class), get(ContentDbHandler.class), 101, 2, 1L, false, 2, 2);
    }

    @Test
    public void homeTabListsBothCourseTypesWithProgressAndOpensThem() throws Exception {
        // Sub-topics 1 and 2, every sub-topic of topic 3 and challenge 2 are completed. The
        // elective then shows as completed, while the core course shows partial progress.
        complete(1, OverallCompletion.TYPE_SUB_TOPIC);
        complete(2, OverallCompletion.TYPE_SUB_TOPIC);
        Cursor care = get(ContentDbHandler.class).getReadableDatabase()
                .rawQuery("SELECT sub_topic_id FROM mapping_sub_topic_to_topic WHERE topic_id=3", null);
        while (care.moveToNext()) complete(care.getInt(0), OverallCompletion.TYPE_SUB_TOPIC);
        complete(2, OverallCompletion.TYPE_CHALLENGE);
        HomeActivity home = home(new Intent());
        View root = tab(home, 0);
        assertEquals("Welcome, Asha!", text(root, R.id.tv_welcome_heading));
        assertEquals("Core courses Electives", text(root, R.id.tv_course_type1_title) + " " + text(root, R.id.tv_course_type2_title));
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_bottom_bar).getVisibility());
        View core = row(home, R.id.type1_course_container);
        assertEquals("Selling Basics", text(core, R.id.course_list_item_title));
        int total = MetaCourse.getCourseProgress(get(UserSpecificDbHandler.class), get(ContentDbHandler.class), 1).getTotalSubTopics();
        assertEquals(total + " bytes", text(core, R.id.tv_total_bytes));
        ProgressBar progress = core.findViewById(R.id.course_list_item_progress);
        // Two finished sub-topics out of total give 200 / total percent with integer division; 8
        // sub-topics would give 25.
        assertEquals(200 / total, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, core.findViewById(R.id.tv_completed).getVisibility());
        assertEquals(View.VISIBLE, row(home, R.id.type2_course_container).findViewById(R.id.tv_completed).getVisibility());

        core.findViewById(R.id.course_list_item_click_layout).performClick();
        assertOpens(TopicsActivity.class, started(), 1);
        assertEquals("Continue course", text(root, R.id.btn_continue));
        root.findViewById(R.id.btn_continue).performClick();
        // The continue button starts its activity after asynchronous work, so the test waits for a
        // started intent before draining.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = started();
        assertOpens(UnitDisplayActivity.class, next, 3, 2, 1);
        // It opens the unit pager at sub-topic 3, topic 2, course 1, with the flag that lets the
        // pager show the course intro.
        assertTrue(next.hasExtra("can_show_course_intro"));
    }

    @Test
    public void lockedCourseOnlySaysItIsLocked() throws Exception {
        ContentValues locked = new ContentValues();
        // Course 2 is locked directly in the content database before home loads.
        locked.put("locked", 1);
        get(ContentDbHandler.class).getWritableDatabase().update("meta_course", locked, "id=?", new String[]{"2"});
        HomeActivity home = home(new Intent());
        View elective = row(home, R.id.type2_course_container);
        assertEquals(app.getColor(R.color.course_locked), ((TextView) elective.findViewById(R.id.course_list_item_title)).getCurrentTextColor());
        elective.findViewById(R.id.course_list_item_click_layout).performClick();
        assertEquals("This course is locked.", ShadowToast.getTextOfLatestToast());
        // A locked course only toasts; nothing is started.
        assertNull(started());
    }

    @Test
    public void byteOfTheDayStoryOpensItsSubTopicOnceADay() throws Exception {
        get(InAppNotificationJobHelper.class).createByteOfTheDayNotification();
        // The byte-of-the-day notification created just before this shows up as a story fragment.
        HomeActivity home = home(new Intent());
        await(() -> home.getSupportFragmentManager().findFragmentByTag("story_fragment") != null);
        View story = home.getSupportFragmentManager().findFragmentByTag("story_fragment").getView();
        assertEquals("New posters are waiting for you.", text(story, R.id.tv_message));
        // Drains earlier starts so that the next intent read belongs to the story's button.
        started();
        story.findViewById(R.id.btn_next).performClick();
        assertOpens(UnitDisplayActivity.class, started(), 1, 1, 1);
        HomeActivity again = home(new Intent());
        idle();
        // A second home screen shows no story, so it is offered only once a day.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("story_fragment"));
    }

    /** Ten notifications from earlier days are stored: a new one takes the oldest one's place. */
    @Test
    public void aNewNotificationPushesOutTheOldest() throws Exception {
        UserSpecificDbHandler userDb = get(UserSpecificDbHandler.class);
        // Ten rows whose created_at rises with the day number, so "day 10" is the oldest.
        for (int day = 10; day <= 19; day++) {
            userDb.getWritableDatabase().execSQL("INSERT INTO in_app_notification (name, type, created_at) VALUES (?, 1, ?)",
                    new Object[]{"day " + day, "2026-11-" + day});
        }
        get(InAppNotificationJobHelper.class).createByteOfTheDayNotification();
        SQLiteDatabase db = userDb.getReadableDatabase();
        // After one more is created the count stays at ten, the oldest row is gone and the latest
        // is the new one.
        assertEquals(10, DatabaseUtils.queryNumEntries(db, "in_app_notification"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "in_app_notification", "name = ?", new String[]{"day 10"}));
        assertFalse(MetaInAppNotification.getLastNotification(userDb).getName().startsWith("day"));
    }

    @Test
    public void bottomMenuSwitchesTabsAndNotificationsOpenTheirTarget() throws Exception {
        HomeActivity home = home(new Intent());
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Each bottom-menu item selects its pager page and marks its first child selected.
        home.findViewById(R.id.bottom_menu_skill).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((ViewGroup) home.findViewById(R.id.bottom_menu_skill)).getChildAt(0).isSelected());
        home.findViewById(R.id.bottom_menu_profile).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        // Back returns the pager to the home tab.
        home.onBackPressed();
        assertEquals(0, pager.getCurrentItem());

        // Each action_target maps to the activity it must open or, as an Integer, to the tab the
        // pager must show.
        Object[][] links = {{"course", TopicsActivity.class}, {"topic", UnitDisplayActivity.class}, {"sub_topic", UnitDisplayActivity.class},
                {"help", ActivityFAQ.class}, {"leaderboard", 1}, {"profile", 2}};
        for (Object[] link : links) {
            started();
            // The same ids go with every target, but the started intent's ids are checked only for
            // sub_topic.
            HomeActivity linked = home(new Intent().putExtra("from_notification", true).putExtra("action_target", (String) link[0])
                    .putExtra("course_id", 1).putExtra("topic_id", 2).putExtra("sub_topic_id", 4));
            idle();
            if (link[1] instanceof Integer) {
                assertEquals(link[1], ((ViewPager) linked.findViewById(R.id.viewpager)).getCurrentItem());
            } else {
                // == compares the same interned string literal, so it is true only for the
                // sub_topic row; other activity targets pass an empty array and check only the
                // class.
                assertOpens((Class<?>) link[1], started(), link[0] == "sub_topic" ? new int[]{4, 2, 1} : new int[0]);
            }
        }
    }

    @Test
    public void topicPushOpensTheTopicsFirstSubTopic() throws Exception {
        home(new Intent().putExtra("action_target", "topic").putExtra("course_id", 1).putExtra("topic_id", 2));
        // The home screen forwards a topic push straight to the unit pager; that started intent is
        // opened here.
        UnitDisplayActivity unit = open(UnitDisplayActivity.class, started());
        ViewPager pages = unit.findViewById(R.id.viewpager);
        await(() -> pages.getAdapter() != null);
        // topic 2 begins with sub-topic 3, "Quiz mix A": its four quizzes, then the end page
        assertEquals(5, pages.getAdapter().getCount());
    }

    @Test
    public void performanceTabShowsAFinishedQuizWhenNextShown() throws Exception {
        HomeActivity home = home(new Intent());
        RecyclerView pages = tab(home, 1).findViewById(R.id.recycler_view);
        await(() -> pages.getAdapter() != null);
        // Before any quiz the total skill score reads 0.
        assertEquals("0", text(page(pages, 0), R.id.tv_all_skill_score));
        quizWithFullMarks();
        // The sync runs on its own thread and the await polls until that thread ends.
        Thread upload = new Thread(() -> get(DataSyncHelper.class).startUserDataSync(false)); // the server answers the skills
        upload.start();
        await(() -> !upload.isAlive());
        HomeUtil.sendRefreshHomeEvent(); // as closing the unit pager does
        home.findViewById(R.id.bottom_menu_skill).performClick();
        // The tab shows the new total of 30 only after it is selected again following the refresh
        // event.
        await(() -> "30".equals(text(page(pages, 0), R.id.tv_all_skill_score)));
        assertEquals("Product knowledge=20;Customer handling=10;Compliance=0;", chips(page(pages, 0), R.id.tv_score));
    }

    static String chips(View page, int valueId) {
        // Reads each skill chip as name=value; in child order.
        ViewGroup skills = page.findViewById(R.id.layout_skills);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < skills.getChildCount(); i++) {
            shown.append(text(skills.getChildAt(i), R.id.tv_skill_name)).append('=').append(text(skills.getChildAt(i), valueId)).append(';');
        }
        return shown.toString();
    }

    static String rows(ListView list) {
        // Builds each adapter row afresh with getView, so rows that are not on screen are read
        // too.
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            shown.append(text(row, R.id.tv_position)).append(' ').append(text(row, R.id.tv_name)).append(' ').append(text(row, R.id.tv_score)).append(';');
        }
        return shown.toString();
    }

    @Test
    public void performanceShowsSkillScoresRankingAndLeaderboardBySkill() throws Exception {
        quizWithFullMarks();
        Thread upload = new Thread(() -> get(DataSyncHelper.class).startUserDataSync(false));
        upload.start();
        await(() -> !upload.isAlive());
        // The skills menu item opens ActivitySkill, whose recycler has pages for scores,
        // percentiles and the leaderboard.
        shadowOf(home(new Intent())).clickMenuItem(R.id.skills);
        RecyclerView pages = open(ActivitySkill.class, started()).findViewById(R.id.recycler_view);
        await(() -> pages.getAdapter() != null);
        View score = page(pages, 0);
        assertEquals("Product knowledge=20;Customer handling=10;Compliance=0;", chips(score, R.id.tv_score));
        assertEquals("30", text(score, R.id.tv_all_skill_score));
        assertEquals("Product knowledge=100%;Customer handling=67%;Compliance=100%;", chips(page(pages, 1), R.id.tv_skill_percentile));
        // The leaderboard loads asynchronously; its hidden progress bar marks it ready.
        await(() -> page(pages, 2).findViewById(R.id.progressBar).getVisibility() == View.GONE);
        View board = page(pages, 2);
        ListView users = board.findViewById(R.id.listview_skill);
        // Equal scores share rank 1.
        assertEquals("1 Asha Rao 20;1 Meera Iyer 20;", rows(users));
        View customerHandling = ((ViewGroup) board.findViewById(R.id.layout_skill_tags)).getChildAt(1);
        // Choosing the second skill tag selects it and re-ranks the board by that skill.
        customerHandling.performClick();
        assertTrue(customerHandling.isSelected());
        assertEquals("1 Meera Iyer 30;2 Asha Rao 10;", rows(users));
    }

    static String badge(View item) {
        // Pairs the course name with the resource name of the drawable the badge was built from,
        // so earned and locked badges can be told apart.
        int drawable = shadowOf(((ImageView) item.findViewById(R.id.iv_certificate)).getDrawable()).getCreatedFromResId();
        return text(item, R.id.tv_course_name) + " " + app.getResources().getResourceEntryName(drawable);
    }

    /** The picture the server keeps for the user, or null. */
    static byte[] uploaded() {
        try {
            // Asks the server for the user's stored picture; any status other than 200 means there
            // is none, and any exception becomes an AssertionError.
            HttpURLConnection get = (HttpURLConnection) new URL(server.baseUrl() + "/uploads/profile_101.jpg").openConnection();
            return get.getResponseCode() != 200 ? null : okio.Okio.buffer(okio.Okio.source(get.getInputStream())).readByteArray();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static ProfileImageCropActivity changePicture(HomeActivity home, int option) {
        // Opens the photo bottom sheet and taps the given option. For change, the crop screen is
        // built from the intent started for result; for delete, null is returned.
        home.findViewById(R.id.layout_change_pic).performClick();
        idle();
        ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("BOTTOM SHEET")).getDialog().findViewById(option).performClick();
        return option == R.id.dialog_edit_photo_bottom_sheet_change
                ? open(ProfileImageCropActivity.class, shadowOf(home).getNextStartedActivityForResult().intent) : null;
    }

    static IntentForResult pick(ProfileImageCropActivity crop, int source, String action) {
        // Taps the source in the latest dialog and checks the action of the intent started for
        // result.
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(action, pick.intent.getAction());
        return pick;
    }

    static void cropAndUpload(ProfileImageCropActivity crop) throws Exception {
        // Waits for the picked photo to show, then presses the view whose text is Done.
        await(() -> ((ImageView) crop.findViewById(R.id.iv_photo)).getDrawable() != null);
        byText(crop.getWindow().getDecorView(), "Done").performClick();
        assertTrue(crop.isFinishing());
        // The saved local file must reach the server unchanged: the upload is polled until the two
        // byte arrays match.
        byte[] saved = Files.readAllBytes(CoreUtil.getProfileImageFile(app).toPath());
        await(() -> Arrays.equals(saved, uploaded()));
    }

    @Test
    public void profileShowsCountersAndBadgesAndItsPictureIsChangedOrDeleted() throws Exception {
        complete(1, OverallCompletion.TYPE_SUB_TOPIC);
        quizWithFullMarks();
        // Milestone 21 is earned, so the first byte badge shows as earned.
        UserMileStones.setUserMileStone(get(UserSpecificDbHandler.class), 21, 1L);
        HomeActivity home = home(new Intent().putExtra("page_to_show", 2));
        View profile = tab(home, 2);
        RecyclerView groups = profile.findViewById(R.id.certificate_recyclerview);
        await(() -> groups.getAdapter().getItemCount() > 0);
        assertEquals("Asha Rao", text(profile, R.id.tv_profile_name));
        // Visited cards, quizzes and perfect scores each read 1 after the writes above.
        assertEquals("1 1 1", text(profile, R.id.num_of_cards_visited_tv) + " " + text(profile, R.id.num_of_quizzes_tv)
                + " " + text(profile, R.id.num_of_perfect_score_tv));
        View bytes = page(groups, 1);
        assertEquals("Bytes completed", text(bytes, R.id.header_text));
        RecyclerView badges = bytes.findViewById(R.id.recycler_view);
        // Earned badges use the completed_topic drawable, unearned ones locked.
        assertEquals("First byte completed_topic", badge(page(badges, 0)));
        assertEquals("Five bytes locked", badge(page(badges, 1)));

        // A file in the server's stub folder, resolved against the working directory.
        File photo = new File("stubs/contentserver/files/avatar.png").getAbsoluteFile();
        ProfileImageCropActivity crop = changePicture(home, R.id.dialog_edit_photo_bottom_sheet_change);
        IntentForResult pick = pick(crop, R.id.image_picker_dialog_gallery, Intent.ACTION_GET_CONTENT);
        // The gallery result carries the photo's file URI as its data.
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        cropAndUpload(crop);

        crop = changePicture(home, R.id.dialog_edit_photo_bottom_sheet_change);
        pick = pick(crop, R.id.image_picker_dialog_camera, android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // For the camera the photo is copied into the crop screen's file, and the result carries
        // no data.
        Files.copy(photo.toPath(), crop.getFile().toPath());
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, null);
        cropAndUpload(crop);

        changePicture(home, R.id.dialog_edit_photo_bottom_sheet_delete);
        // Delete removes the local file at once, and the server copy afterwards.
        assertFalse(CoreUtil.getProfileImageFile(app).exists());
        await(() -> uploaded() == null);
    }

    @Test
    public void searchSuggestsFromThreeLettersAndOpensAResult() throws Exception {
        HomeActivity home = home(new Intent());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline()); // a query made is done at once
        try {
            home.findViewById(R.id.ib_search).performClick();
            idle();
            View search = home.getSupportFragmentManager().findFragmentByTag("search").getView();
            TextView box = search.findViewById(R.id.search_view);
            ListView list = search.findViewById(R.id.suggestion_list);
            box.setText("qu");
            idle();
            // Two letters make no query, so no adapter is set.
            assertNull(list.getAdapter());
            box.setText("quiz");
            idle();
            assertEquals(3, list.getAdapter().getCount());
            assertEquals("Quiz mix A", ((ContentSearchResultPojo) list.getAdapter().getItem(0)).getTitle());
            // Choosing a suggestion only fills the box and narrows the list to that result;
            // choosing it again opens it.
            shadowOf(list).performItemClick(0);
            idle();
            assertEquals("Quiz mix A", box.getText().toString());
            assertEquals(1, list.getAdapter().getCount());
            assertNull(started());
            shadowOf(list).performItemClick(0);
            assertOpens(UnitDisplayActivity.class, started(), 3, 2, 1);
        } finally {
            // Restores the default schedulers even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void helpOpensOneQuestionAtATimeAndGlossaryFiltersWords() throws Exception {
        HomeActivity home = home(new Intent());
        shadowOf(home).clickMenuItem(R.id.help);
        ExpandableListView questions = open(ActivityFAQ.class, started()).findViewById(R.id.questions_list_view);
        await(() -> questions.getExpandableListAdapter() != null);
        assertEquals("How do I get new content?", text(questions.getChildAt(0), R.id.group_textview));
        // Clicking a group expands it; clicking another group collapses the first.
        questions.performItemClick(questions.getChildAt(0), 0, 0);
        assertTrue(questions.isGroupExpanded(0));
        questions.performItemClick(questions.getChildAt(0), questions.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 0);
        assertFalse(questions.isGroupExpanded(0));
        assertTrue(questions.isGroupExpanded(1));

        shadowOf(home).clickMenuItem(R.id.glossary);
        Activity glossary = open(GlossaryActivity.class, started());
        FastScrollRecyclerView words = glossary.findViewById(R.id.glossary_list);
        await(() -> words.getAdapter() != null);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // The list is laid out and drawn so the fast scroller works out its sections and whether
        // to show its bar.
        page(words, 0);
        words.draw(canvas);
        assertTrue(words.showScrollBar);
        assertEquals("[N, P, T]", Arrays.toString(words.sections));
        ((TextView) glossary.findViewById(R.id.glossary_search)).setText("prem");
        await(() -> ((GlossaryAdapter) words.getAdapter()).isListFiltered());
        assertEquals(1, words.getAdapter().getItemCount());
        assertEquals("Premium", text(page(words, 0), android.R.id.text1));
        words.draw(canvas);
        // With one filtered word the bar is not shown.
        assertFalse(words.showScrollBar);
        ((TextView) glossary.findViewById(R.id.glossary_search)).setText("");
        // Clearing the filter brings back all three words.
        await(() -> words.getAdapter().getItemCount() == 3);
    }

    @Test
    public void settingsOpenNotificationSettingsPrivacyPolicyAndLanguage() throws Exception {
        get(InAppNotificationJobHelper.class).createByteOfTheDayNotification();
        shadowOf(home(new Intent())).clickMenuItem(R.id.menu_settings);
        Intent settingsIntent = started();
        Activity settings = open(ActivitySettings.class, settingsIntent);
        // The language entry stays hidden until dynamic language is turned on, as the last step
        // shows.
        assertEquals(View.GONE, settings.findViewById(R.id.change_language).getVisibility());
        settings.findViewById(R.id.privacy_policy).performClick();
        assertOpens(PrivacyPolicyActivity.class, started());
        settings.findViewById(R.id.notification).performClick();
        Activity notifications = open(ActivityInAppNotificationSettings.class, started());
        ListView last = notifications.findViewById(R.id.lv_last_notifications);
        assertEquals("Posters, PDFs and links", text(last.getAdapter().getView(0, null, last), R.id.tv_name));
        notifications.findViewById(R.id.layout_preferred_time).performClick();
        AlertDialog times = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioGroup) shadowOf(times).getView()).check(R.id.time_evening);
        // Picking Evening and confirming stores 20 * 60 = 1200 and schedules exactly one reminder
        // job.
        times.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DraviRexSharedPreferencesNew prefs = get(DraviRexSharedPreferencesNew.class);
        assertEquals("Evening", ((TextView) notifications.findViewById(R.id.tv_preferred_time_value)).getText().toString());
        assertEquals(20 * 60, prefs.getSettingsInAppNotificationTime());
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag(InAppNotificationJobService.TAG).size());
        // Turning the switch off hides the time row and removes every job with the service's tag.
        notifications.findViewById(R.id.switch_in_app_notification).performClick();
        assertFalse(prefs.isInAppNotificationEnabled());
        assertEquals(View.GONE, notifications.findViewById(R.id.layout_preferred_time).getVisibility());
        assertTrue(JobManager.instance().getAllJobRequestsForTag(InAppNotificationJobService.TAG).isEmpty());

        prefs.setIsDynamicLanguageUsed(true);
        // A new settings screen opened with the same intent now shows the language entry.
        open(ActivitySettings.class, settingsIntent).findViewById(R.id.change_language).performClick();
        assertOpens(ActivitySelectLanguage.class, started());
    }

    /** Runs the metadata download the app enqueued, as the job scheduler would. */
    static void runMetaDownload() throws Exception {
        android.app.job.JobScheduler scheduler = (android.app.job.JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The app has enqueued its metadata download as job 100 for MetaDownloadService.
        assertEquals(MetaDownloadService.class.getName(), scheduler.getPendingJob(100).getService().getClassName());
        // After this cancel, a later call passes only if the app enqueued the job again.
        scheduler.cancel(100);
        MetaDownloadService service = Robolectric.setupService(MetaDownloadService.class);
        // onHandleWork is protected, so it is called through reflection on a worker thread, and
        // the await polls until that thread ends.
        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        Thread worker = new Thread(() -> {
            try {
                work.invoke(service, new Intent());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        worker.start();
        await(() -> !worker.isAlive());
    }

    static void runContentDownload() {
        // Builds the content download service from the next started service intent and runs one
        // start command.
        Robolectric.buildService(ContentDownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    static void network(boolean connected) {
        // A null active network reads as offline; otherwise connected network info is reported.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static int toDownload() {
        // Counts the files still listed for download.
        return get(FileManager.class).getContentDownloadList(get(ContentDbHandler.class)).size();
    }

    @Test
    public void syncAsksBeforeDownloadingContentThenFindsNothingNew() throws Exception {
        HomeActivity home = home(new Intent());
        shadowOf(home).clickMenuItem(R.id.sync);
        assertEquals("Syncing your data. Please wait…", dialogText());
        // A second sync while one is running adds no dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        shadowOf(home).clickMenuItem(R.id.sync);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        runMetaDownload();
        await(() -> dialogText().startsWith("Sync complete."));
        assertTrue(toDownload() > 0);
        // In the Sync complete prompt the negative button starts the content download.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Downloading your content…", dialogText());
        runContentDownload();
        await(() -> dialogText().equals("New content has been downloaded."));
        // After the download nothing is left to fetch, so the next sync finds no new items.
        assertEquals(0, toDownload());

        shadowOf(home).clickMenuItem(R.id.sync);
        runMetaDownload();
        await(() -> dialogText().equals("There are no new items."));
    }

    @Test
    public void syncStopsOnNoNetworkFailureLaterAndCancel() throws Exception {
        HomeActivity home = home(new Intent());
        network(false);
        shadowOf(home).clickMenuItem(R.id.sync);
        // Without a network the sync fails at once.
        assertEquals("Sync failed. Please try again.", dialogText());

        network(true);
        shadowOf(home).clickMenuItem(R.id.sync);
        // The network drops after the job is queued, so the failure comes from the job run.
        network(false);
        runMetaDownload();
        await(() -> dialogText().equals("Sync failed. Please try again."));

        network(true);
        shadowOf(home).clickMenuItem(R.id.sync);
        runMetaDownload();
        await(() -> dialogText().startsWith("Sync complete."));
        // The positive button in the prompt declines the download; no service starts.
        press(AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(app).getNextStartedService());

        // Offline sync goes straight from metadata to downloading content.
        shadowOf(home).clickMenuItem(R.id.sync_offline);
        runMetaDownload();
        await(() -> dialogText().equals("Downloading your content…"));
        runContentDownload();
        // Pressing the button during the download cancels it, and files remain to download
        // afterwards.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Cancelling…", dialogText());
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(toDownload() > 0);
    }

    @Test
    public void supportRepliesAreOfferedAndOpenTheConversation() throws Exception {
        // A push carrying the freshchat extra is delivered straight to the messaging service.
        Robolectric.buildService(FirebaseMessageService.class, new Intent().putExtra("freshchat", "1")
                .putExtra("message", "We have answered your question")).create().startCommand(0, 1);
        HomeActivity home = home(new Intent());
        idle();
        assertNotNull(byText(tab(home, 0), "You have 1 new message(s)."));
        // Viewing the reply clears the banner for later home screens.
        byText(tab(home, 0), "View").performClick();
        HomeActivity again = home(new Intent());
        idle();
        assertNull(byText(tab(again, 0), "You have 1 new message(s)."));
    }

    /** The extras of a pushed task notification's action: a general (type 4) form whose dates run from today+from to today+to. */
    static Bundle taskPush(int formId, int from, int to) {
        // Two free-text questions whose ids append 1 and 2 to the form id; for form 8 they are 81
        // and 82.
        return taskPush(formId, from, to, "{\"id\":" + formId + "1,\"question\":\"What helped most?\",\"question_type\":3},"
                + "{\"id\":" + formId + "2,\"question\":\"What should change?\",\"question_type\":3}");
    }

    static Bundle taskPush(int formId, int from, int to, String questions) {
        // Dates are whole days from now, adding 86400000 ms per day to the current time.
        // taskPush(8, 0, 2) runs from today to two days on.
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        String task = "{\"content_id\":" + formId + ",\"content_type\":4,\"form\":{\"id_feedback_form\":" + formId
                + ",\"form_name\":\"Week " + formId + "\",\"start_date\":\"" + day.format(now + from * 86400000L)
                + "\",\"end_date\":\"" + day.format(now + to * 86400000L) + "\",\"questions\":[" + questions + "]}}";
        // The push goes through the session helper; the extras of the posted notification's action
        // are what the home screen receives.
        Session.push("message", "A short survey", "action_text", "Answer", "action_target", "task", "task_data", task);
        return Session.actionExtras(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(com.dalterix.dravirex.notification.NotificationUtil.FCM_NOTIFICATION));
    }

    /** Skip and Submit of the task question on screen (the answer widget above holds its own unused pair). */
    static View taskButton(DialogFragment task, String question, int which) {
        // The question text's parent is the question page; its last child holds the two buttons,
        // picked by index.
        ViewGroup page = (ViewGroup) byText(task.getView(), question).getParent();
        return ((ViewGroup) page.getChildAt(page.getChildCount() - 1)).getChildAt(which);
    }

    @Test
    public void pushedTaskAsksItsQuestionsOnceWhileItsDatesLast() throws Exception {
        // A window that ended yesterday shows no task dialog.
        HomeActivity home = home(new Intent().putExtras(taskPush(7, -3, -1)));
        idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("task_dialog"));

        home = home(new Intent().putExtras(taskPush(8, 0, 2)));
        HomeActivity shown = home;
        await(() -> shown.getSupportFragmentManager().findFragmentByTag("task_dialog") != null);
        DialogFragment task = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("task_dialog");
        idle();
        // One dot per question.
        assertEquals(2, ((ViewGroup) task.getView().findViewById(R.id.dots)).getChildCount());
        // Index 1 submits: with no answer it only toasts and stays on question 1.
        taskButton(task, "What helped most?", 1).performClick();
        idle();
        assertEquals("Please answer the question.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) task.getView().findViewById(R.id.viewpager)).getCurrentItem());
        // Index 0 skips to question 2.
        taskButton(task, "What helped most?", 0).performClick();
        idle();
        assertEquals(1, ((ViewPager) task.getView().findViewById(R.id.viewpager)).getCurrentItem());
        // On the last question the skip button is INVISIBLE.
        assertEquals(View.INVISIBLE, taskButton(task, "What should change?", 0).getVisibility());
        ((TextView) ((ViewGroup) byText(task.getView(), "What should change?").getParent()).findViewById(R.id.feedback_text_info)).setText("More quizzes");
        taskButton(task, "What should change?", 1).performClick();
        // Polls until the form is marked as filled in the user database.
        await(() -> MetaFeedback.isFeedbackFormFilled(get(UserSpecificDbHandler.class), 8, 4, 8));
        // Runs the main looper half a second on, after which the dialog is no longer added.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertFalse(task.isAdded());

        HomeActivity again = home(new Intent());
        idle();
        // A filled form is not asked again.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("task_dialog"));
    }

    @Test
    public void pushedTaskQuestionWithNoAnswerWidgetIsSubmittedAsIs() throws Exception {
        // A question type with no answer widget; submitting it without input still fills the form.
        HomeActivity home = home(new Intent().putExtras(taskPush(9, 0, 2, "{\"id\":91,\"question\":\"Any comments?\",\"question_type\":9}")));
        await(() -> home.getSupportFragmentManager().findFragmentByTag("task_dialog") != null);
        DialogFragment task = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("task_dialog");
        idle();
        taskButton(task, "Any comments?", 1).performClick();
        await(() -> MetaFeedback.isFeedbackFormFilled(get(UserSpecificDbHandler.class), 9, 4, 9));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertFalse(task.isAdded());
    }
}
