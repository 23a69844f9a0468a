/*
 * Gives typed access to the fragment_active_content_type2_d layout: a card, a background image and
 * two image and paragraph pairs. Each inflate overload fills in whatever the caller left out, such
 * as the default component, a null parent or no attaching. It then calls DataBindingUtil.inflate
 * with this layout id. The bind overloads wrap views that were inflated elsewhere. Fields are
 * assigned once by the protected constructor, which a concrete subclass calls with the six views
 * in parameter order.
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
 * Typed view holder for the fragment_active_content_type2_d layout. Every field is set once in the
 * constructor and is never null afterwards.
 */
public abstract class FragmentActiveContentType2DBinding extends ViewDataBinding {
  @NonNull
  public final CardView contentCardview;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPara1Image;

  @NonNull
  public final ImageView ivPara2Image;

  @NonNull
  public final TextView tvParagraph1;

  @NonNull
  public final TextView tvParagraph2;

  /**
   * The order groups both images before both paragraphs rather than pairing them. A subclass must
   * follow it exactly, since the two ImageView and two TextView parameters can be swapped without
   * a compile error.
   */
  protected FragmentActiveContentType2DBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView contentCardview, ImageView ivBg, ImageView ivPara1Image,
      ImageView ivPara2Image, TextView tvParagraph1, TextView tvParagraph2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentCardview = contentCardview;
    this.ivBg = ivBg;
    this.ivPara1Image = ivPara1Image;
    this.ivPara2Image = ivPara2Image;
    this.tvParagraph1 = tvParagraph1;
    this.tvParagraph2 = tvParagraph2;
  }

  @NonNull
  public static FragmentActiveContentType2DBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null when no default was registered, which the component
    // parameters allow.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentActiveContentType2DBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Pass attachToRoot true to add the tree to root directly. The returned binding then still
    // points at the inflated views.
    return DataBindingUtil.<FragmentActiveContentType2DBinding>inflate(inflater, R.layout.fragment_active_content_type2_d, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActiveContentType2DBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentActiveContentType2DBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attaching: the caller adds the root view itself.
    return DataBindingUtil.<FragmentActiveContentType2DBinding>inflate(inflater, R.layout.fragment_active_content_type2_d, null, false, component);
  }

  public static FragmentActiveContentType2DBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentActiveContentType2DBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Looks up or creates the binding for an existing type2_d view and narrows the result to this
    // type.
    return (FragmentActiveContentType2DBinding)bind(component, view, R.layout.fragment_active_content_type2_d);
  }
}
