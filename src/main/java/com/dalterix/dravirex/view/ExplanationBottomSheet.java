/*
 * Shows a non-cancelable bottom sheet with an explanation text and one action button, in either a
 * right-answer or a wrong-answer variant. newInstance stores the variant in the fragment
 * arguments. setupDialog reads it back to choose the title and icon, then applies the text and
 * button listener set beforehand. A behavior callback dismisses the fragment if the sheet reaches
 * the hidden state.
 */
package com.dalterix.dravirex.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.util.Utility;

public class ExplanationBottomSheet extends BottomSheetDialogFragment {

    /**
     * These are the two variant codes stored under ARG_DIALOG_TYPE, and any value other than
     * RIGHT_EXPLANATION_DIALOG shows the wrong-answer variant.
     */
    public static final int WRONG_EXPLANATION_DIALOG = 2;
    public static final int RIGHT_EXPLANATION_DIALOG = 1;
    private static final String ARG_DIALOG_TYPE = "dialog_type";
    private int dialogType = 2;

    Dialog dialog;

    String explanation;
    View.OnClickListener onClickListener;

    TextView explanationTitle;

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        this.dialog = dialog;
        // getArguments() is non-null only when arguments were set, as newInstance does; a missing
        // key falls back to the wrong-answer variant.
        dialogType=getArguments().getInt(ARG_DIALOG_TYPE,WRONG_EXPLANATION_DIALOG);
        View contentView = View.inflate(getContext(), R.layout.explanation_bottom_sheet, null);
        // Only the right-answer variant changes the title; the wrong-answer one keeps the title
        // from the layout.
        if(RIGHT_EXPLANATION_DIALOG==dialogType){
            ((TextView)contentView.findViewById(R.id.explanation_bottom_sheet_title)).setText(R.string.correct_explanation_dialog_title);
            Utility.loadImage(this,contentView.findViewById(R.id.iv_icon),R.drawable.correct_ans_explanationdialog);
        }else{
            Utility.loadImage(this,contentView.findViewById(R.id.iv_icon),R.drawable.image_explanation_dialog);
        }
        explanationTitle=contentView.findViewById(R.id.explanation_bottom_sheet_title);
        dialog.setContentView(contentView);
        // Back presses and touches outside the sheet do not cancel it.
        setCancelable(false);
        // The text and listener are applied only here, so setExplanation and setOnClickListener
        // must be called before the dialog is set up, and later calls don't change the sheet
        // already shown.
        if (explanation != null) {
            ((TextView) contentView.findViewById(R.id.explanation_text)).setText(explanation);
        }

        if (onClickListener != null) {
            contentView.findViewById(R.id.explanation_button).setOnClickListener(onClickListener);
        }


        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();

        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

    }

    public void setExplanation(String message) {

        this.explanation = message;

    }


    public void setOnClickListener(View.OnClickListener onClickListener) {

        this.onClickListener = onClickListener;

    }

    public static ExplanationBottomSheet newInstance(boolean isrighDialog) {

        Bundle args = new Bundle();
        // true maps to RIGHT_EXPLANATION_DIALOG (1) and false to WRONG_EXPLANATION_DIALOG (2).
        args.putInt(ARG_DIALOG_TYPE,isrighDialog? RIGHT_EXPLANATION_DIALOG:WRONG_EXPLANATION_DIALOG);

        ExplanationBottomSheet fragment = new ExplanationBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback
            = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Reaching STATE_HIDDEN dismisses the fragment, which also removes it from the
            // fragment manager.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                ExplanationBottomSheet.this.dismiss();

            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void show(FragmentManager manager, String tag) {
        // Added allowing state loss, as ExplanationDialog is: an answer's delay can end after the
        // app went to the background, and the sheet is there on return.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
