/*
 * Runs the end-of-subtopic screen, which has two pages. onSubTopicEnd hands the ids to the view
 * model, and the view model's progress LiveData then drives the observer in onCreateView. That
 * observer fills page 1 with the congratulation and page 2 with the next subtopic, and may
 * schedule a progress sync. nextSubTopicId, set by that observer, decides the clicks. Tapping page
 * 1 reveals page 2 or goes back, and tapping page 2 opens the next subtopic and finishes the
 * activity. The home button opens the certificate after a finished course. A second LiveData shows
 * a dialog for achieved milestones.
 */
package com.dalterix.dravirex.content.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.ActivityCertificate;
import com.dalterix.dravirex.activity.UnitDisplayActivity;
import com.dalterix.dravirex.databinding.SubtopicpagenewBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.sync.SyncHelper;
import com.dalterix.dravirex.util.DialogUtil;
import com.dalterix.dravirex.util.Utility;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.dravirex.common.Constants;
import com.dravirex.viewmodel.FragmentSubTopicEndViewModel;
import com.dravirex.viewmodel.pojo.CoursePOJO;

import java.io.File;
import java.lang.ref.WeakReference;

import kotlin.Lazy;

import timber.log.Timber;

public class FragmentSubTopicEnd extends Fragment implements View.OnClickListener {
    private static final String ARG_TOPIC_ID = "topic_id";
    private static final String ARG_SUB_TOPIC_ID = "sub_topic_id";
    public static final String EXTRA_COURSE_COMPLETED = "course_completed";
    private static final String ARG_COURSE_ID = "course_id";
    public static final int LEVEL_DIVISOR = 100;
    /**
     * Resolved lazily through Koin; every getValue() returns the same view model instance.
     */
    private Lazy<FragmentSubTopicEndViewModel> viewModel = KoinViewModelHelper.injectViewModel(FragmentSubTopicEndViewModel.class, this);
    private SubtopicpagenewBinding binding;

    /**
     * The three ids are read back by onSubTopicEnd, the home button and startNextSubtopicActivity.
     */
    public static FragmentSubTopicEnd newInstance(int topicId, int subTopicId, int courseId) {
        Bundle args = new Bundle();
        args.putInt(ARG_TOPIC_ID, topicId);
        args.putInt(ARG_SUB_TOPIC_ID, subTopicId);
        args.putInt(ARG_COURSE_ID, courseId);
        FragmentSubTopicEnd fragment = new FragmentSubTopicEnd();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts at 0 and is set on each progress emission. A value of 0 or less means there is no
     * next subtopic: page 2 stays unfilled and tapping page 1 goes back.
     */
    private int nextSubTopicId;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.subtopicpagenew, container, false);
        binding.btnHome.setOnClickListener(this);
        binding.layoutPage1.setOnClickListener(this);
        binding.cardviewPage2.setOnClickListener(this);

        // Observed with the fragment's view as owner, so both pages are refilled on every emission. A
        // sync job is scheduled only when the progress is reported as latest.
        viewModel.getValue().getScheduleUserProgressSyncJob().observe(getViewLifecycleOwner(), isLatestProgress -> {
            nextSubTopicId = viewModel.getValue().getNextSubTopicId();
            Timber.d("next subtopic id: %d", nextSubTopicId);
            setPage1Data();
            if (nextSubTopicId > 0) {
                setPage2Data();
            }
            if (isLatestProgress) {
                SyncHelper.scheduleUserProgressSyncJob(getContext(), false);
            }
        });

        // Each emitted list of achieved milestones opens the milestone dialog.
        viewModel.getValue().getAchievedMilestonesListData().observe(getViewLifecycleOwner(), milestonePojos ->
                DialogUtil.showMileStoneDialog(getFragmentManager(), milestonePojos));

        return binding.getRoot();
    }

    public void onSubTopicEnd() {
        // Bundle.getInt returns 0 for a missing key, so an absent id reaches the view model as 0.
        int sid = getArguments().getInt(ARG_SUB_TOPIC_ID);
        int tid = getArguments().getInt(ARG_TOPIC_ID);
        int cid = getArguments().getInt(ARG_COURSE_ID);
        viewModel.getValue().onSubTopicEnd(sid, tid, cid);
        // The mascot animates right away, while the page texts arrive later through the progress
        // observer.
        scaleAnimation(binding.ivPage1Mascot);
    }

    private void scaleAnimation(View view) {
        view.setVisibility(View.VISIBLE);

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation);
        // 500 ms overrides whatever duration the animation resource sets. OvershootInterpolator
        // makes the scale pass its end value and then settle back.
        anim.setDuration(500);
        anim.setInterpolator(new OvershootInterpolator());
        view.startAnimation(anim);
    }

    private void setPage1Data() {
        binding.tvPage1Title.setText(String.format(getString(R.string.congrants_values), viewModel.getValue().getUserName()));
        // The mascot is chosen by completed item type: a topic gets completed_topic, a challenge
        // gets completed_course, and any other type gets subtopic_end1.
        if (viewModel.getValue().getCompletedItemType() == Constants.TYPE_TOPIC) {
            Utility.loadImage(this, binding.ivPage1Mascot, R.drawable.completed_topic);
        } else if (viewModel.getValue().getCompletedItemType() == Constants.TYPE_CHALLENGE) {
            Utility.loadImage(this, binding.ivPage1Mascot, R.drawable.completed_course);
        } else {
            Utility.loadImage(this, binding.ivPage1Mascot, R.drawable.subtopic_end1);
        }
        binding.tvPage1Msg.setText(String.format(getString(R.string.you_finsihed_value), viewModel.getValue().getSubTopicName()));
    }

    private void setPage2Data() {
        Utility.loadImage(this, binding.ivPage2Mascot, R.drawable.subtopic_end2);
        binding.tvPage2SubTopicName.setText(viewModel.getValue().getNextSubTopicName());
        binding.tvPage2Duration.setText(viewModel.getValue().getNextSubTopicDuration(getContext()));

        // The weak reference lets the image view be freed if the fragment's view is destroyed
        // before the file load finishes. Both callbacks check it together with getActivity before
        // loading.
        WeakReference<ImageView> page2ImageViewWeakRef = new WeakReference<>(binding.ivPage2SubTopicImage);
        FileLoader.with(getContext())
                .load(viewModel.getValue().getNextSubTopicImageUrl())
                .fromDirectory("sub_topics", 1)
                .asFile(new FileRequestListener<File>() {
                    @Override
                    public void onLoad(FileLoadRequest fileLoadRequest, FileResponse<File> fileResponse) {
                        // The downloaded file is drawn with Glide, tied to this fragment's
                        // lifecycle.
                        if (getActivity() == null || page2ImageViewWeakRef.get() == null) {
                            return;
                        }
                        Glide.with(FragmentSubTopicEnd.this)
                                .load(fileResponse.getBody())
                                .into(page2ImageViewWeakRef.get());
                    }

                    @Override
                    public void onError(FileLoadRequest fileLoadRequest, Throwable throwable) {
                        if (getActivity() == null || page2ImageViewWeakRef.get() == null) {
                            return;
                        }

                        // show a gray placeholder when the image could not be fetched
                        RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
                        requestOptions.placeholder(R.color.normal_gray);
                        Glide.with(FragmentSubTopicEnd.this).setDefaultRequestOptions(requestOptions).load("").into(page2ImageViewWeakRef.get());
                    }
                });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The branding bar is loaded and shown only when the view model enables it; otherwise it
        // is removed from layout with GONE.
        if (viewModel.getValue().isBrandingBarEnabled()) {
            Glide.with(this).load(R.drawable.branding_logo).into(binding.branding.layoutBrandingImage);
            binding.branding.layoutBranding.setVisibility(View.VISIBLE);
        } else {
            binding.branding.layoutBranding.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_page1:
                // A tap on page 1 goes back when there is no next subtopic. Otherwise page 1 is
                // swapped for page 2.
                if (nextSubTopicId <= 0) {
                    getActivity().onBackPressed();
                } else {
                    binding.layoutPage1.setVisibility(View.GONE);
                    binding.layoutPage2.setVisibility(View.VISIBLE);
                    // The page 2 card scales in while its mascot slides in from the left, both
                    // over 500 ms.
                    scaleAnimation(binding.cardviewPage2);
                    animateFromLeft(binding.ivPage2Mascot);
                }
                break;
            case R.id.btn_home: {
                // A finished course shows its certificate, whose own button leads home.
                if (viewModel.getValue().getCompletedItemType() == Constants.TYPE_CHALLENGE) {
                    // The certificate's course carries only the id from the arguments and the name
                    // from the view model.
                    CoursePOJO course = new CoursePOJO();
                    course.setId(getArguments().getInt(ARG_COURSE_ID));
                    course.setName(viewModel.getValue().getCourseName());
                    startActivity(new Intent(getContext(), ActivityCertificate.class).putExtra(ActivityCertificate.EXTRA_COURSE, course));
                } else {
                    getActivity().onBackPressed();
                }
                break;
            }
            case R.id.cardview_page2: {
                startNextSubtopicActivity();
                break;
            }
        }
    }

    private void animateFromLeft(View view) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_left0);
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    private void startNextSubtopicActivity() {
        int tid = getArguments().getInt(ARG_TOPIC_ID);
        int cid = getArguments().getInt(ARG_COURSE_ID);
        Intent intent = new Intent(getContext(), UnitDisplayActivity.class);
        // The extras reuse the argument key strings for subtopic, topic and course, with the
        // subtopic set to the next one.
        intent.putExtra(ARG_SUB_TOPIC_ID, nextSubTopicId);
        intent.putExtra(ARG_TOPIC_ID, tid);
        intent.putExtra(ARG_COURSE_ID, cid);
        startActivity(intent);
        // Finishing means back from the next subtopic does not return to this end screen.
        getActivity().finish();
    }
}
