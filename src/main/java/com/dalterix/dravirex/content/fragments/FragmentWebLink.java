/*
 * Shows a web link's name and a button that opens ActivityWebLink. The WebLinkPojo is stored as a
 * Serializable under "data" by newInstance. It is read in onCreateView to set the title and
 * forwarded unchanged as the intent extra on each click.
 */
package com.dalterix.dravirex.content.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.content.activity.ActivityWebLink;
import com.dalterix.dravirex.databinding.FragmentWebLinkBinding;
import com.dravirex.viewmodel.pojo.WebLinkPojo;

public class FragmentWebLink extends Fragment implements View.OnClickListener {

    public static FragmentWebLink newInstance(WebLinkPojo webLink) {
        Bundle args = new Bundle();
        args.putSerializable("data", webLink);
        FragmentWebLink fragment = new FragmentWebLink();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentWebLinkBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_link, container, false);

        WebLinkPojo data = (WebLinkPojo) getArguments().getSerializable("data");

        // Null data leaves the title as laid out, but the button is still wired.
        if (data != null) {
            binding.tvTitle.setText(data.getName());
        }

        binding.bnViewLink.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), ActivityWebLink.class);
        // The argument is copied as is under the same "data" key, so the activity receives exactly
        // what newInstance stored.
        intent.putExtra("data", getArguments().getSerializable("data"));
        startActivity(intent);
    }
}
