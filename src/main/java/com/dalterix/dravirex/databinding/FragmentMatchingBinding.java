/*
 * Holds the five fragment_matching views: a question text, two RecyclerView columns and two
 * buttons. It also offers static ways to create the binding or attach it to an existing view. Each
 * inflate overload without a component argument delegates to the one that takes it, passing the
 * default component. Both paths end in DataBindingUtil.inflate with R.layout.fragment_matching,
 * while bind wraps a view tree that already exists.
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
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the fragment_matching layout. Every field is set once in the constructor
 * and is never null afterwards.
 */
public abstract class FragmentMatchingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShowAns;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RecyclerView layoutColumnA;

  @NonNull
  public final RecyclerView layoutColumnB;

  @NonNull
  public final TextView tvQuestion;

  /**
   * _localFieldCount goes straight to the base class; FragmentMatchingBindingImpl passes 0.
   */
  protected FragmentMatchingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnShowAns, Button btnSubmit, RecyclerView layoutColumnA,
      RecyclerView layoutColumnB, TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowAns = btnShowAns;
    this.btnSubmit = btnSubmit;
    this.layoutColumnA = layoutColumnA;
    this.layoutColumnB = layoutColumnB;
    this.tvQuestion = tvQuestion;
  }

  @NonNull
  public static FragmentMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return DataBindingUtil.<FragmentMatchingBinding>inflate(inflater, R.layout.fragment_matching, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attaching, so the caller must add the returned root view somewhere.
    return DataBindingUtil.<FragmentMatchingBinding>inflate(inflater, R.layout.fragment_matching, null, false, component);
  }

  public static FragmentMatchingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMatchingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of an inflated fragment_matching layout; the result is cast to this
    // type.
    return (FragmentMatchingBinding)bind(component, view, R.layout.fragment_matching);
  }
}
