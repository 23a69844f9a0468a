/*
 * Holds typed references to the activity_verify_otp layout's next button, OTP input, progress bar
 * and the text view for the mobile number, and provides static factories for the layout. Inflate
 * and bind overloads that take no component add DataBindingUtil's default component and forward to
 * the overloads that name R.layout.activity_verify_otp. The concrete subclass resolves the views
 * and passes them to the protected constructor.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the activity_verify_otp layout. Every field is set once in the constructor
 * and is never null afterwards.
 */
public abstract class ActivityVerifyOtpBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText loginInputOtp;

  @NonNull
  public final ProgressBar otpProgressBar;

  @NonNull
  public final TextView otpVerifyMobileNumber;

  protected ActivityVerifyOtpBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, EditText loginInputOtp, ProgressBar otpProgressBar,
      TextView otpVerifyMobileNumber) {
    // The base class records the component, the root and the local field count before the view
    // fields are assigned. Callers pass the views by position, so the parameter order here must
    // match theirs.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.loginInputOtp = loginInputOtp;
    this.otpProgressBar = otpProgressBar;
    this.otpVerifyMobileNumber = otpVerifyMobileNumber;
  }

  @NonNull
  public static ActivityVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the layout id in one overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root gives layout parameters and, with attachToRoot true, becomes the parent of the inflated
    // view.
    return DataBindingUtil.<ActivityVerifyOtpBinding>inflate(inflater, R.layout.activity_verify_otp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach, so the caller must place the returned root itself.
    return DataBindingUtil.<ActivityVerifyOtpBinding>inflate(inflater, R.layout.activity_verify_otp, null, false, component);
  }

  public static ActivityVerifyOtpBinding bind(@NonNull View view) {
    // Binds a hierarchy that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVerifyOtpBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be an activity_verify_otp root. The cast narrows the shared helper's
    // ViewDataBinding result.
    return (ActivityVerifyOtpBinding)bind(component, view, R.layout.activity_verify_otp);
  }
}
