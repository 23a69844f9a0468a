/*
 * Shows a poster full screen. start packs the poster object into an intent extra under "data", and
 * on creation the activity hosts a FragmentPosterFullScreen built from that extra in its fragment
 * container. Without the extra it shows an error toast and closes.
 */
package com.dalterix.dravirex.content.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.BaseLocaleActivity;
import com.dalterix.dravirex.content.fragments.FragmentPosterFullScreen;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.ContentPostersPojo;

public class ActivityPosterFullScreen extends BaseLocaleActivity {

    /**
     * The "data" key must match the one initActivityAndFields checks and reads.
     */
    public static void start(Context context, ContentPostersPojo data) {
        Intent intent = new Intent(context, ActivityPosterFullScreen.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityAndFields();
    }

    private void initActivityAndFields() {
        setContentView(R.layout.activity_poster_full_screen);
        if (getIntent().hasExtra("data")) {
            FragmentPosterFullScreen fragmentPosterFullScreen = FragmentPosterFullScreen.newInstance((ContentPostersPojo) getIntent().getSerializableExtra("data"));
            // commitAllowingStateLoss lets the transaction go through even if the activity state
            // has already been saved, instead of throwing.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragmentPosterFullScreen).commitAllowingStateLoss();
        } else {
            Utility.showToast(this, R.string.error, Toast.LENGTH_SHORT);
            finish();
        }

    }


}
