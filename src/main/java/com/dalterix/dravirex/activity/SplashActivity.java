/*
 * Splash screen that inflates its own layout and leaves everything else to its base class.
 */
package com.dalterix.dravirex.activity;

import android.os.Bundle;

import com.dalterix.dravirex.R;

public class SplashActivity extends BaseSplashActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
  }
}
