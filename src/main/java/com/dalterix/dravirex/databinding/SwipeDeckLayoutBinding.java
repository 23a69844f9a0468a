/*
 * Exposes the views of the swipe_deck_layout layout as typed fields and offers static factories
 * that inflate the layout or attach to an existing view. The views include a swipe deck view from
 * the app's swipe quiz package and two SwipeFrameLayout containers. Each factory delegates to the
 * data binding library with R.layout.swipe_deck_layout. The library creates the concrete binding,
 * which passes the views into the protected constructor.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daprlabs.cardstack.SwipeFrameLayout;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.quiz.swipequiz.DalterixSwipeDeck;

public abstract class SwipeDeckLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonFalse;

  @NonNull
  public final ImageButton buttonTrue;

  /**
   * Root of the layout; the concrete binding fills it from slot 0 of its view array.
   */
  @NonNull
  public final SwipeFrameLayout layoutContent;

  @NonNull
  public final DalterixSwipeDeck swipeDeck;

  /**
   * A second SwipeFrameLayout inside the root, separate from layoutContent.
   */
  @NonNull
  public final SwipeFrameLayout swipeQuestionContainer;

  @NonNull
  public final TextView swipeQuizLevelText;

  @NonNull
  public final LinearLayout swipeResultContainer;

  /**
   * Only stores references; the caller supplies the views already cast, in parameter order.
   */
  protected SwipeDeckLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonFalse, ImageButton buttonTrue,
      SwipeFrameLayout layoutContent, DalterixSwipeDeck swipeDeck,
      SwipeFrameLayout swipeQuestionContainer, TextView swipeQuizLevelText,
      LinearLayout swipeResultContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFalse = buttonFalse;
    this.buttonTrue = buttonTrue;
    this.layoutContent = layoutContent;
    this.swipeDeck = swipeDeck;
    this.swipeQuestionContainer = swipeQuestionContainer;
    this.swipeQuizLevelText = swipeQuizLevelText;
    this.swipeResultContainer = swipeResultContainer;
  }

  @NonNull
  public static SwipeDeckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwipeDeckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the views are added to root; otherwise root only provides layout
    // parameters and may be null.
    return (SwipeDeckLayoutBinding)DataBindingUtil.<SwipeDeckLayoutBinding>inflate(inflater, R.layout.swipe_deck_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SwipeDeckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwipeDeckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root has no parent layout parameters until it is added to a
    // view group.
    return (SwipeDeckLayoutBinding)DataBindingUtil.<SwipeDeckLayoutBinding>inflate(inflater, R.layout.swipe_deck_layout, null, false, component);
  }

  public static SwipeDeckLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SwipeDeckLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view should be the root of a swipe_deck_layout; the layout id tells the library which
    // binding class to create.
    return (SwipeDeckLayoutBinding)bind(component, view, R.layout.swipe_deck_layout);
  }
}
