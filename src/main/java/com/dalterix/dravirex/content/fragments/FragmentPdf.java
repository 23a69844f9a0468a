/*
 * Displays a PDF described by the serialized content argument. The view model prepares the file
 * and reports its progress through an observable status. The fragment shows the progress bar while
 * loading and hides it on success or failure. On success it loads the file into the PDF view and
 * updates the page counter on each page change. The observer is attached before start is called,
 * so status updates that start posts are seen.
 */
package com.dalterix.dravirex.content.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.FragmentPdfBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.dravirex.common.Constants;
import com.dravirex.viewmodel.FragmentPdfViewModel;
import com.dravirex.viewmodel.pojo.ContentPdfPojo;

import java.io.File;

import kotlin.Lazy;

import timber.log.Timber;

public class FragmentPdf extends Fragment implements OnPageChangeListener {
	
	private static final String TAG = "FragmentPdf";
	
	private FragmentPdfBinding binding;
	private Lazy<FragmentPdfViewModel> viewModel = KoinViewModelHelper.injectViewModel(FragmentPdfViewModel.class, this);
	private static final String ARG_CONTENT = "pdf";
	
	
	public static FragmentPdf newInstance(ContentPdfPojo data) {
		Bundle args = new Bundle();
		args.putSerializable(ARG_CONTENT, data);
		FragmentPdf fragment = new FragmentPdf();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pdf, container, false);
		ContentPdfPojo contentPdf = (ContentPdfPojo) getArguments().getSerializable(ARG_CONTENT);
		
		// Clears observers left from an earlier call of onCreateView, for example when the view is
		// recreated, so each status does not trigger showPdf more than once.
		viewModel.getValue().getPdfLoadStatus().removeObservers(this);
		viewModel.getValue().getPdfLoadStatus().observe(this, status -> {
			switch (status) {
				// loading
				case Constants.PDF_DOWNLOAD_START:
					binding.progressbar.setVisibility(View.VISIBLE);
					break;
				
				// loaded
				case Constants.PDF_DOWNLOAD_SUCCESS:
					binding.progressbar.setVisibility(View.GONE);
					// The file is read from the view model only after the success status, when the
					// download has finished.
					showPdf(viewModel.getValue().getPdfFile());
					break;
				
				// failed
				case Constants.PDF_DOWNLOAD_FAILED:
					binding.progressbar.setVisibility(View.GONE);
					Timber.d("PDF download failed ");
					break;
					
			}
		});
		// Called after observing so that the first status posted by start reaches the observer.
		viewModel.getValue().start(contentPdf);
		return binding.getRoot();
	}
	
	private void showPdf(File pdfFile) {
		binding.pdfView.fromFile(pdfFile)
				.swipeVertical(true)
				.showMinimap(false)
				.enableSwipe(true)
				.onPageChange(this)
				.load();
	}
	
	@Override
	public void onPageChanged(int page, int pageCount) {
		// Hides the progress bar in case it is still visible once pages start rendering.
		binding.progressbar.setVisibility(View.GONE);
		// Joins the page and the page count with a slash, so page 3 of 10 shows "3/10".
		binding.tvPageno.setText(page+"/"+pageCount);
	}
}
