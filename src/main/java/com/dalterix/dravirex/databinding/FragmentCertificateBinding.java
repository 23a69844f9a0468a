/*
 * Holds typed references to the six views of the fragment_certificate layout: two buttons, an
 * image, a FrameLayout container and two TextViews. The static inflate overloads call
 * DataBindingUtil.inflate with this layout's id and a supplied or default component. The bind
 * overloads attach to a view that was already inflated. A concrete subclass passes the found views
 * to the protected constructor.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the fragment_certificate layout. Every field is set once in the constructor
 * and is never null afterwards.
 */
public abstract class FragmentCertificateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnHome;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivCertificate;

  @NonNull
  public final FrameLayout layoutCertificate;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the views as given. btnHome and btnShare share a type, as do the two TextViews, so only
   * the argument order separates them.
   */
  protected FragmentCertificateBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnHome, Button btnShare, ImageView ivCertificate,
      FrameLayout layoutCertificate, TextView tvCourseName, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHome = btnHome;
    this.btnShare = btnShare;
    this.ivCertificate = ivCertificate;
    this.layoutCertificate = layoutCertificate;
    this.tvCourseName = tvCourseName;
    this.tvName = tvName;
  }

  /**
   * Uses the default component. With attachToRoot false, the caller attaches the returned root
   * view itself.
   */
  @NonNull
  public static FragmentCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads that take a parent end here with fragment_certificate fixed.
   */
  @NonNull
  public static FragmentCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentCertificateBinding>inflate(inflater, R.layout.fragment_certificate, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view stays detached.
   */
  @NonNull
  public static FragmentCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null with false means no parent and no attaching.
   */
  @NonNull
  public static FragmentCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentCertificateBinding>inflate(inflater, R.layout.fragment_certificate, null, false, component);
  }

  /**
   * Binds an already inflated certificate view with the default component.
   */
  public static FragmentCertificateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind returns the general binding type for the layout id, so it is cast here.
   */
  public static FragmentCertificateBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentCertificateBinding)bind(component, view, R.layout.fragment_certificate);
  }
}
