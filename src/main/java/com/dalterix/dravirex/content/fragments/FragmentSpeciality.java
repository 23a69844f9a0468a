/*
 * Shows a speciality content page whose data arrives as JSON inside the ContentPojo argument. bind
 * runs from onActivityCreated, after onCreateView has set binding. It parses that JSON with Gson
 * into metaSpeciality, then fills the top media, the heading texts, and either an HTML paragraph
 * or a list of speciality rows. When a video id is present, the thumbnail view is initialized with
 * this fragment as listener, and the loader it hands back is held in thumbnailLoader until it is
 * replaced or the view is destroyed. Tapping the video block calls play, which opens the
 * full-screen player.
 */
package com.dalterix.dravirex.content.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.YoutubeFullScreenActivity;
import com.dalterix.dravirex.databinding.FragmentSpecialityBinding;
import com.dalterix.dravirex.util.CoreUtil;
import com.dalterix.dravirex.util.Utility;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dravirex.viewmodel.AnalyticsHelper;
import com.dravirex.viewmodel.pojo.ContentPojo;
import com.dravirex.viewmodel.pojo.SingleSpecialityPojo;
import com.dravirex.viewmodel.pojo.SpecialityPojo;

import org.koin.java.standalone.KoinJavaComponent;

public class FragmentSpeciality extends Fragment implements YouTubePlayer.OnInitializedListener, YouTubeThumbnailView.OnInitializedListener {
    private static final String TAG = "FragmentSpecialityType1";
    /**
     * Bundle key under which newInstance stores the ContentPojo and from which bind and
     * startYoutubeVideoPlayer read it back.
     */
    private static final String ARG_CONTENT = "speciality_type";
    public static String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * Set by parseJson. It stays null when Gson throws JsonSyntaxException, and bind then returns
     * before touching any view.
     */
    private SpecialityPojo metaSpeciality;
    private FragmentSpecialityBinding binding;
    /**
     * Loader received in the thumbnail success callback, kept so it can be released when a newer
     * one replaces it or when the view is destroyed.
     */
    private YouTubeThumbnailLoader thumbnailLoader;

    public static FragmentSpeciality newInstance(ContentPojo contentPojo) {
        Bundle args = new Bundle();
        // The content goes into the arguments as a Serializable so it is still there when the
        // fragment is recreated.
        args.putSerializable(ARG_CONTENT, contentPojo);
        FragmentSpeciality fragment = new FragmentSpeciality();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_speciality, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing frees the loader tied to the destroyed view. Setting the field to null keeps a
        // later callback from releasing the same loader twice.
        if (thumbnailLoader != null) {
            thumbnailLoader.release();
            thumbnailLoader = null;
        }
    }

    /**
     * topVideo is passed as the "video_id" extra. The analytics event follows startActivity, so an
     * ActivityNotFoundException skips the event and shows the toast instead.
     */
    public void play() {
        try {
            Intent in = new Intent(getContext(), YoutubeFullScreenActivity.class);
            in.putExtra("video_id", metaSpeciality.topVideo);
            startActivity(in);
            KoinJavaComponent.<AnalyticsHelper>get(AnalyticsHelper.class).sendEvent("Video Viewed - " + metaSpeciality.topVideo);
        } catch (ActivityNotFoundException e) {
            Utility.showToast(getContext(), R.string.no_youtube_app_error, Toast.LENGTH_LONG);
        }
    }

    public void bind() {
        ContentPojo contentPojo = (ContentPojo) getArguments().getSerializable(ARG_CONTENT);
        // Without content the layout is left as inflated.
        if (contentPojo == null) {
            return;
        }

        // the content url field carries the speciality JSON
        parseJson(contentPojo.getUrl());

        if (metaSpeciality == null) {
            return;
        }

        // The video takes priority. For example, topVideo "" with topImage set loads the image
        // into ivTopImage, while a non-empty topVideo ignores topImage.
        if (!TextUtils.isEmpty(metaSpeciality.topVideo)) {
            startYoutubeVideoPlayer();
        } else if (!TextUtils.isEmpty(metaSpeciality.topImage)) {
            CoreUtil.loadImage(metaSpeciality.topImage, binding.ivTopImage);
        }

        binding.tvTitle.setText(metaSpeciality.heading);
        binding.tvSubtitle.setText(metaSpeciality.subHeading);
        binding.tvDisclaimer.setText(metaSpeciality.disclaimer);

        // Clearing first keeps rows from an earlier bind from stacking up if bind runs again.
        binding.containerSpeciality.removeAllViews();

        // The paragraph and the row list are exclusive: a non-empty paragraph means speciality
        // entries are never shown.
        if (!TextUtils.isEmpty(metaSpeciality.paragraph)) {
            inflateParagraph();
        } else {
            inflateSpecialityViews();
        }

        // The error text is prepared on every bind, but only the player failure callback makes it
        // visible.
        setupYoutubeInitErrView();
    }

    private void setupYoutubeInitErrView() {
        SpannableString ss = new SpannableString(getString(R.string.youtube_init_error));

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Utility.openYoutubePlayerApp(getContext());
            }
        };

        // The span covers the whole string, so a tap anywhere on it opens the YouTube app. The
        // LinkMovementMethod set below is what lets the span receive clicks.
        ss.setSpan(clickableSpan, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvYoutubeErrText.setText(ss);
        binding.tvYoutubeErrText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void parseJson(String jsonString) {
        try {
            Gson gson = new Gson();
            metaSpeciality = gson.fromJson(jsonString, SpecialityPojo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void inflateParagraph() {
        TextView tvParagraph = new TextView(getContext());
        tvParagraph.setTypeface(ResourcesCompat.getFont(getContext(), R.font.muli));
        tvParagraph.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // With a DIP unit the size ignores the user's font scale setting.
        tvParagraph.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        Spanned paragraph = Utility.parseHtml(metaSpeciality.paragraph);
        tvParagraph.setText(paragraph);
        binding.containerSpeciality.addView(tvParagraph);
    }

    private void inflateSpecialityViews() {
        // A missing list leaves the container empty.
        if (metaSpeciality.speciality == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (SingleSpecialityPojo speciality : metaSpeciality.speciality) {
            // Passing false for attachToRoot applies the container's layout params without
            // attaching; the row is added explicitly at the end of the loop.
            View layoutSpeciality = inflater.inflate(R.layout.content_speciality, binding.containerSpeciality, false);
            ImageView ivSpeciality = layoutSpeciality.findViewById(R.id.iv_speciality);
            TextView tvSpeciality = layoutSpeciality.findViewById(R.id.tv_speciality);

            // An empty icon leaves the ImageView showing whatever the row layout defines.
            if (!TextUtils.isEmpty(speciality.specialityIcon)) {
                CoreUtil.loadImage(speciality.specialityIcon, ivSpeciality);
            }

            Spanned spannedSpeciality = Utility.parseHtml(speciality.specialityLine);

            tvSpeciality.setText(spannedSpeciality);

            binding.containerSpeciality.addView(layoutSpeciality);
        }
    }


    private void startYoutubeVideoPlayer() {
        ContentPojo contentPojo = (ContentPojo) getArguments().getSerializable(ARG_CONTENT);
        // getView is non-null here because bind runs after onCreateView has returned the root.
        if (getView() == null || contentPojo == null) {
            return;
        }

        // Initialization is asynchronous. Its result arrives in the YouTubeThumbnailView callbacks
        // below, not in this method.
        binding.youtubeThumbnailView.initialize(YOUTUBE_API_KEY, this);

        binding.layoutYoutube.setOnClickListener(v -> play());
        binding.layoutYoutube.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        // b is the wasRestored flag. The video is cued only on a fresh player, so a restored
        // player keeps its state.
        if (!b) {
            youTubePlayer.cueVideo(metaSpeciality.topVideo.trim());
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // The error link is shown only when a video was actually requested.
        if (metaSpeciality != null && metaSpeciality.topVideo != null) {
            binding.tvYoutubeErrText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
        // If the view is gone by the time the loader arrives, the loader is released at once
        // instead of being stored.
        if (getView() == null) {
            youTubeThumbnailLoader.release();
            return;
        }
        // Releasing the previous loader before replacing it prevents holding two if initialization
        // completes more than once.
        if (thumbnailLoader != null) {
            thumbnailLoader.release();
        }
        thumbnailLoader = youTubeThumbnailLoader;
        // trim strips any surrounding whitespace from the id taken from the JSON.
        youTubeThumbnailLoader.setVideo(metaSpeciality.topVideo.trim());
    }

    @Override
    public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
        // The toast is shown only while the fragment is attached to an activity.
        if (getActivity() != null) {
            Utility.showToast(getContext(), youTubeInitializationResult.toString(), Toast.LENGTH_LONG);
        }
    }
}
