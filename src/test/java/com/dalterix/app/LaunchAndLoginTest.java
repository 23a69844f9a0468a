/*
 * Robolectric tests of the logged-out path. Each test starts a ContentServer through Session,
 * clears the shared preferences and the default EventBus, then drives activities from the intents
 * the app itself starts, checking which screen comes next and what it shows. They cover the
 * launcher through the intro slides or straight to LoginActivity, the phone and OTP steps using
 * the OTP the server issued, the terms link, and the request-access form for an unknown number.
 * tearDown repeats the reset and restores the intro-slides flag that one test turns off, so no
 * state reaches the next test.
 */
package com.dalterix.app;

import static com.dalterix.app.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.*;
import com.dalterix.dravirex.login.mobile.*;
import com.dalterix.testsupport.Session;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.viewmodel.AppConfig;

import contentserver.ContentServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Launch and routing of a logged-out user, the intro slides, and the phone login up to home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndLoginTest {

    private ContentServer server;
    private DraviRexSharedPreferencesNew prefs;

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
        prefs = freshInstall();
    }

    @After
    public void tearDown() throws Exception {
        freshInstall();
        AppConfig.getInstance(app()).intoScreensEnabled = true;
        Session.stopServer(server);
    }

    @Test
    public void launcherShowsIntroSlidesWhoseSkipAndContinueLeadToPhoneLogin() throws Exception {
        // launch() returns the splash controller after its 1.5 s delay. By then the logged-out
        // splash has started its next screen and finished itself.
        assertTrue(launch().get().isFinishing());
        ActivityIntroSlides slides = open(next(ActivityIntroSlides.class));
        ViewPager pager = slides.findViewById(R.id.viewpager);
        ViewGroup dots = slides.findViewById(R.id.activity_on_board_dots);
        // There are three slides with one indicator dot each. The first slide's image is already
        // set, while the branding image can arrive later and is polled for.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertNotNull(((ImageView) pager.getChildAt(0).findViewById(R.id.iv_image)).getDrawable());
        ImageView branding = slides.findViewById(R.id.layout_branding_image);
        Session.await(() -> branding.getDrawable() != null && branding.isShown());

        // Moving the pager to the middle slide moves the selection from the first dot to the
        // second.
        pager.setCurrentItem(1);
        assertTrue(dots.getChildAt(1).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
        // next() only consumes the recorded login intent, so the same slides activity is still
        // driven below.
        slides.findViewById(R.id.btn_skip).performClick();
        next(LoginActivity.class);

        View next = slides.findViewById(R.id.btn_continue);
        // Continue advances one slide, from 1 to 2, the last. There the label reads Continue and
        // Skip is invisible, and the next press opens login with a cleared task, so Back cannot
        // return to the slides.
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Continue", text(slides, R.id.btn_continue));
        assertEquals(View.INVISIBLE, slides.findViewById(R.id.btn_skip).getVisibility());
        next.performClick();
        assertTrue((next(LoginActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void launcherOpensPhoneLoginWhenIntroSlidesAreOff() throws Exception {
        // The flag lives on the AppConfig singleton. With it off, the launcher goes straight to
        // login, again clearing the task.
        AppConfig.getInstance(app()).intoScreensEnabled = false;
        launch();
        assertTrue((next(LoginActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void phoneLoginRefusesAShortNumberAndAWrongOtpThenSyncsAndOpensHome() throws Exception {
        LoginActivity login = open(new Intent(app(), LoginActivity.class));
        assertEquals(app().getString(R.string.login_welcome_message), text(login, R.id.login_input_message));
        CheckBox terms = login.findViewById(R.id.cb_terms_condition);
        View button = login.findViewById(R.id.button_login);
        // Nine digits with the terms ticked keep the button disabled. Session.MOBILE enables it,
        // but only while the terms box is ticked, as unticking and ticking again shows.
        type(login, R.id.login_input_mobile, "987654321");
        terms.setChecked(true);
        assertFalse(button.isEnabled());
        type(login, R.id.login_input_mobile, Session.MOBILE);
        assertTrue(button.isEnabled());
        terms.setChecked(false);
        assertFalse(button.isEnabled());
        terms.setChecked(true);
        button.performClick();

        OtpVerifyActivity otp = open(next(OtpVerifyActivity.class));
        assertEquals(Session.MOBILE, text(otp, R.id.otp_verify_mobile_number));
        // The server reports the OTP it issued. The test types a code that surely differs: 1111 if
        // the issued code is 0000, otherwise 0000.
        String right = server.lastOtp(Session.MOBILE);
        type(otp, R.id.login_input_otp, right.equals("0000") ? "1111" : "0000");
        Session.await(() -> ShadowToast.getLatestToast() != null);
        // A wrong code shows the mismatch toast and stores no access token, so the user stays
        // logged out.
        assertEquals(app().getString(R.string.otp_mismatch), ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getAccessToken());

        // Typing the right code is enough to verify it, with no button press. The sync dialog then
        // runs on the OTP screen, the user is logged in, and the content database holds two rows
        // in meta_course.
        type(otp, R.id.login_input_otp, right);
        next(RegistrationActivty.class); // a fresh user fills in the profile form before home
        assertNotNull(otp.getSupportFragmentManager().findFragmentByTag("sync_dialog"));
        assertTrue(prefs.isLoggedIn());
        assertEquals(2, DatabaseUtils.queryNumEntries(ContentDbHandler.getInstance(app()).getReadableDatabase(), "meta_course"));
    }

    @Test
    public void otpScreenBackAndWrongNumberReturnToTheNumberEntry() throws Exception {
        // Both controls are found by their visible text, and clicking each one must finish the OTP
        // screen.
        for (int control : new int[]{R.string.back, R.string.wrong_number}) {
            OtpVerifyActivity otp = open(new Intent(app(), OtpVerifyActivity.class));
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            otp.getWindow().getDecorView().findViewsWithText(found, app().getString(control), View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
            assertTrue(otp.isFinishing());
        }
    }

    @Test
    public void termsLinkOpensThePrivacyPolicy() throws Exception {
        LoginActivity login = open(new Intent(app(), LoginActivity.class));
        Spanned terms = (Spanned) ((android.widget.TextView) login.findViewById(R.id.tv_terms_condition)).getText();
        // The first clickable span in the terms text must cover exactly the disclaimer link
        // string. Calling its onClick directly plays the tap on that span.
        ClickableSpan link = terms.getSpans(0, terms.length(), ClickableSpan.class)[0];
        assertEquals(app().getString(R.string.link_for_disclaimer),
                terms.subSequence(terms.getSpanStart(link), terms.getSpanEnd(link)).toString());
        link.onClick(login.findViewById(R.id.tv_terms_condition));

        PrivacyPolicyActivity policy = open(next(PrivacyPolicyActivity.class));
        // The policy screen's content view is the WebView itself, so it is the first child of
        // android.R.id.content, and it must have loaded the privacy-policy URL from AppConfig.
        WebView page = (WebView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(AppConfig.getInstance(app()).privacyPolicy, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void unknownNumberOpensRequestAccessWhichSendsTheRequest() throws Exception {
        LoginActivity login = open(new Intent(app(), LoginActivity.class));
        // Login routes this number to RequestAccessActivty and passes it as the user_id extra.
        type(login, R.id.login_input_mobile, "9000000001");
        ((CheckBox) login.findViewById(R.id.cb_terms_condition)).setChecked(true);
        login.findViewById(R.id.button_login).performClick();

        Intent intent = next(RequestAccessActivty.class);
        assertEquals("9000000001", intent.getStringExtra("user_id"));
        RequestAccessActivty request = open(intent);
        assertEquals(app().getString(R.string.mobile_number_not_registered), text(request, R.id.tv_title));
        assertEquals("9000000001", text(request, R.id.tv_number));
        // The number is shown but disabled, so only name, email and location are typed before
        // sending.
        assertFalse(request.findViewById(R.id.tv_number).isEnabled());
        type(request, R.id.registration_name_edit, "Tara Singh");
        type(request, R.id.registration_email, "tara.singh@example.com");
        type(request, R.id.registration_location, "Pune");
        request.findViewById(R.id.button_update_info).performClick();

        // The request completes in the background, so the test polls for the Request sent dialog;
        // its positive button closes the screen.
        Session.await(() -> "Request sent".equals(dialogTitle()));
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(request.isFinishing());
    }
}
