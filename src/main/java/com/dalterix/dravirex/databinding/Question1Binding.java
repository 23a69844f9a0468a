/*
 * Gives typed access to the views of the question_1 layout: a question icon and text, four option
 * cards, four answer texts and an invisible container. The inflate overloads give the layout id to
 * DataBindingUtil, which builds the concrete binding, and bind attaches one to a view already
 * inflated from that layout. Forms with no component argument use DataBindingUtil's default
 * component.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the question_1 layout. Every field is set once in the constructor and is
 * never null afterwards.
 */
public abstract class Question1Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout invisibleContainer;

  @NonNull
  public final ImageView question1Icon;

  @NonNull
  public final CardView question1Option1Card;

  @NonNull
  public final CardView question1Option2Card;

  @NonNull
  public final CardView question1Option3Card;

  @NonNull
  public final CardView question1Option4Card;

  @NonNull
  public final TextView question1Text;

  @NonNull
  public final TextView textAnswer1;

  @NonNull
  public final TextView textAnswer2;

  @NonNull
  public final TextView textAnswer3;

  @NonNull
  public final TextView textAnswer4;

  /**
   * Views arrive in field order, not in the order mapBindings found them; each argument is stored
   * once, and all the fields stay final.
   */
  protected Question1Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout invisibleContainer, ImageView question1Icon,
      CardView question1Option1Card, CardView question1Option2Card, CardView question1Option3Card,
      CardView question1Option4Card, TextView question1Text, TextView textAnswer1,
      TextView textAnswer2, TextView textAnswer3, TextView textAnswer4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invisibleContainer = invisibleContainer;
    this.question1Icon = question1Icon;
    this.question1Option1Card = question1Option1Card;
    this.question1Option2Card = question1Option2Card;
    this.question1Option3Card = question1Option3Card;
    this.question1Option4Card = question1Option4Card;
    this.question1Text = question1Text;
    this.textAnswer1 = textAnswer1;
    this.textAnswer2 = textAnswer2;
    this.textAnswer3 = textAnswer3;
    this.textAnswer4 = textAnswer4;
  }

  @NonNull
  public static Question1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this overload and the four-argument one produce the
    // same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Question1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root itself.
    return DataBindingUtil.<Question1Binding>inflate(inflater, R.layout.question_1, root, attachToRoot, component);
  }

  @NonNull
  public static Question1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Question1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes no parent at all, so inflation gives the root no parent layout parameters.
    return DataBindingUtil.<Question1Binding>inflate(inflater, R.layout.question_1, null, false, component);
  }

  public static Question1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static Question1Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view that was already inflated from question_1, without inflating it again.
    return (Question1Binding)bind(component, view, R.layout.question_1);
  }
}
