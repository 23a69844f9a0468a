/*
 * Holds typed references to the seven views of the fragment_content_search_dialog layout and
 * builds them through static inflate and bind factories. Every inflate overload ends in
 * DataBindingUtil.inflate with R.layout.fragment_content_search_dialog, with the default component
 * filled in where none is given. The abstract class only stores what a subclass looks up and
 * passes to its protected constructor, and each field is set once there.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the fragment_content_search_dialog layout. Every field is set once in the
 * constructor and is never null afterwards.
 */
public abstract class FragmentContentSearchDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClearSearch;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutSearch;

  /**
   * An EditText, so the typed query text is read from and written through this field.
   */
  @NonNull
  public final EditText searchView;

  @NonNull
  public final ListView suggestionList;

  /**
   * Stores the already-found views in order. The three ImageView and two LinearLayout parameters
   * are easy to swap at a call site without any compile error.
   */
  protected FragmentContentSearchDialogBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, ImageView btnClearSearch, ImageView btnSearch,
      LinearLayout layoutContent, LinearLayout layoutSearch, EditText searchView,
      ListView suggestionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnClearSearch = btnClearSearch;
    this.btnSearch = btnSearch;
    this.layoutContent = layoutContent;
    this.layoutSearch = layoutSearch;
    this.searchView = searchView;
    this.suggestionList = suggestionList;
  }

  /**
   * Adds the default component to the parent-taking form; attachToRoot works as it does in
   * LayoutInflater.
   */
  @NonNull
  public static FragmentContentSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inflate overloads that take a parent all end here, calling DataBindingUtil with this
   * layout's id.
   */
  @NonNull
  public static FragmentContentSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentContentSearchDialogBinding>inflate(inflater, R.layout.fragment_content_search_dialog, root, attachToRoot, component);
  }

  /**
   * Detached inflation using the default component.
   */
  @NonNull
  public static FragmentContentSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must place the returned root
   * view itself.
   */
  @NonNull
  public static FragmentContentSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentContentSearchDialogBinding>inflate(inflater, R.layout.fragment_content_search_dialog, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static FragmentContentSearchDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the layout id to ViewDataBinding.bind so that it builds the binding for this layout,
   * then casts the result.
   */
  public static FragmentContentSearchDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentContentSearchDialogBinding)bind(component, view, R.layout.fragment_content_search_dialog);
  }
}
