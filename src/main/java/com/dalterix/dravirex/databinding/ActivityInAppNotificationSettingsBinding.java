/*
 * Gives typed access to the six views with ids in activity_in_app_notification_settings: the
 * toolbar, the in-app notification switch, the preferred-time row and its value text, and the
 * title and list of recent notifications. Each inflate overload ends in DataBindingUtil.inflate
 * with that layout id, and each bind overload wraps a view that already holds the layout. The
 * overloads without a component use DataBindingUtil's default one.
 * ActivityInAppNotificationSettingsBindingImpl creates the instance and passes the views in
 * through the constructor.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the activity_in_app_notification_settings layout. Every field is set once
 * in the constructor and is never null afterwards.
 */
public abstract class ActivityInAppNotificationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutPreferredTime;

  @NonNull
  public final ListView lvLastNotifications;

  @NonNull
  public final SwitchCompat switchInAppNotification;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPreferredTimeValue;

  @NonNull
  public final TextView tvTitleLastNotifications;

  /**
   * The view arguments are stored as given; the concrete binding pulls them from slots 3, 6, 2, 1,
   * 4 and 5 of its mapped array, in parameter order.
   */
  protected ActivityInAppNotificationSettingsBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, LinearLayout layoutPreferredTime,
      ListView lvLastNotifications, SwitchCompat switchInAppNotification, Toolbar toolbar,
      TextView tvPreferredTimeValue, TextView tvTitleLastNotifications) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPreferredTime = layoutPreferredTime;
    this.lvLastNotifications = lvLastNotifications;
    this.switchInAppNotification = switchInAppNotification;
    this.toolbar = toolbar;
    this.tvPreferredTimeValue = tvPreferredTimeValue;
    this.tvTitleLastNotifications = tvTitleLastNotifications;
  }

  @NonNull
  public static ActivityInAppNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root. The
    // binding still covers the layout's own views, not root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInAppNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityInAppNotificationSettingsBinding>inflate(inflater, R.layout.activity_in_app_notification_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInAppNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInAppNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes no parent, so the layout's root is not attached and its layout params are not
    // resolved against a parent; the caller attaches the view itself.
    return DataBindingUtil.<ActivityInAppNotificationSettingsBinding>inflate(inflater, R.layout.activity_in_app_notification_settings, null, false, component);
  }

  public static ActivityInAppNotificationSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityInAppNotificationSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Resolves the binding through the mapper by layout id, so the view must have been inflated
    // from activity_in_app_notification_settings.
    return (ActivityInAppNotificationSettingsBinding)bind(component, view, R.layout.activity_in_app_notification_settings);
  }
}
