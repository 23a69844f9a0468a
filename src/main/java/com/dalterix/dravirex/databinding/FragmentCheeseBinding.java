/*
 * Holds typed references to the views of the fragment_cheese layout and gives static factories
 * that either inflate that layout or attach to a view already inflated from it. Every inflate
 * overload ends in DataBindingUtil.inflate with R.layout.fragment_cheese. The overloads without a
 * component fill in DataBindingUtil's default component, and the overloads without a parent pass
 * null and attachToRoot false. The constructor is protected and the class is abstract, so every
 * instance comes from a subclass that looks the views up and passes them in once; the final fields
 * then keep them for the life of the binding.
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
 * Typed view holder for the fragment_cheese layout. Every field is set once in the constructor and
 * is never null afterwards.
 */
public abstract class FragmentCheeseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView cheese1;

  @NonNull
  public final ImageView cheese1Post;

  @NonNull
  public final ImageView cheese1star1;

  @NonNull
  public final ImageView cheese1star2;

  @NonNull
  public final ImageView cheese1star3;

  @NonNull
  public final TextView cheese1text;

  @NonNull
  public final TextView cheese1textPost;

  @NonNull
  public final ImageView cheese2;

  @NonNull
  public final ImageView cheese2Post;

  @NonNull
  public final ImageView cheese2star1;

  @NonNull
  public final ImageView cheese2star2;

  @NonNull
  public final ImageView cheese2star3;

  @NonNull
  public final TextView cheese2text;

  @NonNull
  public final TextView cheese2textPost;

  /**
   * Declared as a plain View rather than an ImageView, so callers get only the View API on it
   * without a cast.
   */
  @NonNull
  public final View filter;

  @NonNull
  public final ImageView hearts1;

  @NonNull
  public final ImageView hearts2;

  @NonNull
  public final ImageView ivBookShelf;

  @NonNull
  public final ImageView mouseCheese1Post;

  @NonNull
  public final ImageView mouseCheese2Post;

  @NonNull
  public final ImageView mouseMoving;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView question;

  /**
   * Stores each view the subclass already found in its matching final field. Many parameters share
   * the type ImageView, so a caller that swaps two of them still compiles and binds the wrong
   * widgets; the argument order has to follow the parameter list exactly.
   */
  protected FragmentCheeseBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView background, ImageView cheese1, ImageView cheese1Post,
      ImageView cheese1star1, ImageView cheese1star2, ImageView cheese1star3, TextView cheese1text,
      TextView cheese1textPost, ImageView cheese2, ImageView cheese2Post, ImageView cheese2star1,
      ImageView cheese2star2, ImageView cheese2star3, TextView cheese2text,
      TextView cheese2textPost, View filter, ImageView hearts1, ImageView hearts2,
      ImageView ivBookShelf, ImageView mouseCheese1Post, ImageView mouseCheese2Post,
      ImageView mouseMoving, ImageView poster, TextView question) {
    // The superclass receives the component, the root and the number of observable local fields it
    // must track and size its listener slots for.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.cheese1 = cheese1;
    this.cheese1Post = cheese1Post;
    this.cheese1star1 = cheese1star1;
    this.cheese1star2 = cheese1star2;
    this.cheese1star3 = cheese1star3;
    this.cheese1text = cheese1text;
    this.cheese1textPost = cheese1textPost;
    this.cheese2 = cheese2;
    this.cheese2Post = cheese2Post;
    this.cheese2star1 = cheese2star1;
    this.cheese2star2 = cheese2star2;
    this.cheese2star3 = cheese2star3;
    this.cheese2text = cheese2text;
    this.cheese2textPost = cheese2textPost;
    this.filter = filter;
    this.hearts1 = hearts1;
    this.hearts2 = hearts2;
    this.ivBookShelf = ivBookShelf;
    this.mouseCheese1Post = mouseCheese1Post;
    this.mouseCheese2Post = mouseCheese2Post;
    this.mouseMoving = mouseMoving;
    this.poster = poster;
    this.question = question;
  }

  /**
   * Uses DataBindingUtil's default component. attachToRoot decides whether the new view is added
   * to root or root only supplies its layout params, as with LayoutInflater.
   */
  @NonNull
  public static FragmentCheeseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every overload that takes a parent ends here. DataBindingUtil inflates the layout id and
   * returns the binding it creates for that layout, typed through the explicit type argument.
   */
  @NonNull
  public static FragmentCheeseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentCheeseBinding>inflate(inflater, R.layout.fragment_cheese, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout params from a container and is not
   * attached anywhere; the caller must add it.
   */
  @NonNull
  public static FragmentCheeseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parent-taking form with root null and attachToRoot false, so the result is
   * detached.
   */
  @NonNull
  public static FragmentCheeseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentCheeseBinding>inflate(inflater, R.layout.fragment_cheese, null, false, component);
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  public static FragmentCheeseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells ViewDataBinding.bind which binding to build for the view, and the result
   * is cast to this type.
   */
  public static FragmentCheeseBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentCheeseBinding)bind(component, view, R.layout.fragment_cheese);
  }
}
