/*
 * Verifies the one-time code for the mobile number held by OtpVerifyActivityViewModel and carries
 * a verified user on to language selection, content sync and then registration or home. The view
 * model drives the screen through integer states observed in onCreate. An SMS receiver, registered
 * between onStart and onStop, feeds received codes back to the view model. A code of exactly four
 * characters, typed or filled in from SMS, starts verification at once. Result codes 1001 and 1002
 * from child screens are passed back to the caller.
 */
package com.dalterix.dravirex.login.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.ActivitySelectLanguage;
import com.dalterix.dravirex.activity.BaseLocaleActivity;
import com.dalterix.dravirex.activity.HomeActivity;
import com.dalterix.dravirex.databinding.ActivityVerifyOtpBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.sync.MetaSyncDialogFragment;
import com.dalterix.dravirex.util.DialogUtil;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.common.Constants;
import com.dravirex.viewmodel.OtpVerifyActivityViewModel;
import com.dravirex.viewmodel.pojo.QuizUnitPojo;

import kotlin.Lazy;

public class OtpVerifyActivity extends BaseLocaleActivity implements MetaSyncDialogFragment.SyncListener {

    private ActivityVerifyOtpBinding binding;

    private BroadcastReceiver receiver;
    private Lazy<OtpVerifyActivityViewModel> viewModel = KoinViewModelHelper.injectViewModel(OtpVerifyActivityViewModel.class, this);
    /**
     * Request code for the language screen, checked in onActivityResult to decide whether to
     * continue to sync.
     */
    private static final int GO_TO_LANGUAGE_SELECTION = 7113;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_otp);
        setActivityElements();
        setEventListeners();
        viewModel.getValue().getState().observe(this, state -> {
            switch (state) {
                case Constants.OTP_RECEIVED:
                    // Setting the text fires otp_input_watcher, so a received four-character code
                    // starts verification without a tap.
                    binding.loginInputOtp.setText(viewModel.getValue().getReceivedOtp().trim());
                    break;
                case Constants.OTP_RECEIVE_TIMEOUT:
                    Utility.showToast(this, R.string.enter_otp_manually_toast, Toast.LENGTH_LONG);
                    break;
                case Constants.OTP_VERIFY_START:
                    binding.otpProgressBar.setVisibility(View.VISIBLE);
                    break;
                case Constants.OTP_VERIFY_SUCCESS:
                    // With dynamic languages, sync waits until the language screen returns
                    // RESULT_OK; otherwise the sync dialog opens straight away.
                    if (viewModel.getValue().isDynamicLanguageUsed()){
                        ActivitySelectLanguage.Companion.startActivityForResult(this,false,true,GO_TO_LANGUAGE_SELECTION);
                    } else {
                        binding.otpProgressBar.setVisibility(View.GONE);
                        // Kept in a field so onSyncFailed can dismiss it. Both paths that show the
                        // dialog also register this activity as its listener first.
                        syncDialogFragment = MetaSyncDialogFragment.newInstance(true, false);
                        syncDialogFragment.setSyncListener(this);
                        syncDialogFragment.show(getSupportFragmentManager(), "sync_dialog");
                    }
                    break;
                case Constants.OTP_VERIFY_FAILED:
                    binding.otpProgressBar.setVisibility(View.GONE);
                    Utility.showToast(OtpVerifyActivity.this, viewModel.getValue().getMessage(), Toast.LENGTH_LONG);
                    break;
                case Constants.OTP_VERIFY_START_FETCHING_ONBOARD_QUIZ_DATA:
                    dialog = DialogUtil.showGenricIntermediateProgressDialog(this, getString(R.string.please_wait));
                    break;
                case Constants.OTP_VERIFY_ONBOARD_QUIZ_DATA_FETCHED:
                    DialogUtil.closeDialogSafely(this, dialog);
                    startQuizOnBoardActivity(viewModel.getValue().getOnBoardQuizPojo());
                    break;
                case Constants.PHONE_VERIFICATION_DONE:
                    DialogUtil.closeDialogSafely(this, dialog);
                    startHomeActivity();
                    break;

            }


        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is created and registered on every start and unregistered on every stop,
        // so SMS codes are picked up only while the screen is visible.
        setSmsListner(this);
    }

    @Override
    protected void onStop() {
        if (receiver != null) unregisterReceiver(receiver);
        super.onStop();
    }

    private void startQuizOnBoardActivity(QuizUnitPojo onBoardQuizPojo) {
        startHomeActivity();
    }

    private void setActivityElements() {
        String userMobile = viewModel.getValue().getUserMobile();
        binding.otpVerifyMobileNumber.setText(userMobile);
        // Stays disabled until the code box holds four characters.
        binding.btnNext.setEnabled(false);
    }

    private void setEventListeners() {
        binding.loginInputOtp.addTextChangedListener(otp_input_watcher);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the language screen with any result other than RESULT_OK ends OTP verification
        // here.
        if (requestCode == GO_TO_LANGUAGE_SELECTION){
            if (resultCode != Activity.RESULT_OK) {
                finish();
            } else {
                binding.otpProgressBar.setVisibility(View.GONE);
                syncDialogFragment = MetaSyncDialogFragment.newInstance(true, false);
                syncDialogFragment.setSyncListener(this);
                syncDialogFragment.show(getSupportFragmentManager(), "sync_dialog");
            }
        }

        // Checked for every request code, so a 1001 or 1002 from registration or any other child
        // also closes this screen and passes the code back.
        if (resultCode == 1001) {
            setResult(1001);
            finish();
        } else if (resultCode == 1002) {
            setResult(1002);
            finish();
        }
    }

    private MetaSyncDialogFragment syncDialogFragment;

    TextWatcher otp_input_watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Requires exactly four characters; shorter or longer input disables Next and skips
            // verification. Each return to four characters verifies again, for example after
            // deleting and retyping the last digit.
            if (s.length() == 4) {
                binding.btnNext.setEnabled(true);
                hideKeyboard();
                // Uses the number shown on screen, which setActivityElements filled in from the
                // view model.
                viewModel.getValue().verifyOtp(binding.otpVerifyMobileNumber.getText().toString(), s.toString());
            } else {
                binding.btnNext.setEnabled(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * The action filter and the receiver both come from the view model. The receiver is kept in a
     * field so onStop can unregister it.
     */
    public void setSmsListner(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(viewModel.getValue().getSmsRetrieverAction());

        receiver = viewModel.getValue().getSmsBroadcastReceiver(this);
        context.registerReceiver(receiver, intentFilter);
    }

    public void backButtonClicked(View view) {
        onBackPressed();
    }

    public void nextButtonClicked(View view) {
        // Sends whatever the box holds, without the four-character check that the watcher applies.
        viewModel.getValue().verifyOtp(binding.otpVerifyMobileNumber.getText().toString(), binding.loginInputOtp.getText().toString());
    }

    public void wrong_number_clicked(View view) {
        onBackPressed();
    }


    @Override
    public void onSyncComplete() {
        viewModel.getValue().onSyncComplete();
    }

    private void startHomeActivity() {
        // A fresh user fills in the profile form first; it opens home, or answers 1002 on Back.
        if (viewModel.getValue().isFreshUser()) {
            startActivityForResult(new Intent(this, RegistrationActivty.class), 100);
            return;
        }
        Intent intent = new Intent(this, HomeActivity.class);
        // Clearing the task makes home the only activity left, and finish() removes this one as
        // well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    @Override
    public void onSyncFailed(String message) {
        // The dialog's OK finishes this activity, so a failed sync ends verification without
        // reaching home.
        syncDialogFragment.dismiss();
        DialogUtil.showGenricAlerDialog(this, getString(R.string.initialization_failed),
                getString(R.string.content_download_failed), getString(R.string.ok), false, (dialog, which) -> {
                    OtpVerifyActivity.this.finish();
                    dialog.dismiss();
                });
    }
}
