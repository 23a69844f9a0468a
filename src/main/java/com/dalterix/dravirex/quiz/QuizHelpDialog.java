/*
 * Full-screen translucent help dialog that shows a title, a description and an image passed in its
 * arguments, and closes on any tap on its content.
 */
package com.dalterix.dravirex.quiz;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.util.Utility;

public class QuizHelpDialog extends DialogFragment implements View.OnClickListener {
    private static final String ARG_TITLE = "title";
    private static final String ARG_DESCRIPTION = "description";
    private static final String ARG_IMAGE_ID = "image_id";

    private TextView tvtitle;
    private TextView tvdescription;
    private ImageView ivimage;

    /**
     * The content travels in the arguments, so a dialog recreated by the system shows the same
     * text and image.
     */
    public static QuizHelpDialog newInstance(String title, String description, int imageId) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESCRIPTION, description);
        args.putInt(ARG_IMAGE_ID, imageId);

        QuizHelpDialog quizHelpDialog = new QuizHelpDialog();
        quizHelpDialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        quizHelpDialog.setArguments(args);
        return quizHelpDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_help, container, false);
        ivimage = view.findViewById(R.id.iv_image);
        tvdescription = view.findViewById(R.id.tv_description);
        tvtitle = view.findViewById(R.id.tv_title);

        if (getArguments() != null) {
            // Bundle.getString falls back to the how-to-play title only when the key is missing or
            // holds null.
            String title = getArguments().getString(ARG_TITLE, getString(R.string.how_to_play));
            String description = getArguments().getString(ARG_DESCRIPTION);
            // A missing image id becomes 0, which is passed to Utility.loadImage unchanged.
            int imageId = getArguments().getInt(ARG_IMAGE_ID, 0);

            tvtitle.setText(title);

            tvdescription.setText(description);

            Utility.loadImage(ivimage, imageId);
        }

        // The click listener sits on the root view, so a tap anywhere on the dialog dismisses it.
        view.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
