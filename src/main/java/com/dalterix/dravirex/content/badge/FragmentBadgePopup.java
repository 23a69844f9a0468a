/*
 * Shows one earned badge as a dialog page. newInstance stores the title, subtitle, badge name,
 * description and image resource in the arguments. onCreateView copies them into the layout and
 * pops the image in with a bouncing scale animation.
 */
package com.dalterix.dravirex.content.badge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterix.dravirex.R;

public class FragmentBadgePopup extends DialogFragment {


    public FragmentBadgePopup() {

    }

    /**
     * The keys written here are the ones onCreateView reads back. image is a drawable resource id
     * that is passed straight to setImageResource.
     */
    public static FragmentBadgePopup newInstance(String title, String subTitle, String badgeName, String badgeDesc, int image) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("sub_title", subTitle);
        args.putString("badge_name", badgeName);
        args.putString("badge_desc", badgeDesc);
        args.putInt("badge_image", image);
        FragmentBadgePopup fragment = new FragmentBadgePopup();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style is set in onCreate, before the dialog is built, so the no-title Holo light dialog
        // theme takes effect.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.badge_popup_dialog, container, false);

        TextView tvTitle=view.findViewById(R.id.tv_title);
        TextView tvSubTitle=view.findViewById(R.id.tv_sub_title);
        TextView tvBadgeName= view.findViewById(R.id.tv_badge_name);
        TextView tvBadgeDesc=view.findViewById(R.id.tv_badge_desc);
        ImageView ivImage=view.findViewById(R.id.iv_image);

        // Without arguments, the views keep their layout defaults and no animation runs.
        if (getArguments()!=null){
            Bundle args=getArguments();
            tvTitle.setText(args.getString("title"));
            tvSubTitle.setText(args.getString("sub_title"));
            ivImage.setImageResource(args.getInt("badge_image"));
            tvBadgeName.setText(args.getString("badge_name"));
            tvBadgeDesc.setText(args.getString("badge_desc"));

            //Animation
            Animation scaleAnimation600 = AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation);
            // The image waits 300 ms, then scales for 600 ms with overshoot, so it pops in after
            // the text is already showing.
            scaleAnimation600.setDuration(600);
            scaleAnimation600.setInterpolator(new OvershootInterpolator());
            scaleAnimation600.setStartOffset(300);
            ivImage.startAnimation(scaleAnimation600);
        }

        return view;
    }
}
