package com.dalterix.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.dalterix.init.DraviRex;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // No layout is set here; DraviRex.start receives this activity, which then closes.
        DraviRex.start(this);
        finish();
    }
}
