/*
 * Exposes the question icon, question text and four option cards of fragment_swipe_option_mcq as
 * public fields, plus static inflate and bind overloads. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the versions that take a component, which
 * call the data binding library with R.layout.fragment_swipe_option_mcq.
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
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the fragment_swipe_option_mcq layout. Every field is set once in the
 * constructor and is never null afterwards.
 */
public abstract class FragmentSwipeOptionMcqBinding extends ViewDataBinding {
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
  public final TextView questionText;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observed fields; the four cards
   * come first, then the icon and text, matching the fields' alphabetical order.
   */
  protected FragmentSwipeOptionMcqBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView question1Option1Card, CardView question1Option2Card,
      CardView question1Option3Card, CardView question1Option4Card, ImageView questionIcon,
      TextView questionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.question1Option1Card = question1Option1Card;
    this.question1Option2Card = question1Option2Card;
    this.question1Option3Card = question1Option3Card;
    this.question1Option4Card = question1Option4Card;
    this.questionIcon = questionIcon;
    this.questionText = questionText;
  }

  @NonNull
  public static FragmentSwipeOptionMcqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSwipeOptionMcqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout params,
    // and a null root gives none.
    return DataBindingUtil.<FragmentSwipeOptionMcqBinding>inflate(inflater, R.layout.fragment_swipe_option_mcq, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSwipeOptionMcqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSwipeOptionMcqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated without a parent, so the root has no container layout params until it is added to
    // one.
    return DataBindingUtil.<FragmentSwipeOptionMcqBinding>inflate(inflater, R.layout.fragment_swipe_option_mcq, null, false, component);
  }

  public static FragmentSwipeOptionMcqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSwipeOptionMcqBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The library's static bind resolves the binding for this layout id and the cast narrows it;
    // view should be that layout's root.
    return (FragmentSwipeOptionMcqBinding)bind(component, view, R.layout.fragment_swipe_option_mcq);
  }
}
