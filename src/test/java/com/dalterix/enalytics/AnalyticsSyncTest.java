/*
 * Checks the analytics path end to end under Robolectric. A loopback HttpServer records each
 * request's path and URL-decoded body, and the ServerSetting system property points the app at it.
 * An event sent through Analytics must first appear as an unsynced row in the DBHelper events
 * table. Enalytics.onBackground then starts the upload, and the test waits until the server has
 * seen the event and the row no longer has sync = 0. The stop method clears the property and shuts
 * the server after each test.
 */
package com.dalterix.enalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.dalterix.enalytics.db.DBHelper;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.analytics.Analytics;
import com.dravirex.data.network.ServerSetting;
import com.dalterix.testsupport.Session;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tracked events are stored, sent to the analytics URL (a loopback server here) and marked synced. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsSyncTest {

    /**
     * Kept in a field so stop() can shut it down even when the test fails partway through; it
     * stays null if no server was created.
     */
    private HttpServer server;

    @After
    public void stop() {
        // Cleared first so a later test in the same JVM does not inherit this test's loopback URL.
        System.clearProperty(ServerSetting.PROPERTY);
        // A delay of 0 stops at once, without waiting for open exchanges to finish.
        if (server != null) server.stop(0);
    }

    /**
     * Counts events rows still at sync = 0 whose data contains the event name anywhere, because
     * LIKE has % on both sides. count(*) with no GROUP BY always yields one row, so moveToFirst
     * has a row to read even when nothing matches.
     */
    private static int pending(DBHelper db, String event) {
        try (Cursor c = db.getReadableDatabase().rawQuery(
                "SELECT count(*) FROM events WHERE sync = 0 AND data LIKE ?", new String[]{"%" + event + "%"})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void trackedEventIsStoredSentAndMarkedSynced() throws Exception {
        // The handler adds from the server's own thread while the test thread reads inside await,
        // so the list must tolerate concurrent access.
        List<String> received = new CopyOnWriteArrayList<>();
        // Port 0 lets the OS pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                // The \\A delimiter makes next() return the whole body as one token; an empty body
                // makes next() throw NoSuchElementException.
                String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                // Each record is the path, a space, then the decoded form body, which is the shape
                // the prefix assertion below matches.
                received.add(exchange.getRequestURI().getPath() + " " + URLDecoder.decode(body, "UTF-8"));
            }
            // Every request gets a 200 with the body {}; the byte length is passed so the reply
            // has a fixed Content-Length.
            byte[] reply = "{}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // Set only after start(), because the port is known only then, and before the app objects
        // below are created.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        Application app = RuntimeEnvironment.getApplication();
        Analytics analytics = new Analytics(app, DraviRexSharedPreferencesNew.getInstance(app));
        analytics.sendEvent("Opened Glossary");
        DBHelper db = DBHelper.getInstance(app);
        // Storing is asynchronous, so await pumps the main looper until exactly one unsynced row
        // carries the name.
        Session.await(() -> pending(db, "Opened Glossary") == 1);

        // Moving the app to the background is what triggers the upload of stored events in this
        // test.
        Enalytics.getInstance(app).onBackground();
        Session.await(() -> received.stream().anyMatch(r -> r.contains("Opened Glossary")));
        // A separate wait is needed because the row is marked only after the request has been
        // received, so it can lag behind the first condition.
        Session.await(() -> pending(db, "Opened Glossary") == 0);
        String sent = received.stream().filter(r -> r.contains("Opened Glossary")).findFirst().get();
        // The record itself is the failure message; it must hold the endpoint path, followed by a
        // body starting with app_id=0 and a data array.
        assertTrue(sent, sent.startsWith("/AnalyticsAPI/public/index.php/Api/v1/setUserEventDetails app_id=0&data=["));
        assertEquals(0, pending(db, "Opened Glossary"));
    }
}
