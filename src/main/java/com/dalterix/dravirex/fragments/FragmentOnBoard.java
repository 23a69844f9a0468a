/*
 * Shows one onboarding image whose drawable resource id is passed in through the fragment
 * arguments.
 */
package com.dalterix.dravirex.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalterix.dravirex.R;

public class FragmentOnBoard extends Fragment {


    private static final String ARG_DRAWABLE_ID = "KEY_DRAWABLE_ID";


    public FragmentOnBoard() {

    }

    /**
     * Create the fragment with this factory rather than the empty constructor, because
     * onCreateView reads the id from the arguments set here.
     */
    public static FragmentOnBoard newInstance(int drawableId) {

        Bundle args = new Bundle();
        args.putInt(ARG_DRAWABLE_ID, drawableId);

        FragmentOnBoard fragment = new FragmentOnBoard();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_onboard, container, false);

        // A missing id falls back to 0, which leaves the image view without a drawable.
        int drawableId = getArguments().getInt(ARG_DRAWABLE_ID, 0);
        ImageView ivOnBoard = rootView.findViewById(R.id.iv_image);

        ivOnBoard.setImageResource(drawableId);

        return rootView;
    }
}
