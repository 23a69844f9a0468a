/*
 * Collects a user's profile on a registration screen and submits it through a view model. onCreate
 * fills in name, email and location from the view model. It locks either the email or the mobile
 * field, depending on the configured login type, and can add config-driven extra fields through
 * ExtraFieldsManager. The update button runs validateInputs, shows a progress dialog and calls
 * updateUserInfo; two LiveData observers close that dialog and then either open the home screen on
 * success or toast the error. A LocationPickedEvent subscriber fills in the location, and text
 * watchers show the name and email character counts.
 */
package com.dalterix.dravirex.login.mobile;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.HomeActivity;
import com.dalterix.dravirex.databinding.ActivityRegistrationBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.events.LocationPickedEvent;
import com.dalterix.dravirex.login.extrafields.ExtraFieldsManager;
import com.dalterix.dravirex.login.model.DynamicLogin;
import com.dalterix.dravirex.login.model.ExtraItems;
import com.dalterix.dravirex.sync.activity.BaseSyncActivity;
import com.dalterix.dravirex.util.DialogUtil;
import com.dalterix.dravirex.util.Utility;
import com.google.gson.Gson;
import com.dravirex.viewmodel.RegistrationActivtyViewModel;

import java.util.Calendar;
import java.util.List;

import kotlin.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegistrationActivty extends BaseSyncActivity implements
        View.OnClickListener {

    /**
     * Null unless the app config enables registration fields and their JSON parses; updateInfo,
     * validateInputs and onDestroy all check it for null before use.
     */
    private ExtraFieldsManager extraFieldsManager;
    private ActivityRegistrationBinding binding;
    /**
     * Resolved lazily through Koin; every getValue() call returns the same view model instance for
     * this activity.
     */
    private Lazy<RegistrationActivtyViewModel> viewModel = KoinViewModelHelper.injectViewModel(RegistrationActivtyViewModel.class, this);
    /**
     * Progress dialog for the update request; closed by either observer in onCreate and replaced
     * on each new submit.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration);
        binding.buttonUpdateInfo.setOnClickListener(this);
        binding.registrationNameEdit.setText(viewModel.getValue().getUserName());
        binding.registrationEmail.setText(viewModel.getValue().getUserEmail());

        binding.registrationNameEdit.addTextChangedListener(name_length_watcher);
        binding.registrationEmail.addTextChangedListener(email_length_watcher);
        // Date of birth picker is limited to dates at least 18 years ago
        Calendar cal = Calendar.getInstance();
        // Taking 18 years off the current time gives both the picker's first shown date and its
        // upper bound: the same day and month, 18 years back.
        cal.add(Calendar.YEAR, -18);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Writes the pick as day/month/year; the picker's month is zero-based, so choosing the
        // third month gives monthOfYear 2, written as 3.
        DatePickerDialog.OnDateSetListener dateSelectedListene = (view, year1, monthOfYear, dayOfMonth) -> binding.etDobPicker.setText(new StringBuilder()
                .append(dayOfMonth).append("/").append(monthOfYear + 1).append("/").append(year1));
        binding.etDobPicker.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(RegistrationActivty.this, dateSelectedListene,
                    year, month, day);
            // cal is captured when onCreate runs, so the cap is fixed when the activity is
            // created, not when the dialog opens.
            datePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
            datePickerDialog.show();
        });

        // Only a non-empty stored location replaces the field's text.
        if (!viewModel.getValue().getLocation().equals("")) {
            binding.registrationLocation.setText(viewModel.getValue().getLocation());
        }

        // Extra fields come from JSON in the app config; when parsing yields null, none are added
        // and extraFieldsManager stays null.
        if (viewModel.getValue().getAppConfig().registrationFieldsEnabled) {
            Gson gson = new Gson();


            DynamicLogin fields =
                    gson.fromJson(viewModel.getValue().getAppConfig().registrationFields, DynamicLogin.class);
            if (fields != null) {
                extraFieldsManager = new ExtraFieldsManager(this, fields);
                extraFieldsManager.addToView(binding.activityRegistrationList);
            }
        }

        // With email login the email field is filled and locked; with any other login type the
        // mobile number is filled and locked instead, so the sign-in identifier cannot be edited
        // here.
        if ("login_email".equals(viewModel.getValue().getAppConfig().loginType)) {
            binding.registrationEmail.setEnabled(false);
            binding.registrationEmail.setText(viewModel.getValue().getUserEmail());
        } else {
            binding.tvNumber.setEnabled(false);
            binding.tvNumber.setText(viewModel.getValue().getUserMobile());
        }

        // The result of updateUserInfo arrives here; the dialog is closed either way, and only
        // true leaves for the home screen, otherwise the user stays on the form.
        viewModel.getValue().getUpdateInfoStatusData().observe(this, isUpdated ->
        {
            DialogUtil.closeDialogSafely(RegistrationActivty.this, dialog);
            if (isUpdated) {
                startHomeActivity();
            }
        });

        // Errors close the dialog and show as a long toast, leaving the form filled so the user
        // can submit again.
        viewModel.getValue().getErrorMsg().observe(this, error ->
        {
            DialogUtil.closeDialogSafely(RegistrationActivty.this, dialog);
            Utility.showToast(RegistrationActivty.this, error, Toast.LENGTH_LONG);
        });
    }

    @Override
    public void onBackPressed() {
        // Sets result code 1002 for the calling activity before the default back handling finishes
        // this one.
        setResult(1002);
        super.onBackPressed();
    }

    public void updateInfo() {
        String name = binding.registrationNameEdit.getText().toString();
        String email = binding.registrationEmail.getText().toString();
        String location = binding.registrationLocation.getText().toString();
        String mobile = binding.tvNumber.getText().toString();
        String gender = (String) binding.spRegistrationGender.getSelectedItem();
        String dob = binding.etDobPicker.getText().toString();
        // validateInputs returns true on failure, so a failed check ends the submit here, after
        // its toast.
        if (validateInputs(name, email, mobile, location, gender, dob, true)) {
            return;
        }

        // Closing any earlier dialog first keeps only one progress dialog open and held by the
        // field.
        DialogUtil.closeDialogSafely(this, dialog);
        dialog = DialogUtil.showGenricIntermediateProgressDialog(this, getString(R.string.please_wait));

        // Name, email, location and mobile are saved and user data is cleared in the view model
        // before the update request is made.
        viewModel.getValue().saveUserInfo(name, email, location, mobile);
        viewModel.getValue().clearUserData();

        // Extra values are wrapped in ExtraItems and sent as one JSON string; without extra fields
        // that argument is null.
        if (extraFieldsManager != null) {
            List<String> values = extraFieldsManager.getExtras();
            ExtraItems extraItems = new ExtraItems(values);
            String extraFields = new Gson().toJson(extraItems, ExtraItems.class);
            viewModel.getValue().updateUserInfo(name, email, mobile, location, gender, dob, extraFields, this);
        } else {
            viewModel.getValue().updateUserInfo(name, email, mobile, location, gender, dob, null, this);
        }

    }

    // Returns true when any input is invalid
    private boolean validateInputs(String name, String email, String mobile, String location, String genderSp, String dob, boolean showMessage) {
        // Checks run in a fixed order and the first failure returns, so at most one toast appears
        // per submit; e.g. the name "Al" (2 characters) fails here even if the mobile is also
        // wrong.
        if (name.length() < 3) {
            if (showMessage) {
                Utility.showToast(this, R.string.name_length_error, Toast.LENGTH_SHORT);
            }
            return true;
        }
        // The mobile must be exactly 10 characters long; no digit or format check is made.
        if (mobile.length() != 10) {
            Utility.showToast(this, R.string.number_length_error, Toast.LENGTH_SHORT);

            return true;
        }

        // Uses the platform email pattern; an empty string fails before the matcher runs.
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            if (showMessage) {
                Utility.showToast(this, R.string.email_error, Toast.LENGTH_SHORT);
            }
            return true;
        }

        if (location.length() == 0) {
            if (showMessage) {
                Utility.showToast(this, R.string.location_length_error, Toast.LENGTH_SHORT);
            }
            return true;
        }
        // The spinner's selected item must be a non-empty String; TextUtils.isEmpty also counts
        // null, meaning no selection, as empty.
        if (TextUtils.isEmpty(genderSp)) {
            Utility.showToast(this, R.string.err_registration_gender, Toast.LENGTH_SHORT);
            return true;
        }
        if (TextUtils.isEmpty(dob)) {
            Utility.showToast(this, R.string.err_registration_dob, Toast.LENGTH_SHORT);
            return true;
        }
        // Extra fields are checked last and only when a manager exists; their rules live in
        // ExtraFieldsManager.isValid.
        if (extraFieldsManager != null && !extraFieldsManager.isValid()) {
            Utility.showToast(this, R.string.err_registration_extra_fields, Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    /**
     * Opens the location dialog through DialogUtil; the location field itself is set only by
     * onLocationSelected.
     */
    public void showLocationDialog(View v) {
        DialogUtil.showLocationDialog(this);
    }

    /**
     * Two config flags choose the agreement text: both give terms and privacy links, either one
     * alone gives just that link, and neither hides the text view.
     */
    private void setEulaAndPP() {
        if (viewModel.getValue().getAppConfig().showTermsAndConditions) {
            if (viewModel.getValue().getAppConfig().showPrivacyPolicy) {
                binding.eulaPpText.setVisibility(View.VISIBLE);
                showTermsAndPrivacy(viewModel.getValue().getAppConfig().termsAndConditions, viewModel.getValue().getAppConfig().privacyPolicy);
            } else {
                binding.eulaPpText.setVisibility(View.VISIBLE);
                showTerms(viewModel.getValue().getAppConfig().termsAndConditions);
            }
        } else if (viewModel.getValue().getAppConfig().showPrivacyPolicy) {
            binding.eulaPpText.setVisibility(View.VISIBLE);
            showPrivacyPolicy(viewModel.getValue().getAppConfig().privacyPolicy);
        } else {
            binding.eulaPpText.setVisibility(View.GONE);
        }

    }

    private void showTerms(final String eula) {
        SpannableString eulaText = new SpannableString(getString(R.string.eula_pp_acceptance_text));

        ClickableSpan eulaClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                DialogUtil.showEulaDialog(RegistrationActivty.this, eula);
            }
        };
        // The link and its colour start at character 39 of the string resource and run to its end,
        // so editing that text means keeping this offset in step.
        eulaText.setSpan(eulaClick, 39, eulaText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        eulaText.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.white)),
                39,
                eulaText.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        binding.eulaPpText.setText(eulaText);
        binding.eulaPpText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void showTermsAndPrivacy(final String eula, final String privacyPolicy) {
        SpannableString eulaText = new SpannableString(getString(R.string.pp_and_eula_acceptance_text));

        ClickableSpan eulaClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                DialogUtil.showEulaDialog(RegistrationActivty.this, eula);
            }
        };
        // The terms link spans characters 39 to 59 and the privacy link starts at 64; the white
        // colour covers 39 to the end, including the gap between the links.
        eulaText.setSpan(eulaClick, 39, 59, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan privacyPolicyClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                DialogUtil.showPrivacyPolicyDialog(RegistrationActivty.this, privacyPolicy);
            }
        };
        eulaText.setSpan(privacyPolicyClick, 64, eulaText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        eulaText.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.white)),
                39,
                eulaText.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        binding.eulaPpText.setText(eulaText);
        binding.eulaPpText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void showPrivacyPolicy(final String privacyPolicy) {

        SpannableString eulaText = new SpannableString(getString(R.string.pp_acceptance_text));

        ClickableSpan privacyPolicyClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                DialogUtil.showPrivacyPolicyDialog(RegistrationActivty.this, privacyPolicy);
            }
        };
        // Here the link runs from 39 to the end but the colour only from 39 to 53, so any text
        // after 53 is clickable without the white colour.
        eulaText.setSpan(privacyPolicyClick, 39, eulaText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        eulaText.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.white)),
                39,
                53,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        binding.eulaPpText.setText(eulaText);
        binding.eulaPpText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Runs on the main thread, so it can set the field text directly when a LocationPickedEvent
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationSelected(LocationPickedEvent event) {
        binding.registrationLocation.setText(event.getLocation());
    }

    public void backButtonClicked(View v) {
        onBackPressed();
    }

    TextWatcher name_length_watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Shows a live count such as 12/40 for a 12-character name; it only displays the count
            // and does not limit input.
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

            // Same count for the email field; 40 is only a displayed figure here.
            binding.emailTextLength.setText(s.length() + "/40");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View v) {
        // Only the update button is registered with this listener in onCreate; any other id falls
        // through.
        switch (v.getId()) {
            case R.id.button_update_info:
                updateInfo();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the extra fields manager before the activity is torn down.
        if (extraFieldsManager != null) {
            extraFieldsManager.destroy();
        }
        super.onDestroy();
    }

    private void startHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TASK with NEW_TASK starts the home screen in a fresh task, so back cannot return
        // to registration; finish() also ends this instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
