/*
 * Covers the course screen in TopicsActivity, the course intro dialog and poster screen, and the
 * end of a course leading to its certificate. The helpers open TopicsActivity with a course id and
 * reach into its nested recyclers: one row per topic, each holding a horizontal strip of sub-topic
 * items. Tests click items and then read toasts or the intent started next. Completion state is
 * written through the pager or the user database before screens are opened.
 */
package com.dalterix.dravirex.content;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.*;
import com.dalterix.dravirex.fragments.CourseIntroDialog;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.OverallCompletion;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.*;

/** TopicsActivity, the course intro, and the end of a course with its certificate. */
public class TopicsTest extends ContentTestBase {

    /** As HomeFragment.startTopicsActivity opens it. */
    private static TopicsActivity topics(int courseId) {
        // Opens the screen with course_id as its only extra.
        return open(TopicsActivity.class, new Intent(app(), TopicsActivity.class).putExtra("course_id", courseId));
    }

    /**
     * Waits until the outer list has a row for the given topic index, then returns that row's
     * sub-topic strip.
     */
    private static RecyclerView strip(TopicsActivity a, int topic) throws InterruptedException {
        RecyclerView topics = a.findViewById(R.id.activity_topics_recycler_view);
        await(() -> topics.getChildCount() > topic);
        return topics.getChildAt(topic).findViewById(R.id.strip_recycler_view);
    }

    private static String title(RecyclerView strip) {
        // The strip title sits in the strip's grandparent, so the lookup climbs two levels.
        return text((View) strip.getParent().getParent(), R.id.strip_title);
    }

    @Test
    public void courseShowsTopicsAndIntroAndOpensASubTopic() throws Exception {
        TopicsActivity a = topics(1);
        RecyclerView first = strip(a, 0);
        assertEquals("Selling Basics", a.getSupportActionBar().getTitle());
        assertEquals("Know your product", title(first));
        assertEquals("Quiz corner", title(strip(a, 1)));
        // The first topic of course 1 shows two sub-topic items.
        assertEquals(2, first.getChildCount());
        assertEquals("Posters, PDFs and links", text(first.getChildAt(0), R.id.sub_topic_strip_item_title));

        // 0 % progress and an intro text: the intro comes up over the list
        View intro = ((CourseIntroDialog) tag(a, "CourseIntroDialog")).getView();
        assertEquals("In this course", text(intro, R.id.tv_top_line));
        ViewGroup bullets = intro.findViewById(R.id.layout_bullet);
        // The last bullet of the intro's list, prefixed with a dot.
        assertEquals("• Check what you learnt", ((TextView) bullets.getChildAt(bullets.getChildCount() - 1)).getText().toString());
        click(intro, R.id.button_start_course);
        // Start dismisses the dialog.
        assertNull(tag(a, "CourseIntroDialog"));

        click(first.getChildAt(0), R.id.sub_topic_strip_item_background_layout);
        Intent unit = next(a);
        assertEquals(UnitDisplayActivity.class.getName(), unit.getComponent().getClassName());
        // Extras are joined as sub-topic, topic, course.
        assertEquals("1 1 1", unit.getIntExtra("sub_topic_id", 0) + " " + unit.getIntExtra("topic_id", 0) + " " + unit.getIntExtra("course_id", 0));
    }

    @Test
    public void lockedAndFinishedSubTopicsOnlyToast() throws Exception {
        TopicsActivity a = topics(2);
        RecyclerView strip = strip(a, 0);
        assertEquals("", title(strip));   // show_name 0
        assertNull(tag(a, "CourseIntroDialog"));   // no intro text
        View locked = strip.getChildAt(1);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.sub_topic_strip_item_locked).getVisibility());
        click(locked, R.id.sub_topic_strip_item_background_layout);
        assertEquals(str(R.string.msg_subtopic_locked), toast());
        // A locked item only toasts; no activity is started.
        assertNull(next(a));

        // sub-topic 6 (no replay) finished in the pager: ticked here at once, not opened again
        vp(pager(6, 3, 2)).setCurrentItem(2, false);
        await(() -> strip.getChildAt(0).findViewById(R.id.sub_topic_strip_item_completed).getVisibility() == View.VISIBLE);
        click(strip.getChildAt(0), R.id.sub_topic_strip_item_background_layout);
        assertEquals(str(R.string.you_have_already_completed_this), toast());
        assertNull(next(a));
    }

    @Test
    public void courseIntroPosterOpensTheCourse() throws Exception {
        Intent intent = new Intent(app(), ActivityCourseIntro.class)
                .putExtra("image_url", server.baseUrl() + "/files/course_intro.png").putExtra("course_id", 1);
        ActivityCourseIntro a = open(ActivityCourseIntro.class, intent);
        awaitImage(a.findViewById(R.id.iv_top_image));
        // Tapping the poster opens TopicsActivity for the course and finishes the intro screen.
        click(a, R.id.layout_content);
        assertEquals(TopicsActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        // With sub_topic_id and topic_id added, the tap passes sub-topic 2 on instead.
        a = open(ActivityCourseIntro.class, intent.putExtra("sub_topic_id", 2).putExtra("topic_id", 1));
        click(a, R.id.layout_content);
        assertEquals(2, next(a).getIntExtra("sub_topic_id", 0));
    }

    /** The user taps through while the poster still downloads; it arrives after the screen is gone. */
    @Test
    public void courseIntroLeftBeforeItsPosterArrives() throws Exception {
        // Listens on an ephemeral loopback port with a backlog of 1; the screen's image request
        // waits there unanswered until accept() below.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Intent intent = new Intent(app(), ActivityCourseIntro.class)
                    .putExtra("image_url", "http://127.0.0.1:" + slow.getLocalPort() + "/files/late.png").putExtra("course_id", 1);
            ActivityController<ActivityCourseIntro> screen = Robolectric.buildActivity(ActivityCourseIntro.class, intent).setup();
            View progress = screen.get().findViewById(R.id.fragment_poster_progress_bar);
            click(screen.get(), R.id.layout_content);
            // The screen is torn down while its image request is still pending.
            screen.pause().stop().destroy();
            try (Socket poster = slow.accept()) {
                // A minimal HTTP 200 reply with a one-byte body, which is not an image, ends the
                // request.
                poster.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1\r\nConnection: close\r\n\r\nx".getBytes());
            }
            // Even after the screen is destroyed, the late reply's handling sets the progress bar
            // to GONE.
            await(() -> progress.getVisibility() == View.GONE);
        }
    }

    @Test
    public void lastSubTopicFinishesTheCourseAndShowsItsCertificate() throws Exception {
        UserSpecificDbHandler userDb = UserSpecificDbHandler.getInstance(app());
        // Sub-topics 7 and 8 are marked done first, so finishing sub-topic 6 is the last step of
        // the course.
        for (int subTopic : new int[]{7, 8}) {
            OverallCompletion.updateItemComplete(userDb, subTopic, OverallCompletion.TYPE_SUB_TOPIC, 1L, false);
        }
        UnitDisplayActivity a = pager(6, 3, 2);
        // Two right taps reach the end page of sub-topic 6.
        click(a, R.id.go_right_iv);
        click(a, R.id.go_right_iv);
        // Course completion is recorded as TYPE_CHALLENGE item 2 and written asynchronously.
        await(() -> OverallCompletion.isItemCompleted(userDb, 2, OverallCompletion.TYPE_CHALLENGE));
        View end = page(a, 2).getView();
        await(() -> text(end, R.id.tv_page1_msg).length() > 0);
        // Finishing the course resets the latest-course preference to 0.
        assertEquals(0, DraviRexSharedPreferencesNew.getInstance(app()).getLatestCourse());

        click(end, R.id.btn_home);
        Intent certificate = next(a);
        assertEquals(ActivityCertificate.class.getName(), certificate.getComponent().getClassName());
        ActivityCertificate screen = open(ActivityCertificate.class, certificate);
        View v = screen.getWindow().getDecorView();
        // The course name and the user's full name are joined with a space.
        assertEquals("Customer Care Asha Rao", text(v, R.id.tv_course_name) + " " + text(v, R.id.tv_name));

        grantStorage();
        click(v, R.id.btn_share);
        Intent send = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing sends the certificate as certificate.jpg through a chooser.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("certificate.jpg"));
        click(v, R.id.btn_home);
        Intent home = next(screen);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Going home from the certificate sets course_completed.
        assertTrue(home.getBooleanExtra("course_completed", false));
    }
}
