/*
 * Gives typed access to the five views of the activity_select_language layout. It also offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each inflate overload without a component fills in DataBindingUtil's default component and
 * forwards to the overload that takes one, and only that overload names the layout id. The
 * concrete subclass finds the views and passes them to the protected constructor.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the activity_select_language layout. Every field is set once in the
 * constructor and is never null afterwards.
 */
public abstract class ActivitySelectLanguageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextView languageCanBeChangedTv;

  @NonNull
  public final RecyclerView languageRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout successGroup;

  protected ActivitySelectLanguageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnDone, TextView languageCanBeChangedTv,
      RecyclerView languageRecyclerView, ProgressBar progressBar, LinearLayout successGroup) {
    // _localFieldCount tells the base class how many observable objects it must track for this
    // layout. The concrete subclass chooses the number.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.languageCanBeChangedTv = languageCanBeChangedTv;
    this.languageRecyclerView = languageRecyclerView;
    this.progressBar = progressBar;
    this.successGroup = successGroup;
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwarding keeps the layout id in a single place for the three-argument and four-argument
    // paths.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // As with LayoutInflater, root supplies layout parameters for the inflated view, and it
    // becomes the view's parent when attachToRoot is true.
    return DataBindingUtil.<ActivitySelectLanguageBinding>inflate(inflater, R.layout.activity_select_language, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return DataBindingUtil.<ActivitySelectLanguageBinding>inflate(inflater, R.layout.activity_select_language, null, false, component);
  }

  public static ActivitySelectLanguageBinding bind(@NonNull View view) {
    // Use bind when the hierarchy already exists, for example after setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySelectLanguageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an activity_select_language hierarchy. The cast narrows the
    // shared helper's ViewDataBinding result.
    return (ActivitySelectLanguageBinding)bind(component, view, R.layout.activity_select_language);
  }
}
