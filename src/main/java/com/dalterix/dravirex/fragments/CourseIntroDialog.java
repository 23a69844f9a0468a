/*
 * Shows a full-screen, translucent dialog that introduces a course. newInstance packs a course
 * name and a serializable CourseIntroPojo into the fragment arguments, and onCreateView reads them
 * back to fill a fixed layout. Optional parts of the pojo are hidden when empty, and the bullet
 * list is built by inflating one text view per entry. The start button only dismisses the dialog,
 * and show catches and discards any exception raised while showing.
 */
package com.dalterix.dravirex.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.pojo.CourseIntroPojo;

public class CourseIntroDialog extends DialogFragment implements View.OnClickListener {


    public static final String TAG = "CourseIntroDialog";

    private static final String ARG_COURSE_NAME = "course_name";
    private static final String ARG_COURSE_INTRO_POJO = "";

    /**
     * Values travel through the arguments bundle rather than fields, so the framework keeps them
     * when it recreates the fragment. The style is set before the dialog exists, so the
     * full-screen, no-title theme takes effect.
     */
    public static CourseIntroDialog newInstance(String courseName, CourseIntroPojo courseIntroPojo) {
        Bundle args = new Bundle();
        args.putString(ARG_COURSE_NAME, courseName);
        args.putSerializable(ARG_COURSE_INTRO_POJO, courseIntroPojo);

        CourseIntroDialog fragment = new CourseIntroDialog();
        fragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_course_intro, container, false);

        TextView tvBottomLine = rootView.findViewById(R.id.tv_bottom_line);
        LinearLayout layoutBullet = rootView.findViewById(R.id.layout_bullet);
        TextView tvTopLine = rootView.findViewById(R.id.tv_top_line);
        TextView tvParagraph = rootView.findViewById(R.id.tv_paragraph);
        TextView tvCourseName = rootView.findViewById(R.id.tv_course_name);
        Button buttonStartCourse = rootView.findViewById(R.id.button_start_course);

        // Without arguments the layout keeps its default texts, and only the click listener is
        // attached.
        if (getArguments() != null) {
            tvCourseName.setText(getArguments().getString(ARG_COURSE_NAME));

            CourseIntroPojo courseIntroPojo = (CourseIntroPojo) getArguments().getSerializable(ARG_COURSE_INTRO_POJO);
            if (courseIntroPojo != null) {
                // A null or empty paragraph removes its view with GONE, so it takes no space in
                // the layout.
                if (!TextUtils.isEmpty(courseIntroPojo.getParagraph()))
                    tvParagraph.setText(courseIntroPojo.getParagraph());
                else
                    tvParagraph.setVisibility(View.GONE);

                // The top line is set only when there is at least one bullet. With a null or empty
                // list, the bullet container is hidden and the top line is left unset.
                if (courseIntroPojo.getBullets() != null && !courseIntroPojo.getBullets().isEmpty()) {
                    tvTopLine.setText(courseIntroPojo.getTopLine());

                    for (String bullet : courseIntroPojo.getBullets()) {
                        // Each bullet gets its own inflated row, added with addView because the
                        // inflater does not attach it, and is prefixed with a bullet mark; for
                        // example, "Basics" shows as "• Basics".
                        TextView tvBullet = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_item_course_intro_bullet, layoutBullet, false);
                        tvBullet.setText("• ".concat(bullet));
                        layoutBullet.addView(tvBullet);
                    }
                } else
                    layoutBullet.setVisibility(View.GONE);

                tvBottomLine.setText(courseIntroPojo.getBottomLine());
            }


        }

        buttonStartCourse.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An exception from the base show is caught and ignored, so this call never throws and the
        // caller gets no sign that the dialog did not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {

        }
    }
}
