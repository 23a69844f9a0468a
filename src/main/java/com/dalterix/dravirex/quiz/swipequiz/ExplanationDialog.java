/*
 * Builds a full-width quiz explanation dialog that cannot be cancelled, styled for a right or
 * wrong answer by the type that newInstance stores in its arguments. The explanation text and the
 * button listener must be passed to the setters before the framework calls setupDialog, because
 * they are applied only there. When the arguments also hold SHAKE_KEY, which newInstance does not
 * add, the content view shakes once it is shown. Both show overrides catch any exception, so a
 * failed show leaves no dialog and no error.
 */
package com.dalterix.dravirex.quiz.swipequiz;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.util.Utility;

public class ExplanationDialog extends DialogFragment {

    public static final String SHAKE_KEY = "shake_animation";
    public static final int RIGHT_EXPLANATION_DIALOG = 1;
    public static final int WRONG_EXPLANATION_DIALOG = 2;
    private static final String ARG_DIALOG_TYPE = "dialog_type";

    /**
     * Applied only in setupDialog; when null, the layout's own text stays.
     */
    String explanation;

    /**
     * Holds the wrong type until setupDialog reads the real value from the arguments.
     */
    private int dialogType = WRONG_EXPLANATION_DIALOG;
    View.OnClickListener onClickListener;
    Dialog dialog;

    /**
     * Maps the flag to a type, for example true gives RIGHT_EXPLANATION_DIALOG (1) and false gives
     * WRONG_EXPLANATION_DIALOG (2).
     */
    public static ExplanationDialog newInstance(boolean ansCorrect) {

        Bundle args = new Bundle();
        args.putInt(ARG_DIALOG_TYPE, ansCorrect ? RIGHT_EXPLANATION_DIALOG : WRONG_EXPLANATION_DIALOG);
        ExplanationDialog fragment = new ExplanationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        /*  Full width, height wraps its content */
        getDialog().getWindow().setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        this.dialog = dialog;
        // A missing key falls back to the wrong type; the arguments must already be set, as
        // newInstance does.
        this.dialogType = getArguments().getInt(ARG_DIALOG_TYPE, WRONG_EXPLANATION_DIALOG);
        final View contentView = View.inflate(getContext(), R.layout.explanation_dialog, null);

        if (dialogType == WRONG_EXPLANATION_DIALOG) {
            /* Default is wrong explanation */
            Utility.loadImage(this, contentView.findViewById(R.id.iv_character),
                R.drawable.image_explanation_dialog);
        } else {
            ((TextView)contentView.findViewById(R.id.tv_title)).setText(R.string.correct_explanation_dialog_title);
            Utility.loadImage(this, contentView.findViewById(R.id.iv_character),
                R.drawable.correct_ans_explanationdialog);
        }

        dialog.setContentView(contentView);
        // Back presses and outside touches do not dismiss it, so closing is left to code such as
        // the button listener.
        setCancelable(false);

        if(explanation != null)
            ((TextView)contentView.findViewById(R.id.explanation_text)).setText(explanation);

        if(onClickListener != null)
            contentView.findViewById(R.id.explanation_button).setOnClickListener(onClickListener);

        if(getArguments() != null && getArguments().containsKey(SHAKE_KEY)) {
            // Posted so the animation starts on a later pass of the message queue, after the
            // content view has been set on the dialog.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    // Shake animation
                    Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.vibrate);
                    contentView.startAnimation(shake);

                }
            });
        }
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.onClickListener = clickListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Added allowing state loss, as the quiz hosts add their questions: an answer's delay can
        // end after the app went to the background, and the dialog is there on return. Any other
        // exception from showing is dropped and the dialog simply does not appear.
        try {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } catch (Exception e){}
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Stays 0 when super.show throws; otherwise it is the id returned by the transaction
        // commit.
        int ret = 0;
        try {
            ret = super.show(transaction, tag);
        } catch (Exception e){}
        return ret;
    }
}
