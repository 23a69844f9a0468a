/*
 * Exercises poster pages in the unit pager. With voice-over off it covers loading the image and
 * retrying when the network returns, refresh, the full-screen view, sharing and downloading. With
 * voice-over on it covers speaking the poster text, advancing after speech or a timed hold, and
 * keeping that choice for later visits. AppConfig.voiceOverEnabled decides which of the two poster
 * fragments is used, so tests that need the plain one set it before the pager opens. Timing is
 * checked by advancing the clock with later() and reading the pager's current item.
 */
package com.dalterix.dravirex.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.UnitDisplayActivity;
import com.dalterix.dravirex.content.activity.ActivityPosterFullScreen;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.viewmodel.AppConfig;
import com.dravirex.viewmodel.pojo.ContentPostersPojo;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Posters: FragmentPoster (voice-over off) and FragmentPosterTTS (voice-over on, as config.json has it). */
public class PosterTest extends ContentTestBase {

    @Test
    public void offlinePosterRetriesOnReconnectThenRefreshesExpandsAndShares() throws Exception {
        AppConfig.getInstance(app()).voiceOverEnabled = false;
        // Going offline before the pager opens makes the first image load fail into the empty
        // state.
        int port = goOffline();
        UnitDisplayActivity a = pager(6, 3, 2);
        View poster = page(a, 0).getView();
        ImageView image = poster.findViewById(R.id.iv_top_image);
        await(() -> poster.findViewById(R.id.tv_empty_state).getVisibility() == View.VISIBLE);
        backOnline(port);
        await(() -> image.getDrawable() != null);
        assertEquals(View.GONE, poster.findViewById(R.id.tv_empty_state).getVisibility());
        // A landscape poster adds a tap-to-zoom hint once its image is in.
        assertEquals(str(R.string.msg_tap_to_zoom_poster), toast());   // a landscape poster

        // Refresh clears the drawable at once, so the null check below proves a new fetch
        // followed.
        a.findViewById(R.id.refresh_iv).performClick();   // cleared, then fetched again
        assertNull(image.getDrawable());
        await(() -> image.getDrawable() != null);

        click(a, R.id.expand_iv);
        Intent full = next(a);
        // The full-screen intent carries the poster's pojo as a serializable extra.
        assertEquals("Greeting checklist", ((ContentPostersPojo) full.getSerializableExtra("data")).getName());
        ActivityPosterFullScreen screen = open(ActivityPosterFullScreen.class, full);
        awaitImage(screen.findViewById(R.id.iv_top_image));
        click(screen, R.id.close_btn);
        assertTrue(screen.isFinishing());

        // Storage permission is granted before sharing; the shared stream URI holds the poster
        // name, URL-encoded, followed by an underscore.
        grantStorage();
        click(a, R.id.share_iv);
        // The started intent is a chooser; the send intent inside it is read from EXTRA_INTENT.
        Intent send = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().contains("Greeting%20checklist_"));
    }

    @Test
    public void downloadablePosterIsDownloadedWithNotification() throws Exception {
        AppConfig.getInstance(app()).voiceOverEnabled = false;
        View poster = page(pager(1, 1, 1), 0).getView();
        assertEquals("Welcome aboard", text(poster, R.id.tv_fileTitle));
        grantStorage();
        click(poster, R.id.bn_fileDownload);
        assertEquals(str(R.string.download_started), toast());
        DownloadManager dm = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // The download request points at the poster file on the test server.
        assertEquals(server.baseUrl() + "/files/poster_welcome.png", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());

        // Broadcasting ACTION_DOWNLOAD_COMPLETE by hand plays the system's part; the app then
        // toasts and posts notification 455.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        assertEquals(str(R.string.download_complete), toast());
        assertNotNull(shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(455));
    }

    @Test
    public void spokenPosterAdvancesAndHeldOnesAndLaterVisitsFollow() throws Exception {
        UnitDisplayActivity a = pager(6, 3, 2);
        View poster = page(a, 0).getView();
        awaitImage(poster.findViewById(R.id.iv_top_image));
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Either no engine exists yet or it has said nothing: with voice-over on, the first visit
        // waits for a tap.
        assertTrue(engine == null || shadowOf(engine).getLastSpokenText() == null);   // silent until asked

        click(poster, R.id.ttsButton);
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow engine does not initialise itself, so the test calls the init listener with
        // SUCCESS to let speaking begin.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);   // the engine comes up
        assertEquals("Smile, greet, listen, then help.", speech.getLastSpokenText());
        idle();   // the utterance is done
        // 1.6 s after the utterance ends, the pager has moved on one page.
        later(1600);
        assertEquals(1, vp(a).getCurrentItem());
        // "$$sec:3": nothing spoken, the poster is held for 3 s
        awaitImage(page(a, 1).getView().findViewById(R.id.iv_top_image));
        // At 2.5 s into the 3 s hold the pager has not moved; 0.6 s later, at 3.1 s, it has.
        later(2500);
        assertEquals(1, vp(a).getCurrentItem());
        later(600);
        assertEquals(2, vp(a).getCurrentItem());

        // the choice is kept: the next visit speaks without a tap
        speech.clearLastSpokenText();
        // A fresh pager for the same sub-topic speaks on its own once the image is in.
        awaitImage(page(pager(6, 3, 2), 0).getView().findViewById(R.id.iv_top_image));
        await(() -> speech.getLastSpokenText() != null);
    }

    @Test
    public void heldPosterWithoutANumberIsHeldTheDefaultTime() throws Exception {
        ContentValues held = new ContentValues();
        // A hold marker whose value is not a number; the timing below brackets the default hold.
        held.put("description", "$$sec:five");
        ContentDbHandler.getInstance(app()).getWritableDatabase().update("meta_posters", held, "id=?", new String[]{"2"});
        UnitDisplayActivity a = pager(6, 3, 2);
        View poster = page(a, 0).getView();
        awaitImage(poster.findViewById(R.id.iv_top_image));
        click(poster, R.id.ttsButton);
        // Nothing has moved 2.4 s after the tap, and the page has changed by 2.6 s, so the default
        // lies between the two.
        later(2400);
        assertEquals(0, vp(a).getCurrentItem());
        later(200);
        assertEquals(1, vp(a).getCurrentItem());
    }
}
