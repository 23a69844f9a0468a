/*
 * Holds typed references to every view of the casino_mcq_table layout: a root table, an image
 * named pokertable, four flip cards each with its own group of text views and correct and wrong
 * images, per-card close and play images, and two sheet views. Instances come from the static
 * factories through DataBindingUtil, or as the included child reached through layoutCasinoMcq of
 * the question binding. The class declares no binding variables, so any change to what the cards
 * show goes through these view fields.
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
import com.wajahatkarim3.easyflipview.EasyFlipView;

public abstract class CasinoMcqTableBinding extends ViewDataBinding {
  /**
   * Fields repeat in four matching groups, one per card number 1 to 4, each with flipped text, a
   * post container, and image, text, correct and wrong views for that post.
   */
  @NonNull
  public final ImageView card1FlippedCorrectPost;

  @NonNull
  public final ImageView card1FlippedImagePost;

  @NonNull
  public final TextView card1FlippedText;

  @NonNull
  public final TextView card1FlippedTextPost;

  @NonNull
  public final ImageView card1FlippedWrongPost;

  /**
   * An EasyFlipView from the easyflipview library, a container that flips between a front and a
   * back face.
   */
  @NonNull
  public final EasyFlipView card1Layout;

  @NonNull
  public final FrameLayout card1Post;

  @NonNull
  public final ImageView card2FlippedCorrectPost;

  @NonNull
  public final ImageView card2FlippedImagePost;

  @NonNull
  public final TextView card2FlippedText;

  @NonNull
  public final TextView card2FlippedTextPost;

  @NonNull
  public final ImageView card2FlippedWrongPost;

  @NonNull
  public final EasyFlipView card2Layout;

  @NonNull
  public final FrameLayout card2Post;

  @NonNull
  public final ImageView card3FlippedCorrectPost;

  @NonNull
  public final ImageView card3FlippedImagePost;

  @NonNull
  public final TextView card3FlippedText;

  @NonNull
  public final TextView card3FlippedTextPost;

  @NonNull
  public final ImageView card3FlippedWrongPost;

  @NonNull
  public final EasyFlipView card3Layout;

  @NonNull
  public final FrameLayout card3Post;

  @NonNull
  public final ImageView card4FlippedCorrectPost;

  @NonNull
  public final ImageView card4FlippedImagePost;

  @NonNull
  public final TextView card4FlippedText;

  @NonNull
  public final TextView card4FlippedTextPost;

  @NonNull
  public final ImageView card4FlippedWrongPost;

  @NonNull
  public final EasyFlipView card4Layout;

  @NonNull
  public final FrameLayout card4Post;

  /**
   * Close and play images are kept per card, so card n uses ivClosecardn and ivPlaycardn.
   */
  @NonNull
  public final ImageView ivClosecard1;

  @NonNull
  public final ImageView ivClosecard2;

  @NonNull
  public final ImageView ivClosecard3;

  @NonNull
  public final ImageView ivClosecard4;

  @NonNull
  public final ImageView ivPlaycard1;

  @NonNull
  public final ImageView ivPlaycard2;

  @NonNull
  public final ImageView ivPlaycard3;

  @NonNull
  public final ImageView ivPlaycard4;

  @NonNull
  public final ImageView pokertable;

  /**
   * Declared as plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View sheetRight;

  @NonNull
  public final View sheetWrong;

  /**
   * The root view of the layout.
   */
  @NonNull
  public final RelativeLayout table;

  /**
   * Parameters come in alphabetical field order, not layout order, so the subclass must pass its
   * array slots in exactly this sequence; a misplaced argument either fails its cast or fills the
   * wrong field.
   */
  protected CasinoMcqTableBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView card1FlippedCorrectPost, ImageView card1FlippedImagePost,
      TextView card1FlippedText, TextView card1FlippedTextPost, ImageView card1FlippedWrongPost,
      EasyFlipView card1Layout, FrameLayout card1Post, ImageView card2FlippedCorrectPost,
      ImageView card2FlippedImagePost, TextView card2FlippedText, TextView card2FlippedTextPost,
      ImageView card2FlippedWrongPost, EasyFlipView card2Layout, FrameLayout card2Post,
      ImageView card3FlippedCorrectPost, ImageView card3FlippedImagePost, TextView card3FlippedText,
      TextView card3FlippedTextPost, ImageView card3FlippedWrongPost, EasyFlipView card3Layout,
      FrameLayout card3Post, ImageView card4FlippedCorrectPost, ImageView card4FlippedImagePost,
      TextView card4FlippedText, TextView card4FlippedTextPost, ImageView card4FlippedWrongPost,
      EasyFlipView card4Layout, FrameLayout card4Post, ImageView ivClosecard1,
      ImageView ivClosecard2, ImageView ivClosecard3, ImageView ivClosecard4,
      ImageView ivPlaycard1, ImageView ivPlaycard2, ImageView ivPlaycard3, ImageView ivPlaycard4,
      ImageView pokertable, View sheetRight, View sheetWrong, RelativeLayout table) {
    // The subclass passes the number of observed fields; for this layout it is 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.card1FlippedCorrectPost = card1FlippedCorrectPost;
    this.card1FlippedImagePost = card1FlippedImagePost;
    this.card1FlippedText = card1FlippedText;
    this.card1FlippedTextPost = card1FlippedTextPost;
    this.card1FlippedWrongPost = card1FlippedWrongPost;
    this.card1Layout = card1Layout;
    this.card1Post = card1Post;
    this.card2FlippedCorrectPost = card2FlippedCorrectPost;
    this.card2FlippedImagePost = card2FlippedImagePost;
    this.card2FlippedText = card2FlippedText;
    this.card2FlippedTextPost = card2FlippedTextPost;
    this.card2FlippedWrongPost = card2FlippedWrongPost;
    this.card2Layout = card2Layout;
    this.card2Post = card2Post;
    this.card3FlippedCorrectPost = card3FlippedCorrectPost;
    this.card3FlippedImagePost = card3FlippedImagePost;
    this.card3FlippedText = card3FlippedText;
    this.card3FlippedTextPost = card3FlippedTextPost;
    this.card3FlippedWrongPost = card3FlippedWrongPost;
    this.card3Layout = card3Layout;
    this.card3Post = card3Post;
    this.card4FlippedCorrectPost = card4FlippedCorrectPost;
    this.card4FlippedImagePost = card4FlippedImagePost;
    this.card4FlippedText = card4FlippedText;
    this.card4FlippedTextPost = card4FlippedTextPost;
    this.card4FlippedWrongPost = card4FlippedWrongPost;
    this.card4Layout = card4Layout;
    this.card4Post = card4Post;
    this.ivClosecard1 = ivClosecard1;
    this.ivClosecard2 = ivClosecard2;
    this.ivClosecard3 = ivClosecard3;
    this.ivClosecard4 = ivClosecard4;
    this.ivPlaycard1 = ivPlaycard1;
    this.ivPlaycard2 = ivPlaycard2;
    this.ivPlaycard3 = ivPlaycard3;
    this.ivPlaycard4 = ivPlaycard4;
    this.pokertable = pokertable;
    this.sheetRight = sheetRight;
    this.sheetWrong = sheetWrong;
    this.table = table;
  }

  @NonNull
  public static CasinoMcqTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component set through DataBindingUtil.setDefaultComponent,
    // possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CasinoMcqTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the table is added to root, but the binding for the table itself
    // is still returned.
    return DataBindingUtil.<CasinoMcqTableBinding>inflate(inflater, R.layout.casino_mcq_table, root, attachToRoot, component);
  }

  @NonNull
  public static CasinoMcqTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CasinoMcqTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated without a parent, so the caller must add getRoot() to a view tree.
    return DataBindingUtil.<CasinoMcqTableBinding>inflate(inflater, R.layout.casino_mcq_table, null, false, component);
  }

  public static CasinoMcqTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CasinoMcqTableBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Returns the binding already stored on the view if there is one, rather than making a second.
    return (CasinoMcqTableBinding)bind(component, view, R.layout.casino_mcq_table);
  }
}
