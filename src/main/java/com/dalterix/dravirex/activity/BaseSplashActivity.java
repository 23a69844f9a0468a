/*
 * Chooses where the app goes from the splash screen by observing four LiveData streams on the
 * injected view model, then calling its start. Email login opens one of three screens, and phone
 * login opens the OTP login in a cleared task. Intro slides and home each replace the splash,
 * while a required sync first shows a dialog whose listener goes home on success or toasts and
 * closes on failure. Back is ignored while that dialog is showing. All observers are registered
 * before start is called.
 */
package com.dalterix.dravirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.login.email.EmailLoginActivity;
import com.dalterix.dravirex.login.email.PasswordVerificationActivity;
import com.dalterix.dravirex.login.email.SecurityVerificationActivity;
import com.dalterix.dravirex.login.mobile.LoginActivity;
import com.dalterix.dravirex.sync.MetaSyncDialogFragment;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.AppConfig;
import com.dravirex.viewmodel.BaseSplashActivityViewModel;
import com.dravirex.viewmodel.EventEmailLogin;

import kotlin.Lazy;

public class BaseSplashActivity extends BaseLocaleActivity implements MetaSyncDialogFragment.SyncListener {
    private MetaSyncDialogFragment syncDialogFragment;
    private Lazy<BaseSplashActivityViewModel> splashViewModel =
            KoinViewModelHelper.injectViewModel(BaseSplashActivityViewModel.class, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called only for its effect; the returned instance is not kept.
        AppConfig.getInstance(this);

        start();
    }

    private void start() {
        // loginEmail takes the whole event, while the phone observer ignores its value and the
        // slides observer uses only the boolean.
        splashViewModel.getValue().getLoginTypeEmail().observe(this, this::loginEmail);
        splashViewModel.getValue().getLoginTypePhone().observe(this, accepted -> loginOtp());
        // A false value does nothing; only true leaves the splash for the intro slides.
        splashViewModel.getValue().getShowIntroSlides().observe(this, accepted -> {
            if (accepted) {
                startIntroSlidesActivity();
            }
        });

        // False goes straight to home. True shows the dialog under the tag "sync_dialog", the same
        // tag onBackPressed looks up, with this activity as its listener.
        splashViewModel.getValue().getSyncRequired().observe(this, required -> {
            if (required) {
                syncDialogFragment = MetaSyncDialogFragment.newInstance(false, false);
                syncDialogFragment.setSyncListener(this);
                syncDialogFragment.show(getSupportFragmentManager(), "sync_dialog");
            } else {
                startHomeActivity();
            }
        });

        splashViewModel.getValue().start();
    }

    private void loginOtp() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // The flags clear the current task, this splash included, and start login in a new one.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(loginIntent, 100);
    }

    private void loginEmail(EventEmailLogin enterEmailEvent) {
        // An empty email opens the email entry screen. Otherwise registered users go to password
        // entry and others to security verification; the splash is then closed.
        if (TextUtils.isEmpty(enterEmailEvent.getEmail())) {
            Intent loginIntent = new Intent(this, EmailLoginActivity.class);
            // The same task-clearing flags as the OTP path; finish is called only on the other
            // branch, where the task is left as it is.
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(loginIntent);
        } else {

            if (enterEmailEvent.isRegistered()) {
                startActivity(new Intent(this, PasswordVerificationActivity.class));
            } else {
                startActivity(new Intent(this, SecurityVerificationActivity.class));
            }
            finish();
        }
    }

    private void startIntroSlidesActivity() {
        startActivity(new Intent(this, ActivityIntroSlides.class));
        finish();
    }

    /**
     * Each path that opens slides or home also finishes the splash, so back does not return to it.
     */
    private void startHomeActivity() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onSyncComplete() {
        startHomeActivity();
    }

    @Override
    public void onSyncFailed(String message) {
        // The failure message is shown and the splash closes without opening home.
        Utility.showToast(this, message, 1);
        finish();
    }

    @Override
    public void onBackPressed() {
        MetaSyncDialogFragment dialogFragment =
                (MetaSyncDialogFragment) getSupportFragmentManager().findFragmentByTag("sync_dialog");
        // Back is passed on only when no sync dialog is attached or it is not visible, so pressing
        // back during a sync does nothing.
        if (dialogFragment == null || dialogFragment.getDialog() == null || !dialogFragment.getDialog().isShowing()) {
            super.onBackPressed();
        }
    }
}
