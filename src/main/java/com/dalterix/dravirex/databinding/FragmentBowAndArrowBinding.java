/*
 * Holds typed references to the id-bearing views of fragment_bow_and_arrow. These are the bow,
 * arrow and pointer, two buckets each with a stand, feedback image and label, and the question
 * text. Callers get an instance from the inflate overloads, which build the tree with
 * DataBindingUtil, or the bind overloads, which wrap an existing tree; both fall back to
 * DataBindingUtil's default component. FragmentBowAndArrowBindingImpl finds the views and passes
 * them to the protected constructor, which fixes the fields for the binding's lifetime.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;

public abstract class FragmentBowAndArrowBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and annotated non-null. layoutContent is the root RelativeLayout;
   * the others are descendants found by id.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBow;

  @NonNull
  public final ImageView ivBucket1;

  @NonNull
  public final ImageView ivBucket1Feedback;

  @NonNull
  public final ImageView ivBucket1Stand;

  @NonNull
  public final ImageView ivBucket2;

  @NonNull
  public final ImageView ivBucket2Feedback;

  @NonNull
  public final ImageView ivBucket2Stand;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final FrameLayout layoutQuestion;

  @NonNull
  public final TextView tvBucket1;

  @NonNull
  public final TextView tvBucket2;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Views are matched to fields purely by argument position. Several ImageView parameters sit side
   * by side, so reordering them compiles yet swaps views such as ivBucket1 and ivBucket1Stand.
   */
  protected FragmentBowAndArrowBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View bgView, ImageView ivArrow, ImageView ivBow, ImageView ivBucket1,
      ImageView ivBucket1Feedback, ImageView ivBucket1Stand, ImageView ivBucket2,
      ImageView ivBucket2Feedback, ImageView ivBucket2Stand, ImageView ivPointer,
      RelativeLayout layoutContent, FrameLayout layoutQuestion, TextView tvBucket1,
      TextView tvBucket2, TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.ivArrow = ivArrow;
    this.ivBow = ivBow;
    this.ivBucket1 = ivBucket1;
    this.ivBucket1Feedback = ivBucket1Feedback;
    this.ivBucket1Stand = ivBucket1Stand;
    this.ivBucket2 = ivBucket2;
    this.ivBucket2Feedback = ivBucket2Feedback;
    this.ivBucket2Stand = ivBucket2Stand;
    this.ivPointer = ivPointer;
    this.layoutContent = layoutContent;
    this.layoutQuestion = layoutQuestion;
    this.tvBucket1 = tvBucket1;
    this.tvBucket2 = tvBucket2;
    this.tvQuestion = tvQuestion;
  }

  /**
   * Delegates with the default component. With attachToRoot true, the new tree is added to root.
   */
  @NonNull
  public static FragmentBowAndArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBowAndArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Every factory here names R.layout.fragment_bow_and_arrow, so the returned object matches
    // this class's fields.
    return (FragmentBowAndArrowBinding)DataBindingUtil.<FragmentBowAndArrowBinding>inflate(inflater, R.layout.fragment_bow_and_arrow, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentBowAndArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a
   * container.
   */
  @NonNull
  public static FragmentBowAndArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentBowAndArrowBinding)DataBindingUtil.<FragmentBowAndArrowBinding>inflate(inflater, R.layout.fragment_bow_and_arrow, null, false, bindingComponent);
  }

  /**
   * Binds an existing fragment_bow_and_arrow view with the default component.
   */
  public static FragmentBowAndArrowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBowAndArrowBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Delegates to the base class with this layout id.
    return (FragmentBowAndArrowBinding)bind(bindingComponent, view, R.layout.fragment_bow_and_arrow);
  }
}
