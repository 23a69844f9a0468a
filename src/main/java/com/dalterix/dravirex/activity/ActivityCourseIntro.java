/*
 * Shows a course poster and moves on into the course when the content is tapped. The poster URL
 * comes from the launching intent. bind downloads it through FileLoader into a "poster" directory
 * and hands the resulting file to Glide, showing a progress bar while the download runs. The
 * refresh button reruns bind, and a content tap reads the course, topic and sub-topic ids from the
 * same intent to pick the next screen before closing this one.
 */
package com.dalterix.dravirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.dalterix.dravirex.R;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

import java.io.File;

public class ActivityCourseIntro extends BaseLocaleActivity implements View.OnClickListener {
    public static final String EXTRA_IMAGE_URL = "image_url";
    private static final String TAG = "ActivityCourseIntro";
    private ImageView ivtopimage;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_intro);
        findViewById(R.id.layout_content).setOnClickListener(this);
        ivtopimage = findViewById(R.id.iv_top_image);
        progressBar = findViewById(R.id.fragment_poster_progress_bar);
        ImageButton refreshImage = findViewById(R.id.refresh_button);
        refreshImage.setOnClickListener(this);
        bind(false);
    }

    /**
     * Called with false from onCreate and with true from the refresh button; the flag goes
     * straight to the loader's load call.
     */
    public void bind(boolean isRefresh) {
        String imageUrl = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        // With no URL in the intent nothing is loaded, and the progress bar and image keep
        // whatever the layout gives them.
        if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
            progressBar.setVisibility(View.VISIBLE);
            FileLoader.with(this).load(imageUrl, isRefresh).fromDirectory("poster", 1)
                    .asFile(new FileRequestListener<File>() {
                        @Override
                        public void onLoad(FileLoadRequest fileLoadRequest, FileResponse<File> fileResponse) {
                            progressBar.setVisibility(View.GONE);
                            // The user may have left before the poster arrived; Glide refuses a
                            // destroyed activity.
                            if (isDestroyed()) {
                                return;
                            }
                            Glide.with(ActivityCourseIntro.this).load(fileResponse.getBody()).into(ivtopimage);
                        }

                        // On failure only the spinner is hidden and the previous image stays; the
                        // refresh button is the way to try again.
                        @Override
                        public void onError(FileLoadRequest fileLoadRequest, Throwable throwable) {
                            Log.d(TAG, "onError: ");
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.refresh_button) {
            bind(true);
        } else if (view.getId() == R.id.layout_content) {
            // Missing ids fall back to 1. The presence of a sub-topic id alone decides between
            // jumping straight to that unit and opening the course's topic list.
            int courseId = getIntent().getIntExtra("course_id", 1);
            if (getIntent().hasExtra("sub_topic_id")) {
                UnitDisplayActivity.startUnitDisplayActivity(this,
                        getIntent().getIntExtra("sub_topic_id", 1),
                        getIntent().getIntExtra("topic_id", 1), courseId);
            } else {
                startTopicActivityForCourse(courseId);
            }
            // Finishing here means Back from the next screen skips the poster instead of returning
            // to it.
            finish();
        }
    }

    /**
     * Opens the topic list for one course, passing the id under the same "course_id" key this
     * screen reads.
     */
    public void startTopicActivityForCourse(int courseId) {
        Intent intent = new Intent(this, TopicsActivity.class);
        intent.putExtra("course_id", courseId);
        startActivity(intent);
    }
}
