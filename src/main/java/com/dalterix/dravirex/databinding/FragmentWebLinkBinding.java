/*
 * Gives callers typed access to the link button and the title of the fragment_web_link layout. The
 * inflate overloads pass the layout id to DataBindingUtil, which creates the concrete binding, and
 * bind wraps a view already inflated from that layout. Overloads without a component argument pass
 * DataBindingUtil's default component, so the two forms behave alike when no custom component is
 * set.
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
import android.widget.Button;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the fragment_web_link layout. Every field is set once in the constructor
 * and is never null afterwards.
 */
public abstract class FragmentWebLinkBinding extends ViewDataBinding {
  @NonNull
  public final Button bnViewLink;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass in the views they found; the local field count is the number of observed
   * fields, which the concrete binding gives as zero.
   */
  protected FragmentWebLinkBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button bnViewLink, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnViewLink = bnViewLink;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentWebLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentWebLinkBinding>inflate(inflater, R.layout.fragment_web_link, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // parent itself.
    return DataBindingUtil.<FragmentWebLinkBinding>inflate(inflater, R.layout.fragment_web_link, null, false, component);
  }

  public static FragmentWebLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWebLinkBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentWebLinkBinding)bind(component, view, R.layout.fragment_web_link);
  }
}
