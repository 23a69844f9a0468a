/*
 * Shows the topics and subtopics of one course in a recycler list. The course id from the intent
 * is passed to the view model, and three of its LiveData values are observed: branding, voiceover
 * and the topic list. When the list arrives, the course data sets the title and may show an intro
 * dialog. The adapter is then built, and a subscription to the subtopic-complete stream marks
 * matching subtopics as done and refreshes their rows. onDestroy disposes that subscription and
 * releases the speaker when voiceover is on.
 */
package com.dalterix.dravirex.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.adapter.TopicsAdapter;
import com.dalterix.dravirex.databinding.ActivityTopicsBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.fragments.CourseIntroDialog;
import com.dalterix.dravirex.pojo.CourseIntroPojo;
import com.dalterix.dravirex.util.DescriptionSpeaker;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.TopicsActivityViewModel;
import com.dravirex.viewmodel.UnitDisplayActivityViewModel;
import com.dravirex.viewmodel.pojo.CoursePOJO;
import com.dravirex.viewmodel.pojo.SubTopic;
import com.dravirex.viewmodel.pojo.TopicWithSubTopicPojo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import kotlin.Lazy;

public class TopicsActivity extends BaseLocaleActivity {

    private ActivityTopicsBinding binding;
    private ArrayList<TopicWithSubTopicPojo> itemList;
    /**
     * Lazily resolved view model; the first getValue call creates or fetches it.
     */
    private Lazy<TopicsActivityViewModel> viewModel = KoinViewModelHelper.injectViewModel(
            TopicsActivityViewModel.class, this);
    private int courseId;
    /**
     * Holds the subtopic-complete subscription so onDestroy can dispose it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CoursePOJO metaCourse;
    private TopicsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_topics);
        Utility.changeStatusBarColor(this, R.color.colorPrimaryDark);
        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        binding.toolbar.setTitleTextColor(Color.WHITE);

        binding.toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        final TopicsActivity activity = TopicsActivity.this;

        // When branding is on, the logo is loaded into the branding layout; otherwise the layout
        // is hidden.
        viewModel.getValue().getBrandingEnabled().observe(this, brandingEnabled -> {
            if (brandingEnabled) {
                Glide.with(activity).load(R.drawable.branding_logo).into(activity.binding.branding.layoutBrandingImage);
                activity.binding.branding.layoutBranding.setVisibility(View.VISIBLE);
            } else {
                activity.binding.branding.layoutBranding.setVisibility(View.GONE);
            }
        });

        viewModel.getValue().getVoiceoverEnabled().observe(this, voiceoverEnabled -> {
            if (voiceoverEnabled) {
                // Creates the shared speaker instance early when voiceover is on; onDestroy
                // releases it under the same condition.
                DescriptionSpeaker.getsInstance(activity.getApplicationContext());
            }
        });

        // The course data is read from the view model at the moment the list arrives, so
        // setItemList sees the course that matches the list.
        viewModel.getValue().getTopicsWithSubTopics().observe(this, topicWithSubTopicPojos -> {
            activity.metaCourse = activity.viewModel.getValue().getCoursePOJO();
            activity.itemList = topicWithSubTopicPojos;

            setItemList();
            setRecyclerView();
        });

        // Falls back to course id 1 when the intent carries no course_id extra.
        courseId = getIntent().getIntExtra("course_id", 1);
        viewModel.getValue().start(courseId);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();

        if (viewModel.getValue().getVoiceoverEnabled().getValue())
            DescriptionSpeaker.release();
    }

    private void setItemList() {
        // Without course data the screen cannot show anything, so it closes with an error toast.
        if (metaCourse == null) {
            Utility.showToast(this, R.string.error, 0);
            finish();
            return;
        }

        // The intro dialog appears only if the view model asks for it and the course's intro text
        // can be turned into a CourseIntroPojo.
        if (viewModel.getValue().isShowCourseIntroDialog()) {
            CourseIntroPojo courseIntroPojo = CourseIntroPojo.from(metaCourse.getIntroText());

            if (courseIntroPojo != null) {
                CourseIntroDialog.newInstance(metaCourse.getName(), courseIntroPojo)
                        .show(getSupportFragmentManager(), "CourseIntroDialog");
            }
        }

        // An empty course name leaves the action bar title unchanged.
        if (!TextUtils.isEmpty(metaCourse.getName())) {
            getSupportActionBar().setTitle(metaCourse.getName());
        }
    }

    private void setRecyclerView() {
        // Completion events are received on the main thread, so onSubTopicComplete can change the
        // list and notify the adapter safely.
        compositeDisposable.add(UnitDisplayActivityViewModel.subTopicCompleteObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubTopicComplete));

        String[] colorArray = getResources().getStringArray(R.array.topics_header_colors);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.activityTopicsRecyclerView.setLayoutManager(layoutManager);
        binding.activityTopicsRecyclerView.setHasFixedSize(true);

        // Header colours come from a string array resource and are handed to the adapter together
        // with the list and course id.
        adapter = new TopicsAdapter(itemList, courseId, colorArray);
        binding.activityTopicsRecyclerView.setAdapter(adapter);
    }

    /**
     * Marks every subtopic whose id matches as completed and refreshes its row. For example, id 7
     * found at topic 1, child 2 sets the subtopic's completed flag and calls
     * notifyChildItemChange(1, 2).
     */
    private void onSubTopicComplete(int id) {
        for (int i = 0; i < itemList.size(); i++) {
            for (int j = 0; j < itemList.get(i).getSubTopicList().size(); j++) {
                SubTopic subTopic = itemList.get(i).getSubTopicList().get(j).getSubTopic();

                if (subTopic.getId() == id) {
                    subTopic.setCompleted(true);
                    adapter.notifyChildItemChange(i, j);
                    // The break ends only the scan of the current topic, so later topics are still
                    // searched.
                    break;
                }
            }
        }
    }
}
