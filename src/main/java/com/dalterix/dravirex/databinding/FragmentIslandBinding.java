/*
 * Holds typed references to the views of the fragment_island layout and gives static factories to
 * inflate that layout or attach to a view already inflated from it. Each inflate overload ends in
 * DataBindingUtil.inflate with R.layout.fragment_island. Those without a component use
 * DataBindingUtil's default, and those without a parent pass null and attachToRoot false.
 * Instances only come from a subclass through the protected constructor, which sets each final
 * field once.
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
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the fragment_island layout. Every field is set once in the constructor and
 * is never null afterwards.
 */
public abstract class FragmentIslandBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView boat;

  /**
   * Typed as a plain View, unlike the neighbouring image fields, so only the View API is available
   * on it.
   */
  @NonNull
  public final View filter;

  @NonNull
  public final ImageView island1;

  @NonNull
  public final ImageView island1Post;

  @NonNull
  public final TextView island1Text;

  @NonNull
  public final TextView island1TextPost;

  @NonNull
  public final ImageView island1loot;

  @NonNull
  public final ImageView island2;

  @NonNull
  public final ImageView island2Post;

  @NonNull
  public final TextView island2Text;

  @NonNull
  public final TextView island2TextPost;

  @NonNull
  public final ImageView island2loot;

  @NonNull
  public final TextView question;

  @NonNull
  public final ImageView seagull1;

  @NonNull
  public final ImageView seagull2;

  @NonNull
  public final ImageView seagull3;

  @NonNull
  public final ImageView seagull4;

  @NonNull
  public final ImageView wave1;

  @NonNull
  public final ImageView wave2;

  @NonNull
  public final ImageView wave3;

  /**
   * Stores each view the subclass found in its field. Twenty-one parameters, most of them
   * ImageView, follow the field order, and a swap between two of the same type compiles without
   * error but binds the wrong view.
   */
  protected FragmentIslandBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView background, ImageView boat, View filter, ImageView island1,
      ImageView island1Post, TextView island1Text, TextView island1TextPost, ImageView island1loot,
      ImageView island2, ImageView island2Post, TextView island2Text, TextView island2TextPost,
      ImageView island2loot, TextView question, ImageView seagull1, ImageView seagull2,
      ImageView seagull3, ImageView seagull4, ImageView wave1, ImageView wave2, ImageView wave3) {
    // Gives the superclass the component, the root and how many observable local fields it must
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.boat = boat;
    this.filter = filter;
    this.island1 = island1;
    this.island1Post = island1Post;
    this.island1Text = island1Text;
    this.island1TextPost = island1TextPost;
    this.island1loot = island1loot;
    this.island2 = island2;
    this.island2Post = island2Post;
    this.island2Text = island2Text;
    this.island2TextPost = island2TextPost;
    this.island2loot = island2loot;
    this.question = question;
    this.seagull1 = seagull1;
    this.seagull2 = seagull2;
    this.seagull3 = seagull3;
    this.seagull4 = seagull4;
    this.wave1 = wave1;
    this.wave2 = wave2;
    this.wave3 = wave3;
  }

  /**
   * Fills in the default component; attachToRoot works as it does in LayoutInflater.
   */
  @NonNull
  public static FragmentIslandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every parent-taking overload ends here with this layout's id.
   */
  @NonNull
  public static FragmentIslandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentIslandBinding>inflate(inflater, R.layout.fragment_island, root, attachToRoot, component);
  }

  /**
   * Detached inflation using the default component.
   */
  @NonNull
  public static FragmentIslandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and attachToRoot false, so the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentIslandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentIslandBinding>inflate(inflater, R.layout.fragment_island, null, false, component);
  }

  /**
   * For a view already inflated from fragment_island, using the default component.
   */
  public static FragmentIslandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.bind builds the binding this layout id maps to, and the result is cast to this
   * type.
   */
  public static FragmentIslandBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentIslandBinding)bind(component, view, R.layout.fragment_island);
  }
}
