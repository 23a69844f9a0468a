/*
 * Runs the app's network classes against a local ContentServer on a free port, with ServerSetting
 * pointed at it. It covers phone login with an OTP, a wrong OTP, an unknown number, a failing
 * server, the metadata download and the progress upload. Each test builds LoginUtility,
 * MetaContentDownload or SyncDataUtility directly from a CoreApiClient rather than through Koin.
 * Their emissions are collected into lists that Session.await polls. Setup and teardown go through
 * Session, whose stopServer also clears the app's static singletons, so each test starts with
 * fresh prefs and databases.
 */
package com.dravirex.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.database.Cursor;

import com.dravirex.common.pojo.DownloadStatePojo;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.FileManager;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.UnitCompletion;
import com.dravirex.data.network.pojo.LoginState;
import com.dravirex.data.network.pojo.OtpVerifyState;
import com.krishna.fileloader.builder.MultiFileDownloader;
import com.sun.net.httpserver.HttpServer;

import com.dalterix.testsupport.Session;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** LoginUtility, MetaContentDownload and SyncDataUtility against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentServerFlowTest {

    /**
     * The same number as Session.MOBILE; lastOtp is queried with it to read the code the server
     * issued.
     */
    private static final String MOBILE = "9876543210";
    private ContentServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private DraviRexSharedPreferencesNew prefs;
    private UserSpecificDbHandler userDb;

    @Before
    public void startServer() throws Exception {
        // Sets ServerSetting before any CoreApiClient is built in the test, so every client
        // reaches this server.
        server = Session.startServer();
        prefs = DraviRexSharedPreferencesNew.getInstance(app);
        userDb = UserSpecificDbHandler.getInstance(app);
    }

    @After
    public void stopServer() {
        // Also clears the property and the static singletons, so prefs and databases from this
        // test do not leak into the next.
        Session.stopServer(server);
    }

    /**
     * Subscribes with only an onNext callback. Items may arrive on another thread, so a
     * CopyOnWriteArrayList is used and callers poll it through Session.await.
     */
    private <T> List<T> collect(io.reactivex.Observable<T> observable) {
        List<T> items = new CopyOnWriteArrayList<>();
        observable.subscribe(items::add);
        return items;
    }

    private LoginUtility loginUtility() {
        // A new LoginUtility per call, built on a CoreApiClient created with false, whereas the
        // metadata and sync clients below pass true.
        return new LoginUtility(prefs, new CoreApiClient(false, prefs).getRetrofit(), app, userDb);
    }

    /**
     * Drives the full phone login and fails unless the OTP check emits state 4; the metadata and
     * progress tests call it before anything else.
     */
    private void logIn() throws Exception {
        LoginUtility login = loginUtility();
        List<LoginState> states = collect(login.checkMobileNumber(MOBILE, "signature"));
        Session.await(() -> states.get(states.size() - 1).getState() == 2);
        List<OtpVerifyState> verified = collect(login.verifyOtp(MOBILE, server.lastOtp(MOBILE), true));
        Session.await(() -> !verified.isEmpty());
        assertEquals(4, verified.get(0).getState());
    }

    @Test
    public void phoneLoginTakesTheOtpFromTheOutboxAndRefusesAWrongOne() throws Exception {
        LoginUtility login = loginUtility();
        List<LoginState> states = collect(login.checkMobileNumber(MOBILE, "signature"));
        Session.await(() -> states.get(states.size() - 1).getState() == 2);
        String otp = server.lastOtp(MOBILE);
        assertNotNull(otp);

        // Picks a code sure to differ from the real one: 1111 if the issued OTP is 0000, otherwise
        // 0000.
        String wrong = otp.equals("0000") ? "1111" : "0000";
        List<OtpVerifyState> refused = collect(login.verifyOtp(MOBILE, wrong, true));
        Session.await(() -> !refused.isEmpty());
        assertEquals(5, refused.get(0).getState());
        // The refusal carries the otp_mismatch string from the data module's resources.
        assertEquals(app.getString(com.dravirex.data.R.string.otp_mismatch), refused.get(0).getMessage());

        // The correct OTP is still accepted after a wrong try, so one mismatch does not invalidate
        // the code.
        List<OtpVerifyState> accepted = collect(login.verifyOtp(MOBILE, otp, true));
        Session.await(() -> !accepted.isEmpty());
        assertEquals(4, accepted.get(0).getState());
        assertTrue(prefs.getAccessToken().length() > 0);
    }

    @Test
    public void anUnknownNumberAsksForAccess() throws Exception {
        List<LoginState> states = collect(loginUtility().checkMobileNumber("9000000000", "signature"));
        // Waiting for any state other than 1, rather than a specific one, lets the assertion
        // report whichever final state arrived instead of timing out.
        Session.await(() -> states.get(states.size() - 1).getState() != 1);
        assertEquals(4, states.get(states.size() - 1).getState());
    }

    @Test
    public void aLoginServerErrorEndsTheWaitWithAMessage() throws Exception {
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            // Every request gets a 502 with no body (length -1).
            exchange.sendResponseHeaders(502, -1);
            exchange.close();
        });
        failing.start();
        try {
            // Overrides the URL set in startServer for this test only; stopServer clears the
            // property afterwards either way.
            System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + failing.getAddress().getPort());
            List<LoginState> states = collect(loginUtility().checkMobileNumber(MOBILE, "signature"));
            Session.await(() -> states.get(states.size() - 1).getState() != 1);
            assertEquals(3, states.get(states.size() - 1).getState());
            // The message is read from the state's response and must equal the
            // server_error_toast_text resource.
            assertEquals(app.getString(com.dravirex.data.R.string.server_error_toast_text),
                    states.get(states.size() - 1).getResponse().getMessage());
        } finally {
            // Stopped in finally so the failing server shuts down even when an assertion fails.
            failing.stop(0);
        }
    }

    /**
     * Builds MetaContentDownload with a CoreApiClient created with true, plus a fresh FileManager
     * and MultiFileDownloader. It starts the download into a LiveData and returns the first state
     * of 3 or more, so callers assert exactly 3.
     */
    private int syncMetadata(ContentDbHandler contentDb) throws Exception {
        MetaContentDownload download = new MetaContentDownload(new CoreApiClient(true, prefs).getRetrofit(),
                contentDb, prefs, new FileManager(app), new MultiFileDownloader(app));
        MutableLiveData<DownloadStatePojo> state = new MutableLiveData<>();
        // The LiveData must hold a pojo before the download starts, since the await below calls
        // getValue() and would otherwise hit null.
        state.setValue(new DownloadStatePojo());
        download.downloadMeta(state, true);
        // Stops on 3 or any higher state, so a different outcome is returned for the assertion
        // instead of timing out.
        Session.await(() -> state.getValue().getDownloadState() >= 3);
        return state.getValue().getDownloadState();
    }

    @Test
    public void metadataSyncFillsTheContentDatabase() throws Exception {
        logIn();
        ContentDbHandler contentDb = ContentDbHandler.getInstance(app);
        assertEquals(3, syncMetadata(contentDb));
        try (Cursor c = contentDb.getReadableDatabase().rawQuery(
                "SELECT count(DISTINCT quiz_type) FROM meta_quiz_unit", null)) {
            c.moveToFirst();
            // At least 16 distinct quiz types must be present once the sync has completed.
            assertTrue(c.getInt(0) >= 16);
        }
    }

    @Test
    public void uploadedProgressComesBackMarkedSynced() throws Exception {
        logIn();
        ContentDbHandler contentDb = ContentDbHandler.getInstance(app);
        assertEquals(3, syncMetadata(contentDb));
        UnitCompletion.setUnitComplete(userDb, contentDb, 101, 2, System.currentTimeMillis(), false, 3, 4);
        // Exactly one unit is pending after the completion is stored, which is the row the upload
        // must clear.
        assertEquals(1, UnitCompletion.getAllUnitsToSync(userDb, false).size());

        SyncDataUtility sync = new SyncDataUtility(new CoreApiClient(true, prefs).getRetrofit(), prefs, userDb, contentDb);
        // The emissions are stored as Objects. The literals 2 and 3 below box to Integer, so only
        // Integer emissions can match them.
        List<Object> emitted = collect(sync.syncUserProgress(false));
        // Waits for either 2 or 3, so a failed upload ends the wait too, and the last emission
        // must then be 2.
        Session.await(() -> emitted.contains(2) || emitted.contains(3));
        assertEquals(2, emitted.get(emitted.size() - 1));
        // No unit remains pending after the upload, so the successful response marked it synced.
        assertEquals(0, UnitCompletion.getAllUnitsToSync(userDb, false).size());
    }
}
