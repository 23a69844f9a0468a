/*
 * Shows a full-screen translucent overlay with a swipe hint layout, and the first touch anywhere
 * on it closes the overlay. Both show overrides print any exception from showing instead of
 * passing it on.
 */
package com.dalterix.dravirex.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalterix.dravirex.R;

public class SwipeGestureDialog extends DialogFragment implements View.OnTouchListener {

    public static SwipeGestureDialog newInstance() {
        SwipeGestureDialog fragment = new SwipeGestureDialog();
        fragment.setStyle(
                DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
        );
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_swipe_gesture, container, false);
        // The listener is set on the root view, so a touch anywhere in the layout reaches onTouch.
        view.setOnTouchListener(this);
        return view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // dismiss runs on the first event of any kind, normally ACTION_DOWN, so there is no check
        // for a real swipe.
        dismiss();
        // Returning false leaves the touch unconsumed.
        return false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            return super.show(transaction, tag);
        } catch (Exception e) {
            e.printStackTrace();
            // 0 stands in for the back stack entry id when showing fails.
            return 0;
        }
    }
}
