/*
 * Shows a certificate for a completed course and lets the user share it as an image or leave the
 * screen. onCreateView reads the course and the from-profile flag from the arguments, then fills
 * in the certificate image, the user's name from the view model and the course name. The share
 * button goes through the permission dispatcher, which calls shareAsImage only once storage write
 * access is granted. shareAsImage reads the layout's drawing cache, which onCreateView must enable
 * first. It writes the cache as a JPEG to a fixed file and offers that file to other apps as a
 * content URI.
 */
package com.dalterix.dravirex.content.fragments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.HomeActivity;
import com.dalterix.dravirex.databinding.FragmentCertificateBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.util.CoreUtil;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.FragmentCertificateViewModel;
import com.dravirex.viewmodel.pojo.CoursePOJO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Lazy;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;
import timber.log.Timber;

@RuntimePermissions
public class FragmentCertificate extends Fragment implements View.OnClickListener {
	
	private static final String TAG = "FragmentCertificate";
	
	private FragmentCertificateBinding binding;
	/**
	 * Kotlin Lazy wrapper; getValue() produces the view model on its first call and returns the
	 * same instance afterwards.
	 */
	private Lazy<FragmentCertificateViewModel> viewModel = KoinViewModelHelper.injectViewModel(FragmentCertificateViewModel.class, this);
	/**
	 * Set from the arguments in onCreateView; onClick uses it to choose between finishing the
	 * activity and restarting the home screen.
	 */
	private boolean fromProfile;

	
	/**
	 * The keys "course" and "from_profile" must match the ones onCreateView reads back.
	 */
	public static FragmentCertificate newInstance(CoursePOJO courseData, boolean fromProfile) {
		Bundle args = new Bundle();
		args.putSerializable("course", courseData);
		args.putSerializable("from_profile", fromProfile);
		FragmentCertificate fragment = new FragmentCertificate();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_certificate, container, false);
		
		// Assumes the fragment was built with newInstance; if the course is null, the image and
		// text stay empty but both buttons are still wired.
		CoursePOJO coursePOJO = (CoursePOJO) getArguments().getSerializable("course");
		fromProfile = getArguments().getBoolean("from_profile", false);
		
		if (fromProfile) {
			binding.btnHome.setText(R.string.back);
		}
		
		if (coursePOJO != null) {
			// The certificate image and the name colour are both picked from the course id, so the
			// same course gets the same pairing each time.
			Utility.loadImage(binding.ivCertificate, Utility.getRandomCertificate(coursePOJO.getId()));
			String userName = viewModel.getValue().getUserName();
			binding.tvName.setText(userName);
			binding.tvName.setTextColor(Utility.getColorsForCertificate(coursePOJO.getId()));
			binding.tvCourseName.setText(coursePOJO.getName());
		}
		
		// Without this, getDrawingCache in shareAsImage would have no rendered bitmap of the
		// certificate to capture.
		binding.layoutCertificate.setDrawingCacheEnabled(true);
		binding.btnHome.setOnClickListener(this);
		binding.btnShare.setOnClickListener(this);
		return binding.getRoot();
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_share:
				// Goes through the dispatcher rather than calling shareAsImage directly, so the
				// storage permission is checked or requested first.
				FragmentCertificatePermissionsDispatcher.shareAsImageWithCheck(this);
				break;
			
			case R.id.btn_home:
				if(fromProfile){
					getActivity().finish();
				}else {
					startHomePage();
				}
				break;
		}
	}
	
	private void startHomePage() {
		Intent intent = new Intent(getContext(), HomeActivity.class);
		// These flags clear the current task, so HomeActivity becomes its only activity and Back
		// cannot return to the certificate.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("course_completed", true);
		startActivity(intent);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the result to the dispatcher so that a grant can still lead to shareAsImage.
		FragmentCertificatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}
	
	
	@NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
	public void shareAsImage(){
		Bitmap bitmap = binding.layoutCertificate.getDrawingCache();
		
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Quality 100 keeps full JPEG quality; the whole image is buffered in memory before it is
		// written.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		// The file name is fixed, so each share replaces the previous file.
		File f = new File(CoreUtil.getShareContentExternalDirectory() + File.separator + "certificate.jpg");
		try {
			if (f.exists()) {
				f.delete();
			}
			f.createNewFile();
			FileOutputStream fos = new FileOutputStream(f);
			try {
				fos.write(bytes.toByteArray());
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// On a write failure the method returns without opening the share chooser.
			return;
		}
		// A FileProvider content URI lets the receiving app read the file; the authority string
		// must match a provider the app declares.
		Uri uri =  FileProvider.getUriForFile(getContext(), getString(R.string.freshchat_file_provider_authority), f);
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		try {
			startActivity(Intent.createChooser(intent, getString(R.string.share_badge)));
		} catch (ActivityNotFoundException e) {
			Utility.showToast(getContext(), R.string.no_apps_found_to_share, Toast.LENGTH_SHORT);
			Timber.e(e);
		}
	}
	
	
}
