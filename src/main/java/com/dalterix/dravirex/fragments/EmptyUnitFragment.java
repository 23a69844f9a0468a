package com.dalterix.dravirex.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * The only page of a sub-topic that has no units: it just says there is no content yet.
 */
public class EmptyUnitFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView message = new TextView(getContext());
        message.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        message.setGravity(Gravity.CENTER);
        message.setTextColor(ContextCompat.getColor(getContext(), R.color.white)); // on the pager's dark page
        message.setText(R.string.no_content_in_sub_topic);
        return message;
    }
}
