/*
 * Collects the eleven views of activity_unit_display into typed fields: the container and progress
 * layout, a progress bar, a CustomSwipeViewPager, the bottom navigation row and six ImageView
 * controls. The static inflate overloads without a component add DataBindingUtil's default
 * component, then inflate R.layout.activity_unit_display. The bind overloads attach to a view
 * already inflated from that layout. The concrete subclass finds the views and passes them to the
 * protected constructor in its parameter order.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.view.CustomSwipeViewPager;

/**
 * Typed view holder for the activity_unit_display layout. Every field is set once in the
 * constructor and is never null afterwards.
 */
public abstract class ActivityUnitDisplayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomNavigationView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView expandIv;

  @NonNull
  public final ImageView goLeftIv;

  @NonNull
  public final ImageView goRightIv;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ImageView refreshIv;

  @NonNull
  public final ImageView shareIv;

  /**
   * This is the layout's root view, which the subclass fills from slot 0.
   */
  @NonNull
  public final LinearLayout unitDisplayActivityContainer;

  @NonNull
  public final ProgressBar unitDisplayProgressBar;

  /**
   * Typed as the app's CustomSwipeViewPager, so its own methods can be called without a cast.
   */
  @NonNull
  public final CustomSwipeViewPager viewpager;

  protected ActivityUnitDisplayBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomNavigationView, ImageView closeIv,
      ImageView expandIv, ImageView goLeftIv, ImageView goRightIv, LinearLayout progressLayout,
      ImageView refreshIv, ImageView shareIv, LinearLayout unitDisplayActivityContainer,
      ProgressBar unitDisplayProgressBar, CustomSwipeViewPager viewpager) {
    // Six ImageView parameters sit side by side, and the subclass passes them by position.
    // Reordering them here without matching the subclass would swap the icons' fields without any
    // compile error.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationView = bottomNavigationView;
    this.closeIv = closeIv;
    this.expandIv = expandIv;
    this.goLeftIv = goLeftIv;
    this.goRightIv = goRightIv;
    this.progressLayout = progressLayout;
    this.refreshIv = refreshIv;
    this.shareIv = shareIv;
    this.unitDisplayActivityContainer = unitDisplayActivityContainer;
    this.unitDisplayProgressBar = unitDisplayProgressBar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityUnitDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the layout id in one overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUnitDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root gives layout parameters and, with attachToRoot true, becomes the parent.
    return DataBindingUtil.<ActivityUnitDisplayBinding>inflate(inflater, R.layout.activity_unit_display, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnitDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUnitDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach, so the caller adds the returned root.
    return DataBindingUtil.<ActivityUnitDisplayBinding>inflate(inflater, R.layout.activity_unit_display, null, false, component);
  }

  public static ActivityUnitDisplayBinding bind(@NonNull View view) {
    // Binds a hierarchy that is already inflated, such as one set with setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUnitDisplayBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be an activity_unit_display root. The cast narrows the helper's
    // ViewDataBinding result.
    return (ActivityUnitDisplayBinding)bind(component, view, R.layout.activity_unit_display);
  }
}
