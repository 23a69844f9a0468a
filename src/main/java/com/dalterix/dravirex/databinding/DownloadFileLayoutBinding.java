/*
 * Holds typed references to a Button, a LinearLayout and a TextView from download_file_layout, and
 * provides static factories that inflate that layout or wrap an existing tree. Every inflate
 * overload ends in DataBindingUtil.inflate with R.layout.download_file_layout, and every bind ends
 * in ViewDataBinding.bind with the same id. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Typed view holder for the download_file_layout layout. Every field is set once in the constructor
 * and is never null afterwards.
 */
public abstract class DownloadFileLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button bnFileDownload;

  @NonNull
  public final LinearLayout layoutFileDownload;

  @NonNull
  public final TextView tvFileTitle;

  protected DownloadFileLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button bnFileDownload, LinearLayout layoutFileDownload,
      TextView tvFileTitle) {
    // The base class must be set up with the component, the root and the observable-field count
    // before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bnFileDownload = bnFileDownload;
    this.layoutFileDownload = layoutFileDownload;
    this.tvFileTitle = tvFileTitle;
  }

  @NonNull
  public static DownloadFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DownloadFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root gives layout params, and the view is attached to it only when attachToRoot is true.
    return DataBindingUtil.<DownloadFileLayoutBinding>inflate(inflater, R.layout.download_file_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DownloadFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the caller must add the returned root to a container.
    return DataBindingUtil.<DownloadFileLayoutBinding>inflate(inflater, R.layout.download_file_layout, null, false, component);
  }

  public static DownloadFileLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DownloadFileLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast expects view to be the root of a download_file_layout tree.
    return (DownloadFileLayoutBinding)bind(component, view, R.layout.download_file_layout);
  }
}
