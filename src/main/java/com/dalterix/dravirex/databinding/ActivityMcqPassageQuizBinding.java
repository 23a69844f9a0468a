/*
 * Exposes the four views of the activity_mcq_passage_quiz layout as public final fields and
 * supplies static factories that create or attach such a binding. Each factory without a
 * DataBindingComponent argument passes DataBindingUtil.getDefaultComponent() to its sibling
 * overload. As a result, every inflate path ends in DataBindingUtil.inflate with
 * R.layout.activity_mcq_passage_quiz, and both bind paths end in the inherited bind with that same
 * layout id. A subclass hands in the views already looked up and cast, in the parameter order of
 * the protected constructor.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the activity_mcq_passage_quiz layout. Every field is set once in the
 * constructor and is never null afterwards.
 */
public abstract class ActivityMcqPassageQuizBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackPassage;

  @NonNull
  public final ImageView ivNextQueAns;

  @NonNull
  public final TabLayout passageTabLayout;

  @NonNull
  public final ViewPager passageViewpager;

  /**
   * The views follow the three base arguments in a fixed order: back image, next image, tab
   * layout, pager. The two ImageView parameters share a type, so swapping them still compiles but
   * wires each field to the other view.
   */
  protected ActivityMcqPassageQuizBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBackPassage, ImageView ivNextQueAns,
      TabLayout passageTabLayout, ViewPager passageViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackPassage = ivBackPassage;
    this.ivNextQueAns = ivNextQueAns;
    this.passageTabLayout = passageTabLayout;
    this.passageViewpager = passageViewpager;
  }

  @NonNull
  public static ActivityMcqPassageQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMcqPassageQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityMcqPassageQuizBinding>inflate(inflater, R.layout.activity_mcq_passage_quiz, root, attachToRoot, component);
  }

  /**
   * With no parent, the root is inflated detached and without parent layout params, so the caller
   * has to place getRoot() itself, for instance through setContentView.
   */
  @NonNull
  public static ActivityMcqPassageQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMcqPassageQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityMcqPassageQuizBinding>inflate(inflater, R.layout.activity_mcq_passage_quiz, null, false, component);
  }

  public static ActivityMcqPassageQuizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of an inflated activity_mcq_passage_quiz layout; the
   * base-typed result of the inherited bind is cast to this class.
   */
  public static ActivityMcqPassageQuizBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityMcqPassageQuizBinding)bind(component, view, R.layout.activity_mcq_passage_quiz);
  }
}
