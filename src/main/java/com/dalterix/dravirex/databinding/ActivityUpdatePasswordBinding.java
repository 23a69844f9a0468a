/*
 * Offers typed access to the update button and the two password EditText fields of
 * activity_update_password, plus static factories for the layout. Overloads without a component
 * fill in DataBindingUtil's default component and reach the ones that inflate or bind
 * R.layout.activity_update_password. The concrete subclass locates the views and calls the
 * protected constructor.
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
import android.widget.EditText;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the activity_update_password layout. Every field is set once in the
 * constructor and is never null afterwards.
 */
public abstract class ActivityUpdatePasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonUpdatePassword;

  @NonNull
  public final EditText loginUpdatePassword;

  /**
   * This is the layout's second EditText, bound from id login_update_password_2.
   */
  @NonNull
  public final EditText loginUpdatePassword2;

  protected ActivityUpdatePasswordBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button buttonUpdatePassword, EditText loginUpdatePassword,
      EditText loginUpdatePassword2) {
    // Both EditText parameters have the same type. Swapping them here without changing the
    // subclass would compile but bind each field to the other view.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonUpdatePassword = buttonUpdatePassword;
    this.loginUpdatePassword = loginUpdatePassword;
    this.loginUpdatePassword2 = loginUpdatePassword2;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root gives layout parameters and, with attachToRoot true, becomes the parent.
    return DataBindingUtil.<ActivityUpdatePasswordBinding>inflate(inflater, R.layout.activity_update_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent.
    return DataBindingUtil.<ActivityUpdatePasswordBinding>inflate(inflater, R.layout.activity_update_password, null, false, component);
  }

  public static ActivityUpdatePasswordBinding bind(@NonNull View view) {
    // Binds an existing hierarchy with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUpdatePasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be an activity_update_password root. The cast narrows the helper's result.
    return (ActivityUpdatePasswordBinding)bind(component, view, R.layout.activity_update_password);
  }
}
