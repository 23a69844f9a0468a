/*
 * Exposes each id-bearing view of the fragment_balloon layout as a final field, so callers reach
 * the balloons, buckets, clouds, texts and help button without looking views up. The static
 * inflate overloads build a new view tree through DataBindingUtil, and the bind overloads wrap a
 * tree that already exists. Overloads that take no component fall back to DataBindingUtil's
 * default one. The FragmentBalloonBindingImpl subclass finds the views and hands them to the
 * protected constructor here, which sets every field once.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterix.dravirex.R;

public abstract class FragmentBalloonBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and annotated non-null, so callers may use
   * it without checks. layoutContent is the root FrameLayout itself; the other fields are
   * descendants found by id.
   */
  @NonNull
  public final View answerAnimationBackground;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView balloonText1;

  @NonNull
  public final TextView balloonText2;

  @NonNull
  public final FrameLayout balloonset1;

  @NonNull
  public final FrameLayout balloonset2;

  @NonNull
  public final ImageButton btnHelp;

  @NonNull
  public final FrameLayout bucket1;

  @NonNull
  public final ImageView bucket1Main;

  @NonNull
  public final ImageView bucket1Right;

  @NonNull
  public final ImageView bucket1Wrong;

  @NonNull
  public final FrameLayout bucket2;

  @NonNull
  public final ImageView bucket2Main;

  @NonNull
  public final ImageView bucket2Right;

  @NonNull
  public final ImageView bucket2Wrong;

  @NonNull
  public final ImageView cloud1;

  @NonNull
  public final ImageView cloud2;

  @NonNull
  public final ImageView cloud3;

  @NonNull
  public final ImageView cloud4;

  @NonNull
  public final ImageView clouds;

  @NonNull
  public final ImageView darkCloudsLeft;

  @NonNull
  public final ImageView darkCloudsRight;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final TextView question;

  @NonNull
  public final ImageView rainbow;

  @NonNull
  public final ImageView sunLeft;

  /**
   * Views are matched to fields only by argument position. Swapping two arguments of the same
   * type, such as balloonText1 and balloonText2, still compiles but wires the wrong view.
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * 0.
   */
  protected FragmentBalloonBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View answerAnimationBackground, ImageView background,
      TextView balloonText1, TextView balloonText2, FrameLayout balloonset1,
      FrameLayout balloonset2, ImageButton btnHelp, FrameLayout bucket1, ImageView bucket1Main,
      ImageView bucket1Right, ImageView bucket1Wrong, FrameLayout bucket2, ImageView bucket2Main,
      ImageView bucket2Right, ImageView bucket2Wrong, ImageView cloud1, ImageView cloud2,
      ImageView cloud3, ImageView cloud4, ImageView clouds, ImageView darkCloudsLeft,
      ImageView darkCloudsRight, FrameLayout layoutContent, TextView question, ImageView rainbow,
      ImageView sunLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerAnimationBackground = answerAnimationBackground;
    this.background = background;
    this.balloonText1 = balloonText1;
    this.balloonText2 = balloonText2;
    this.balloonset1 = balloonset1;
    this.balloonset2 = balloonset2;
    this.btnHelp = btnHelp;
    this.bucket1 = bucket1;
    this.bucket1Main = bucket1Main;
    this.bucket1Right = bucket1Right;
    this.bucket1Wrong = bucket1Wrong;
    this.bucket2 = bucket2;
    this.bucket2Main = bucket2Main;
    this.bucket2Right = bucket2Right;
    this.bucket2Wrong = bucket2Wrong;
    this.cloud1 = cloud1;
    this.cloud2 = cloud2;
    this.cloud3 = cloud3;
    this.cloud4 = cloud4;
    this.clouds = clouds;
    this.darkCloudsLeft = darkCloudsLeft;
    this.darkCloudsRight = darkCloudsRight;
    this.layoutContent = layoutContent;
    this.question = question;
    this.rainbow = rainbow;
    this.sunLeft = sunLeft;
  }

  /**
   * Inflates with the default binding component. root and attachToRoot behave as in
   * LayoutInflater.inflate: with attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentBalloonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBalloonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflating through DataBindingUtil returns the binding for R.layout.fragment_balloon rather
    // than a bare view. Every factory in this class uses that same layout id.
    return (FragmentBalloonBinding)DataBindingUtil.<FragmentBalloonBinding>inflate(inflater, R.layout.fragment_balloon, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and the default component.
   */
  @NonNull
  public static FragmentBalloonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBalloonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing null and false leaves the new tree detached and without parent layout parameters, so
    // the caller must add getRoot() to a container itself.
    return (FragmentBalloonBinding)DataBindingUtil.<FragmentBalloonBinding>inflate(inflater, R.layout.fragment_balloon, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated fragment_balloon view using the default component.
   */
  public static FragmentBalloonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBalloonBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Resolves the binding through the base class with the fragment_balloon layout id.
    return (FragmentBalloonBinding)bind(bindingComponent, view, R.layout.fragment_balloon);
  }
}
