/*
 * Exposes the password button and password input of the activity_password_check layout as public
 * final fields, with static factories to create or attach the binding. Overloads lacking a
 * DataBindingComponent fill in DataBindingUtil.getDefaultComponent() and defer to the overload
 * that takes one. The inflate calls go to DataBindingUtil.inflate with
 * R.layout.activity_password_check, and bind goes to the inherited bind with that id. The
 * protected constructor expects the button before the text field, after the base arguments.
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
 * Typed view holder for the activity_password_check layout. Every field is set once in the
 * constructor and is never null afterwards.
 */
public abstract class ActivityPasswordCheckBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCheckPassword;

  @NonNull
  public final EditText loginInputPassword;

  /**
   * The Button comes before the EditText here, matching the field order rather than the slot order
   * of the ids, where the input is 1 and the button is 2.
   */
  protected ActivityPasswordCheckBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button buttonCheckPassword, EditText loginInputPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCheckPassword = buttonCheckPassword;
    this.loginInputPassword = loginInputPassword;
  }

  @NonNull
  public static ActivityPasswordCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPasswordCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the inflated root is added to root. When it is false, root only
    // supplies layout params.
    return DataBindingUtil.<ActivityPasswordCheckBinding>inflate(inflater, R.layout.activity_password_check, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPasswordCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPasswordCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the returned getRoot() must still be placed,
    // for example with setContentView.
    return DataBindingUtil.<ActivityPasswordCheckBinding>inflate(inflater, R.layout.activity_password_check, null, false, component);
  }

  public static ActivityPasswordCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPasswordCheckBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityPasswordCheckBinding)bind(component, view, R.layout.activity_password_check);
  }
}
