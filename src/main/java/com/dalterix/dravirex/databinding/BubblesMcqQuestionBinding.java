/*
 * Gives typed access to five views of bubbles_mcq_question, including a WaveLoadingView from the
 * waveloadingview library, plus static entry points that create the binding. Inflation goes
 * through DataBindingUtil.inflate with R.layout.bubbles_mcq_question, and binding an existing tree
 * goes through ViewDataBinding.bind with the same id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The layout root is not one of the public fields.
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
import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * Typed view holder for the bubbles_mcq_question layout. Every field is set once in the constructor
 * and is never null afterwards.
 */
public abstract class BubblesMcqQuestionBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bubblesContainer;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final TextView questionIndicatorText;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final WaveLoadingView waveLoadingView;

  /**
   * Parameters arrive in the alphabetical order of the field names, and the subclass must match
   * it. The two TextViews, questionIndicatorText before questionText, could be swapped without a
   * compile error.
   */
  protected BubblesMcqQuestionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bubblesContainer, ImageView questionIcon,
      TextView questionIndicatorText, TextView questionText, WaveLoadingView waveLoadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubblesContainer = bubblesContainer;
    this.questionIcon = questionIcon;
    this.questionIndicatorText = questionIndicatorText;
    this.questionText = questionText;
    this.waveLoadingView = waveLoadingView;
  }

  @NonNull
  public static BubblesMcqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BubblesMcqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root lends layout params, and the inflated view joins it only when attachToRoot is true.
    return DataBindingUtil.<BubblesMcqQuestionBinding>inflate(inflater, R.layout.bubbles_mcq_question, root, attachToRoot, component);
  }

  @NonNull
  public static BubblesMcqQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BubblesMcqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and no attach, the caller must add the returned root to a container itself.
    return DataBindingUtil.<BubblesMcqQuestionBinding>inflate(inflater, R.layout.bubbles_mcq_question, null, false, component);
  }

  public static BubblesMcqQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BubblesMcqQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast expects view to be the root of a bubbles_mcq_question tree.
    return (BubblesMcqQuestionBinding)bind(component, view, R.layout.bubbles_mcq_question);
  }
}
