/*
 * Gives typed access to the views of the casino_mcq_question layout and to the binding of the
 * table layout included in it. Each static factory goes to DataBindingUtil, directly or through
 * ViewDataBinding.bind, which supplies the concrete subclass for R.layout.casino_mcq_question. The
 * protected constructor then stores each view once and links the nested table binding as a child.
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

public abstract class CasinoMcqQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextView casinoQuestionText;

  @NonNull
  public final ImageView hand;

  @NonNull
  public final RelativeLayout invisibleContainer;

  /**
   * Not a view but the child binding for the included casino_mcq_table layout; the card views are
   * reached through it.
   */
  @NonNull
  public final CasinoMcqTableBinding layoutCasinoMcq;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout questionHolder;

  @NonNull
  public final ImageView questionHolderImage;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final TextView questionIndicatorText;

  protected CasinoMcqQuestionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView casinoQuestionText, ImageView hand,
      RelativeLayout invisibleContainer, CasinoMcqTableBinding layoutCasinoMcq,
      RelativeLayout layoutContent, RelativeLayout questionHolder, ImageView questionHolderImage,
      ImageView questionIcon, TextView questionIndicatorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.casinoQuestionText = casinoQuestionText;
    this.hand = hand;
    this.invisibleContainer = invisibleContainer;
    this.layoutCasinoMcq = layoutCasinoMcq;
    // Registers the child with this binding so that rebinding here also drives the table binding;
    // it reads the field, so it must follow the assignment above.
    setContainedBinding(this.layoutCasinoMcq);
    this.layoutContent = layoutContent;
    this.questionHolder = questionHolder;
    this.questionHolderImage = questionHolderImage;
    this.questionIcon = questionIcon;
    this.questionIndicatorText = questionIndicatorText;
  }

  @NonNull
  public static CasinoMcqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was last set with DataBindingUtil.setDefaultComponent, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CasinoMcqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CasinoMcqQuestionBinding>inflate(inflater, R.layout.casino_mcq_question, root, attachToRoot, component);
  }

  @NonNull
  public static CasinoMcqQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CasinoMcqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and attachToRoot false, the caller must add binding.getRoot() to a view tree
    // itself.
    return DataBindingUtil.<CasinoMcqQuestionBinding>inflate(inflater, R.layout.casino_mcq_question, null, false, component);
  }

  public static CasinoMcqQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CasinoMcqQuestionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // If the view already carries a binding, DataBindingUtil hands back that one instead of making
    // a new one.
    return (CasinoMcqQuestionBinding)bind(component, view, R.layout.casino_mcq_question);
  }
}
