/*
 * Shows the user's profile: name, three animated counters, a badge list in a bottom sheet, and the
 * profile picture with change and delete actions. Data comes from a lazily injected view model
 * whose LiveData fields are observed against the view lifecycle; calling its start loads or
 * reloads them. While attached, the fragment is registered on the default EventBus, so a sticky
 * refresh event triggers a reload. Every picture change is posted as a sticky
 * EventProfilePictureUpdated.
 */
package com.dalterix.dravirex.fragments;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.ProfileImageCropActivity;
import com.dalterix.dravirex.content.badge.BadgeAdapter;
import com.dalterix.dravirex.databinding.FragmentProfileBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.events.EventProfilePictureUpdated;
import com.dalterix.dravirex.util.CoreUtil;
import com.dalterix.dravirex.util.Utility;
import com.dalterix.dravirex.view.EditPictureBottomDialog;
import com.dravirex.viewmodel.FragmentProfileViewModel;
import com.dravirex.viewmodel.pojo.RefreshProfileEvent;

import java.io.File;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class FragmentProfile extends Fragment {


    private Lazy<FragmentProfileViewModel> viewModel = KoinViewModelHelper.injectViewModel(FragmentProfileViewModel.class, this);
    private FragmentProfileBinding binding;
    private static final int REQ_CODE_IMAGE_CROP = 111;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here delivers a pending sticky RefreshProfileEvent at once, possibly before
        // onCreateView has built the binding. refreshPage only calls the view model, not the
        // binding.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshPage(RefreshProfileEvent refreshProfileEvent) {
        // Removing the sticky event means each posted refresh is handled once instead of being
        // replayed on every later registration.
        if (refreshProfileEvent != null)
            EventBus.getDefault().removeStickyEvent(refreshProfileEvent);
        refreshData();
        Timber.d("profile page refreshed");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);

        setUpToolbar();


        Utility.setProfilePicture(binding.ivProfilePicture);
        binding.layoutChangePic.setOnClickListener((view) -> changePicture());

        // refresh badge bottom sheet height
        binding.layoutTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getActivity() == null)
                    return;
                // The listener removes itself on its first run with an attached activity, so the
                // height is computed only once.
                binding.layoutTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The peek height is the space from the bottom of the top section to the bottom of
                // the sheet's parent. For example, a parent bottom at 1800 px and a top-section
                // bottom at 700 px give a 1100 px peek, so the collapsed sheet fills the area
                // below the header.
                int badgeSheetHeight = ((View) binding.layoutBadges.getParent()).getBottom() - binding.layoutTop.getBottom();

                BottomSheetBehavior.from(binding.layoutBadges).setPeekHeight(badgeSheetHeight);


            }
        });

        BadgeAdapter badgeAdapter = new BadgeAdapter();
        binding.certificateRecyclerview.setHasFixedSize(true);
        binding.certificateRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Keeps up to 25 off-screen badge rows bound instead of recycling them.
        binding.certificateRecyclerview.setItemViewCacheSize(25);
        binding.certificateRecyclerview.setAdapter(badgeAdapter);


        viewModel.getValue().getProfileName().observe(getViewLifecycleOwner(), s -> binding.tvProfileName.setText(s));
        viewModel.getValue().getNumberOfSubtopicsCompleted().observe(getViewLifecycleOwner(), integer -> {
            Utility.animateScore(binding.numOfCardsVisitedTv, integer);
        });
        viewModel.getValue().getNumberOfQuizzesCompleted().observe(getViewLifecycleOwner(), integer -> {
            Utility.animateScore(binding.numOfQuizzesTv, integer);
        });
        viewModel.getValue().getNumberOfPerfectScores().observe(getViewLifecycleOwner(), integer -> {
            Utility.animateScore(binding.numOfPerfectScoreTv, integer);
        });

        // The adapter receives the whole new pojo and is fully redrawn rather than updated item by
        // item.
        viewModel.getValue().getDisplayBadgesPojo().observe(getViewLifecycleOwner(), displayBadgesPojo -> {
            ((BadgeAdapter) binding.certificateRecyclerview.getAdapter()).setDisplayBadgesPojo(displayBadgesPojo);
            binding.certificateRecyclerview.getAdapter().notifyDataSetChanged();
        });

        // Runs after all observers are attached, so the first loaded values reach the views.
        refreshData();
        return binding.getRoot();
    }

    private void refreshData() {
        viewModel.getValue().start();
    }

    private void setUpToolbar() {
        binding.toolbar.setTitle(R.string.profile);
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.white));
        binding.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        binding.toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);

        binding.toolbar.setNavigationOnClickListener((view) -> {
            if (getActivity() != null)
                getActivity().onBackPressed();
        });
    }

    /**
     * If a picture file exists, a bottom sheet offers change or delete. If there is none, the crop
     * screen opens directly.
     */
    public void changePicture() {
        if (CoreUtil.getProfileImageFile(getContext()).exists()) {
            EditPictureBottomDialog bottomDialog = new EditPictureBottomDialog();
            bottomDialog.setChangeButtonListener((view) -> {
                bottomDialog.dismiss();
                editProfilePicture();
            });
            bottomDialog.setDeleteButtonListener((view) -> {
                bottomDialog.dismiss();
                deleteProfilePicture(CoreUtil.getProfileImageFile(getContext()));

            });
            bottomDialog.show(getFragmentManager(), "BOTTOM SHEET");

        } else
            editProfilePicture();
    }


    /**
     * After the file is deleted, its now-absent path is handed to the view model's upload. The
     * picture view is then reloaded, and the sticky event reaches subscribers even if they
     * register later.
     */
    public void deleteProfilePicture(File file) {
        if (file.exists())
            file.delete();
        viewModel.getValue().uploadProfilePic(CoreUtil.getProfileImageFile(getContext()));

        Utility.setProfilePicture(binding.ivProfilePicture);
        EventBus.getDefault().postSticky(new EventProfilePictureUpdated());

    }

    private void editProfilePicture() {
        startActivityForResult(new Intent(getContext(), ProfileImageCropActivity.class), REQ_CODE_IMAGE_CROP);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, including a cancelled crop or another request code, reloads the picture
        // and posts the update event.
        super.onActivityResult(requestCode, resultCode, data);
        EventBus.getDefault().postSticky(new EventProfilePictureUpdated());
        Utility.setProfilePicture(binding.ivProfilePicture);
    }
}
