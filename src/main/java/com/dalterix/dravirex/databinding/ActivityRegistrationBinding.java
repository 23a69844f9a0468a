/*
 * Exposes the eleven views of the activity_registration layout as public final fields, including
 * the name, email, number, date, and location inputs, a gender Spinner, two length TextViews, a
 * list container, and the submit button. Static factories create or attach the binding. Each
 * overload without a DataBindingComponent forwards DataBindingUtil.getDefaultComponent() to the
 * overload that takes one. All inflate calls reach DataBindingUtil.inflate with
 * R.layout.activity_registration, and bind reaches the inherited bind with the same id. The
 * protected constructor takes the views in the fields' alphabetical order, which a subclass must
 * follow.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the activity_registration layout. Every field is set once in the
 * constructor and is never null afterwards.
 */
public abstract class ActivityRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityRegistrationList;

  @NonNull
  public final Button buttonUpdateInfo;

  @NonNull
  public final TextView emailTextLength;

  @NonNull
  public final EditText etDobPicker;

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
  public final Spinner spRegistrationGender;

  @NonNull
  public final EditText tvNumber;

  /**
   * Seven parameters are EditText or TextView, so a swapped argument still compiles but points a
   * field at the wrong view. The order is activityRegistrationList, buttonUpdateInfo,
   * emailTextLength, etDobPicker, eulaPpText, nameTextLength, registrationEmail,
   * registrationLocation, registrationNameEdit, spRegistrationGender, tvNumber.
   */
  protected ActivityRegistrationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activityRegistrationList, Button buttonUpdateInfo,
      TextView emailTextLength, EditText etDobPicker, TextView eulaPpText, TextView nameTextLength,
      EditText registrationEmail, EditText registrationLocation, EditText registrationNameEdit,
      Spinner spRegistrationGender, EditText tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityRegistrationList = activityRegistrationList;
    this.buttonUpdateInfo = buttonUpdateInfo;
    this.emailTextLength = emailTextLength;
    this.etDobPicker = etDobPicker;
    this.eulaPpText = eulaPpText;
    this.nameTextLength = nameTextLength;
    this.registrationEmail = registrationEmail;
    this.registrationLocation = registrationLocation;
    this.registrationNameEdit = registrationNameEdit;
    this.spRegistrationGender = spRegistrationGender;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated root is added to root. Otherwise root, if given, only
    // lends its layout params.
    return DataBindingUtil.<ActivityRegistrationBinding>inflate(inflater, R.layout.activity_registration, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root view is detached and has no parent layout params until the
    // caller places getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityRegistrationBinding>inflate(inflater, R.layout.activity_registration, null, false, component);
  }

  public static ActivityRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRegistrationBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view should be the root of an inflated activity_registration layout; the base-typed
    // result is cast to this class.
    return (ActivityRegistrationBinding)bind(component, view, R.layout.activity_registration);
  }
}
