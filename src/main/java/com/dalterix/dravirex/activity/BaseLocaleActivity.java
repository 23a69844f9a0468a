/*
 * Passes every subclass's base context through LocaleManager.setLocale before it is attached, so
 * their resources resolve in the locale it returns.
 */
package com.dalterix.dravirex.activity;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.dalterix.dravirex.util.LocaleManager;

public class BaseLocaleActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }
}
