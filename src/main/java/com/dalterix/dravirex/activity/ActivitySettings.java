/*
 * Top-level settings screen with rows for notifications, the privacy policy and language. Each row
 * opens its own activity from onClick. The language row appears only when the shared model reports
 * that dynamic language is in use. Its caption is formatted from a string template with the
 * current language's name twice: once in the current resources and once through
 * CoreUtil.getStringByLocal with the default language code.
 */
package com.dalterix.dravirex.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.ActivitySettingsBinding;
import com.dalterix.dravirex.sync.activity.BaseSyncActivity;
import com.dalterix.dravirex.util.CoreUtil;
import com.dravirex.viewmodel.SharedModel;

import org.koin.java.standalone.KoinJavaComponent;

public class ActivitySettings extends BaseSyncActivity implements View.OnClickListener {

    private ActivitySettingsBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        binding.notification.setOnClickListener(this);
        binding.privacyPolicy.setOnClickListener(this);
        binding.changeLanguage.setOnClickListener(this);
        if (!KoinJavaComponent.get(SharedModel.class).isDynamicLanguageUsed()) {
            binding.changeLanguage.setVisibility(View.GONE);
        }
        setupToolbar();

        binding.changeLanguageTv.setText(String.format(this.getString(R.string.change_language_value), getLanguageInCurrent(),getLanguageInDefault()));
    }

    /**
     * Only the codes "en" and "hi" are recognised; any other code is labelled English.
     */
    private String getLanguageInCurrent() {
        switch (KoinJavaComponent.get(SharedModel.class).getCurrentLanguage()) {
            case "en":
                return getString(R.string.english);
            case "hi":
                return getString(R.string.hindi);
            default:
                return getString(R.string.english);
        }
    }

    /**
     * Picks the same name string as getLanguageInCurrent from the current code, but looks it up
     * through CoreUtil.getStringByLocal with the default language. For example, current "hi" asks
     * for R.string.hindi with that default code.
     */
    private String getLanguageInDefault() {
        String current = KoinJavaComponent.get(SharedModel.class).getCurrentLanguage();
        String defaultLan = KoinJavaComponent.get(SharedModel.class).getDefaultLanguage();
        switch (current) {
            case "en":
                return CoreUtil.getStringByLocal(this,R.string.english,defaultLan);
            case "hi":
                return CoreUtil.getStringByLocal(this,R.string.hindi,defaultLan);
            default:
                return CoreUtil.getStringByLocal(this,R.string.english,defaultLan);
        }
    }


    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        // Enabling home-as-up gives the toolbar its navigation icon, which must exist before it is
        // tinted white below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        binding.toolbar.setTitleTextColor(Color.WHITE);
        binding.toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.notification) {
            Intent intent = new Intent(this, ActivityInAppNotificationSettings.class);
            startActivity(intent);
        } else if (view == binding.privacyPolicy) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
        } else if (view == binding.changeLanguage) {
            ActivitySelectLanguage.Companion.startActivity(this,true ,false);
        }
    }
}
