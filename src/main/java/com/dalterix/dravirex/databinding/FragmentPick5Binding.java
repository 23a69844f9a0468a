/*
 * Holds the fragment_pick_5 views: a question text, a tap-count text and a continue button. For
 * each of seven positions (top left, top, top right, center, bottom left, bottom, bottom right) it
 * also holds four views: a button image, a text, and a correct image and a wrong image. Fields are
 * sorted by name, and the constructor takes them in that same order, which any subclass must
 * follow when passing views. The inflate and bind overloads without a component use the default
 * one, and all of them reach R.layout.fragment_pick_5.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the fragment_pick_5 layout. Every field is set once in the constructor and
 * is never null afterwards.
 */
public abstract class FragmentPick5Binding extends ViewDataBinding {
  /**
   * buttonBottom through buttonTopRight are the seven position button images, one per position.
   */
  @NonNull
  public final ImageView buttonBottom;

  @NonNull
  public final ImageView buttonBottomLeft;

  @NonNull
  public final ImageView buttonBottomRight;

  @NonNull
  public final ImageView buttonCenter;

  @NonNull
  public final ImageView buttonTop;

  @NonNull
  public final ImageView buttonTopLeft;

  @NonNull
  public final ImageView buttonTopRight;

  /**
   * correctBottom through correctTopRight give one image per position, for the same seven
   * positions as the buttons.
   */
  @NonNull
  public final ImageView correctBottom;

  @NonNull
  public final ImageView correctBottomLeft;

  @NonNull
  public final ImageView correctBottomRight;

  @NonNull
  public final ImageView correctCenter;

  @NonNull
  public final ImageView correctTop;

  @NonNull
  public final ImageView correctTopLeft;

  @NonNull
  public final ImageView correctTopRight;

  /**
   * The single Button field; every other clickable-looking field here is an ImageView.
   */
  @NonNull
  public final Button pick5Continue;

  /**
   * pick5Question and pick5TapCount are the two texts outside the position groups.
   */
  @NonNull
  public final TextView pick5Question;

  @NonNull
  public final TextView pick5TapCount;

  /**
   * textBottom through textTopRight give one TextView per position.
   */
  @NonNull
  public final TextView textBottom;

  @NonNull
  public final TextView textBottomLeft;

  @NonNull
  public final TextView textBottomRight;

  @NonNull
  public final TextView textCenter;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final TextView textTopLeft;

  @NonNull
  public final TextView textTopRight;

  /**
   * wrongBottom through wrongTopRight give the last image per position, alongside the correct
   * images.
   */
  @NonNull
  public final ImageView wrongBottom;

  @NonNull
  public final ImageView wrongBottomLeft;

  @NonNull
  public final ImageView wrongBottomRight;

  @NonNull
  public final ImageView wrongCenter;

  @NonNull
  public final ImageView wrongTop;

  @NonNull
  public final ImageView wrongTopLeft;

  @NonNull
  public final ImageView wrongTopRight;

  /**
   * Parameter order is alphabetical by field name, not by place on screen. The subclass maps slot
   * numbers onto it, so the first argument is the view in slot 19, button_bottom, and the second
   * is slot 7, button_bottom_left.
   */
  protected FragmentPick5Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView buttonBottom, ImageView buttonBottomLeft,
      ImageView buttonBottomRight, ImageView buttonCenter, ImageView buttonTop,
      ImageView buttonTopLeft, ImageView buttonTopRight, ImageView correctBottom,
      ImageView correctBottomLeft, ImageView correctBottomRight, ImageView correctCenter,
      ImageView correctTop, ImageView correctTopLeft, ImageView correctTopRight,
      Button pick5Continue, TextView pick5Question, TextView pick5TapCount, TextView textBottom,
      TextView textBottomLeft, TextView textBottomRight, TextView textCenter, TextView textTop,
      TextView textTopLeft, TextView textTopRight, ImageView wrongBottom, ImageView wrongBottomLeft,
      ImageView wrongBottomRight, ImageView wrongCenter, ImageView wrongTop, ImageView wrongTopLeft,
      ImageView wrongTopRight) {
    // _localFieldCount is forwarded unchanged; FragmentPick5BindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBottom = buttonBottom;
    this.buttonBottomLeft = buttonBottomLeft;
    this.buttonBottomRight = buttonBottomRight;
    this.buttonCenter = buttonCenter;
    this.buttonTop = buttonTop;
    this.buttonTopLeft = buttonTopLeft;
    this.buttonTopRight = buttonTopRight;
    this.correctBottom = correctBottom;
    this.correctBottomLeft = correctBottomLeft;
    this.correctBottomRight = correctBottomRight;
    this.correctCenter = correctCenter;
    this.correctTop = correctTop;
    this.correctTopLeft = correctTopLeft;
    this.correctTopRight = correctTopRight;
    this.pick5Continue = pick5Continue;
    this.pick5Question = pick5Question;
    this.pick5TapCount = pick5TapCount;
    this.textBottom = textBottom;
    this.textBottomLeft = textBottomLeft;
    this.textBottomRight = textBottomRight;
    this.textCenter = textCenter;
    this.textTop = textTop;
    this.textTopLeft = textTopLeft;
    this.textTopRight = textTopRight;
    this.wrongBottom = wrongBottom;
    this.wrongBottomLeft = wrongBottomLeft;
    this.wrongBottomRight = wrongBottomRight;
    this.wrongCenter = wrongCenter;
    this.wrongTop = wrongTop;
    this.wrongTopLeft = wrongTopLeft;
    this.wrongTopRight = wrongTopRight;
  }

  @NonNull
  public static FragmentPick5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPick5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return DataBindingUtil.<FragmentPick5Binding>inflate(inflater, R.layout.fragment_pick_5, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPick5Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPick5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching.
    return DataBindingUtil.<FragmentPick5Binding>inflate(inflater, R.layout.fragment_pick_5, null, false, component);
  }

  public static FragmentPick5Binding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPick5Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of a fragment_pick_5 layout; the result is cast to this type.
    return (FragmentPick5Binding)bind(component, view, R.layout.fragment_pick_5);
  }
}
