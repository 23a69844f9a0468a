/*
 * Gives typed access to fragment_bucketing's answer animation background, its two bucket buttons,
 * the BucketingSwipeDeck and the root SwipeFrameLayout. The inflate overloads create the tree
 * through DataBindingUtil and the bind overloads wrap an existing one, using the default component
 * when none is passed. FragmentBucketingBindingImpl supplies the views to the protected
 * constructor.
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

import com.daprlabs.cardstack.SwipeFrameLayout;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.quiz.bucketing.BucketingSwipeDeck;

public abstract class FragmentBucketingBinding extends ViewDataBinding {
  /**
   * All five fields are non-null and set once in the constructor. layoutContent is the root
   * SwipeFrameLayout.
   */
  @NonNull
  public final View answerAnimationBackground;

  @NonNull
  public final Button bucket1;

  @NonNull
  public final Button bucket2;

  @NonNull
  public final BucketingSwipeDeck bucketDeck;

  @NonNull
  public final SwipeFrameLayout layoutContent;

  /**
   * The two Button arguments are adjacent, so bucket1 and bucket2 are told apart only by their
   * position.
   */
  protected FragmentBucketingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View answerAnimationBackground, Button bucket1, Button bucket2,
      BucketingSwipeDeck bucketDeck, SwipeFrameLayout layoutContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerAnimationBackground = answerAnimationBackground;
    this.bucket1 = bucket1;
    this.bucket2 = bucket2;
    this.bucketDeck = bucketDeck;
    this.layoutContent = layoutContent;
  }

  /**
   * Uses the default component; attachToRoot works as in LayoutInflater.
   */
  @NonNull
  public static FragmentBucketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBucketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Builds the tree for R.layout.fragment_bucketing, the layout every factory here uses.
    return (FragmentBucketingBinding)DataBindingUtil.<FragmentBucketingBinding>inflate(inflater, R.layout.fragment_bucketing, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentBucketingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Leaves the new tree without a parent, so the caller must attach getRoot().
   */
  @NonNull
  public static FragmentBucketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentBucketingBinding)DataBindingUtil.<FragmentBucketingBinding>inflate(inflater, R.layout.fragment_bucketing, null, false, bindingComponent);
  }

  /**
   * Wraps an existing fragment_bucketing view using the default component.
   */
  public static FragmentBucketingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBucketingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Delegates to the base class with this layout id.
    return (FragmentBucketingBinding)bind(bindingComponent, view, R.layout.fragment_bucketing);
  }
}
