/*
 * Shows a full-screen translucent dialog whose title, message and three ids come from the
 * arguments built by newInstance. onCreateView puts the text into the layout and copies the ids
 * into fields. Tapping the next button reads those fields, so it depends on onCreateView having
 * run first. The tap sends an event only when the flag argument is set, then starts
 * UnitDisplayActivity with the ids and closes the dialog.
 */
package com.dalterix.dravirex.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.UnitDisplayActivity;
import com.dravirex.viewmodel.SharedModel;

import org.koin.java.standalone.KoinJavaComponent;

public class StoryDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "CourseIntroDialog";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MSG = "msg";
    private static final String ARG_IS_BOTD = "isBotd";
    private int topicId;
    private int subTopicId;
    private int courseId;

    public StoryDialogFragment() {
    }

    public static StoryDialogFragment newInstance(String title, String msg,
                                                  int subTopicId, int topicId, int courseId, boolean isBOTD) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MSG, msg);
        // These keys are string literals rather than constants, so they must match the reads in
        // onCreateView exactly or the ids come back as 0.
        args.putInt("sub_topic_id", subTopicId);
        args.putInt("topic_id", topicId);
        args.putInt("course_id", courseId);
        args.putBoolean(ARG_IS_BOTD, isBOTD);
        StoryDialogFragment fragment = new StoryDialogFragment();
        // The full-screen translucent theme is set here, before the fragment is shown, so the
        // dialog is created with it.
        fragment.setStyle(
                DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
        );

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_story, container, false);
        v.findViewById(R.id.btn_next).setOnClickListener(this);
        String title = getArguments().getString(ARG_TITLE);
        String msg = getArguments().getString(ARG_MSG);
        TextView titleTextView = v.findViewById(R.id.tv_title);
        TextView msgTextView = v.findViewById(R.id.tv_message);
        titleTextView.setText(title);
        msgTextView.setText(msg);
        // The ids are copied into fields because onClick uses the fields and does not read the
        // arguments again.
        topicId = getArguments().getInt("topic_id");
        subTopicId = getArguments().getInt("sub_topic_id");
        courseId = getArguments().getInt("course_id");
        setCancelable(true);
        return v;
    }

    @Override
    public void onClick(View v) {
        // Bundle.getBoolean returns false for a missing key, so the event is sent only when
        // newInstance was given true.
        if (getArguments() != null && getArguments().getBoolean(ARG_IS_BOTD)) {
            KoinJavaComponent.get(SharedModel.class).sendEvent("Clicked BOTD on Home screen");
        }
        // The activity is started before dismiss, while getContext still returns the host context.
        UnitDisplayActivity.startUnitDisplayActivity(getContext(), subTopicId, topicId, courseId);
        dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {

        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            // If showing throws, 0 is returned in place of the back stack entry id.
            return super.show(transaction, tag);
        } catch (Exception e) {
            return 0;
        }
    }
}
