package com.dalterix.testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.os.Looper;

import com.dalterix.app.FirebaseMessageService;
import com.google.firebase.messaging.RemoteMessage;

import com.dravirex.common.pojo.DownloadStatePojo;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.network.LoginUtility;
import com.dravirex.data.network.MetaContentDownload;
import com.dravirex.data.network.ServerSetting;
import com.dravirex.data.network.pojo.LoginState;
import com.dravirex.data.network.pojo.OtpVerifyState;

import contentserver.ContentServer;

import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Test support: the content-server stand-in on loopback, and a real phone login and metadata sync
 * through the app's own classes (as Koin hands them out after MyApp started it).
 */
public final class Session {

    public static final String MOBILE = "9876543210";

    private Session() {
    }

    /** Starts the stand-in and points the app at it (call before the app builds its clients). */
    public static ContentServer startServer() throws Exception {
        ContentServer server = ContentServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
        return server;
    }

    public static void stopServer(ContentServer server) {
        System.clearProperty(ServerSetting.PROPERTY);
        if (server != null) server.stop();
        forgetAppSingletons();
    }

    /**
     * The app keeps prefs, databases and config in static singletons, one per process; Robolectric
     * makes a new Application for every test in the same process, so the next test starts them anew.
     */
    static void forgetAppSingletons() {
        String[][] fields = {
                {"com.dravirex.data.DraviRexSharedPreferencesNew", "draviRexSharedPreferences"},
                {"com.dravirex.data.db_handler.ContentDbHandler", "dbHandler"},
                {"com.dravirex.data.db_handler.ContentDbHandler", "mDatabase"},
                {"com.dravirex.data.db_handler.UserSpecificDbHandler", "dbHandler"},
                {"com.dravirex.viewmodel.AppConfig", "appConfig"},
                // screens of an earlier test stay subscribed to the old bus and take sticky events
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"}};
        try {
            for (String[] field : fields) {
                ReflectionHelpers.setStaticField(Class.forName(field[0]), field[1], null);
            }
            // JobIntentService keeps the work enqueuer (and the JobScheduler) of an earlier Application
            ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(
                    Class.forName("android.support.v4.app.JobIntentService"), "sClassWorkEnqueuer")).clear();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (background work runs on real threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A push message with these keys and values, as the app's messaging service receives it. */
    public static void push(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) data.put(keysAndValues[i], keysAndValues[i + 1]);
        Robolectric.buildService(FirebaseMessageService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    /** The extras of the intent a notification's action button opens. */
    public static Bundle actionExtras(Notification notification) {
        Intent[] intents = shadowOf(notification.actions[0].actionIntent).getSavedIntents();
        return intents[intents.length - 1].getExtras();
    }

    /** Phone login with the OTP from the stand-in's outbox, then the metadata sync; leaves the user logged in. */
    public static void loginAndSync(ContentServer server) throws Exception {
        LoginUtility login = KoinJavaComponent.get(LoginUtility.class);
        List<LoginState> states = new CopyOnWriteArrayList<>();
        login.checkMobileNumber(MOBILE, "signature").subscribe(states::add);
        await(() -> states.get(states.size() - 1).getState() != 1);
        assertEquals(2, states.get(states.size() - 1).getState());
        List<OtpVerifyState> verified = new CopyOnWriteArrayList<>();
        login.verifyOtp(MOBILE, server.lastOtp(MOBILE), true).subscribe(verified::add);
        await(() -> !verified.isEmpty());
        assertEquals(4, verified.get(0).getState());

        MutableLiveData<DownloadStatePojo> state = new MutableLiveData<>();
        state.setValue(new DownloadStatePojo());
        KoinJavaComponent.get(MetaContentDownload.class).downloadMeta(state, true);
        await(() -> state.getValue().getDownloadState() >= 3);
        assertEquals(3, state.getValue().getDownloadState());
        login.onLoginComplete();
        assertTrue(KoinJavaComponent.get(DraviRexSharedPreferencesNew.class).isLoggedIn());
    }
}
