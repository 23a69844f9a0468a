/*
 * Holds the three fragment_pdf views: a PDFView, a ProgressBar and the tvPageno TextView. The
 * inflate overloads without a component pass the default component on, and every overload inflates
 * R.layout.fragment_pdf through DataBindingUtil. bind attaches to a root view that was already
 * inflated from that layout.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.joanzapata.pdfview.PDFView;

/**
 * Typed view holder for the fragment_pdf layout. Every field is set once in the constructor and is
 * never null afterwards.
 */
public abstract class FragmentPdfBinding extends ViewDataBinding {
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvPageno;

  /**
   * Stores the three views after the base class is set up; they never change afterwards.
   */
  protected FragmentPdfBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, PDFView pdfView, ProgressBar progressbar, TextView tvPageno) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfView = pdfView;
    this.progressbar = progressbar;
    this.tvPageno = tvPageno;
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return DataBindingUtil.<FragmentPdfBinding>inflate(inflater, R.layout.fragment_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching.
    return DataBindingUtil.<FragmentPdfBinding>inflate(inflater, R.layout.fragment_pdf, null, false, component);
  }

  public static FragmentPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPdfBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects the root view of a fragment_pdf layout and casts the result to this type.
    return (FragmentPdfBinding)bind(component, view, R.layout.fragment_pdf);
  }
}
