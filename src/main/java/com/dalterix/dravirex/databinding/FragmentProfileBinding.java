/*
 * Exposes the ten views of fragment_profile as public fields and gives static ways to get an
 * instance, either by inflating the layout or by binding a view already inflated from it.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to their
 * component-taking twin, which is where the data binding library is called. A subclass supplies
 * the views through the protected constructor.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the fragment_profile layout. Every field is set once in the constructor and
 * is never null afterwards.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView certificateRecyclerview;

  @NonNull
  public final ImageView ivProfilePicture;

  @NonNull
  public final LinearLayout layoutBadges;

  @NonNull
  public final FrameLayout layoutChangePic;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView numOfCardsVisitedTv;

  @NonNull
  public final TextView numOfPerfectScoreTv;

  @NonNull
  public final TextView numOfQuizzesTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvProfileName;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed fields; the views
   * arrive in the same alphabetical order as the fields they fill.
   */
  protected FragmentProfileBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView certificateRecyclerview, ImageView ivProfilePicture,
      LinearLayout layoutBadges, FrameLayout layoutChangePic, LinearLayout layoutTop,
      TextView numOfCardsVisitedTv, TextView numOfPerfectScoreTv, TextView numOfQuizzesTv,
      Toolbar toolbar, TextView tvProfileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.certificateRecyclerview = certificateRecyclerview;
    this.ivProfilePicture = ivProfilePicture;
    this.layoutBadges = layoutBadges;
    this.layoutChangePic = layoutChangePic;
    this.layoutTop = layoutTop;
    this.numOfCardsVisitedTv = numOfCardsVisitedTv;
    this.numOfPerfectScoreTv = numOfPerfectScoreTv;
    this.numOfQuizzesTv = numOfQuizzesTv;
    this.toolbar = toolbar;
    this.tvProfileName = tvProfileName;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the new tree is added to root; with false, root only lends layout
    // params, and a null root gives none.
    return DataBindingUtil.<FragmentProfileBinding>inflate(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attaching, so the root has no container layout params until
    // it is added somewhere.
    return DataBindingUtil.<FragmentProfileBinding>inflate(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The library's static bind returns a ViewDataBinding for this layout id, and the cast narrows
    // it; view should be the root of a fragment_profile tree.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
