/*
 * Shows the skills fragment for the page number passed in the intent's "page" extra, using 1 when
 * the extra is missing, and replaces the container with commitAllowingStateLoss.
 */
package com.dalterix.dravirex.activity;

import android.os.Bundle;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.fragments.FragmentSkill;

public class ActivitySkill extends BaseLogoutActivity {

    private int pageToSHow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill);
        showSkillsPage();
    }

    public void showSkillsPage() {
        pageToSHow = getIntent().getIntExtra("page", 1);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, FragmentSkill.newInstance(pageToSHow)).commitAllowingStateLoss();
    }
}
