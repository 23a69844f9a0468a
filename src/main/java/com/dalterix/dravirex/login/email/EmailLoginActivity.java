/*
 * Collects a user id, enables the login button only while the text is a valid e-mail, and hands
 * the id to EmailLoginViewModel.checkUserId. The view model reports progress through its
 * login-state LiveData. The observer registered in onCreate maps each state to a progress dialog,
 * a toast, an alert, a field error or the next screen: security verification, password
 * verification or request access, each started for result with request code 100. Every state after
 * the start state closes the progress dialog, except the invalid-email one.
 */
package com.dalterix.dravirex.login.email;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.Toast;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.BaseLogoutActivity;
import com.dalterix.dravirex.databinding.ActivityEmailLoginBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.login.mobile.RequestAccessActivty;
import com.dalterix.dravirex.util.DialogUtil;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.common.Constants;
import com.dravirex.viewmodel.EmailLoginViewModel;

import kotlin.Lazy;

public class EmailLoginActivity extends BaseLogoutActivity implements View.OnClickListener {

    private ActivityEmailLoginBinding binding;

    private ProgressDialog progress_dialog;

    /**
     * Resolved through the Koin helper on the first getValue() call, with this activity passed as
     * the owner.
     */
    private Lazy<EmailLoginViewModel> viewModel = KoinViewModelHelper.injectViewModel(EmailLoginViewModel.class, this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.toggleFullScreen(EmailLoginActivity.this, true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_email_login);

        // The button's enabled state is not set here; it changes only when the text watcher fires,
        // so its first look comes from the layout.
        binding.buttonLogin.setOnClickListener(this);

        addTextWatcher();

        // Observed with this activity as lifecycle owner, so states arrive on the main thread only
        // while the activity is active.
        viewModel.getValue().getLoginStateData().observe(this, integer -> {
            switch (integer) {
                case Constants.STATE_EMAIL_LOGIN_START:
                    progress_dialog = DialogUtil.showGenricIntermediateProgressDialog(EmailLoginActivity.this);
                    break;
                // A known user who has not registered yet goes to security verification rather
                // than the password screen.
                case Constants.STATE_EMAIL_LOGIN_USER_EXISTS_NOT_REGISTERED:
                    DialogUtil.closeDialogSafely(EmailLoginActivity.this, progress_dialog);
                    startSecurityCheckActivity();
                    break;
                case Constants.STATE_EMAIL_LOGIN_USER_EXISTS:
                    DialogUtil.closeDialogSafely(EmailLoginActivity.this, progress_dialog);
                    startPasswordActivity();
                    break;
                case Constants.STATE_EMAIL_LOGIN_FAILED:
                    DialogUtil.closeDialogSafely(EmailLoginActivity.this, progress_dialog);
                    Utility.showToast(EmailLoginActivity.this, getString(R.string.server_error_toast_text), Toast.LENGTH_LONG);
                    break;
                case Constants.STATE_EMAIL_LOGIN_FAILED_NO_INTERNET:
                    DialogUtil.closeDialogSafely(EmailLoginActivity.this, progress_dialog);
                    Utility.showToast(EmailLoginActivity.this, getString(R.string.request_failed_toast_text), Toast.LENGTH_SHORT);
                    break;
                case Constants.STATE_EMAIL_LOGIN_FAILED_USER_NOT_EXISTS:
                    DialogUtil.closeDialogSafely(EmailLoginActivity.this, progress_dialog);
                    // Title and message are read from the view model when this state arrives.
                    DialogUtil.showGenricAlerDialog(EmailLoginActivity.this, viewModel.getValue().getMessageTitle(), viewModel.getValue().getMessage(), null, false, null);
                    break;
                case Constants.STATE_EMAIL_LOGIN_FAILED_USER_NOT_EXISTS_REQUEST_ACCESS:
                    DialogUtil.closeDialogSafely(EmailLoginActivity.this, progress_dialog);
                    startRequestAccessActivity();
                    break;
                case Constants.STATE_EMAIL_LOGIN_FAILED_USER_NOT_ACTIVATED:
                    DialogUtil.closeDialogSafely(EmailLoginActivity.this, progress_dialog);
                    DialogUtil.showGenricAlerDialog(EmailLoginActivity.this, viewModel.getValue().getMessageTitle(), viewModel.getValue().getMessage(), null, false, null);
                    break;
                // Leaves any progress dialog open and only marks the input field with an error.
                case Constants.STATE_EMAIL_LOGIN_INVALID_EMAIL:
                    binding.loginInputUserId.setError(getString(R.string.email_id_not_valid));
                    break;
            }
        });
    }

    /**
     * Passes the id typed so far and a request_access_type of 2 to the request-access screen.
     */
    private void startRequestAccessActivity() {
        String userId = binding.loginInputUserId.getText().toString();
        Intent intent = new Intent(this, RequestAccessActivty.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("request_access_type", 2);
        startActivityForResult(intent, 100);
    }

    private void addTextWatcher() {
        binding.loginInputUserId.addTextChangedListener(textWatcher);
        // Done submits only under the same rule that enables the button; returning false leaves
        // the keyboard's default Done handling in place.
        binding.loginInputUserId.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (v.getText().toString().length() > 0 && Utility.isEmailValid(v.getText().toString())) {
                    beginLogin(v);
                }
            }
            return false;
        });
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Rechecked on every keystroke; the length test keeps empty text away from the
            // validator.
            if (s.length() > 0 && Utility.isEmailValid(s.toString())) {
                setSubmitButtonState(true);
            } else {
                setSubmitButtonState(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void setSubmitButtonState(boolean isActive) {
        // Looked up by id each time; this is the same button wired to the click listener in
        // onCreate.
        Button submitButton = findViewById(R.id.button_login);
        if (isActive) {
            submitButton.setEnabled(true);
            submitButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            submitButton.setEnabled(false);
            submitButton.setTextColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    private void startSecurityCheckActivity() {
        Intent intent = new Intent(this, SecurityVerificationActivity.class);
        startActivityForResult(intent, 100);
    }

    private void startPasswordActivity() {
        Intent intent = new Intent(this, PasswordVerificationActivity.class);
        startActivityForResult(intent, 100);

    }


    /**
     * Sends the raw field text without checking it again; callers reach here only through a valid
     * Done press or the button, which is disabled while the text is invalid.
     */
    public void beginLogin(View v) {
        String userId = binding.loginInputUserId.getText().toString();
        viewModel.getValue().checkUserId(userId);
    }

    @Override
    public void onClick(View view) {
        // Identity check against the bound button, since only that view is registered with this
        // listener.
        if (view == binding.buttonLogin) {
            beginLogin(view);
        }
    }
}
