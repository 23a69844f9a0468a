/*
 * Base for content-screen tests: before each test it resets static state, starts a ContentServer
 * and logs in and syncs through Session, and after each it stops the server. Subclasses open
 * screens with the intents the app builds. They use the helpers to advance the main looper's
 * clock, swipe the unit pager and fetch its page fragments, read texts and toasts, and turn the
 * network and server off and back on. goOffline must come before backOnline, which restarts the
 * server on the port goOffline returned.
 */
package com.dalterix.dravirex.content;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.net.*;
import android.os.*;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.*;
import android.widget.*;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.*;
import com.dalterix.dravirex.adapter.UnitDisplayAdapter;
import com.dalterix.dravirex.util.DescriptionSpeaker;
import com.dalterix.dravirex.view.CustomSwipeViewPager;
import com.dalterix.testsupport.Session;

import contentserver.ContentServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** A logged-in, synced app against the content-server stand-in; screens open with the intents the app builds. */
@RunWith(RobolectricTestRunner.class)
public abstract class ContentTestBase {
    protected ContentServer server;

    @Before
    public void start() throws Exception {
        // static too, besides the singletons Session forgets
        DescriptionSpeaker.release();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        server = Session.startServer();
        Session.loginAndSync(server);
    }

    @After
    public void stop() {
        Session.stopServer(server);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** As SubTopicStripAdapter opens it; waits for the pages. */
    static UnitDisplayActivity pager(int subTopicId, int topicId, int courseId, String... extra) throws InterruptedException {
        // Each extra name is put as boolean true, so callers pass flag names only.
        Intent intent = UnitDisplayActivity.getIntentUnitDisplayActivity(app(), subTopicId, topicId, courseId);
        for (String name : extra) intent.putExtra(name, true);
        UnitDisplayActivity a = open(UnitDisplayActivity.class, intent);
        // Polls until the adapter is set, then idle runs what is still queued on the main looper.
        Session.await(() -> vp(a).getAdapter() != null);
        idle();
        return a;
    }

    static CustomSwipeViewPager vp(Activity a) {
        return a.findViewById(R.id.viewpager);
    }

    static Fragment page(Activity a, int position) {
        // Pages are looked up by position in the adapter's map of created fragments.
        return ((UnitDisplayAdapter) vp(a).getAdapter()).getDynamicFragmentsMap().get(position);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the main looper's clock by millis and runs everything due in that span, so delayed
     * posts fire without real waiting.
     */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Session.await with display frames running (list rebinds and Glide need layout passes). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        Session.await(() -> {
            // Each poll first advances 16 ms, about one display frame, so layout passes and image
            // loads progress between checks.
            later(16);
            return condition.getAsBoolean();
        });
    }

    static void awaitImage(View view) throws InterruptedException {
        await(() -> ((ImageView) view).getDrawable() != null);
    }

    /** A finger drag across the pager; forward is right to left. */
    static void swipe(View pager, boolean forward) {
        // For example, on a 1080-pixel-wide pager, forward drags from 972 to 108 and backward from
        // 108 to 972, both at half height.
        float y = pager.getHeight() / 2f, from = pager.getWidth() * (forward ? .9f : .1f), to = pager.getWidth() - from;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves 10 ms apart and the up at 110 ms make a fast drag over 80% of the width; the 1
        // s idle lets the page settle.
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, to, y, 0));
        later(1000);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // idle runs what the click posted so its effects are seen by the next check.
        idle();
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent next(Activity a) {
        // Returns and removes the next intent this activity started, or null if there is none.
        return shadowOf(a).getNextStartedActivity();
    }

    static String str(int id) {
        return app().getString(id);
    }

    /**
     * The cast is unchecked, so a wrong F shows up as ClassCastException where the caller uses the
     * result.
     */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F tag(FragmentActivity a, String tag) {
        return (F) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void network(boolean on) {
        // Off sets no active network; on sets a connected, available one.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** No network and the server down; returns its port. */
    int goOffline() {
        // The port is whatever follows the last colon, so a base URL ending in :41235 gives 41235;
        // the URL must end with the port digits.
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:", ""));
        // The port is kept so backOnline can start on the same one.
        server.stop();
        network(false);
        return port;
    }

    /** The server back on its port and the network up, with the broadcast the app listens to. */
    void backOnline(int port) throws Exception {
        // Replaces the field with the new server, so stop() later stops this one.
        server = ContentServer.start(port);
        network(true);
        // Setting the network state sends no event by itself, so the connectivity broadcast is
        // sent by hand.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
