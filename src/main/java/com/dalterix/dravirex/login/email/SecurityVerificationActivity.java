/*
 * Lets a user enter the security key sent to their email, has the shared EmailLoginViewModel check
 * it, and on a match opens UpdatePasswordActivity with that key. Typing enables the submit button.
 * The button or the keyboard's done action calls checkSecurityKey, which stores the key before
 * asking the view model to check it. Two LiveData observers registered in onCreate turn the view
 * model's check and resend states into a progress dialog, toasts or navigation. Both observers
 * share one progress_dialog field: a start state stores a dialog there and the following result
 * state closes it.
 */
package com.dalterix.dravirex.login.email;

import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.BaseLocaleActivity;
import com.dalterix.dravirex.databinding.ActivitySecurityKeyBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.util.DialogUtil;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.common.Constants;
import com.dravirex.viewmodel.EmailLoginViewModel;

import kotlin.Lazy;

public class SecurityVerificationActivity extends BaseLocaleActivity implements View.OnClickListener {

    private ActivitySecurityKeyBinding binding;
    /**
     * Holds the key as last submitted, not as currently typed. startUpdatePasswordActivity
     * forwards this value, so checkSecurityKey must set it before a success state arrives.
     */
    private String security_key;

    /**
     * Shared by both observers below: each start state stores a new dialog here and each result
     * state closes whichever dialog is stored.
     */
    private ProgressDialog progress_dialog;
    /**
     * Kotlin Lazy defers the Koin lookup until getValue() is first called, so this field
     * initializer runs without needing a view model yet.
     */
    private Lazy<EmailLoginViewModel> viewModel = KoinViewModelHelper.injectViewModel(EmailLoginViewModel.class, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the listeners and text set below, which all reach views
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_security_key);

        Utility.toggleFullScreen(this, true);

        binding.buttonCheckSecurityKey.setOnClickListener(this);

        setEmail();

        addTextWatcher();

        final SecurityVerificationActivity activity = this;

        // 1 loading, 2 matched, 3 not matched, 4 server error, 5 request failed
        viewModel.getValue().getSecurityKeyCheckStateData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // State values not listed here do nothing.
                switch (integer) {

                    case Constants.STATE_EMAIL_LOGIN_SECURITY_KEY_CHECK_START: {
                        progress_dialog = DialogUtil.showGenricIntermediateProgressDialog(activity);
                        break;
                    }
                    case Constants.STATE_EMAIL_LOGIN_SECURITY_KEY_CHECK_FAILED_NO_INTERNET: {
                        DialogUtil.closeDialogSafely(activity, progress_dialog);
                        Utility.showToast(activity, activity.getString(R.string.request_failed_toast_text), Toast.LENGTH_SHORT);
                        break;
                    }
                    case Constants.STATE_EMAIL_LOGIN_SECURITY_KEY_MISMATCH: {
                        DialogUtil.closeDialogSafely(activity, progress_dialog);
                        Utility.showToast(activity, R.string.security_mismatch, Toast.LENGTH_SHORT);
                        break;
                    }
                    // Only a match leaves this screen, and the update screen receives the key
                    // stored at submit time.
                    case Constants.STATE_EMAIL_LOGIN_SECURITY_KEY_CHECK_SUCCESS: {
                        DialogUtil.closeDialogSafely(activity, progress_dialog);
                        startUpdatePasswordActivity();
                        break;
                    }
                    case Constants.STATE_EMAIL_LOGIN_SECURITY_KEY_CHECK_FAILED: {
                        DialogUtil.closeDialogSafely(activity, progress_dialog);
                        Utility.showToast(activity, activity.getString(R.string.server_error_toast_text), Toast.LENGTH_SHORT);
                        break;
                    }

                }
            }
        });

        // 6 sent, 7 failed, 8 loading
        viewModel.getValue().getResendSecurityKeyStateData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                switch (integer) {

                    case Constants.STATE_EMAIL_LOGIN_RESEND_SECURITY_KEY_START: {
                        progress_dialog = DialogUtil.showGenricIntermediateProgressDialog(activity);
                        break;
                    }
                    case Constants.STATE_EMAIL_LOGIN_RESEND_SECURITY_KEY_FAILED: {
                        DialogUtil.closeDialogSafely(activity, progress_dialog);
                        Utility.showToast(activity, R.string.error, Toast.LENGTH_LONG);
                        break;
                    }

                    case Constants.STATE_EMAIL_LOGIN_RESEND_SECURITY_KEY_SUCCESS: {
                        DialogUtil.closeDialogSafely(activity, progress_dialog);
                        Utility.showToast(activity, R.string.security_key_sent, Toast.LENGTH_LONG);
                        break;
                    }

                }
            }
        });
    }

    private void setEmail() {
        binding.securityKeyEmailText.setText(viewModel.getValue().getSecurityKeyEmailText(this));
    }

    private void addTextWatcher() {
        binding.loginInputSecurityKey.addTextChangedListener(textWatcher);


        final SecurityVerificationActivity activity = this;
        binding.loginInputSecurityKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The done action submits only when the text is exactly 8 characters. Returning
                // false leaves the event unconsumed, so the keyboard's default handling still
                // runs.
                if (i == EditorInfo.IME_ACTION_DONE && textView.getText().toString().length() == 8) {
                    activity.checkSecurityKey(textView);
                }
                return false;
            }
        });
    }

    /**
     * Enabled state and text colour always change together, so a disabled button also shows the
     * translucent label colour.
     */
    private void setSubmitButtonState(boolean flag) {
        if (flag) {
            binding.buttonCheckSecurityKey.setEnabled(true);
            binding.buttonCheckSecurityKey.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            binding.buttonCheckSecurityKey.setEnabled(false);
            binding.buttonCheckSecurityKey.setTextColor(ContextCompat.getColor(this, R.color.black_transparent));
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Runs on every edit, so the button follows the current length: 7 characters disable
            // it, 8 or 9 enable it, and deleting back below 8 disables it again.
            if (charSequence.length() >= 8) {
                setSubmitButtonState(true);
            } else {
                setSubmitButtonState(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * The event is sent after the update screen starts. This activity is not finished, so back
     * returns here.
     */
    private void startUpdatePasswordActivity() {
        Intent i = new Intent(this, UpdatePasswordActivity.class);
        i.putExtra("security_key", security_key);
        startActivity(i);
        viewModel.getValue().sendEvent("Password Requested");
    }

    /**
     * Reached from both the button and the done action; the View argument is not used.
     */
    public void checkSecurityKey(View view) {
        security_key = binding.loginInputSecurityKey.getText().toString();
        viewModel.getValue().checkSecurityKey(security_key);
    }

    public void resendSecurityKey(View view) {
        viewModel.getValue().resendSecurityKey();
    }

    /**
     * Resets login state in the view model, then clears the task so EmailLoginActivity becomes its
     * only activity and back cannot return here.
     */
    public void relogin(View view) {
        viewModel.getValue().reLogin();
        Intent i = new Intent(this, EmailLoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }


    @Override
    public void onClick(View view) {
        // Only the check button is routed here; clicks from other views are ignored.
        if (view == binding.buttonCheckSecurityKey) {
            checkSecurityKey(view);
        }
    }
}
