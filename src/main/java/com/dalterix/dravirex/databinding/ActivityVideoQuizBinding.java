/*
 * Holds typed references to four views of activity_video_quiz and offers static ways to get an
 * instance, either by inflating the layout fresh or by binding a view tree that already exists.
 * Every inflate overload ends in DataBindingUtil.inflate with R.layout.activity_video_quiz, and
 * both bind overloads end in ViewDataBinding.bind with the same layout id. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the activity_video_quiz layout. Every field is set once in the constructor
 * and is never null afterwards.
 */
public abstract class ActivityVideoQuizBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final FrameLayout layoutPageContent;

  @NonNull
  public final TextView tvQuestionNo;

  @NonNull
  public final TextView tvYoutubeErrText;

  protected ActivityVideoQuizBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout layoutContent, FrameLayout layoutPageContent,
      TextView tvQuestionNo, TextView tvYoutubeErrText) {
    // _localFieldCount is the number of observable fields the subclass tracks, and it goes
    // straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.layoutPageContent = layoutPageContent;
    this.tvQuestionNo = tvQuestionNo;
    this.tvYoutubeErrText = tvYoutubeErrText;
  }

  @NonNull
  public static ActivityVideoQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false and a non-null root, root only supplies layout params and the
    // returned view is not added to it.
    return DataBindingUtil.<ActivityVideoQuizBinding>inflate(inflater, R.layout.activity_video_quiz, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root view gets no layout params from a container until the
    // caller adds it to one.
    return DataBindingUtil.<ActivityVideoQuizBinding>inflate(inflater, R.layout.activity_video_quiz, null, false, component);
  }

  public static ActivityVideoQuizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVideoQuizBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast expects view to be the root of an activity_video_quiz tree.
    return (ActivityVideoQuizBinding)bind(component, view, R.layout.activity_video_quiz);
  }
}
