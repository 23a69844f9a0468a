/*
 * Lets a user who passed the security key check choose a new password, then hands off to a content
 * sync and finally to registration or home. onCreate reads the key from the launching intent and
 * takes the password rule type from app config. It also wires two text fields whose watchers each
 * validate one field and together enable the submit button. updatePassword checks that both fields
 * match, shows a progress dialog and asks the view model to update using the key. A true update
 * result opens a sync dialog with this activity as its listener, and check-password states drive
 * the final navigation.
 */
package com.dalterix.dravirex.login.email;

import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.BaseLocaleActivity;
import com.dalterix.dravirex.activity.HomeActivity;
import com.dalterix.dravirex.login.mobile.RegistrationActivty;
import com.dalterix.dravirex.databinding.ActivityUpdatePasswordBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.sync.MetaSyncDialogFragment;
import com.dalterix.dravirex.util.DialogUtil;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.EmailLoginViewModel;
import com.dravirex.viewmodel.pojo.QuizUnitPojo;

import kotlin.Lazy;

public class UpdatePasswordActivity extends BaseLocaleActivity implements View.OnClickListener, MetaSyncDialogFragment.SyncListener{

    private ActivityUpdatePasswordBinding binding;
    /**
     * Rule type passed to isPasswordValid. It stays "normal" unless app config supplies a
     * non-empty type.
     */
    private String passwordType = "normal";
    private String security_key;

    private MetaSyncDialogFragment syncDialogFragment;

    /**
     * Each flag tracks only its own field's validity; both the button and the done action require
     * both flags to be true.
     */
    private boolean pass_1_valid;
    private boolean pass_2_valid;

    private ProgressDialog progress_dialog;

    private Lazy<EmailLoginViewModel> viewModel = KoinViewModelHelper.injectViewModel(EmailLoginViewModel.class, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_password);

        Utility.toggleFullScreen(this, true);

        binding.buttonUpdatePassword.setOnClickListener(this);

        // If this finishes the activity, onCreate still continues with the rest of the setup,
        // because finish() only schedules the close.
        setSecurityKey();

        if(!TextUtils.isEmpty(viewModel.getValue().getAppConfig().passwordType)) {
            passwordType = viewModel.getValue().getAppConfig().passwordType;
        }

        addTextWatcher();

        final UpdatePasswordActivity activity = this;

        // True means the update succeeded and a sync starts. False closes the dialog, reports the
        // error and keeps the form open for another try.
        viewModel.getValue().getUpdatePasswordStateData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if(aBoolean) {
                    DialogUtil.closeDialogSafely(activity, progress_dialog);
                    syncDialogFragment = MetaSyncDialogFragment.newInstance(true, false);
                    syncDialogFragment.setSyncListener(activity);
                    // The fragment is kept in syncDialogFragment so that onSyncFailed can dismiss
                    // it.
                    syncDialogFragment.show(activity.getSupportFragmentManager(), "sync_dialog");
                }
                else {
                    DialogUtil.closeDialogSafely(activity, progress_dialog);
                    activity.viewModel.getValue().sendEvent("Password Change Error");
                    Utility.showToast(activity, R.string.error, Toast.LENGTH_LONG);
                }
            }
        });

        // 6 loading, 7 start on-board quiz, 8 password changed
        viewModel.getValue().getCheckPasswordStateData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                switch (integer) {

                    case 6: {
                        DialogUtil.closeDialogSafely(activity, progress_dialog);
                        // Closing first means a repeated loading state replaces the dialog instead
                        // of leaving an earlier one open with no reference to it.
                        progress_dialog = DialogUtil.showGenricIntermediateProgressDialog(activity, getString(R.string.please_wait));
                        break;
                    }
                    case 7: {
                        DialogUtil.closeDialogSafely(activity, progress_dialog);
                        startQuizOnBoardActivity(activity.viewModel.getValue().getOnBoardQuizPojo());
                        break;
                    }
                    case 8: {
                        activity.viewModel.getValue().sendEvent("Password Changed");
                        DialogUtil.closeDialogSafely(activity, progress_dialog);
                        startHomeActivity();
                        break;
                    }

                }
            }
        });
    }

    private void startQuizOnBoardActivity(QuizUnitPojo quizUnitPojo) {
        startHomeActivity();
    }

    private void setSecurityKey() {
        // The key comes from the extra set by SecurityVerificationActivity; a null or empty value
        // shows an error and closes the screen.
        security_key = getIntent().getStringExtra("security_key");
        if(security_key == null || security_key.equals("")) {
            Utility.showToast(this, R.string.error, Toast.LENGTH_SHORT);
            finish();
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Validation is per field; whether the two fields match is checked only on submit. For
            // example, two valid but different passwords enable the button, and updatePassword
            // then shows the mismatch toast.
            if (viewModel.getValue().isPasswordValid(passwordType ,charSequence.toString())) {
                pass_1_valid = true;
            } else {
                pass_1_valid = false;
            }

            setSubmitButtonState((pass_1_valid && pass_2_valid));
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private TextWatcher textWatcher_2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (viewModel.getValue().isPasswordValid(passwordType ,charSequence.toString())) {
                pass_2_valid = true;
            } else {
                pass_2_valid = false;
            }
            setSubmitButtonState((pass_1_valid && pass_2_valid));
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private void addTextWatcher() {
        binding.loginUpdatePassword.addTextChangedListener(textWatcher);
        binding.loginUpdatePassword2.addTextChangedListener(textWatcher_2);

        final UpdatePasswordActivity activity = this;

        // Only the second field's done action submits, and only when both flags are true.
        // Returning false lets the default action handling still run.
        binding.loginUpdatePassword2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(activity.pass_1_valid && activity.pass_2_valid) {
                    activity.updatePassword(v);
                }
                return false;
            }
        });
    }

    private void setSubmitButtonState(boolean flag) {
        // The button is looked up by id, so the layout id button_update_password must match it.
        Button b = findViewById(R.id.button_update_password);
        if(flag) {
            b.setEnabled(true);
            b.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        else {
            b.setEnabled(false);
            b.setTextColor(ContextCompat.getColor(this, R.color.black_transparent));
        }
    }


    public void updatePassword(View view) {
        String password = binding.loginUpdatePassword.getText().toString();
        String secondPassword = binding.loginUpdatePassword2.getText().toString();

        // A mismatch returns before the dialog is shown, so no progress dialog is left open.
        if(!password.equals(secondPassword)) {
            Utility.showToast(this, R.string.passwords_do_not_match, Toast.LENGTH_SHORT);
            return;
        }

        // Whichever observer handles the result closes this dialog.
        progress_dialog = DialogUtil.showGenricIntermediateProgressDialog(this, getString(R.string.please_wait));

        viewModel.getValue().updatePassword(password, security_key);
    }

    /**
     * Same reset as on the key screen: clears login state and makes EmailLoginActivity the only
     * activity in the task.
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
        if(view == binding.buttonUpdatePassword) {
            updatePassword(view);
        }
    }

    private void startHomeActivity() {
        // A fresh user fills in the profile form first, which then opens home.
        Intent i = new Intent(this, viewModel.getValue().isFreshUser() ? RegistrationActivty.class : HomeActivity.class);
        // Clearing the task removes the login screens, so back from the next screen cannot return
        // to them.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    @Override
    public void onSyncComplete() {
        // Only forwards completion to the view model.
        viewModel.getValue().onSyncComplete();
    }

    @Override
    public void onSyncFailed(String message) {
        // Dismisses the sync dialog, then shows an alert whose OK button finishes this activity
        // and closes the alert.
        syncDialogFragment.dismiss();

        final UpdatePasswordActivity activity = this;

        DialogUtil.showGenricAlerDialog(this, getString(R.string.initialization_failed), getString(R.string.content_download_failed), getString(R.string.ok), false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
                dialog.dismiss();
            }
        });
    }
}
