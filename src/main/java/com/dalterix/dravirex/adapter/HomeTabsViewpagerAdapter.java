/*
 * Supplies the three home tabs in fixed order: home at position 0, skills at 1 and profile at 2.
 * The skill fragment is built with the page number given to the constructor. Each fragment getItem
 * creates is also recorded by position in a WeakHashMap, which getDynamicFragmentsMap hands to
 * callers.
 */
package com.dalterix.dravirex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalterix.dravirex.fragments.FragmentProfile;
import com.dalterix.dravirex.fragments.FragmentSkill;
import com.dalterix.dravirex.fragments.HomeFragment;

import java.util.WeakHashMap;

public class HomeTabsViewpagerAdapter extends FragmentPagerAdapter {

  private WeakHashMap<Integer, Fragment> dynamicFragmentsMap;
  /**
   * Passed to FragmentSkill.newInstance whenever the skill tab's fragment is created.
   */
  private int skillPageToShow;

  public HomeTabsViewpagerAdapter(FragmentManager fm, int skillPage) {
    super(fm);
    skillPageToShow=skillPage;
    dynamicFragmentsMap = new WeakHashMap<>();

  }

  @Override
  public Fragment getItem(int position) {
    Fragment fragment = null;
    switch (position) {
      case 0: {
        fragment = new HomeFragment();
        dynamicFragmentsMap.put(position, fragment);
        break;
      }
      case 1: {
        fragment = FragmentSkill.newInstance(skillPageToShow);
        dynamicFragmentsMap.put(position, fragment);
        break;
      }
      case 2: {
        fragment = new FragmentProfile();
        dynamicFragmentsMap.put(position, fragment);
        break;
      }

      // Positions beyond 2 get null, and getCount of 3 keeps the pager from asking for them.
      default:
        break;

    }
    return fragment;
  }
  /**
   * Returns the live map itself, not a copy, so callers see entries that getItem adds later.
   */
  public WeakHashMap<Integer, Fragment> getDynamicFragmentsMap() {
    return dynamicFragmentsMap;
  }

  @Override
  public int getCount() {
    return 3;
  }
}
