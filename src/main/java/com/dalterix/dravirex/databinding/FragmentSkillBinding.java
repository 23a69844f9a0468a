/*
 * Exposes the RecyclerView and Toolbar of fragment_skill as public fields, with static inflate and
 * bind overloads that default the component to DataBindingUtil.getDefaultComponent() before
 * calling the data binding library with R.layout.fragment_skill.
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

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the fragment_skill layout. Every field is set once in the constructor and
 * is never null afterwards.
 */
public abstract class FragmentSkillBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observed fields; the subclass
   * passes the two views already cast.
   */
  protected FragmentSkillBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout params.
    return DataBindingUtil.<FragmentSkillBinding>inflate(inflater, R.layout.fragment_skill, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent, so the returned root carries no container layout params.
    return DataBindingUtil.<FragmentSkillBinding>inflate(inflater, R.layout.fragment_skill, null, false, component);
  }

  public static FragmentSkillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSkillBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Looks up the binding for R.layout.fragment_skill and casts it; view should be that layout's
    // root.
    return (FragmentSkillBinding)bind(component, view, R.layout.fragment_skill);
  }
}
