package com.dalterix.dravirex.activity;

import android.os.Bundle;

import com.dalterix.dravirex.fragments.FAQFragment;

/**
 * Help screen: hosts FAQFragment as its whole content.
 */
public class ActivityFAQ extends BaseLogoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FAQFragment())
                    .commit();
        }
    }
}
