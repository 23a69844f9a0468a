/*
 * Holds typed references to the ten views of the fragment_active_content_type4 layout and provides
 * static factories that create or attach a binding for it. Each inflate overload either uses
 * DataBindingUtil's default component or takes one from the caller, and then calls
 * DataBindingUtil.inflate with this layout's resource id. Each bind overload calls the protected
 * ViewDataBinding.bind with the same id. A concrete subclass passes the views in through the
 * protected constructor, so they must already be found in the inflated tree.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the fragment_active_content_type4 layout. Every field is set once in the
 * constructor and is never null afterwards.
 */
public abstract class FragmentActiveContentType4Binding extends ViewDataBinding {
  @NonNull
  public final CardView contentCardview;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBottomImage;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvMutedHeading;

  @NonNull
  public final TextView tvMutedNumber;

  @NonNull
  public final TextView tvMutedSubHeading;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvParagraph;

  @NonNull
  public final TextView tvSubHeading;

  /**
   * The base class records the component, the root and the count of observed fields before the
   * views are stored. The views are taken as given, so a wrong cast or a wrong argument order in
   * the caller stores a view under the wrong name.
   */
  protected FragmentActiveContentType4Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView contentCardview, ImageView ivBg, ImageView ivBottomImage,
      TextView tvHeading, TextView tvMutedHeading, TextView tvMutedNumber,
      TextView tvMutedSubHeading, TextView tvNumber, TextView tvParagraph, TextView tvSubHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentCardview = contentCardview;
    this.ivBg = ivBg;
    this.ivBottomImage = ivBottomImage;
    this.tvHeading = tvHeading;
    this.tvMutedHeading = tvMutedHeading;
    this.tvMutedNumber = tvMutedNumber;
    this.tvMutedSubHeading = tvMutedSubHeading;
    this.tvNumber = tvNumber;
    this.tvParagraph = tvParagraph;
    this.tvSubHeading = tvSubHeading;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false, the parent only supplies
   * layout parameters, and the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentActiveContentType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads that take a parent end here. The type argument on DataBindingUtil.inflate types
   * the result, so no cast is needed.
   */
  @NonNull
  public static FragmentActiveContentType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentActiveContentType4Binding>inflate(inflater, R.layout.fragment_active_content_type4, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container, so the root view stays detached and gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static FragmentActiveContentType4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null with false means there is no parent and nothing is attached. The caller owns placing the
   * returned root view.
   */
  @NonNull
  public static FragmentActiveContentType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentActiveContentType4Binding>inflate(inflater, R.layout.fragment_active_content_type4, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static FragmentActiveContentType4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind returns a plain ViewDataBinding found through the layout id, hence the cast to
   * this type.
   */
  public static FragmentActiveContentType4Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentActiveContentType4Binding)bind(component, view, R.layout.fragment_active_content_type4);
  }
}
