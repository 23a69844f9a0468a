/*
 * Checks the page kinds of the unit pager other than posters, and the two video screens. It covers
 * a PDF page's counter, rows and a video on speciality pages, and a web link that loads only with
 * a network. It also covers the mapping of active-content template numbers to card fragments with
 * their delayed reveal, and handing an ExoPlayer to and from the full-screen video screen. Most
 * tests open a pager with the shared helpers and read a page's views by position. The full-screen
 * tests set the activity's static player fields before building it, because that is where the
 * activity looks for a player.
 */
package com.dalterix.dravirex.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.*;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.*;
import com.dalterix.dravirex.content.activity.ActivityWebLink;
import com.dalterix.dravirex.content.active_content.fragment.*;
import com.dalterix.dravirex.content.fragments.YoutubePlayerFragment;
import com.dalterix.enalytics.db.DBHelper;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The PDF, speciality, web-link and active-content pages, and the video screens. */
public class PagesTest extends ContentTestBase {

    @Test
    public void pdfPageShowsItsPageCounter() throws Exception {
        View pdf = page(pager(1, 1, 1), 1).getView();
        // The counter appears once the document has rendered; the spinner is GONE by then.
        await(() -> text(pdf, R.id.tv_pageno).equals("1/1"));
        assertEquals(View.GONE, pdf.findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void specialityPagesShowRowsAndPlayTheirVideo() throws Exception {
        UnitDisplayActivity a = pager(1, 1, 1);
        View rows = page(a, 2).getView();
        assertEquals("Why listening matters For training use only.", text(rows, R.id.tv_title) + " " + text(rows, R.id.tv_disclaimer));
        ViewGroup list = rows.findViewById(R.id.container_speciality);
        // Three rows are inflated into the container, one per stored line.
        assertEquals(3, list.getChildCount());
        assertEquals("Listen before you suggest a product.", text(list.getChildAt(0), R.id.tv_speciality));
        // This page has no video, so its video block stays hidden.
        assertEquals(View.GONE, rows.findViewById(R.id.layout_youtube).getVisibility());

        View video = page(a, 3).getView();
        // The video page exposes the video id as the thumbnail's content description.
        assertEquals("M7lc1UVf-VE", video.findViewById(R.id.youtube_thumbnail_view).getContentDescription());
        click(video, R.id.layout_youtube);
        Intent play = next(a);
        assertEquals("M7lc1UVf-VE", play.getStringExtra("video_id"));
        // Opening the video also writes an analytics event; the test polls the events table until
        // a row names it.
        await(() -> {
            try (Cursor c = DBHelper.getInstance(app()).getReadableDatabase()
                    .rawQuery("SELECT 1 FROM events WHERE data LIKE '%Video Viewed - M7lc1UVf-VE%'", null)) {
                return c.moveToFirst();
            }
        });

        // Opens the player screen with the very intent the page started.
        YoutubeFullScreenActivity player = open(YoutubeFullScreenActivity.class, play);
        idle();
        assertTrue(player.getSupportFragmentManager().findFragmentByTag("YoutubePlayerFragment") instanceof YoutubePlayerFragment);
        ImageButton button = player.findViewById(R.id.play_video);
        // The pause icon shows the video is playing; one tap switches it to the play icon.
        assertEquals(R.drawable.ic_pause_white_36dp, shadowOf(button.getDrawable()).getCreatedFromResId());   // cued, loaded, playing
        click(player, R.id.play_video);
        assertEquals(R.drawable.ic_play_arrow_white_36dp, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void webLinkOpensItsPageOnlyWhenOnline() throws Exception {
        UnitDisplayActivity a = pager(1, 1, 1);
        View link = page(a, 4).getView();
        assertEquals("Welcome page", text(link, R.id.tv_title));
        click(link, R.id.bn_view_link);
        Intent web = next(a);
        WebView view = open(ActivityWebLink.class, web).findViewById(R.id.webview);
        assertEquals(server.baseUrl() + "/files/welcome.html", shadowOf(view).getLastLoadedUrl());
        // With the network off, a fresh screen for the same link loads no URL and toasts the
        // internet error instead.
        network(false);
        assertNull(shadowOf((WebView) open(ActivityWebLink.class, web).findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(str(R.string.internet_error), toast());
    }

    @Test
    public void activeContentTemplatesMapToTheirCardsAndRevealOnceLoaded() throws Exception {
        UnitDisplayActivity a = pager(2, 1, 1);
        // Expected card classes for templates 1 to 11 in page order; templates 10 and 11 reuse the
        // classes of 5 and 6.
        Class<?>[] cards = {FragmentActiveContentType1.class, FragmentActiveContentType2.class, FragmentActiveContentType3.class,
                FragmentActiveContentType4.class, FragmentActiveContentType5.class, FragmentActiveContentType6.class,
                FragmentActiveContentType7.class, FragmentActiveContentType2C.class, FragmentActiveContentType2D.class,
                FragmentActiveContentType5.class, FragmentActiveContentType6.class};
        for (int i = 0; i < cards.length; i++) {
            // Each page is made current first so its fragment exists before its class is read.
            vp(a).setCurrentItem(i, false);
            idle();
            assertEquals("template " + (i + 1), cards[i], page(a, i).getClass());
        }
        vp(a).setCurrentItem(4, false);   // template 5: numbered bullets
        View card = page(a, 4).getView();
        // The card keeps its content hidden until its images have loaded.
        await(() -> card.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        assertEquals("Before you pitch", text(card, R.id.tv_heading));
        ViewGroup bullets = card.findViewById(R.id.layout_bullet);
        assertEquals(6, bullets.getChildCount());
        // Bullets carry their number in tv_index; the sixth reads 6.
        assertEquals("6 Any questions for me?", text(bullets.getChildAt(5), R.id.tv_index) + " " + text(bullets.getChildAt(5), R.id.tv_text));
        awaitImage(card.findViewById(R.id.iv_bg));   // the style's half background
    }

    @Test
    public void failedCardImagesWaitForTheNetworkAndRetry() throws Exception {
        // The first card starts with the server unreachable; the port goOffline returns is handed
        // back to backOnline.
        int port = goOffline();
        View card = page(pager(2, 1, 1), 0).getView();
        await(() -> card.findViewById(R.id.tv_empty_state).getVisibility() == View.VISIBLE);
        // While the image fails, the empty state is VISIBLE and the content INVISIBLE; back
        // online, the card retries without being reopened.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.layout_content).getVisibility());
        backOnline(port);
        await(() -> card.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card.findViewById(R.id.tv_empty_state).getVisibility());
        // The expected heading ends in a space.
        assertEquals("Know your product ", text(card, R.id.tv_heading));
    }

    @Test
    public void fullScreenVideoTakesThePlayerAndHandsItsStateBack() {
        // The player and isPlaying are static, and the activity reads them when it is created.
        SimpleExoPlayer player = new SimpleExoPlayer();
        FullScreenVideoActivity.setExoPlayer(player);
        FullScreenVideoActivity.isPlaying = true;
        FullScreenVideoActivity a = Robolectric.buildActivity(FullScreenVideoActivity.class).setup().get();
        // With isPlaying true the activity starts the handed-over player.
        assertTrue(player.getPlayWhenReady());
        player.setPlayWhenReady(false);   // paused in full screen
        // Leaving full screen copies the player's paused state back into isPlaying and finishes
        // the activity.
        click(a, R.id.exo_fullscreen_button);
        assertFalse(FullScreenVideoActivity.isPlaying);
        assertTrue(a.isFinishing());
    }

    @Test
    public void fullScreenVideoRecreatedWithoutAPlayerSaysSoAndCloses() {
        FullScreenVideoActivity.exoPlayerWeakReference = null;   // as in a new process: no screen handed a player over
        FullScreenVideoActivity a = Robolectric.buildActivity(FullScreenVideoActivity.class).setup().get();
        // With no player to show, the activity toasts the error string and finishes at once.
        assertEquals(str(R.string.error), toast());
        assertTrue(a.isFinishing());
    }
}
