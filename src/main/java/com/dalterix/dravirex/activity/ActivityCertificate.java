/*
 * Hosts a single certificate fragment, built from the course and the "from profile" flag that the
 * launching intent carries under this class's two extra keys.
 */
package com.dalterix.dravirex.activity;

import android.os.Bundle;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.content.fragments.FragmentCertificate;
import com.dravirex.viewmodel.pojo.CoursePOJO;

public class ActivityCertificate extends BaseLocaleActivity {
    public static final String EXTRA_COURSE = "course";
    public static final String FROM_PROFILE = "from_profile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        CoursePOJO course = (CoursePOJO) getIntent().getSerializableExtra(EXTRA_COURSE);
        boolean fromProfile = getIntent().getBooleanExtra(FROM_PROFILE, false);
        // The course is null when the extra is absent, and the flag defaults to false.
        // commitAllowingStateLoss lets the replace go through even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, FragmentCertificate.newInstance(course, fromProfile)).commitAllowingStateLoss();
    }
}
