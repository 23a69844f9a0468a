package com.dalterix.dravirex.viewholder;

import android.app.AlertDialog;
import android.widget.EditText;

/**
 * A text input dialog under construction (DialogUtil.makeTextInputDialogBuilder_*): the builder,
 * to which the caller adds buttons, and the field to read the text from.
 */
public class TextDialogHolder {

    public final AlertDialog.Builder builder;
    public final EditText editText;

    public TextDialogHolder(AlertDialog.Builder builder, EditText editText) {
        this.builder = builder;
        this.editText = editText;
    }
}
