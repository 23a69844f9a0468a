/*
 * Feeds a ViewPager from a list of fragments filled through addFragment, titling page 0 as the
 * case and page 1 as the questions. Because getItemPosition always returns POSITION_NONE, a
 * notifyDataSetChanged makes the pager drop and rebuild every page instead of keeping old ones.
 */
package com.dalterix.dravirex.quiz.mcq.basic;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalterix.dravirex.R;

import java.util.ArrayList;
import java.util.List;

public class PassageQueAnsAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList=new ArrayList<>();
    private Context mContext;

    public PassageQueAnsAdapter(Context mContext, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.mContext = mContext;
    }

    /**
     * With reset true the list is emptied first, so adding A with true and then B with false
     * leaves exactly two pages, A and B.
     */
    public void addFragment(Fragment fragment, boolean reset) {
        if (reset)
            fragmentList.clear();
        fragmentList.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list makes ArrayList.get throw.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        // Any position other than 0 or 1 gets a null title.
        switch (position) {
            case 0: {
                title = mContext.getString(R.string.case_);
                break;
            }
            case 1: {
                title = mContext.getString(R.string.questions);
                break;
            }
        }
        return title;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
