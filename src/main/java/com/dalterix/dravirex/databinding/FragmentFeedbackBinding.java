/*
 * Holds the two views of the fragment_feedback layout, a TextView and a LinearLayout, and gives
 * the usual factories to inflate or attach the layout. Each inflate overload ends in
 * DataBindingUtil.inflate with R.layout.fragment_feedback. Overloads without a component use the
 * default one, and those without a parent inflate a detached view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the fragment_feedback layout. Every field is set once in the constructor
 * and is never null afterwards.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final LinearLayout viewContainer;

  /**
   * Stores the progress text view and the container that the subclass found. Both are final and
   * set only here.
   */
  protected FragmentFeedbackBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvProgress, LinearLayout viewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvProgress = tvProgress;
    this.viewContainer = viewContainer;
  }

  /**
   * Forwards with DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every parent-taking path ends here with this layout's id.
   */
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentFeedbackBinding>inflate(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }

  /**
   * Detached inflation using the default component.
   */
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentFeedbackBinding>inflate(inflater, R.layout.fragment_feedback, null, false, component);
  }

  /**
   * For a view already inflated from fragment_feedback.
   */
  public static FragmentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.bind uses the layout id to build the binding for this layout, and the result
   * is cast to this type.
   */
  public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentFeedbackBinding)bind(component, view, R.layout.fragment_feedback);
  }
}
