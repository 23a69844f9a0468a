/*
 * Exposes the views of the activity_settings layout as typed fields: the toolbar, the
 * change-language row with its label, and the notification and privacy policy text views. It also
 * supplies static factories. The inflate and bind overloads that take no component add
 * DataBindingUtil's default component and defer to the overloads that name
 * R.layout.activity_settings. The concrete subclass finds the views and hands them to the
 * protected constructor.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the activity_settings layout. Every field is set once in the constructor
 * and is never null afterwards.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout changeLanguage;

  @NonNull
  public final TextView changeLanguageTv;

  @NonNull
  public final TextView notification;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final Toolbar toolbar;

  protected ActivitySettingsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout changeLanguage, TextView changeLanguageTv,
      TextView notification, TextView privacyPolicy, Toolbar toolbar) {
    // The subclass passes views by position. Three of these parameters are TextView, so swapping
    // two of them would still compile but bind the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLanguage = changeLanguage;
    this.changeLanguageTv = changeLanguageTv;
    this.notification = notification;
    this.privacyPolicy = privacyPolicy;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one set through DataBindingUtil.setDefaultComponent, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Every inflate path ends here or in the two-argument overload below, which are the only
    // places that name activity_settings.
    return DataBindingUtil.<ActivitySettingsBinding>inflate(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and no attach, so the root view is returned unattached for the caller to place.
    return DataBindingUtil.<ActivitySettingsBinding>inflate(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    // Binds an existing hierarchy with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be an activity_settings root. The cast narrows the helper's ViewDataBinding
    // result.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
