/*
 * Presents newly reached milestones as a swipeable dialog. The list passed to newInstance is kept
 * in the arguments and handed to a NewBadgePagerAdapter, which makes one FragmentBadgePopup per
 * milestone. Its pager lets side cards peek in, and CardTransformer shrinks and fades them. Two
 * buttons either jump to the milestones page of the home screen or dismiss the dialog.
 */
package com.dalterix.dravirex.content.badge;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.HomeActivity;
import com.dalterix.dravirex.util.CoreUtil;
import com.dravirex.common.pojo.MileStoneDisplayPojo;

import java.util.ArrayList;

public class FragmentBadgePopupParent extends DialogFragment implements View.OnClickListener {


    public FragmentBadgePopupParent() {

    }

    public static FragmentBadgePopupParent newInstance(ArrayList<MileStoneDisplayPojo> list) {
        Bundle args = new Bundle();
        args.putSerializable("list", list);
        FragmentBadgePopupParent fragment = new FragmentBadgePopupParent();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by this point, so it can be made to wrap its content with a
        // transparent background, leaving only the card layout visible.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.badge_popup_parent_dialog, container, false);
        view.findViewById(R.id.btn_view_milestone).setOnClickListener(this);
        view.findViewById(R.id.btn_ok).setOnClickListener(this);
        ViewPager badgePopUpViewPager = view.findViewById(R.id.badge_view_pager);


        // With clipping off and 80 dp of side padding, the current page sits in the middle while
        // parts of the neighbouring pages show on both sides.
        badgePopUpViewPager.setClipToPadding(false);
        badgePopUpViewPager.setPageTransformer(false, new CardTransformer());

        int padding1 = CoreUtil.dpToPx(getContext(), 80);
        badgePopUpViewPager.setPadding(padding1, 0, padding1, 0);

        // The pages are fragments nested inside this dialog, so they go through the child fragment
        // manager; the list is read back from the "list" argument.
        NewBadgePagerAdapter facLaunchAdapter = new NewBadgePagerAdapter(getChildFragmentManager(), (ArrayList<MileStoneDisplayPojo>) getArguments().getSerializable("list"), getContext());
        badgePopUpViewPager.setAdapter(facLaunchAdapter);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_view_milestone:
                // Page index 2 is passed to HomeActivity as "page_to_show", and the flags clear
                // the existing task so that the home screen starts fresh as its root.
                Intent intent = new Intent(getContext(), HomeActivity.class);
                intent.putExtra("page_to_show", 2);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.btn_ok:
                dismiss();
        }
    }
}
