/*
 * Builds one FragmentOnBoard per entry of a TypedArray of resource ids; the page count is the
 * array length, or zero when no array was given.
 */
package com.dalterix.dravirex.activity;

import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalterix.dravirex.fragments.FragmentOnBoard;

public class OnboardingViewPagerAdapter extends FragmentPagerAdapter {

    private android.content.res.TypedArray onBoardingScreens;

    public OnboardingViewPagerAdapter(FragmentManager fm, android.content.res.TypedArray images) {
        super(fm);
        this.onBoardingScreens = images;
    }

    @Override
    public Fragment getItem(int position) {
        // The -1 default is passed on when the entry at this position has no resource id.
        return FragmentOnBoard.newInstance(onBoardingScreens.getResourceId(position, -1));
    }

    @Override
    public int getCount() {
        if (onBoardingScreens != null)
            return onBoardingScreens.length();
        return 0;
    }
}
