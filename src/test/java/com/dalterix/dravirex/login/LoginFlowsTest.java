/*
 * Robolectric tests that drive the app's login screens end to end against a local ContentServer
 * started for each test. They cover e-mail login with a password, the mailed security key and the
 * password update, the access request for unknown users, the profile form with its config-driven
 * extra fields, and the language choice after OTP login and from settings. setUp starts the
 * server, clears the shared preferences and replaces the EventBus default; tearDown puts back the
 * config fields and locale that tests change, then stops the server. Screens are chained by
 * next(), which pumps the main looper until an activity start is recorded, and open(), which
 * checks that start's class and builds it with the recorded intent.
 */
package com.dalterix.dravirex.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.dalterix.app.*;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.*;
import com.dalterix.dravirex.login.email.*;
import com.dalterix.dravirex.login.mobile.*;
import com.dalterix.testsupport.Session;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.Utililty;
import com.dravirex.viewmodel.*;

import contentserver.ContentServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.*;
import java.time.Duration;
import java.util.Scanner;

/** E-mail login (config login_type = login_email), the profile form and the language choice, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DraviRexSharedPreferencesNew prefs = DraviRexSharedPreferencesNew.getInstance(app);
    private final AppConfig config = AppConfig.getInstance(app);
    /**
     * Read when JUnit builds the instance for a test, before the test changes them, so tearDown
     * can write the config's own values back.
     */
    private final String loginType = config.loginType;
    private final String registrationFields = config.registrationFields;
    /**
     * Captured for the same reason: tearDown restores it because the language screens change the
     * process default.
     */
    private final java.util.Locale locale = java.util.Locale.getDefault();
    /**
     * A new server per test, from Session.startServer() in setUp; tearDown stops it.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
        prefs.clearPreferences(); // a process-wide single: start logged out
        // Must run before any screen is built, so the screens of this test subscribe only to the
        // new bus.
        resetEventBus();
        // Turned off for every test here; tearDown sets it to true again.
        config.intoScreensEnabled = false;
    }

    /** A new default EventBus: screens left by earlier tests of this JVM stay subscribed to the old one. */
    public static void resetEventBus() throws Exception {
        // Clearing the private static holder makes the next EventBus.getDefault() build a fresh
        // instance, with no subscribers from earlier tests.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void tearDown() {
        config.loginType = loginType;
        config.registrationFields = registrationFields;
        config.intoScreensEnabled = true;
        java.util.Locale.setDefault(locale); // LocaleManager sets the process default
        // Stopped last, after the shared config and locale are restored.
        Session.stopServer(server);
    }

    /**
     * Up to 150 rounds, each advancing the main looper clock by 100 ms and sleeping 20 ms of real
     * time so background server calls can finish: at most 15 s of looper time.
     * getNextStartedActivity() removes the intent it returns, so each recorded start is handed out
     * once.
     */
    private Intent next() throws Exception {
        Intent intent = null;
        for (int i = 0; i < 150 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no activity started", intent);
        return intent;
    }

    /**
     * The class check fails the test early when the app routed somewhere else; setup() then runs
     * create, start, resume and visible.
     */
    private <T extends Activity> T open(Intent intent, Class<T> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * The root is an Activity or a View, such as one row of the extra-fields list. The found view
     * must be a TextView or subclass, or the cast throws.
     */
    private static void type(Object root, int id, String text) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        ((TextView) view).setText(text);
    }

    /**
     * idle() runs only the main-looper tasks due now, so work the click posts is done, but
     * background calls are not waited for.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls through Session.await; a missing toast gives null text and just fails the comparison.
     */
    private static void awaitToast(String text) throws Exception {
        Session.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void awaitDialog(String titleAndMessage) throws Exception {
        Session.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && titleAndMessage.equals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle() + "|" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    /** From the launcher to the e-mail screen, where the typed e-mail is checked with checkUserExists/. */
    private <T extends Activity> T enterEmail(String email, Class<T> expected) throws Exception {
        // Set before MainActivity is built so the launcher routes through SplashActivity to the
        // e-mail screen.
        config.loginType = "login_email";
        Robolectric.buildActivity(MainActivity.class).setup();
        open(next(), SplashActivity.class);
        EmailLoginActivity login = open(next(), EmailLoginActivity.class);
        // An address with no dot in its domain, like "a@b" in emailRulesAndLoginStates, leaves the
        // login button disabled.
        type(login, R.id.login_input_user_id, "meera.iyer@example");
        assertFalse(login.findViewById(R.id.button_login).isEnabled());
        type(login, R.id.login_input_user_id, email);
        click(login, R.id.button_login);
        // A null class means the caller checks the outcome itself, as with the unknown-user
        // dialog.
        return expected == null ? null : open(next(), expected);
    }

    /**
     * Home must be started with CLEAR_TASK, the "sync_dialog" fragment must be on the screen that
     * started it, and the sync must have stored a metadata version above zero.
     */
    private void assertHomeAfterSync(Activity from) throws Exception {
        Intent home = next();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNotNull(((android.support.v4.app.FragmentActivity) from).getSupportFragmentManager().findFragmentByTag("sync_dialog"));
        assertTrue(prefs.isLoggedIn());
        assertTrue(prefs.getMetaContentVersion() > 0);
    }

    @Test
    public void registeredUserLogsInWithPassword() throws Exception {
        // Mixed case still reaches the password screen of the registered user.
        PasswordVerificationActivity password = enterEmail("Meera.Iyer@example.com", PasswordVerificationActivity.class);
        // A wrong password only raises a toast; the same screen then takes the right one.
        type(password, R.id.login_input_password, "Wrong@2024");
        click(password, R.id.button_check_password);
        awaitToast(app.getString(R.string.password_is_not_correct));
        type(password, R.id.login_input_password, "Learn@2024");
        click(password, R.id.button_check_password);
        assertHomeAfterSync(password);
        assertEquals("Meera Iyer", prefs.getUserName());
    }

    @Test
    public void newUserSetsPasswordWithTheMailedSecurityKey() throws Exception {
        String email = "karan.shah@example.com";
        SecurityVerificationActivity security = enterEmail(email, SecurityVerificationActivity.class);
        assertTrue(((TextView) security.findViewById(R.id.security_key_email_text)).getText().toString().endsWith(email));
        // A wrong key leaves the user on the screen with a mismatch toast.
        type(security, R.id.login_input_security_key, "AAAAAAAA");
        click(security, R.id.button_check_security_key);
        awaitToast(app.getString(R.string.security_mismatch));
        // The resent key must differ from the first one the server recorded for this address.
        String first = server.lastSecurityKey(email);
        click(security, R.id.button_resend_security_key);
        awaitToast(app.getString(R.string.security_key_sent));
        String key = server.lastSecurityKey(email);
        assertNotEquals(first, key);
        type(security, R.id.login_input_security_key, key);
        click(security, R.id.button_check_security_key);
        UpdatePasswordActivity update = open(next(), UpdatePasswordActivity.class);
        // The accepted key travels to the update screen as the "security_key" extra.
        assertEquals(key, update.getIntent().getStringExtra("security_key"));
        type(update, R.id.login_update_password, "Karan@2025");
        type(update, R.id.login_update_password_2, "Karan@2026");
        click(update, R.id.button_update_password);
        // Read at once without awaiting, because the two fields are compared on the device with no
        // server call.
        assertEquals(app.getString(R.string.passwords_do_not_match), ShadowToast.getTextOfLatestToast());
        type(update, R.id.login_update_password_2, "Karan@2025");
        click(update, R.id.button_update_password);
        // a fresh user (the server's updated_user_details_previously is 0) fills in the profile form before home
        RegistrationActivty form = open(next(), RegistrationActivty.class);
        assertEquals(email, ((TextView) form.findViewById(R.id.registration_email)).getText().toString());
        assertTrue(prefs.isLoggedIn());
        EmailLoginViewModel vm = KoinJavaComponent.get(EmailLoginViewModel.class);
        vm.checkPassword("Karan@2025"); // the stand-in now takes the new password
        // Waits until the password check reports state 2 for the new password.
        Session.await(() -> Integer.valueOf(2).equals(vm.getCheckPasswordStateData().getValue()));
    }

    @Test
    public void forgotPasswordAndReloginButtons() throws Exception {
        PasswordVerificationActivity password = enterEmail("meera.iyer@example.com", PasswordVerificationActivity.class);
        click(password, R.id.button_forgot_password);
        SecurityVerificationActivity security = open(next(), SecurityVerificationActivity.class);
        assertNotNull(server.lastSecurityKey("meera.iyer@example.com"));
        // The third screen is built straight from an intent with a key extra, without going
        // through the key check.
        Intent update = new Intent(app, UpdatePasswordActivity.class).putExtra("security_key", "KEY12345");
        for (Activity screen : new Activity[]{password, security, open(update, UpdatePasswordActivity.class)}) {
            // Set before each click so the check below shows that each screen's relogin clears the
            // flag.
            prefs.setRegistered(true);
            click(screen, R.id.button_relogin);
            Intent intent = next();
            assertEquals(EmailLoginActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertTrue(screen.isFinishing());
            // Relogin also empties the stored e-mail, so the login screen starts blank.
            assertEquals("", prefs.getUserEmail());
            assertFalse(prefs.isRegistered());
        }
    }

    @Test
    public void unknownUserAsksForAccessByEmail() throws Exception {
        String email = "dev.patel@example.com";
        enterEmail(email, null);
        awaitDialog("Not registered|" + email + " has no access yet.");
        // The dialog is the only outcome; no screen was started.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The same two extras the e-mail screen passes once access is requested, as the checks at
        // the end confirm.
        Intent intent = new Intent(app, RequestAccessActivty.class).putExtra("user_id", email).putExtra("request_access_type", 2);
        RequestAccessActivty request = open(intent, RequestAccessActivty.class);
        // The e-mail comes from the "user_id" extra and cannot be edited.
        assertFalse(request.findViewById(R.id.registration_email).isEnabled());
        type(request, R.id.registration_name_edit, "Dev Patel");
        type(request, R.id.tv_number, "9000000001");
        type(request, R.id.registration_location, "Mumbai");
        click(request, R.id.button_update_info);
        awaitDialog("Request sent|The administrator will let you know.");

        // Access requested: the e-mail screen opens the request form with the e-mail (state 7).
        RequestAccessActivty again = enterEmail(email, RequestAccessActivty.class);
        assertEquals(email, again.getIntent().getStringExtra("user_id"));
        assertEquals(2, again.getIntent().getIntExtra("request_access_type", 0));
    }

    @Test
    public void emailRulesAndLoginStates() throws Exception {
        // Examples of the address rule: a plus sign and a subdomain pass; an empty string, a
        // missing dot, a space, an empty local part and a long top-level domain fail.
        for (String valid : new String[]{"a.b@c.co", "A_B+x@mail.example.org"}) assertTrue(valid, Utililty.isEmailValid(valid));
        for (String bad : new String[]{"", "a@b", "a b@c.com", "@c.com", "a@c.toolongtld"}) assertFalse(bad, Utililty.isEmailValid(bad));
        EmailLoginViewModel vm = KoinJavaComponent.get(EmailLoginViewModel.class);
        // By these examples "strong" rejects a password with no capital or one of seven
        // characters, and "normal" accepts six characters but not five.
        assertTrue(vm.isPasswordValid("strong", "Learn@2024") && vm.isPasswordValid("normal", "secret"));
        assertFalse(vm.isPasswordValid("strong", "learn@2024") || vm.isPasswordValid("strong", "Le@2024") || vm.isPasswordValid("normal", "short"));
        // invalid → 9 (no request), not registered → 2, registered → 3, unknown → 6, access requested → 7, inactive → 8
        String[] ids = {"not-an-email", "karan.shah@example.com", "meera.iyer@example.com", "x.y@example.com",
                "nisha.verma@example.com", "former.staff@example.com"};
        for (int i = 0; i < ids.length; i++) {
            vm.checkUserId(ids[i]);
            // Taken by index, so each id lines up with its expected state in the comment above.
            int expected = new int[]{9, 2, 3, 6, 7, 8}[i];
            Session.await(() -> Integer.valueOf(expected).equals(vm.getLoginStateData().getValue()));
        }
        // The title left by the last check, the inactive account.
        assertEquals("Account inactive", vm.getMessageTitle());
        vm.checkSecurityKey("WRONGKEY");
        // A wrong key ends in security-key state 3.
        Session.await(() -> Integer.valueOf(3).equals(vm.getSecurityKeyCheckStateData().getValue()));
    }

    /** A form POST to the stand-in's API; the body of its answer. */
    public static String post(ContentServer server, String endpoint, String form) throws IOException {
        // Setting doOutput makes HttpURLConnection send a POST; the path is fixed and only the
        // endpoint varies.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/SmartInductAPI/public/index.php/v1/" + endpoint).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // Status 300 and above reads the error stream, so a failing call still returns its body.
        try (InputStream in = c.getResponseCode() < 300 ? c.getInputStream() : c.getErrorStream()) {
            // The "\\A" delimiter makes the whole stream a single token; an empty body makes
            // next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private String serverUser() throws IOException {
        // The record the server holds for the user, found by the access token saved at login.
        return post(server, "getUserData/", "access_token=" + prefs.getAccessToken());
    }

    @Test
    public void profileFormSendsTheExtraFieldsOfTheConfig() throws Exception {
        // Starts logged in and synced, so the form is prefilled from the stored user.
        Session.loginAndSync(server);
        RegistrationActivty form = open(new Intent(app, RegistrationActivty.class), RegistrationActivty.class);
        assertEquals("Asha Rao", ((TextView) form.findViewById(R.id.registration_name_edit)).getText().toString());
        assertFalse(form.findViewById(R.id.tv_number).isEnabled());
        ViewGroup extras = form.findViewById(R.id.activity_registration_list);
        // Four rows built from the config's default registrationFields.
        assertEquals(4, extras.getChildCount());
        assertEquals("Department", ((TextView) extras.getChildAt(1).findViewById(R.id.extra_field_heading)).getText().toString());
        // The second row is a dropdown, so its text box is hidden.
        assertEquals(View.GONE, extras.getChildAt(1).findViewById(R.id.extra_field_edit_text).getVisibility());

        click(form, R.id.registration_location);
        // Item 12 of the location list is Mumbai, as the check below confirms.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.location_dialog_list)).performItemClick(12);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mumbai", ((TextView) form.findViewById(R.id.registration_location)).getText().toString());
        type(form, R.id.et_dob_picker, "5/3/2000");
        // "EM1" makes the form refuse to save with the extra-fields error; "EMP1234" later passes.
        type(extras.getChildAt(0), R.id.extra_field_edit_text, "EM1");
        type(extras.getChildAt(3), R.id.extra_field_edit_text, "lead@example.com");
        click(form, R.id.button_update_info);
        assertEquals(app.getString(R.string.err_registration_extra_fields), ShadowToast.getTextOfLatestToast());

        type(extras.getChildAt(0), R.id.extra_field_edit_text, "EMP1234");
        ((Spinner) extras.getChildAt(1).findViewById(R.id.extra_field_spinner)).setSelection(1);
        click(form, R.id.button_update_info);
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        String user = serverUser();
        // The extras are stored as a JSON string inside the record, hence the escaped quotes.
        // Values follow row order, and the unfilled third row is sent as an empty string.
        assertTrue(user, user.contains("\"extras\":\"{\\\"items\\\":[\\\"EMP1234\\\",\\\"Service\\\",\\\"\\\",\\\"lead@example.com\\\"]}\""));
        assertTrue(user, user.contains("\"gender\":\"Female\",\"dob\":\"5/3/2000\"") && user.contains("\"location\":\"Mumbai\""));

        // Back without saving answers 1002, which the OTP and login screens pass on to close the login.
        RegistrationActivty again = open(new Intent(app, RegistrationActivty.class), RegistrationActivty.class);
        again.onBackPressed();
        // The result code the form sets when left without saving.
        assertEquals(1002, shadowOf(again).getResultCode());
    }

    @Test
    public void optionalExtraFieldsMayStayEmpty() throws Exception {
        Session.loginAndSync(server);
        // Replaces the fields with two optional ones, one of them a dropdown with no items.
        config.registrationFields = "{\"extra_fields\":[{\"type\":\"email\",\"heading\":\"Manager's e-mail\",\"mandatory\":false},"
                + "{\"type\":\"dropdown\",\"heading\":\"Team\",\"items\":[],\"mandatory\":false}]}";
        RegistrationActivty form = open(new Intent(app, RegistrationActivty.class), RegistrationActivty.class);
        assertEquals(2, ((ViewGroup) form.findViewById(R.id.activity_registration_list)).getChildCount());
        click(form, R.id.registration_location);
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.location_dialog_list)).performItemClick(12);
        type(form, R.id.et_dob_picker, "5/3/2000");
        click(form, R.id.button_update_info);
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        // Both optional fields go out as empty strings. serverUser() is called twice: once for the
        // failure message and once for the check.
        assertTrue(serverUser(), serverUser().contains("\"extras\":\"{\\\"items\\\":[\\\"\\\",\\\"\\\"]}\""));
    }

    private RecyclerView languages(Intent intent) throws Exception {
        RecyclerView grid = open(intent, ActivitySelectLanguage.class).findViewById(R.id.language_recycler_view);
        // Waits until both languages are shown, since the grid fills in after the activity is
        // built.
        Session.await(() -> grid.getChildCount() == 2);
        return grid;
    }

    private void pick(RecyclerView grid, int position) {
        // Selects the language at this position, then confirms with the done button.
        grid.getChildAt(position).performClick();
        click((Activity) grid.getContext(), R.id.btn_done);
    }

    @Test
    public void languageFromOtpLoginWithDynamicLanguageAndFromSettings() throws Exception {
        // With dynamic language on, OTP login leads to the language screen.
        prefs.setIsDynamicLanguageUsed(true);
        LoginActivity login = open(new Intent(app, LoginActivity.class), LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_terms_condition)).setChecked(true);
        type(login, R.id.login_input_mobile, Session.MOBILE);
        click(login, R.id.button_login);
        OtpVerifyActivity otp = open(next(), OtpVerifyActivity.class);
        // Only the OTP is typed, with no button press; the next start caught is the language
        // screen.
        type(otp, R.id.login_input_otp, server.lastOtp(Session.MOBILE));
        Intent choose = next();
        RecyclerView grid = languages(choose);
        Activity screen = (Activity) grid.getContext();
        assertTrue(grid.getChildAt(0).isSelected()); // the default language comes preselected
        assertEquals("en", prefs.getDefaultLanguage());
        pick(grid, 1);
        assertEquals("hi", prefs.getCurrentLanguage());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // The language screen's result is handed to the OTP screen by hand, because the two
        // activities were built separately.
        shadowOf(otp).receiveResult(choose, Activity.RESULT_OK, new Intent());
        // after the sync a fresh user gets the profile form before home
        assertEquals(RegistrationActivty.class.getName(), next().getComponent().getClassName());
        // Language id 2 goes with "hi", the choice made above.
        assertTrue(serverUser().contains("\"id_language\":2")); // the metadata came in Hindi

        ActivitySettings settings = open(new Intent(app, ActivitySettings.class), ActivitySettings.class);
        click(settings, R.id.change_language);
        grid = languages(next());
        // The language picked earlier comes preselected when opened from settings.
        assertTrue(grid.getChildAt(1).isSelected());
        pick(grid, 0);
        assertEquals("en", prefs.getCurrentLanguage());
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        // Choosing English from settings returns home, and the server record shows language id 1.
        assertTrue(serverUser().contains("\"id_language\":1"));
    }
}
