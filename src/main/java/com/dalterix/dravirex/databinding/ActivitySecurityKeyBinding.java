/*
 * Exposes the security-key button, the key input, and an email text view of the
 * activity_security_key layout as public final fields, with static factories to inflate or attach
 * the binding. Factories without a DataBindingComponent add DataBindingUtil.getDefaultComponent()
 * and call their sibling. Inflation always goes through DataBindingUtil.inflate with
 * R.layout.activity_security_key, and bind goes through the inherited bind with that id. The
 * protected constructor takes the button, the input, then the text view after the base arguments.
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
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the activity_security_key layout. Every field is set once in the
 * constructor and is never null afterwards.
 */
public abstract class ActivitySecurityKeyBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCheckSecurityKey;

  @NonNull
  public final EditText loginInputSecurityKey;

  @NonNull
  public final TextView securityKeyEmailText;

  /**
   * This parameter order is the reverse of the slot numbers in the implementation table, where the
   * email text is 1, the input is 2, and the button is 3.
   */
  protected ActivitySecurityKeyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button buttonCheckSecurityKey, EditText loginInputSecurityKey,
      TextView securityKeyEmailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCheckSecurityKey = buttonCheckSecurityKey;
    this.loginInputSecurityKey = loginInputSecurityKey;
    this.securityKeyEmailText = securityKeyEmailText;
  }

  @NonNull
  public static ActivitySecurityKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySecurityKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated root joins root. With false, root only supplies layout
    // params.
    return DataBindingUtil.<ActivitySecurityKeyBinding>inflate(inflater, R.layout.activity_security_key, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySecurityKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySecurityKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // There is no parent, so the caller must place getRoot() itself, for example through
    // setContentView.
    return DataBindingUtil.<ActivitySecurityKeyBinding>inflate(inflater, R.layout.activity_security_key, null, false, component);
  }

  public static ActivitySecurityKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySecurityKeyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view should be the root of an inflated activity_security_key layout; the base result of
    // the inherited bind is cast to this class.
    return (ActivitySecurityKeyBinding)bind(component, view, R.layout.activity_security_key);
  }
}
