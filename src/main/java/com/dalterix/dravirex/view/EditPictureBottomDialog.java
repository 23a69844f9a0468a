/*
 * Shows a bottom sheet with delete, change and cancel actions for a picture. setupDialog inflates
 * the sheet and hooks up a behavior callback that dismisses the fragment once the sheet is dragged
 * hidden. It also wires the buttons, attaching the delete and change listeners only at that point,
 * so they must be set before the dialog is set up. show adds the fragment with a commit that
 * tolerates state loss.
 */
package com.dalterix.dravirex.view;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.dalterix.dravirex.R;

public class EditPictureBottomDialog extends BottomSheetDialogFragment {

    TextView delete;
    TextView change;
    TextView cancel;
    View.OnClickListener delete_click;
    View.OnClickListener change_click;

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Stored so that getDialogView can return it; it stays null until setupDialog runs.
        this.dialog = dialog;
        View contentView = View.inflate(getContext(), R.layout.dialog_edit_photo_bottom_sheet, null);
        dialog.setContentView(contentView);
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();

        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        delete = contentView.findViewById(R.id.dialog_edit_photo_bottom_sheet_delete);
        change = contentView.findViewById(R.id.dialog_edit_photo_bottom_sheet_change);
        cancel = contentView.findViewById(R.id.dialog_edit_photo_bottom_sheet_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dismisses the dialog directly rather than the fragment.
                dialog.dismiss();
            }
        });

        // If no listener was set, the button is left without a click action.
        if(change_click != null){
            change.setOnClickListener(change_click);
        }
        if(delete_click != null){
            delete.setOnClickListener(delete_click);
        }

    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        // Lets show run after the host has saved its state without an IllegalStateException; the
        // addition may be lost if state is later restored.
        ft.commitAllowingStateLoss();
    }

    Dialog dialog;

    public Dialog getDialogView() {
        return dialog;
    }

    public void setDeleteButtonListener(View.OnClickListener listener) {
        this.delete_click = listener;
        }


    public void setChangeButtonListener(View.OnClickListener listener) {
        this.change_click = listener;
        }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback
            = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Dragging the sheet fully down hides it, and dismissing the fragment here removes it
            // from the fragment manager as well.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                EditPictureBottomDialog.this.dismiss();

            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };
}
