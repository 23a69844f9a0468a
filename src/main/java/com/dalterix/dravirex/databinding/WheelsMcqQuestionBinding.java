/*
 * Exposes the views of the wheels_mcq_question layout as typed fields, including a WheelLayout
 * from the app's quiz package. It offers static factories that inflate the layout or attach to a
 * view already inflated from it. Each factory delegates to the data binding library with
 * R.layout.wheels_mcq_question. The library creates the concrete binding, which hands every view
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.quiz.mcq.wheel.WheelLayout;

public abstract class WheelsMcqQuestionBinding extends ViewDataBinding {
  /**
   * A RelativeLayout kept apart from the root; the concrete binding takes it from slot 3.
   */
  @NonNull
  public final RelativeLayout invisibleContainer;

  /**
   * Root of the layout, filled from slot 0 by the concrete binding.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final TextView questionIndicatorText;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView spinTitle;

  @NonNull
  public final WheelLayout wheelOfFortune;

  /**
   * Only stores references; the views arrive already cast, in parameter order.
   */
  protected WheelsMcqQuestionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout invisibleContainer, RelativeLayout layoutContent,
      ImageView questionIcon, TextView questionIndicatorText, TextView questionText,
      TextView spinTitle, WheelLayout wheelOfFortune) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invisibleContainer = invisibleContainer;
    this.layoutContent = layoutContent;
    this.questionIcon = questionIcon;
    this.questionIndicatorText = questionIndicatorText;
    this.questionText = questionText;
    this.spinTitle = spinTitle;
    this.wheelOfFortune = wheelOfFortune;
  }

  @NonNull
  public static WheelsMcqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WheelsMcqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the views are added to root; otherwise root only supplies layout
    // parameters and may be null.
    return (WheelsMcqQuestionBinding)DataBindingUtil.<WheelsMcqQuestionBinding>inflate(inflater, R.layout.wheels_mcq_question, root, attachToRoot, component);
  }

  @NonNull
  public static WheelsMcqQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WheelsMcqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root gets parent layout parameters only once it is added to
    // a view group.
    return (WheelsMcqQuestionBinding)DataBindingUtil.<WheelsMcqQuestionBinding>inflate(inflater, R.layout.wheels_mcq_question, null, false, component);
  }

  public static WheelsMcqQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static WheelsMcqQuestionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view should be the root of a wheels_mcq_question layout; the layout id decides which
    // binding class the library creates.
    return (WheelsMcqQuestionBinding)bind(component, view, R.layout.wheels_mcq_question);
  }
}
