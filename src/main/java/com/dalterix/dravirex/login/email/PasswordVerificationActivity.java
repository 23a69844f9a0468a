/*
 * Second step of e-mail login: takes a password, checks its format against the configured password
 * type, and asks EmailLoginViewModel to verify it. The check-password LiveData drives the rest. It
 * opens and closes progress dialogs and shows toasts on failure. On success it opens a
 * MetaSyncDialogFragment whose SyncListener callbacks return to this activity, and onSyncComplete
 * hands control back to the view model. The quiz-data-fetched and verification-done states both
 * end in startHomeActivity. A separate LiveData handles forgot password, and relogin clears the
 * task and returns to EmailLoginActivity.
 */
package com.dalterix.dravirex.login.email;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.BaseLocaleActivity;
import com.dalterix.dravirex.activity.HomeActivity;
import com.dalterix.dravirex.login.mobile.RegistrationActivty;
import com.dalterix.dravirex.databinding.ActivityPasswordCheckBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.sync.MetaSyncDialogFragment;
import com.dalterix.dravirex.util.DialogUtil;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.common.Constants;
import com.dravirex.viewmodel.EmailLoginViewModel;
import com.dravirex.viewmodel.pojo.QuizUnitPojo;

import kotlin.Lazy;

public class PasswordVerificationActivity extends BaseLocaleActivity implements MetaSyncDialogFragment.SyncListener {
    private MetaSyncDialogFragment syncDialogFragment;
    private ProgressDialog progress_dialog;
    private ActivityPasswordCheckBinding binding;
    /**
     * Stays "normal" unless the app config supplies a non-empty type; every isPasswordValid call
     * uses it, so the button and the keyboard action follow the same rule.
     */
    private String passwordType = "normal";
    EditText passwordEditText;
    private Lazy<EmailLoginViewModel> viewModel = KoinViewModelHelper.injectViewModel(EmailLoginViewModel.class, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_password_check);
        Utility.toggleFullScreen(PasswordVerificationActivity.this, true);
        // Called after setContentView because it uses the binding; the button stays disabled until
        // the first valid input.
        setSubmitButtonState(false);

        if (!TextUtils.isEmpty(viewModel.getValue().getAppConfig().passwordType)) {
            passwordType = viewModel.getValue().getAppConfig().passwordType;
        }
        addTextWatcher();
        viewModel.getValue().getCheckPasswordStateData().observe(this, integer -> {
            switch (integer) {
                case Constants.EMAIL_LOGIN_CHECK_PASSWORD_START:
                    progress_dialog = DialogUtil.showGenricIntermediateProgressDialog(PasswordVerificationActivity.this);
                    break;
                case Constants.EMAIL_LOGIN_CHECK_PASSWORD_SUCCESS:
                    DialogUtil.closeDialogSafely(PasswordVerificationActivity.this, progress_dialog);
                    // The listener is set before show so onSyncComplete and onSyncFailed reach
                    // this activity.
                    syncDialogFragment = MetaSyncDialogFragment.newInstance(true, false);
                    syncDialogFragment.setSyncListener(this);
                    syncDialogFragment.show(getSupportFragmentManager(), "sync_dialog");
                    break;
                case Constants.EMAIL_LOGIN_CHECK_PASSWORD_FAILED:
                    DialogUtil.closeDialogSafely(PasswordVerificationActivity.this, progress_dialog);
                    Utility.showToast(PasswordVerificationActivity.this,R.string.error,Toast.LENGTH_SHORT );
                    break;
                case Constants.EMAIL_LOGIN_CHECK_PASSWORD_INCORRECT:
                    DialogUtil.closeDialogSafely(PasswordVerificationActivity.this, progress_dialog);
                    Utility.showToast(PasswordVerificationActivity.this,R.string.password_is_not_correct,Toast.LENGTH_SHORT );
                    break;
                // Closes the current dialog before opening one with a please-wait message, so two
                // dialogs never stack and the old one is not left unreferenced.
                case Constants.EMAIL_LOGIN_START_FETCHING_ONBOARD_QUIZ_DATA:
                    DialogUtil.closeDialogSafely(PasswordVerificationActivity.this, progress_dialog);
                    progress_dialog = DialogUtil.showGenricIntermediateProgressDialog(PasswordVerificationActivity.this, getString(R.string.please_wait));
                    break;
                case Constants.EMAIL_LOGIN_ONBOARD_QUIZ_DATA_FETCHED:
                    DialogUtil.closeDialogSafely(PasswordVerificationActivity.this, progress_dialog);
                    // Goes to the same destination as the verification-done state, through
                    // startHomeActivity.
                    startQuizOnBoardActivity(viewModel.getValue().getOnBoardQuizPojo());
                    break;
                case Constants.EMAIL_VERIFICATION_DONE:
                    DialogUtil.closeDialogSafely(PasswordVerificationActivity.this, progress_dialog);
                    startHomeActivity();
                    break;
            }
        });

        // True opens security verification on top without finishing this screen, so Back returns
        // here; false shows a generic error toast.
        viewModel.getValue().getForgotPasswordStateData().observe(this, aBoolean -> {
            if (aBoolean) {
                startActivity(new Intent(PasswordVerificationActivity.this, SecurityVerificationActivity.class));
            } else {
                Utility.showToast(PasswordVerificationActivity.this,R.string.error,Toast.LENGTH_SHORT );
            }
        });
    }

    private void addTextWatcher() {
        binding.loginInputPassword.addTextChangedListener(textWatcher);

        binding.loginInputPassword.setOnEditorActionListener((v, actionId, event) -> {
            // Runs for any editor action, not only Done, and submits only when the text passes the
            // same check as the button; a null text is passed to the validator as null.
            if (viewModel.getValue().isPasswordValid(passwordType, v.getText() != null ? v.getText().toString() : null)) {
                checkPassword(v);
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
            // Rechecked on every change, so deleting characters can disable the button again.
            if (viewModel.getValue().isPasswordValid(passwordType, s.toString())) {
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

        if (isActive) {
            binding.buttonCheckPassword.setEnabled(true);
            binding.buttonCheckPassword.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            binding.buttonCheckPassword.setEnabled(false);
            // Disabled uses a translucent black text colour, enabled uses white.
            binding.buttonCheckPassword.setTextColor(ContextCompat.getColor(this, R.color.black_transparent));
        }
    }

    @Override
    public void onSyncComplete() {
        viewModel.getValue().onSyncComplete();
    }

    @Override
    public void onSyncFailed(String errorMessage) {
        // Dismisses the sync dialog first, then shows an alert whose button finishes this
        // activity.
        syncDialogFragment.dismiss();
        DialogUtil.showGenricAlerDialog(this,
                getString(R.string.initialization_failed),
                getString(R.string.content_download_failed),
                getString(R.string.ok),
                false,
                (dialog, which) -> {
                    PasswordVerificationActivity.this.finish();
                    dialog.dismiss();
                }
        );
    }

    public void checkPassword(View v) {
        // Reads the same field as binding.loginInputPassword and submits it without checking it
        // again, relying on callers to have checked it.
        String password = ((EditText) findViewById(R.id.login_input_password)).getText().toString();
        viewModel.getValue().checkPassword(password);
    }

    public void forgotPassword(View v) {
        viewModel.getValue().forgotPassword();
        // The analytics event is sent right after the request, whatever its outcome.
        viewModel.getValue().sendEvent("Password Requested");
    }

    public void relogin(View v) {
        // The view model is reset before the login screen opens; CLEAR_TASK with NEW_TASK empties
        // the back stack, so EmailLoginActivity becomes the only screen and finish() also ends
        // this one.
        viewModel.getValue().reLogin();
        Intent intent = new Intent(this, EmailLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void startQuizOnBoardActivity(QuizUnitPojo quizUnitPojo) {
        startHomeActivity();
    }

    private void startHomeActivity() {
        // A fresh user fills in the profile form first, which then opens home.
        Intent intent = new Intent(PasswordVerificationActivity.this, viewModel.getValue().isFreshUser() ? RegistrationActivty.class : HomeActivity.class);
        // Clearing the task means Back from the next screen cannot return to any login step.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
