/*
 * Gives typed access to the views of activity_intro_slides: the ViewPager of slides, the dots row,
 * the skip and continue buttons, and the included branding layout as its own
 * LayoutBrandingBinding. The constructor stores each view and registers branding as a contained
 * binding, so a rebind that branding asks for is routed through this one. The inflate overloads
 * end in DataBindingUtil.inflate with this layout id, and the bind overloads wrap a view that is
 * already inflated. Both fall back to the default component.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the activity_intro_slides layout. Every field is set once in the
 * constructor and is never null afterwards. branding holds the binding of the included
 * layout_branding.
 */
public abstract class ActivityIntroSlidesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityOnBoardDots;

  /**
   * branding is a binding object, not a view; its own fields give the views of layout_branding.
   */
  @NonNull
  public final LayoutBrandingBinding branding;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final ViewPager viewpager;

  protected ActivityIntroSlidesBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activityOnBoardDots, LayoutBrandingBinding branding,
      Button btnContinue, Button btnSkip, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityOnBoardDots = activityOnBoardDots;
    this.branding = branding;
    // Must come after the field is set; it links branding to this binding so branding's rebind
    // requests go through this one.
    setContainedBinding(this.branding);
    this.btnContinue = btnContinue;
    this.btnSkip = btnSkip;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityIntroSlidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntroSlidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityIntroSlidesBinding>inflate(inflater, R.layout.activity_intro_slides, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntroSlidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntroSlidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attaching: the caller adds binding.getRoot() to its hierarchy, for example
    // through setContentView.
    return DataBindingUtil.<ActivityIntroSlidesBinding>inflate(inflater, R.layout.activity_intro_slides, null, false, component);
  }

  public static ActivityIntroSlidesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityIntroSlidesBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityIntroSlidesBinding)bind(component, view, R.layout.activity_intro_slides);
  }
}
