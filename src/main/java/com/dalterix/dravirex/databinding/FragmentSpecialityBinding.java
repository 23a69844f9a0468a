/*
 * Exposes eight views of fragment_speciality as public fields, among them a YouTubeThumbnailView
 * from the YouTube Android Player API, and offers static inflate and bind overloads. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to the versions
 * that take one, which call the data binding library with R.layout.fragment_speciality. A subclass
 * supplies every view through the protected constructor.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.google.android.youtube.player.YouTubeThumbnailView;

/**
 * Typed view holder for the fragment_speciality layout. Every field is set once in the constructor
 * and is never null afterwards.
 */
public abstract class FragmentSpecialityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerSpeciality;

  @NonNull
  public final ImageView ivTopImage;

  @NonNull
  public final FrameLayout layoutYoutube;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYoutubeErrText;

  @NonNull
  public final YouTubeThumbnailView youtubeThumbnailView;

  /**
   * _localFieldCount passes straight to ViewDataBinding as the number of observed fields; the
   * views come in the alphabetical order of the fields.
   */
  protected FragmentSpecialityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout containerSpeciality, ImageView ivTopImage,
      FrameLayout layoutYoutube, TextView tvDisclaimer, TextView tvSubtitle, TextView tvTitle,
      TextView tvYoutubeErrText, YouTubeThumbnailView youtubeThumbnailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerSpeciality = containerSpeciality;
    this.ivTopImage = ivTopImage;
    this.layoutYoutube = layoutYoutube;
    this.tvDisclaimer = tvDisclaimer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvYoutubeErrText = tvYoutubeErrText;
    this.youtubeThumbnailView = youtubeThumbnailView;
  }

  @NonNull
  public static FragmentSpecialityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSpecialityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated tree joins root; with false, root only provides layout
    // params, and a null root provides none.
    return DataBindingUtil.<FragmentSpecialityBinding>inflate(inflater, R.layout.fragment_speciality, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpecialityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSpecialityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, so the root gets no container layout params until the caller adds it to a
    // parent.
    return DataBindingUtil.<FragmentSpecialityBinding>inflate(inflater, R.layout.fragment_speciality, null, false, component);
  }

  public static FragmentSpecialityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSpecialityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The static bind on ViewDataBinding resolves the binding for this layout id and the cast
    // narrows it; view should be the layout's root.
    return (FragmentSpecialityBinding)bind(component, view, R.layout.fragment_speciality);
  }
}
