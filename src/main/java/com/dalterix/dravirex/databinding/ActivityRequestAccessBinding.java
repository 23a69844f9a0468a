/*
 * Exposes nine views of the activity_request_access layout as public final fields: a title, name,
 * email, number, and location inputs, two length TextViews, a text view for terms, and the submit
 * button. Static factories inflate the layout or attach to an existing view. Overloads without a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent() on, so inflate always ends in
 * DataBindingUtil.inflate with R.layout.activity_request_access and bind in the inherited bind
 * with that id. Several field names match those of ActivityRegistrationBinding, but this class is
 * built from a different layout.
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
 * Typed view holder for the activity_request_access layout. Every field is set once in the
 * constructor and is never null afterwards.
 */
public abstract class ActivityRequestAccessBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonUpdateInfo;

  @NonNull
  public final TextView emailTextLength;

  @NonNull
  public final TextView eulaPpText;

  @NonNull
  public final TextView nameTextLength;

  @NonNull
  public final EditText registrationEmail;

  @NonNull
  public final EditText registrationLocation;

  @NonNull
  public final EditText registrationNameEdit;

  @NonNull
  public final EditText tvNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views come after the base arguments in alphabetical field order, from buttonUpdateInfo to
   * tvTitle. Because four TextViews and four EditTexts sit among them, a misordered call compiles
   * and binds fields to the wrong views.
   */
  protected ActivityRequestAccessBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button buttonUpdateInfo, TextView emailTextLength, TextView eulaPpText,
      TextView nameTextLength, EditText registrationEmail, EditText registrationLocation,
      EditText registrationNameEdit, EditText tvNumber, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonUpdateInfo = buttonUpdateInfo;
    this.emailTextLength = emailTextLength;
    this.eulaPpText = eulaPpText;
    this.nameTextLength = nameTextLength;
    this.registrationEmail = registrationEmail;
    this.registrationLocation = registrationLocation;
    this.registrationNameEdit = registrationNameEdit;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityRequestAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRequestAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot decides whether the inflated root is added to root. With false, root only
    // contributes layout params.
    return DataBindingUtil.<ActivityRequestAccessBinding>inflate(inflater, R.layout.activity_request_access, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRequestAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the no-parent overload, so the returned root stays detached until the caller
    // places it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRequestAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityRequestAccessBinding>inflate(inflater, R.layout.activity_request_access, null, false, component);
  }

  public static ActivityRequestAccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRequestAccessBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view should be the root of an inflated activity_request_access layout; the inherited
    // bind's result is cast to this type.
    return (ActivityRequestAccessBinding)bind(component, view, R.layout.activity_request_access);
  }
}
