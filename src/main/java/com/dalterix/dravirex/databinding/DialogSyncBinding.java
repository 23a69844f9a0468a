/*
 * Holds typed references to the views of the dialog_sync layout, a cancel button, a progress bar,
 * a loading background image, two LinearLayout sections and three text views, and offers static
 * factories that inflate that layout or bind an existing view. Each factory goes to
 * DataBindingUtil, directly or through ViewDataBinding.bind, which returns the concrete instance
 * for R.layout.dialog_sync; the constructor only stores the views it is given.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalterix.dravirex.R;

public abstract class DialogSyncBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ProgressBar contentDownloadProgressBar;

  @NonNull
  public final ImageView ivLoadingBg;

  @NonNull
  public final LinearLayout layoutContentDownload;

  @NonNull
  public final LinearLayout layoutMetaSync;

  @NonNull
  public final TextView tvContentDownloadMsg;

  @NonNull
  public final TextView tvMetaSyncMsg;

  @NonNull
  public final TextView tvProgress;

  protected DialogSyncBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, ProgressBar contentDownloadProgressBar,
      ImageView ivLoadingBg, LinearLayout layoutContentDownload, LinearLayout layoutMetaSync,
      TextView tvContentDownloadMsg, TextView tvMetaSyncMsg, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.contentDownloadProgressBar = contentDownloadProgressBar;
    this.ivLoadingBg = ivLoadingBg;
    this.layoutContentDownload = layoutContentDownload;
    this.layoutMetaSync = layoutMetaSync;
    this.tvContentDownloadMsg = tvContentDownloadMsg;
    this.tvMetaSyncMsg = tvMetaSyncMsg;
    this.tvProgress = tvProgress;
  }

  @NonNull
  public static DialogSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the dialog content is added to root, and the returned binding still
    // refers to the dialog_sync root.
    return DataBindingUtil.<DialogSyncBinding>inflate(inflater, R.layout.dialog_sync, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and not attached; the caller must place getRoot() itself.
    return DataBindingUtil.<DialogSyncBinding>inflate(inflater, R.layout.dialog_sync, null, false, component);
  }

  public static DialogSyncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSyncBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Returns the binding already stored on the view if there is one.
    return (DialogSyncBinding)bind(component, view, R.layout.dialog_sync);
  }
}
