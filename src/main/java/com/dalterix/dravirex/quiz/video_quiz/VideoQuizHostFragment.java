/*
 * Hosts a video quiz: a YouTube player child fragment plus a page area that is filled first with
 * the intro page and then with one FragmentVideoQuiz per question. Quiz data comes from the view
 * model in onCreateView; onActivityCreated then loads the background, starts player initialization
 * and prepares the tappable error text that is shown if initialization fails. Each
 * onShowNextQuestion call swaps in the next page and updates the question counter, and the first
 * call shows the intro instead of a question. The player callbacks cue the quiz video or reveal
 * the error text.
 */
package com.dalterix.dravirex.quiz.video_quiz;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.content.fragments.FragmentSpeciality;
import com.dalterix.dravirex.databinding.ActivityVideoQuizBinding;
import com.dalterix.dravirex.quiz.BaseQuizHostFragment;
import com.dalterix.dravirex.util.Utility;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.dravirex.viewmodel.pojo.BaseQuizPojo;
import com.dravirex.viewmodel.pojo.VideoQuizPojo;

import timber.log.Timber;

public class VideoQuizHostFragment extends BaseQuizHostFragment implements YouTubePlayer.OnInitializedListener {
    private static final String TAG = "ActivityVideoQuiz";
    private ActivityVideoQuizBinding binding;
    private VideoQuizPojo videoQuizPojo;
    /**
     * Stays false until the first onShowNextQuestion call, which shows the intro instead of
     * advancing the question index.
     */
    private boolean isIntroPageShown;

    public static VideoQuizHostFragment newInstance(int id, BaseQuizPojo quizPojo){
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putSerializable("quiz", quizPojo);
        VideoQuizHostFragment videoQuizHostFragment = new VideoQuizHostFragment();
        videoQuizHostFragment.setArguments(bundle);
        return videoQuizHostFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_video_quiz, container, false);
        //get quiz obj
        videoQuizPojo  = getViewModel().getQuizPojo(VideoQuizPojo.class);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Utility.loadImage(this, binding.layoutContent, R.drawable.video_quiz_bg);

        initYoutubePlayer();

        //show youtube err msg
        setupYoutubeInitErrView();
    }

    private void initYoutubePlayer() {
        FragmentManager fragmentManager = getChildFragmentManager();
        YouTubePlayerSupportFragment youTubePlayerSupportFragment = (YouTubePlayerSupportFragment) fragmentManager.findFragmentById(R.id.youtubeFragment);
        // Initialization runs asynchronously and reports back through onInitializationSuccess or
        // onInitializationFailure on this class.
        youTubePlayerSupportFragment.initialize(FragmentSpeciality.YOUTUBE_API_KEY, VideoQuizHostFragment.this);

       /*set question hint text*/
        binding.tvQuestionNo.setText(videoQuizPojo.questionList.size()+" Questions");
    }

    private void showIntroPage() {
        FragmentVideoQuizIntro fragmentVideoIntro = FragmentVideoQuizIntro.newInstance(videoQuizPojo);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_page_content, fragmentVideoIntro)
                .commitAllowingStateLoss();
    }

    private void setupYoutubeInitErrView() {
        String str = getString(R.string.youtube_init_error);
        SpannableString spanString1 = new SpannableString(str);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Utility.openYoutubePlayerApp(VideoQuizHostFragment.this.getContext());
            }
        };
        // One ClickableSpan covers the whole string, so a tap anywhere on it opens the YouTube
        // app; LinkMovementMethod is needed for the span to receive taps.
        spanString1.setSpan(clickableSpan, 0, spanString1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
       /*show tv youtube init error*/
        binding.tvYoutubeErrText.setText(spanString1);
        binding.tvYoutubeErrText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onShowNextQuestion() {
        super.onShowNextQuestion();
        if(!isIntroPageShown){
            showIntroPage();
            isIntroPageShown = true;
            return;
        }
        // The index from the view model must be a valid position in questionList, or the get below
        // throws IndexOutOfBoundsException.
        int currentQuestionIndex = getViewModel().incrementAndGetCurrentQuestionIndex();
        FragmentVideoQuiz videoQuizQuestionFragment = FragmentVideoQuiz.newInstance(videoQuizPojo.questionList.get(currentQuestionIndex));
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.exit_anim, R.anim.enter)
                .replace(R.id.layout_page_content, videoQuizQuestionFragment)
                .commitAllowingStateLoss();
        // The counter is 1-based: index 2 with five questions is formatted with 3 and 5.
        binding.tvQuestionNo.setText(String.format(getString(R.string.question_value_of_value), currentQuestionIndex + 1, videoQuizPojo.questionList.size()));
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // Missing quiz data or URL shows an error toast and leaves the player uncued.
        if (videoQuizPojo == null || videoQuizPojo.videoUrl == null) {
            Utility.showToast(getActivity(), R.string.error, 0);
            return;
        }

        // Only a fresh player is cued; a restored one is left as is and the error text stays hidden.
        if (!wasRestored) {
            Timber.d("onInitializationSuccess: %s", videoQuizPojo.videoUrl);
            youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
            // The URL is trimmed of surrounding whitespace before cueing; cueVideo loads the video
            // without starting playback.
            youTubePlayer.cueVideo(videoQuizPojo.videoUrl.trim());
        } else {
            binding.tvYoutubeErrText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // With no URL the error text is left untouched even on failure.
        if (videoQuizPojo == null || videoQuizPojo.videoUrl == null) return;
        binding.tvYoutubeErrText.setVisibility(View.VISIBLE);
    }

    /**
     * Intentionally empty; this screen shows no help dialog.
     */
    @Override
    public void showHelpDialog(View view) {
    }

    @Override
    public boolean showHelpDialogIfFirstTime() {
        // Always reports false and shows nothing.
        return false;
    }

}
