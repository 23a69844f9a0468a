/*
 * Gives typed access to the views of activity_login: the mobile number input, the message text,
 * the terms checkbox and its text, and the login button. Each inflate overload ends in
 * DataBindingUtil.inflate with R.layout.activity_login, and each bind overload wraps a view
 * already inflated from that layout. Both use DataBindingUtil's default component when none is
 * passed. ActivityLoginBindingImpl creates the instance and passes the mapped views to the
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the activity_login layout. Every field is set once in the constructor and
 * is never null afterwards.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final CheckBox cbTermsCondition;

  @NonNull
  public final TextView loginInputMessage;

  @NonNull
  public final EditText loginInputMobile;

  @NonNull
  public final TextView tvTermsCondition;

  /**
   * The concrete binding passes 0 as the local field count and, in parameter order, the views from
   * slots 5, 3, 1, 2 and 4.
   */
  protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button buttonLogin, CheckBox cbTermsCondition,
      TextView loginInputMessage, EditText loginInputMobile, TextView tvTermsCondition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLogin = buttonLogin;
    this.cbTermsCondition = cbTermsCondition;
    this.loginInputMessage = loginInputMessage;
    this.loginInputMobile = loginInputMobile;
    this.tvTermsCondition = tvTermsCondition;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; DataBindingComponent declares no members, so the
    // component only travels along to the binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and false: the returned root is not attached, and its own layout params are not
    // applied against any parent.
    return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
