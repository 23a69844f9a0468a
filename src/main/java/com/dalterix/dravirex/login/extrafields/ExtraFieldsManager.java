/*
 * Builds one input row for each extra login field described by a DynamicLogin, then validates and
 * collects what the user entered. addToView inflates a row per field and passes it with its field
 * to updateViewBasedOnData, which dispatches on the type string. That call sets up either the text
 * box or the spinner and, for text-like types, attaches a watcher that flags invalid input as it
 * changes. The holder list is index-aligned with getExtraFields(), and isValid and getExtras walk
 * both lists by that shared index, so they must run after addToView and before destroy.
 */
package com.dalterix.dravirex.login.extrafields;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.login.model.DynamicLogin;
import com.dalterix.dravirex.login.model.ExtraField;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ExtraFieldsManager {
    private Context context;
    private LayoutInflater layoutInflater;
    private DynamicLogin dynamicLogin;
    /**
     * Upper length bound used when a field gives no maximum or a negative one.
     */
    public static final int DEFAULT_MAX_LENGTH = 9999;
    /**
     * Filled by addToView in the same order as dynamicLogin.getExtraFields(), so position i holds
     * the row for field i. Null until addToView runs, and null again after destroy.
     */
    private List<ExtraFieldsViewHolder> extraFieldsViewHolders;

    public ExtraFieldsManager(Context context, DynamicLogin dynamicLogin) {
        this.layoutInflater = LayoutInflater.from(context);
        this.dynamicLogin = dynamicLogin;
        this.context = context;
    }

    /**
     * Each call starts a new holder list but adds rows without removing earlier ones, so a second
     * call leaves the first set of rows on screen while only the second set is tracked.
     */
    public void addToView(LinearLayout containerView) {
        extraFieldsViewHolders = new ArrayList<>();
        for (ExtraField model : dynamicLogin.getExtraFields()) {
            // Inflating with attachToRoot false and then calling addView lets the row take layout
            // params from the container while the add itself happens explicitly on the next line.
            View view = layoutInflater.inflate(R.layout.extra_fields, containerView, false);
            containerView.addView(view);
            ExtraFieldsViewHolder extraFieldsViewHolder = new ExtraFieldsViewHolder(view);
            extraFieldsViewHolders.add(extraFieldsViewHolder);
            updateViewBasedOnData(extraFieldsViewHolder, model);
        }
    }

    /**
     * Type matching is exact and case-sensitive. A type other than text, number, email or dropdown
     * leaves the row as inflated, with no heading and no watcher, and a null type throws on
     * equals.
     */
    public void updateViewBasedOnData(final ExtraFieldsViewHolder extraFieldsViewHolder, final ExtraField extraField) {
        if (extraField.getType().equals("text")) {
            updateTextViewBasedOnData(extraFieldsViewHolder, extraField);
        } else if (extraField.getType().equals("number")) {
            updateNumberViewBasedOnData(extraFieldsViewHolder, extraField);
        } else if (extraField.getType().equals("email")) {
            updateEmailViewBasedOnData(extraFieldsViewHolder, extraField);
        } else if (extraField.getType().equals("dropdown")) {
            updateDropdownViewBasedOnData(extraFieldsViewHolder, extraField);
        }
    }

    /**
     * Returns (min, max) lengths. A null minimum becomes 0 and any other minimum is kept; a null
     * or negative maximum becomes DEFAULT_MAX_LENGTH. A maximum of 0 is kept, so such a field
     * rejects every non-empty value. Example: minlength 3 with maxlength null gives (3, 9999).
     */
    Pair<Integer, Integer> generateMinMaxPairForText(ExtraField model) {
        int xAxisValue = model.getMinlength() == null || model.getMinlength() == 0 ? 0 : model.getMinlength();
        int yAxisValue = model.getMaxlength() == null || model.getMaxlength() < 0 ? DEFAULT_MAX_LENGTH : model.getMaxlength();
        return new Pair<>(xAxisValue, yAxisValue);

    }

    void updateTextViewBasedOnData(final ExtraFieldsViewHolder extraFieldsViewHolder, final ExtraField extraField) {
        extraFieldsViewHolder.getExtraSpinner().setVisibility(View.GONE);
        extraFieldsViewHolder.getExtraEditText().setVisibility(View.VISIBLE);
        extraFieldsViewHolder.getHeadingTextView().setText(extraField.getHeading());
        extraFieldsViewHolder.getExtraEditText().setHint(extraField.getHint());
        // The bounds are computed once here and captured by the watcher, so later changes to the
        // field's limits are not seen by it.
        final Pair minMaxPair = generateMinMaxPairForText(extraField);
        extraFieldsViewHolder.getExtraEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isTextValid(s, extraField, minMaxPair)) {
                    extraFieldsViewHolder.getExtraEditText().setError(context.getString(R.string.please_enter_a_valid_value));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Text and number share the length rules, email adds a pattern match, and dropdown only checks
     * for a selection. Any other type counts as invalid, so a single field of an unrecognized type
     * makes isValid return false.
     */
    private boolean isExtraFieldValid(@NonNull final ExtraField extraField, @Nullable final ExtraFieldsViewHolder extraFieldsViewHolder) {
        if (extraField.getType().equals("text")) {
            return isTextValid(extraFieldsViewHolder.getExtraEditText().getText(), extraField);
        } else if (extraField.getType().equals("number")) {
            return isTextValid(extraFieldsViewHolder.getExtraEditText().getText(), extraField);
        } else if (extraField.getType().equals("email")) {
            return isEmailValid(extraFieldsViewHolder.getExtraEditText().getText(), extraField);
        } else if (extraField.getType().equals("dropdown")) {
            return isDropdownValid(extraFieldsViewHolder.getExtraSpinner(), extraField);
        }
        return false;
    }

    /**
     * Handles only the null Editable case here. A non-null value is turned into a String, which
     * resolves to the CharSequence overload below rather than back to this one.
     */
    private boolean isTextValid(Editable s, final ExtraField extraField) {
        if (extraField.getMandatory() && s == null) {
            return false;
        }
        if (!extraField.getMandatory() && (s == null || TextUtils.isEmpty(s.toString()))) {
            return true;
        }
        return isTextValid(s.toString(), extraField);
    }

    private boolean isTextValid(CharSequence s, final ExtraField extraField) {
        return isTextValid(s, extraField, generateMinMaxPairForText(extraField));
    }

    /**
     * Checks run in order: emptiness against the mandatory flag, then minimum length, then maximum
     * length, with both bounds inclusive. Example with bounds (3, 5): "ab" fails, "abc" and
     * "abcde" pass, and "abcdef" fails. An empty optional value passes before any length check.
     */
    private boolean isTextValid(CharSequence s, final ExtraField extraField, final Pair minMaxPair) {
        //For Mandatory Input
        if (extraField.getMandatory() && (s == null || TextUtils.isEmpty(s))) {
            return false;
        }
        //For Optional Input
        if (!extraField.getMandatory() && (s == null || TextUtils.isEmpty(s))) {
            return true;
        }
        //For Min Length
        if (s != null && s.length() < (int) minMaxPair.first) {
            return false;
        }
        //For Max Length
        if (s != null && s.length() > (int) minMaxPair.second) {
            return false;
        }
        return true;
    }

    void updateNumberViewBasedOnData(ExtraFieldsViewHolder extraFieldsViewHolder, final ExtraField extraField) {
        extraFieldsViewHolder.getExtraSpinner().setVisibility(View.GONE);
        extraFieldsViewHolder.getExtraEditText().setVisibility(View.VISIBLE);
        extraFieldsViewHolder.getHeadingTextView().setText(extraField.getHeading());
        extraFieldsViewHolder.getExtraEditText().setHint(extraField.getHint());
        // The bounds count digits, not numeric value: with bounds (4, 4), "0042" passes and "42"
        // fails.
        extraFieldsViewHolder.getExtraEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        final Pair minMaxPair = generateMinMaxPairForText(extraField);
        extraFieldsViewHolder.getExtraEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isTextValid(s, extraField, minMaxPair)) {
                    extraFieldsViewHolder.getExtraEditText().setError(context.getString(R.string.please_enter_a_valid_value));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    void updateEmailViewBasedOnData(final ExtraFieldsViewHolder extraFieldsViewHolder, final ExtraField extraField) {
        extraFieldsViewHolder.getExtraSpinner().setVisibility(View.GONE);
        extraFieldsViewHolder.getExtraEditText().setVisibility(View.VISIBLE);
        extraFieldsViewHolder.getHeadingTextView().setText(extraField.getHeading());
        extraFieldsViewHolder.getExtraEditText().setHint(extraField.getHint());
        extraFieldsViewHolder.getExtraEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);

        extraFieldsViewHolder.getExtraEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isEmailValid(s, extraField)) {
                    extraFieldsViewHolder.getExtraEditText().setError(context.getString(R.string.please_enter_a_valid_value));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * A Spinner whose adapter has items selects the first one by default, so a mandatory dropdown
     * fails here mainly when its item list is empty.
     */
    private boolean isDropdownValid(Spinner extraSpinner, final ExtraField extraField) {
        //For Mandatory Input
        if (extraField.getMandatory() && extraSpinner.getSelectedItem() == null) {
            return false;
        }
        return true;
    }


    private boolean isEmailValid(Editable s, final ExtraField extraField) {
        //For Mandatory Input
        if (extraField.getMandatory() && s == null) {
            return false;
        }
        return isEmailValid(s.toString(), extraField);
    }


    /**
     * The text is trimmed before matching, so leading and trailing spaces do not make the address
     * fail. Empty optional input passes, and any other input must match Patterns.EMAIL_ADDRESS.
     */
    private boolean isEmailValid(CharSequence s, final ExtraField extraField) {
        //For Mandatory Input
        if (extraField.getMandatory() && (s == null || TextUtils.isEmpty(s))) {
            return false;
        }
        //For Optional Input
        if (!extraField.getMandatory() && (s == null || TextUtils.isEmpty(s))) {
            return true;
        }

        // Emptiness is tested before trimming, so a value of only spaces gets past both checks,
        // trims to an empty string and fails the pattern even for an optional field.
        String email = s.toString().trim();
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        return pattern.matcher(email).matches();
    }


    void updateDropdownViewBasedOnData(ExtraFieldsViewHolder extraFieldsViewHolder, final ExtraField extraField) {
        extraFieldsViewHolder.getExtraEditText().setVisibility(View.GONE);
        extraFieldsViewHolder.getExtraSpinner().setVisibility(View.VISIBLE);
        extraFieldsViewHolder.getHeadingTextView().setText(extraField.getHeading());
        extraFieldsViewHolder.getExtraEditText().setVisibility(View.GONE);
        extraFieldsViewHolder.getExtraSpinner().setVisibility(View.VISIBLE);
        // The item list is copied into a String array for the adapter. The selected item's
        // toString() is what getExtras later returns.
        ArrayAdapter dataAdapter = new ArrayAdapter(extraFieldsViewHolder.extraSpinner.getContext(), android.R.layout.simple_spinner_item, extraField.getItems().toArray(new String[extraField.getItems().size()]));
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        extraFieldsViewHolder.getExtraSpinner().setAdapter(dataAdapter);
    }

    /**
     * Stops at the first invalid field. Fields and holders are paired by index, so this depends on
     * addToView having built the holder list from the same field list.
     */
    public boolean isValid() {
        for (int i = 0; i < dynamicLogin.getExtraFields().size(); i++) {
            if (!isExtraFieldValid(dynamicLogin.getExtraFields().get(i), extraFieldsViewHolders.get(i))) {
                return false;
            }
        }
        return true;
    }

    public void destroy() {
        extraFieldsViewHolders.clear();
        extraFieldsViewHolders = null;
        dynamicLogin = null;
    }

    /**
     * Returns entered values in field order, with "" for missing text or no selection. Fields of
     * any other type add nothing, so the list can be shorter than the field list and later values
     * shift to lower positions.
     */
    public List<String> getExtras() {
        List<String> extras = new ArrayList<>();
        for (int i = 0; i < dynamicLogin.getExtraFields().size(); i++) {
            ExtraField field = dynamicLogin.getExtraFields().get(i);
            if (field.getType().equals("email") || field.getType().equals("text") || field.getType().equals("number")) {
                extras.add(extraFieldsViewHolders.get(i).getExtraEditText().getText() != null ? extraFieldsViewHolders.get(i).getExtraEditText().getText().toString() : "");
            } else if (field.getType().equals("dropdown")) {
                extras.add(extraFieldsViewHolders.get(i).getExtraSpinner().getSelectedItem() != null ? extraFieldsViewHolders.get(i).getExtraSpinner().getSelectedItem().toString() : "");
            }
        }
        return extras;
    }
}
