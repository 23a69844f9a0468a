package com.dalterix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalterix.testsupport.Session;
import com.dravirex.data.DraviRexSharedPreferencesNew;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** Drives the app as Android does: the launcher, then each activity built from the intent the app started. */
final class AppFlow {

    private AppFlow() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Prefs and EventBus are static singletons that outlive a test (with the activities of earlier tests still
     * registered): each test starts, and leaves, as a fresh process would: logged out and with an empty bus.
     */
    static DraviRexSharedPreferencesNew freshInstall() throws Exception {
        DraviRexSharedPreferencesNew prefs = DraviRexSharedPreferencesNew.getInstance(app());
        prefs.clearPreferences();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        return prefs;
    }

    static <T extends Activity> ActivityController<T> build(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static <T extends Activity> T open(Intent intent) throws Exception {
        return AppFlow.<T>build(intent).get();
    }

    /** The next activity the app starts (waits for background work). */
    static Intent next() throws Exception {
        Intent[] started = new Intent[1];
        Session.await(() -> started[0] != null || (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return started[0];
    }

    static Intent next(Class<? extends Activity> expected) throws Exception {
        Intent intent = next();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the launcher icon: MainActivity, then the splash it starts, past the splash's 1.5 s delay. */
    static ActivityController<Activity> launch() throws Exception {
        open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        ActivityController<Activity> splash = build(next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return splash;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String dialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    static void pressDialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
