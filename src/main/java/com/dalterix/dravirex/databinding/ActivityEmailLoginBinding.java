/*
 * Gives typed access to the views of the activity_email_login layout: the login button and the
 * user id input. Each static inflate overload ends in DataBindingUtil.inflate with
 * R.layout.activity_email_login. Each bind overload wraps a view that already holds that layout.
 * Both fall back to DataBindingUtil's default component when none is passed.
 * ActivityEmailLoginBindingImpl supplies the concrete instance and fills the fields through this
 * constructor.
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
 * Typed view holder for the activity_email_login layout. Every field is set once in the constructor
 * and is never null afterwards.
 */
public abstract class ActivityEmailLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final EditText loginInputUserId;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the concrete binding
   * passes 0.
   */
  protected ActivityEmailLoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button buttonLogin, EditText loginInputUserId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLogin = buttonLogin;
    this.loginInputUserId = loginInputUserId;
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityEmailLoginBinding>inflate(inflater, R.layout.activity_email_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // view hierarchy itself.
    return DataBindingUtil.<ActivityEmailLoginBinding>inflate(inflater, R.layout.activity_email_login, null, false, component);
  }

  public static ActivityEmailLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityEmailLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Looks the binding up by layout id instead of inflating, so the view must be the root of an
    // activity_email_login layout.
    return (ActivityEmailLoginBinding)bind(component, view, R.layout.activity_email_login);
  }
}
