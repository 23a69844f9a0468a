/*
 * Turns each milestone in the list into a FragmentBadgePopup page. The page's title and subtitle
 * are chosen from the milestone type, while the badge name, description and image come from the
 * milestone itself.
 */
package com.dalterix.dravirex.content.badge;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalterix.dravirex.R;
import com.dravirex.common.pojo.MileStoneDisplayPojo;

import java.util.ArrayList;

public class NewBadgePagerAdapter extends FragmentPagerAdapter {
    private ArrayList<MileStoneDisplayPojo> list;
    private Context context;

    public NewBadgePagerAdapter(FragmentManager fm, ArrayList<MileStoneDisplayPojo> list, Context context) {
        super(fm);
        this.list = list;
        this.context = context;

    }

    @Override
    public Fragment getItem(int position) {
        MileStoneDisplayPojo badge=list.get(position);
        if (badge!=null){
            return FragmentBadgePopup.newInstance(getTitle(position), getSubTitle(position), badge.getTitle(), badge.getDesc(), badge.getDrawable());
        }
        return null;
    }

    private String getTitle(int position) {
        // Types 2 and 5 get well_done_1 and type 3 gets great_job. Every other type, including 4
        // and 6, gets awesome.
        switch (list.get(position).getMilestoneType()) {
            case 5:
                return context.getString(R.string.well_done_1);
            case 2:
                return context.getString(R.string.well_done_1);
            case 3:
                return context.getString(R.string.great_job);
            default:
                return context.getString(R.string.awesome);
        }
    }

    private String getSubTitle(int position) {
        // Types 2 and 5 share dr_learit_enthusiasm, 3 gets dr_learit_consistency, 4 and 6 get
        // dr_learit_applauds, and any other type gets you_did_it. So type 4 shows awesome over the
        // applauds line, and type 7 shows awesome over you_did_it.
        switch (list.get(position).getMilestoneType()) {
            case 2:
                return context.getString(R.string.dr_learit_enthusiasm);
            case 5:
                return context.getString(R.string.dr_learit_enthusiasm);
            case 3:
                return context.getString(R.string.dr_learit_consistency);
            case 4:
                return context.getString(R.string.dr_learit_applauds);
            case 6:
                return context.getString(R.string.dr_learit_applauds);
            default:
                return context.getString(R.string.you_did_it);
        }
    }

    @Override
    public int getCount() {
        // One page per milestone; the list must be non-null.
        return list.size();
    }
}
