/*
 * Shows a block of text. newInstance stores the string in the arguments under "passage", and
 * onCreateView inflates the passage layout and puts that string into its text view.
 */
package com.dalterix.dravirex.quiz.mcq.basic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalterix.dravirex.R;

public class PassageFragment extends Fragment {

    public static PassageFragment newInstance(String passage) {
        Bundle args = new Bundle();
        args.putString("passage", passage);
        PassageFragment fragment = new PassageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_passage, container, false);
        TextView tv = view.findViewById(R.id.tv_passage);
        // The text is read from the arguments on each view creation, and arguments are kept when
        // the fragment is recreated, so the passage comes back too.
        tv.setText(getArguments().getString("passage"));
        return view;
    }
}
