/*
 * Holds typed references to the fragment_home views plus the binding of its included
 * layout_branding, and gives factories that inflate the layout or attach to an existing view.
 * Unlike a plain view field, layoutBottomBar is itself a binding, and the constructor registers it
 * as contained in this one. Each inflate overload ends in DataBindingUtil.inflate with
 * R.layout.fragment_home, with the default component filled in where none is given.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the fragment_home layout. Every field is set once in the constructor and is
 * never null afterwards. layoutBottomBar holds the binding of the included layout_branding.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ibSearch;

  /**
   * A child binding rather than a view; its own fields give access to the included layout's views.
   */
  @NonNull
  public final LayoutBrandingBinding layoutBottomBar;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final NestedScrollView slideUpNestedScrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCourseType1Title;

  @NonNull
  public final TextView tvCourseType2Title;

  @NonNull
  public final TextView tvPoweredBy;

  @NonNull
  public final TextView tvSuggestedCourseText;

  @NonNull
  public final TextView tvWelcomeHeading;

  @NonNull
  public final LinearLayout type1CourseContainer;

  @NonNull
  public final LinearLayout type2CourseContainer;

  /**
   * Stores the views the subclass found in the matching fields. Several parameters share TextView
   * or LinearLayout, so their order is what keeps each field pointing at the right widget.
   */
  protected FragmentHomeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnContinue, CoordinatorLayout coordinatorLayout,
      ImageView ibSearch, LayoutBrandingBinding layoutBottomBar, LinearLayout layoutHeader,
      NestedScrollView slideUpNestedScrollView, Toolbar toolbar, TextView tvCourseType1Title,
      TextView tvCourseType2Title, TextView tvPoweredBy, TextView tvSuggestedCourseText,
      TextView tvWelcomeHeading, LinearLayout type1CourseContainer,
      LinearLayout type2CourseContainer) {
    // The local field count passed here sizes the superclass's slots for observed fields; the
    // subclass passes 1 because it watches the included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.coordinatorLayout = coordinatorLayout;
    this.ibSearch = ibSearch;
    this.layoutBottomBar = layoutBottomBar;
    // Marks the included binding as contained in this one, so its rebind requests are routed
    // through this binding instead of being scheduled on their own.
    setContainedBinding(this.layoutBottomBar);
    this.layoutHeader = layoutHeader;
    this.slideUpNestedScrollView = slideUpNestedScrollView;
    this.toolbar = toolbar;
    this.tvCourseType1Title = tvCourseType1Title;
    this.tvCourseType2Title = tvCourseType2Title;
    this.tvPoweredBy = tvPoweredBy;
    this.tvSuggestedCourseText = tvSuggestedCourseText;
    this.tvWelcomeHeading = tvWelcomeHeading;
    this.type1CourseContainer = type1CourseContainer;
    this.type2CourseContainer = type2CourseContainer;
  }

  /**
   * Default-component form; attachToRoot works as it does in LayoutInflater.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All parent-taking overloads end here with this layout's id.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, leaving the caller to attach the returned root.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.bind uses this layout id to build the matching binding for the view, which is
   * then cast.
   */
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
