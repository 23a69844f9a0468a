/*
 * Gives typed access to the outer LinearLayout and the image of the layout_branding layout. The
 * inflate overloads pass the layout id to DataBindingUtil, which builds the concrete binding, and
 * bind attaches a binding to a view already inflated from that layout. Forms without a component
 * argument use DataBindingUtil's default component.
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

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the layout_branding layout. Every field is set once in the constructor and
 * is never null afterwards.
 */
public abstract class LayoutBrandingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutBranding;

  @NonNull
  public final ImageView layoutBrandingImage;

  protected LayoutBrandingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutBranding, ImageView layoutBrandingImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBranding = layoutBranding;
    this.layoutBrandingImage = layoutBrandingImage;
  }

  @NonNull
  public static LayoutBrandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBrandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the new tree is added to root at once; with false, root only supplies
    // layout parameters.
    return DataBindingUtil.<LayoutBrandingBinding>inflate(inflater, R.layout.layout_branding, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBrandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBrandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes no parent, so the returned root has no parent layout parameters until the caller adds
    // it somewhere.
    return DataBindingUtil.<LayoutBrandingBinding>inflate(inflater, R.layout.layout_branding, null, false, component);
  }

  public static LayoutBrandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutBrandingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (LayoutBrandingBinding)bind(component, view, R.layout.layout_branding);
  }
}
