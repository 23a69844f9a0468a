/*
 * Gives typed access to the fragment_active_content_type2 layout: a card, a background image, a
 * bottom image, a heading and a paragraph text view. The inflate overloads take a caller's
 * inflater and optional parent, attach flag and component, then forward to DataBindingUtil.inflate
 * with this layout's id. The bind overloads attach a binding to views that are already inflated.
 * Fields are final and assigned only in the protected constructor, which a concrete subclass calls
 * with views it has found.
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
 * Typed view holder for the fragment_active_content_type2 layout. Every field is set once in the
 * constructor and is never null afterwards.
 */
public abstract class FragmentActiveContentType2Binding extends ViewDataBinding {
  @NonNull
  public final CardView contentCardview;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBottomImage;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvParagraph;

  /**
   * A subclass passes the views in this parameter order. Swapping two of the TextView arguments
   * would compile and silently point the fields at the wrong views.
   */
  protected FragmentActiveContentType2Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView contentCardview, ImageView ivBg, ImageView ivBottomImage,
      TextView tvHeading, TextView tvParagraph) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentCardview = contentCardview;
    this.ivBg = ivBg;
    this.ivBottomImage = ivBottomImage;
    this.tvHeading = tvHeading;
    this.tvParagraph = tvParagraph;
  }

  @NonNull
  public static FragmentActiveContentType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which is null if the app never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentActiveContentType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // All four inflate overloads reach DataBindingUtil through this call or the one below, so both
    // name the same layout id.
    return DataBindingUtil.<FragmentActiveContentType2Binding>inflate(inflater, R.layout.fragment_active_content_type2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActiveContentType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentActiveContentType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and false attach: the returned tree is not added to any view group.
    return DataBindingUtil.<FragmentActiveContentType2Binding>inflate(inflater, R.layout.fragment_active_content_type2, null, false, component);
  }

  public static FragmentActiveContentType2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentActiveContentType2Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Resolves the binding for an existing view of this layout through the superclass, then
    // narrows it to this type.
    return (FragmentActiveContentType2Binding)bind(component, view, R.layout.fragment_active_content_type2);
  }
}
