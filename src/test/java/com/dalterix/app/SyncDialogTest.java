/*
 * Robolectric tests for a user who is logged in and synced through Session before each test,
 * launching from the launcher each time. They cover the splash's sync dialog, which uploads
 * pending progress and downloads content files with a done/total count, and the later launch that
 * no longer shows it. They also cover the offline and Skip routes straight to HomeActivity, the
 * kill and warn dialogs driven by version flags the server returns, and the logout after the
 * server rejects the stored tokens. Setup and teardown reset preferences and the EventBus and
 * restore the intro-slides flag.
 */
package com.dalterix.app;

import static com.dalterix.app.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.HomeActivity;
import com.dalterix.dravirex.login.mobile.LoginActivity;
import com.dalterix.testsupport.Session;
import com.dravirex.common.pojo.DownloadStatePojo;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.FileManager;
import com.dravirex.data.db_handler.*;
import com.dravirex.data.model.UnitCompletion;
import com.dravirex.data.network.MetaContentDownload;
import com.dravirex.viewmodel.AppConfig;

import contentserver.ContentServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Calendar;

/** A logged-in user's launch: the sync dialog and its Skip, the kill/warn dialogs, a session the server ended. */
@RunWith(RobolectricTestRunner.class)
public class SyncDialogTest {

    private ContentServer server;
    private DraviRexSharedPreferencesNew prefs;

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
        prefs = freshInstall();
        Session.loginAndSync(server);
    }

    @After
    public void tearDown() throws Exception {
        freshInstall();
        AppConfig.getInstance(app()).intoScreensEnabled = true;
        Session.stopServer(server);
    }

    /**
     * The dialog is found by the sync_dialog tag; null means it is not showing, or not yet.
     */
    private static DialogFragment syncDialog(Activity splash) {
        return (DialogFragment) ((AppCompatActivity) splash).getSupportFragmentManager().findFragmentByTag("sync_dialog");
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    /**
     * Counts the files that the Koin-provided FileManager still lists for download from the
     * content database; the test expects zero after the download.
     */
    private static int filesToDownload() {
        return KoinJavaComponent.get(FileManager.class).getContentDownloadList(ContentDbHandler.getInstance(app())).size();
    }

    @Test
    public void launchUploadsProgressAndDownloadsContentInTheSyncDialogThenLaterLaunchesGoStraightHome() throws Exception {
        UserSpecificDbHandler userDb = UserSpecificDbHandler.getInstance(app());
        // Marks a unit complete locally so that progress waits to be uploaded; the launch must
        // send it, leaving nothing to sync.
        UnitCompletion.setUnitComplete(userDb, ContentDbHandler.getInstance(app()), 101, 2, System.currentTimeMillis(), false, 3, 4);
        int files = filesToDownload();
        // Some content files are still pending after setup, so the dialog has downloads to report.
        assertTrue(files > 0);

        Activity splash = launch().get();
        Session.await(() -> syncDialog(splash) != null);
        DialogFragment dialog = syncDialog(splash);
        assertEquals(app().getString(R.string.just_a_sec_we_are_getting_your_experience_ready), text(dialog, R.id.tv_meta_sync_msg));
        // Home is started while the dialog stays on the splash and the download goes on.
        next(HomeActivity.class);
        assertEquals(0, UnitCompletion.getAllUnitsToSync(userDb, false).size());

        Session.await(() -> app().getString(R.string.content_download_success).equals(text(dialog, R.id.tv_content_download_msg)));
        // The count reads done/total, so with 5 pending files it ends at 5/5. The welcome poster
        // must be among the files written under the poster directory.
        assertEquals(files + "/" + files, text(dialog, R.id.tv_progress));
        assertTrue(new File(app().getFilesDir(), FileManager.DIR_POSTER + "/poster_welcome.png").length() > 0);
        assertEquals(0, filesToDownload());

        // With nothing left to download, a second launch reaches home without showing the dialog.
        Activity again = launch().get();
        next(HomeActivity.class);
        assertNull(syncDialog(again));
    }

    @Test
    public void offlineLaunchGoesStraightHome() throws Exception {
        // A null active network makes the launch skip the sync dialog.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = launch().get();
        next(HomeActivity.class);
        assertNull(syncDialog(splash));
    }

    @Test
    public void skipLeavesTheSyncDialogForHomeAtOnce() throws Exception {
        Activity splash = launch().get();
        Session.await(() -> syncDialog(splash) != null);
        syncDialog(splash).getView().findViewById(R.id.btn_cancel).performClick();
        // No await is needed: Skip starts home at once and the splash is finishing.
        Intent home = shadowOf(app()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void killFlagClosesTheAppFromHomeAndWarnFlagWarnsOnceADay() throws Exception {
        MutableLiveData<DownloadStatePojo> content = new MutableLiveData<>();
        content.setValue(new DownloadStatePojo());
        // Runs a content download through the Koin MetaContentDownload and waits on its reported
        // state before the launches below.
        KoinJavaComponent.get(MetaContentDownload.class).downloadContent(content);
        Session.await(() -> content.getValue().getDownloadState() == 7);

        // With these flags home shows the kill dialog, which cannot be cancelled; its negative
        // button finishes home.
        server.setVersionFlags("17", 1, 0);
        launch();
        HomeActivity home = open(next(HomeActivity.class));
        assertEquals(app().getString(R.string.kill_dialog_title), dialogTitle());
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());

        server.setVersionFlags("17", 0, 1);
        // Clearing the shadow's record makes dialogTitle return null unless this launch shows a
        // new dialog.
        ShadowAlertDialog.reset();
        launch();
        open(next(HomeActivity.class));
        assertEquals(app().getString(R.string.warn_dialog_title), dialogTitle());
        // The saved value is the day of the month, so a third launch on the same day shows no
        // dialog.
        assertEquals(Calendar.getInstance().get(Calendar.DATE), prefs.getLastWarnedDate());

        ShadowAlertDialog.reset();
        launch();
        open(next(HomeActivity.class));
        assertNull(dialogTitle());
    }

    @Test
    public void sessionEndedByTheServerLogsOutAndTheLoginScreenSaysSo() throws Exception {
        // The server rejects these tokens on launch, and the app clears them and logs out.
        prefs.setAccessToken("ended");
        prefs.setRefreshToken("ended");
        ActivityController<Activity> splash = launch();
        Session.await(() -> !prefs.isLoggedIn());
        assertEquals("", prefs.getAccessToken());
        // The first splash is torn down before the second launch.
        splash.pause().stop().destroy();

        // With slides off, the launch goes straight to LoginActivity, which shows the logged-out
        // dialog; its positive button restarts MainActivity with a cleared task.
        AppConfig.getInstance(app()).intoScreensEnabled = false;
        ShadowAlertDialog.reset();
        launch();
        open(next(LoginActivity.class));
        assertEquals(app().getString(R.string.log_out_dialog_title), dialogTitle());
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue((next(MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
