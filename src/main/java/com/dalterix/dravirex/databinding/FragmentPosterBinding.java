/*
 * Holds the fragment_poster views: the binding of an included download layout, an ImageView, a
 * ProgressBar and the tvEmptyState TextView. The constructor links the included binding to this
 * one, so rebinding can be driven from the outer binding. The inflate overloads without a
 * component pass the default one on, and every inflate and bind overload resolves against
 * R.layout.fragment_poster.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the fragment_poster layout. Every field is set once in the constructor and
 * is never null afterwards. downloadLayout holds the binding of the included download_file_layout.
 */
public abstract class FragmentPosterBinding extends ViewDataBinding {
  @NonNull
  public final DownloadFileLayoutBinding downloadLayout;

  @NonNull
  public final ImageView ivTopImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvEmptyState;

  /**
   * downloadLayout arrives as a complete binding, not a bare view, so its own fields are reached
   * through it.
   */
  protected FragmentPosterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, DownloadFileLayoutBinding downloadLayout, ImageView ivTopImage,
      ProgressBar progressBar, TextView tvEmptyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadLayout = downloadLayout;
    // Must run after the field is assigned because it reads this.downloadLayout. It marks this
    // binding as the container of the included one, so a rebind requested by the included binding
    // is routed through this binding.
    setContainedBinding(this.downloadLayout);
    this.ivTopImage = ivTopImage;
    this.progressBar = progressBar;
    this.tvEmptyState = tvEmptyState;
  }

  @NonNull
  public static FragmentPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return DataBindingUtil.<FragmentPosterBinding>inflate(inflater, R.layout.fragment_poster, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching.
    return DataBindingUtil.<FragmentPosterBinding>inflate(inflater, R.layout.fragment_poster, null, false, component);
  }

  public static FragmentPosterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPosterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects the root view of a fragment_poster layout and casts the result to this type.
    return (FragmentPosterBinding)bind(component, view, R.layout.fragment_poster);
  }
}
