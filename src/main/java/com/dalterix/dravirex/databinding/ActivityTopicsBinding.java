/*
 * Holds typed references for activity_topics: its RecyclerView, its Toolbar and the nested
 * LayoutBrandingBinding of the included branding layout. The static inflate and bind overloads
 * fill in DataBindingUtil's default component when none is given, then inflate or bind
 * R.layout.activity_topics. The concrete subclass supplies the views and the nested binding to the
 * protected constructor, which registers that binding as contained.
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
 * Typed view holder for the activity_topics layout. Every field is set once in the constructor and
 * is never null afterwards. branding holds the binding of the included layout_branding.
 */
public abstract class ActivityTopicsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView activityTopicsRecyclerView;

  @NonNull
  public final LayoutBrandingBinding branding;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityTopicsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView activityTopicsRecyclerView, LayoutBrandingBinding branding,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTopicsRecyclerView = activityTopicsRecyclerView;
    this.branding = branding;
    // Makes this binding the container of branding, so a rebind requested by branding is routed
    // through this binding. It must come after the assignment because it reads the field.
    setContainedBinding(this.branding);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root gives layout parameters and, with attachToRoot true, becomes the parent.
    return DataBindingUtil.<ActivityTopicsBinding>inflate(inflater, R.layout.activity_topics, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent.
    return DataBindingUtil.<ActivityTopicsBinding>inflate(inflater, R.layout.activity_topics, null, false, component);
  }

  public static ActivityTopicsBinding bind(@NonNull View view) {
    // For a hierarchy that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTopicsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be an activity_topics root. The cast narrows the helper's result.
    return (ActivityTopicsBinding)bind(component, view, R.layout.activity_topics);
  }
}
