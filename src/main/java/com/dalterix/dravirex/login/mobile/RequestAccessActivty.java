/*
 * Lets a user whose mobile number or email is not registered ask for access, sending name, email,
 * location and mobile through a view model. The intent supplies the identifier and the access
 * type, which decide which field is filled and locked and which login screen opens later. The view
 * model reports progress as an integer state through LiveData. The observer toasts, shows a
 * progress dialog, or shows a blocking alert whose OK button finishes the screen. Location arrives
 * through a LocationPickedEvent subscriber.
 */
package com.dalterix.dravirex.login.mobile;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.ActivityRequestAccessBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.events.LocationPickedEvent;
import com.dalterix.dravirex.login.email.EmailLoginActivity;
import com.dalterix.dravirex.sync.activity.BaseSyncActivity;
import com.dalterix.dravirex.util.DialogUtil;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.RequestAccessActivityViewModel;

import kotlin.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RequestAccessActivty extends BaseSyncActivity {

    private ActivityRequestAccessBinding binding;
    private Lazy<RequestAccessActivityViewModel> viewModel = KoinViewModelHelper.injectViewModel(RequestAccessActivityViewModel.class, this);
    private String userId;
    private ProgressDialog dialog;
    /**
     * Static, so the value last read in onCreate is shared by every instance and used later by
     * setUserId and startLoginActivity.
     */
    public static int requestAccessType;
    public static final String REQUEST_ACCESS_TYPE_KEY = "request_access_type";
    public static final int REQUEST_ACCESS_TYPE_MOBILE = 1, REQUEST_ACCESS_TYPE_EMAIL = 2;
    public static final String USER_ID_KEY = "user_id";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_request_access);
        binding.buttonUpdateInfo.setOnClickListener(this::updateInfo);
        userId = getIntent().getStringExtra(USER_ID_KEY);
        // A missing extra defaults to the mobile type.
        requestAccessType = getIntent().getIntExtra(REQUEST_ACCESS_TYPE_KEY, REQUEST_ACCESS_TYPE_MOBILE);
        setUserId();
        setEditTextListner();
        setEulaAndPP();
        // Result code 1002 is set up front, so it is returned however the screen finishes.
        setResult(1002);
        viewModel.getValue().getRequestAccessState().observe(this, requestState ->
        {
            // State 2 keeps the progress dialog open; every other state closes it
            if (dialog != null && requestState != 2) {
                DialogUtil.closeDialogSafely(RequestAccessActivty.this, dialog);
            }
            // State 1 toasts the message, 2 shows a progress dialog with it, and 3 to 5 show an
            // alert with the title and message; any other value only closes the dialog.
            switch (requestState) {
                case 1:
                    Utility.showToast(RequestAccessActivty.this, viewModel.getValue().getMessage(), Toast.LENGTH_LONG);
                    break;

                case 2:
                    dialog = DialogUtil.showGenricIntermediateProgressDialogWithText(RequestAccessActivty.this, viewModel.getValue().getMessage());
                    break;

                case 3:
                    showRequestAccessResponseDialog(viewModel.getValue().getTitle(),
                            viewModel.getValue().getMessage(), 3);
                    break;
                case 4:
                    showRequestAccessResponseDialog(viewModel.getValue().getTitle(),
                            viewModel.getValue().getMessage(), 4);
                    break;

                case 5:
                    showRequestAccessResponseDialog(viewModel.getValue().getTitle(),
                            viewModel.getValue().getMessage(), 5);
                    break;

                default:
                    break;
            }

        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setEditTextListner() {
        binding.registrationNameEdit.addTextChangedListener(name_length_watcher);
        binding.registrationEmail.addTextChangedListener(email_length_watcher);
    }

    private void setUserId() {
        // The identifier fills and locks the mobile field for mobile access, otherwise the email
        // field; both branches use the same title string.
        if (requestAccessType == REQUEST_ACCESS_TYPE_MOBILE) {
            binding.tvNumber.setText(userId);
            binding.tvNumber.setEnabled(false);
            binding.tvTitle.setText(R.string.mobile_number_not_registered);
        } else {
            binding.registrationEmail.setText(userId);
            binding.registrationEmail.setEnabled(false);
            binding.tvTitle.setText(R.string.mobile_number_not_registered);
        }
    }

    public void updateInfo(View v) {
        String name = binding.registrationNameEdit.getText().toString();
        String email = binding.registrationEmail.getText().toString();
        String location = binding.registrationLocation.getText().toString();
        String mobile = binding.tvNumber.getText().toString();
        // No checks are made here; all four values go to requestAccess as typed.
        viewModel.getValue().requestAccess(name, email, location, mobile, this);
    }

    private void showRequestAccessResponseDialog(String title, String msg, int status) {
        // OK dismisses the alert; only status 4 also opens the login screen, and every status then
        // finishes this activity.
        DialogInterface.OnClickListener okClickListener = (dialog1, which) -> {
            dialog1.dismiss();
            if (status == 4)
                startLoginActivity();
            finish();
        };

        DialogUtil.showGenricAlerDialog(this, title, msg, getString(R.string.ok), false, okClickListener);
    }

    private void startLoginActivity() {
        // The access type picks OTP login for mobile and email login for anything else.
        if (requestAccessType == REQUEST_ACCESS_TYPE_MOBILE)
            loginOtp();
        else
            loginEmail();
        finish();
    }

    private void loginOtp() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task makes the login screen the new root, so back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void loginEmail() {
        Intent intent = new Intent(this, EmailLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void showLocationDialog(View v) {
        DialogUtil.showLocationDialog(this);
    }

    private void setEulaAndPP() {

        // The agreement text is always hidden on this screen.
        binding.eulaPpText.setVisibility(View.GONE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationSelected(LocationPickedEvent event) {
        binding.registrationLocation.setText(event.getLocation());
    }

    public void backButtonClicked(View v) {
        // The toolbar back button goes to the login screen, while the system back button uses
        // default handling.
        startLoginActivity();
    }

    TextWatcher name_length_watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Displays a count such as 8/40; input length is not limited here.
            binding.nameTextLength.setText(s.length() + "/40");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    TextWatcher email_length_watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            binding.emailTextLength.setText(s.length() + "/40");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
