/*
 * Exposes the views of the subtopicpagenew layout as typed fields and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. Every factory ends in a
 * data binding library lookup with R.layout.subtopicpagenew. That lookup builds the concrete
 * binding, which passes each view in through the protected constructor. The included branding
 * layout arrives as its own binding and is registered as a child of this one.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.view.SquareImageView;

public abstract class SubtopicpagenewBinding extends ViewDataBinding {
  /**
   * Binding of the included branding layout rather than a plain view; its own views are reached
   * through it.
   */
  @NonNull
  public final LayoutBrandingBinding branding;

  @NonNull
  public final Button btnHome;

  /**
   * Declared as a TextView, not a Button, so only TextView methods are available on it.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final CardView cardviewPage2;

  @NonNull
  public final ImageView ivPage1Mascot;

  @NonNull
  public final ImageView ivPage2Mascot;

  @NonNull
  public final SquareImageView ivPage2SubTopicImage;

  @NonNull
  public final LinearLayout layoutPage1;

  @NonNull
  public final RelativeLayout layoutPage2;

  @NonNull
  public final TextView tvPage1Msg;

  @NonNull
  public final TextView tvPage1Title;

  @NonNull
  public final TextView tvPage2Duration;

  @NonNull
  public final TextView tvPage2SubTitle;

  @NonNull
  public final TextView tvPage2SubTopicName;

  @NonNull
  public final TextView tvPage2Title;

  protected SubtopicpagenewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutBrandingBinding branding, Button btnHome, TextView btnNext,
      CardView cardviewPage2, ImageView ivPage1Mascot, ImageView ivPage2Mascot,
      SquareImageView ivPage2SubTopicImage, LinearLayout layoutPage1, RelativeLayout layoutPage2,
      TextView tvPage1Msg, TextView tvPage1Title, TextView tvPage2Duration, TextView tvPage2SubTitle,
      TextView tvPage2SubTopicName, TextView tvPage2Title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.branding = branding;
    // Makes this binding the container of the branding binding, so rebind requests from the
    // included layout are routed through this one.
    setContainedBinding(this.branding);
    this.btnHome = btnHome;
    this.btnNext = btnNext;
    this.cardviewPage2 = cardviewPage2;
    this.ivPage1Mascot = ivPage1Mascot;
    this.ivPage2Mascot = ivPage2Mascot;
    this.ivPage2SubTopicImage = ivPage2SubTopicImage;
    this.layoutPage1 = layoutPage1;
    this.layoutPage2 = layoutPage2;
    this.tvPage1Msg = tvPage1Msg;
    this.tvPage1Title = tvPage1Title;
    this.tvPage2Duration = tvPage2Duration;
    this.tvPage2SubTitle = tvPage2SubTitle;
    this.tvPage2SubTopicName = tvPage2SubTopicName;
    this.tvPage2Title = tvPage2Title;
  }

  @NonNull
  public static SubtopicpagenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubtopicpagenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot follows LayoutInflater rules: when true the new views are added to root; when
    // false, root only supplies layout parameters and may be null.
    return (SubtopicpagenewBinding)DataBindingUtil.<SubtopicpagenewBinding>inflate(inflater, R.layout.subtopicpagenew, root, attachToRoot, component);
  }

  @NonNull
  public static SubtopicpagenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubtopicpagenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes no parent and no attach, so the returned root carries no parent layout parameters
    // until it is added to a view group.
    return (SubtopicpagenewBinding)DataBindingUtil.<SubtopicpagenewBinding>inflate(inflater, R.layout.subtopicpagenew, null, false, component);
  }

  public static SubtopicpagenewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SubtopicpagenewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view should be the root of a subtopicpagenew layout; the layout id tells the library
    // which binding class to build.
    return (SubtopicpagenewBinding)bind(component, view, R.layout.subtopicpagenew);
  }
}
