package com.dalterix.dravirex.login.extrafields;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Views of one R.layout.extra_fields row: a heading, and an input that is either a text field or
 * a dropdown.
 */
public class ExtraFieldsViewHolder {

    private TextView headingTextView;
    private EditText extraEditText;
    Spinner extraSpinner;

    public ExtraFieldsViewHolder(View view) {
        headingTextView = view.findViewById(R.id.extra_field_heading);
        extraEditText = view.findViewById(R.id.extra_field_edit_text);
        extraSpinner = view.findViewById(R.id.extra_field_spinner);
    }

    public TextView getHeadingTextView() {
        return headingTextView;
    }

    public EditText getExtraEditText() {
        return extraEditText;
    }

    public Spinner getExtraSpinner() {
        return extraSpinner;
    }
}
