/*
 * Exposes the next button, title and paragraph text of fragment_video_quiz_intro as public fields,
 * with static inflate and bind overloads. Overloads lacking a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the ones that take it, which call the data
 * binding library with R.layout.fragment_video_quiz_intro.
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
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the fragment_video_quiz_intro layout. Every field is set once in the
 * constructor and is never null afterwards.
 */
public abstract class FragmentVideoQuizIntroBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView tvParagraph;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount passes to ViewDataBinding as the number of observed fields; btnNext,
   * tvParagraph and tvTitle arrive in field order.
   */
  protected FragmentVideoQuizIntroBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, TextView tvParagraph, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.tvParagraph = tvParagraph;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentVideoQuizIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoQuizIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return DataBindingUtil.<FragmentVideoQuizIntroBinding>inflate(inflater, R.layout.fragment_video_quiz_intro, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoQuizIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoQuizIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent, so the root carries no container layout params until added to one.
    return DataBindingUtil.<FragmentVideoQuizIntroBinding>inflate(inflater, R.layout.fragment_video_quiz_intro, null, false, component);
  }

  public static FragmentVideoQuizIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVideoQuizIntroBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Resolves the binding for this layout id through the library's static bind and casts it; view
    // should be that layout's root.
    return (FragmentVideoQuizIntroBinding)bind(component, view, R.layout.fragment_video_quiz_intro);
  }
}
