/*
 * Takes a 10-character mobile number and a terms acceptance, asks LoginActivityViewModel to start
 * login, and reacts to the integer login states it publishes. The login button is enabled only
 * while both conditions hold. Two listeners keep this in step: the number watcher checks the
 * checkbox, and the checkbox listener checks the number length. States move the screen on to OTP
 * verification or request access, or show a toast or an alert. Result codes 1001 and 1002 from
 * either child screen are passed back to this activity's caller.
 */
package com.dalterix.dravirex.login.mobile;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.BaseLogoutActivity;
import com.dalterix.dravirex.activity.PrivacyPolicyActivity;
import com.dalterix.dravirex.databinding.ActivityLoginBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.util.DialogUtil;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.LoginActivityViewModel;

import kotlin.Lazy;

@SuppressLint("CheckResult")
public class LoginActivity extends BaseLogoutActivity {

    private String mobile_number;

    private ActivityLoginBinding binding;

    private Lazy<LoginActivityViewModel> viewModel = KoinViewModelHelper.injectViewModel(LoginActivityViewModel.class, this);
    private ProgressDialog loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        addMobileInputTextWatcher();
        addImeActionListener();
        setupPrivacyPolicy();

        viewModel.getValue().getWelcomeMessage().observe(this, message -> binding.loginInputMessage.setText(message));
        viewModel.getValue().getLoginStateData().observe(this, this::handleLoginState);

        viewModel.getValue().start(this);
    }

    private void setupPrivacyPolicy() {
        SpannableString spannableString = new SpannableString(getString(R.string.i_accept));
        // If the link text is not found, the whole sentence becomes the link; otherwise the span
        // runs from the start of the link text to the end of the sentence. Example: link text
        // found at index 13 of a 40-character string gives a clickable blue span over 13 to 40.
        int linkIndex = spannableString.toString().indexOf(getString(R.string.link_for_disclaimer));
        if (linkIndex < 0) {
            linkIndex = 0;
        }
        //set link
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, PrivacyPolicyActivity.class));
            }
        }, linkIndex, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //set text color
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), linkIndex, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        binding.tvTermsCondition.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan is drawn, but tapping it does nothing.
        binding.tvTermsCondition.setMovementMethod(LinkMovementMethod.getInstance());

        // Mirrors the text watcher's rule from the checkbox side, so the button follows whichever
        // of the two changes last.
        binding.cbTermsCondition.setOnCheckedChangeListener((compoundButton, isChecked) -> binding.buttonLogin.setEnabled(isChecked && binding.loginInputMobile.getText().length() == 10));
    }

    /**
     * Any state other than 1 first closes the progress dialog that state 1 opened, so the dialog
     * stays up from the start of login until the next state arrives. State values not listed below
     * only close that dialog.
     */
    public void handleLoginState(int state) {
        // 1: login in progress
        if (state != 1) {
            DialogUtil.closeDialogSafely(this, loginDialog);
        }

        switch (state) {
            case 3:
                Utility.showToast(LoginActivity.this, viewModel.getValue().getMessage(), Toast.LENGTH_SHORT);
                break;
            case 1:
                loginDialog = DialogUtil.showGenricIntermediateProgressDialogWithText(this, viewModel.getValue().getMessage());
                break;
            case 2:
                startOtpVerifyActivity();
                break;
            case 4:
                // The request-access screen gets the number captured when login began. Its result
                // comes back through onActivityResult, the same way as the OTP screen's.
                if (viewModel.getValue().isRequestAccessEnabled()) {
                    Intent intent = new Intent(this, RequestAccessActivty.class);
                    intent.putExtra("user_id", mobile_number);
                    intent.putExtra("request_access_type", 1);
                    startActivityForResult(intent, 100);
                } else
                    DialogUtil.showGenricAlerDialog(this, viewModel.getValue().getMessageTitle(),
                            viewModel.getValue().getMessage(),
                            null, true, null);
                break;
            case 5:
                DialogUtil.showGenricAlerDialog(this, viewModel.getValue().getMessageTitle(),
                        viewModel.getValue().getMessage(),
                        null, true, null);
                break;

        }
    }

    private void addImeActionListener() {
        binding.loginInputMobile.setOnEditorActionListener((view, actionId, event) -> {
            // Uses the same conditions as the login button, so the keyboard's Done key cannot
            // start a login the button would not allow. Returning false for other actions lets the
            // default editor handling run.
            if (actionId == EditorInfo.IME_ACTION_DONE && view.getText().length() == 10 && binding.cbTermsCondition.isChecked()) {
                mobile_number = binding.loginInputMobile.getText().toString();
                viewModel.getValue().beginLogin(mobile_number, LoginActivity.this);
                return true;
            }
            return false;
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 and 1002 are forwarded unchanged and close this screen. Any other result leaves the
        // login screen open.
        if (resultCode == 1001) {
            setResult(1001);
            finish();
        } else if (resultCode == 1002) {
            setResult(1002);
            finish();
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Requires exactly ten characters; 9 or 11 keep the button disabled.
            binding.buttonLogin.setEnabled(s.length() == 10 && binding.cbTermsCondition.isChecked());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void addMobileInputTextWatcher() {
        binding.loginInputMobile.addTextChangedListener(textWatcher);
    }

    private void startOtpVerifyActivity() {
        Intent intent = new Intent(LoginActivity.this, OtpVerifyActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * Unlike the Done-key path, this performs no length or checkbox check before starting login.
     */
    public void beginLogin(View view) {
        mobile_number = binding.loginInputMobile.getText().toString();
        viewModel.getValue().beginLogin(mobile_number, this);
    }
}
