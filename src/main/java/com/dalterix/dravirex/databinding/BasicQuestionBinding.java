/*
 * Exposes public, typed references to the 22 views of basic_question. These are an indicator text,
 * an icon and a question text; four option cards and four answer texts; an image-option container
 * holding four images and four cards; plus a second LinearLayout and the root RelativeLayout.
 * Callers get an instance either by inflating the layout through one of four inflate overloads or
 * by binding an existing tree with bind. Every path ends in a DataBindingUtil or ViewDataBinding
 * call keyed by R.layout.basic_question. Overloads without a DataBindingComponent fill in
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the basic_question layout. Every field is set once in the constructor and
 * is never null afterwards.
 */
public abstract class BasicQuestionBinding extends ViewDataBinding {
  /**
   * Each image option has a separate ImageView field and CardView field, and the constructor
   * receives them in pairs with the image first.
   */
  @NonNull
  public final ImageView basicQuizImageOption1;

  @NonNull
  public final CardView basicQuizImageOption1Card;

  @NonNull
  public final ImageView basicQuizImageOption2;

  @NonNull
  public final CardView basicQuizImageOption2Card;

  @NonNull
  public final ImageView basicQuizImageOption3;

  @NonNull
  public final CardView basicQuizImageOption3Card;

  @NonNull
  public final ImageView basicQuizImageOption4;

  @NonNull
  public final CardView basicQuizImageOption4Card;

  @NonNull
  public final LinearLayout basicQuizImageOptionContainer;

  @NonNull
  public final LinearLayout invisibleContainer;

  @NonNull
  public final RelativeLayout layoutContent;

  /**
   * The four question1Option cards and the four textAnswer views are separate fields. Nothing here
   * links a card to its text, so callers pair them by the number in the name.
   */
  @NonNull
  public final CardView question1Option1Card;

  @NonNull
  public final CardView question1Option2Card;

  @NonNull
  public final CardView question1Option3Card;

  @NonNull
  public final CardView question1Option4Card;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final TextView questionIndicatorText;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView textAnswer1;

  @NonNull
  public final TextView textAnswer2;

  @NonNull
  public final TextView textAnswer3;

  @NonNull
  public final TextView textAnswer4;

  /**
   * Takes the 22 views in the alphabetical order of the field names, which is also the order of
   * the assignments below. A subclass must pass them in exactly this order: many parameters share
   * a type, so a swapped pair would still compile.
   */
  protected BasicQuestionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView basicQuizImageOption1, CardView basicQuizImageOption1Card,
      ImageView basicQuizImageOption2, CardView basicQuizImageOption2Card,
      ImageView basicQuizImageOption3, CardView basicQuizImageOption3Card,
      ImageView basicQuizImageOption4, CardView basicQuizImageOption4Card,
      LinearLayout basicQuizImageOptionContainer, LinearLayout invisibleContainer,
      RelativeLayout layoutContent, CardView question1Option1Card, CardView question1Option2Card,
      CardView question1Option3Card, CardView question1Option4Card, ImageView questionIcon,
      TextView questionIndicatorText, TextView questionText, TextView textAnswer1,
      TextView textAnswer2, TextView textAnswer3, TextView textAnswer4) {
    // ViewDataBinding must be set up with the component, the root and the observable-field count
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.basicQuizImageOption1 = basicQuizImageOption1;
    this.basicQuizImageOption1Card = basicQuizImageOption1Card;
    this.basicQuizImageOption2 = basicQuizImageOption2;
    this.basicQuizImageOption2Card = basicQuizImageOption2Card;
    this.basicQuizImageOption3 = basicQuizImageOption3;
    this.basicQuizImageOption3Card = basicQuizImageOption3Card;
    this.basicQuizImageOption4 = basicQuizImageOption4;
    this.basicQuizImageOption4Card = basicQuizImageOption4Card;
    this.basicQuizImageOptionContainer = basicQuizImageOptionContainer;
    this.invisibleContainer = invisibleContainer;
    this.layoutContent = layoutContent;
    this.question1Option1Card = question1Option1Card;
    this.question1Option2Card = question1Option2Card;
    this.question1Option3Card = question1Option3Card;
    this.question1Option4Card = question1Option4Card;
    this.questionIcon = questionIcon;
    this.questionIndicatorText = questionIndicatorText;
    this.questionText = questionText;
    this.textAnswer1 = textAnswer1;
    this.textAnswer2 = textAnswer2;
    this.textAnswer3 = textAnswer3;
    this.textAnswer4 = textAnswer4;
  }

  @NonNull
  public static BasicQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BasicQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout params, and the inflated view is added to it only when attachToRoot is
    // true.
    return DataBindingUtil.<BasicQuestionBinding>inflate(inflater, R.layout.basic_question, root, attachToRoot, component);
  }

  @NonNull
  public static BasicQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BasicQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the caller must add the returned root to a container
    // itself.
    return DataBindingUtil.<BasicQuestionBinding>inflate(inflater, R.layout.basic_question, null, false, component);
  }

  public static BasicQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BasicQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast expects view to be the root of a basic_question tree.
    return (BasicQuestionBinding)bind(component, view, R.layout.basic_question);
  }
}
