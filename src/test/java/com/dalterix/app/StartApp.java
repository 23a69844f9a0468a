/*
 * Follows the chain of activities from the launcher until one starts nothing more within about two
 * seconds, then reports that last screen. Each hop builds the class the recorded intent names and
 * sets it up to resumed. The loop polls for the next intent in 100 ms steps of the looper's clock.
 * The server is stopped in finally even when a screen fails to build.
 */
package com.dalterix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalterix.testsupport.Session;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android does: the launcher activity the manifest names, then every activity it
 * starts in turn (splash waits 1.5 s), with the content-server stand-in running in-process. Prints
 * where it arrives and its visible texts, and saves target/screenshots/&lt;Activity&gt;.png.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer server = Session.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = null;
            while (intent != null) {
                // asSubclass throws ClassCastException right away if the intent names a class that
                // is not an Activity.
                Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(next, intent).setup().get();
                // The intent is cleared before polling so the loop ends when this activity starts
                // nothing; activity then holds the last screen reached.
                intent = null;
                // Up to 2 s of the main looper's clock: covers the splash's 1.5 s delay.
                for (int i = 0; i < 20 && intent == null; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    intent = shadowOf(app).getNextStartedActivity();
                }
            }
            // Runs any work still queued on the main looper so the final screen is bound before
            // its texts and pixels are read.
            shadowOf(Looper.getMainLooper()).idle();
            View decor = activity.getWindow().getDecorView();
            System.out.println("Arrived at: " + activity.getClass().getName());
            printTexts(decor);
            // The bitmap takes the decor view's laid-out size, so a zero width or height would
            // make createBitmap throw. Native graphics mode lets draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
            // mkdirs returns false when the directory already exists, which is harmless here.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            Session.stopServer(server);
        }
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees print
        // nothing. The walk is depth-first in child order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
