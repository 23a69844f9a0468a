/*
 * Landing page for one quiz unit: it shows a branding bar, a running total score, a skip button
 * and a help button, and it hosts the actual quiz in a child container. The unit arrives as a
 * serialized QuizUnitPojo under "quiz_unit". startQuiz reads the unit's quiz type, parses its quiz
 * JSON into the matching pojo class and places the chosen BaseQuizHostFragment subclass.
 * revealShow starts the quiz, and does nothing once a start has succeeded. The hosted quiz calls
 * back into showHelpButton, and both the skip button and the end of a quiz move on by posting
 * EventSwipeToNextPage.
 */
package com.dalterix.dravirex.quiz;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.events.EventSwipeToNextPage;
import com.dalterix.dravirex.quiz.baloons.BalloonBucketingHostFragment;
import com.dalterix.dravirex.quiz.bow_and_arrow.BowAndArrowHostFragment;
import com.dalterix.dravirex.quiz.bucketing.BucketingQuizHostFragment;
import com.dalterix.dravirex.quiz.cheese.CheeseBucketingQuizHostFragment;
import com.dalterix.dravirex.quiz.island.IslandBucketingQuizHostFragment;
import com.dalterix.dravirex.quiz.matching.MatchingHostFragment;
import com.dalterix.dravirex.quiz.mcq.basic.MCQPassageQuizHostFragment;
import com.dalterix.dravirex.quiz.mcq.basic.MCQQuizHostFragment;
import com.dalterix.dravirex.quiz.mcq.bubbles.BubblesMCQQuizHostFragment;
import com.dalterix.dravirex.quiz.mcq.casino.CasinoMCQQuizHostFragment;
import com.dalterix.dravirex.quiz.mcq.slideup.QuizUpHostFragment;
import com.dalterix.dravirex.quiz.mcq.swipe_option.SwipeMCQQuizHostFragment;
import com.dalterix.dravirex.quiz.mcq.wheel.WheelMCQQuizHostFragment;
import com.dalterix.dravirex.quiz.pick5.Pick5HostFragment;
import com.dalterix.dravirex.quiz.swipequiz.SwipeQuizHostFragment;
import com.dalterix.dravirex.quiz.video_quiz.VideoQuizHostFragment;
import com.dalterix.dravirex.util.Utility;
import com.google.gson.JsonSyntaxException;
import com.dravirex.viewmodel.BaseQuizHostFragmentViewModel;
import com.dravirex.viewmodel.pojo.BaseQuizPojo;
import com.dravirex.viewmodel.pojo.BucketingMeta;
import com.dravirex.viewmodel.pojo.MatchingPojo;
import com.dravirex.viewmodel.pojo.Pick5QuizMeta;
import com.dravirex.viewmodel.pojo.QuizUnitPojo;
import com.dravirex.viewmodel.pojo.QuizUpLevel;
import com.dravirex.viewmodel.pojo.SwipeLevel;
import com.dravirex.viewmodel.pojo.VideoQuizPojo;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class FragmentQuizLanding extends Fragment implements View.OnClickListener {

    private View brandingView;
    private ImageView brandingImageView;
    public View helpBtn;
    public TextView tvScore;
    /**
     * Host created by startQuiz; it stays null when the quiz type is not handled, the parse
     * returns null or the JSON is malformed.
     */
    private BaseQuizHostFragment fragment;
    private Lazy<BaseQuizHostFragmentViewModel> viewModel;
    /**
     * Set only after the host is placed, so revealShow retries startQuiz after a failed start but
     * never replaces a running quiz.
     */
    private boolean quizStarted;
    private QuizUnitPojo metaQuizUnit;

    public FragmentQuizLanding() {
        viewModel = KoinViewModelHelper.injectViewModel(BaseQuizHostFragmentViewModel.class, this);
    }

    /**
     * Callers must build the fragment here, because onCreateView reads the unit back from this
     * argument and dereferences it before any null check.
     */
    public static Fragment newInstance(QuizUnitPojo quizUnitPojo) {
        Bundle args = new Bundle();
        args.putSerializable("quiz_unit", quizUnitPojo);
        Fragment fragment = new FragmentQuizLanding();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_landing, container, false);
        brandingView = view.findViewById(R.id.branding);
        brandingImageView = view.findViewById(R.id.layout_branding_image);
        tvScore = view.findViewById(R.id.tv_score);
        helpBtn = view.findViewById(R.id.btn_help);

        view.findViewById(R.id.btn_skip).setOnClickListener(this);
        helpBtn.setOnClickListener(this);

        metaQuizUnit = (QuizUnitPojo) getArguments().getSerializable("quiz_unit");
        // The total is computed from the quiz type, and the result arrives through the LiveData
        // observed below.
        viewModel.getValue().calculateTotalQuizScore(metaQuizUnit.getQuiz_type());

        // The observer is bound to the view lifecycle rather than the fragment lifecycle.
        viewModel.getValue().getTotalQuizSkillScoreData().observe(getViewLifecycleOwner(), totalQuizScore -> {
            int netScore;
            try {
                // The score on screen is the starting point of the animation; an empty or
                // non-numeric label throws, and the new total is used instead.
                netScore = Integer.valueOf(tvScore.getText().toString());
            } catch (NumberFormatException e) {
                netScore = totalQuizScore;
            }

            Timber.i("Total quiz skill score, view : %d, %d", netScore, totalQuizScore);
            // On the first value the text is empty, so it is set directly, for example to 55;
            // later, a label showing 40 with a new total of 55 animates from 40 to 55.
            if (TextUtils.isEmpty(tvScore.getText().toString())) {
                tvScore.setText(String.valueOf(totalQuizScore));
            } else {
                Utility.animateScore(tvScore, netScore, totalQuizScore);
            }
        });

        metaQuizUnit = (QuizUnitPojo) getArguments().getSerializable("quiz_unit");
        // The skip button's container is shown only for a unit that is already completed and has a
        // positive total.
        if (metaQuizUnit != null && metaQuizUnit.isCompleted() && metaQuizUnit.getTotal() > 0){
            ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.btn_skip).getParent();
            viewGroup.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewModel.getValue().isBrandingBarEnabled()) {
            // Glide loads the logo into the bar. With branding off, the bar is INVISIBLE rather
            // than GONE, so it still takes its space in the layout.
            Glide.with(getActivity()).load(R.drawable.branding_logo).into(brandingImageView);
            brandingView.setVisibility(View.VISIBLE);
        } else {
            brandingView.setVisibility(View.INVISIBLE);
        }
    }

    public void revealShow() {
        // This guard stops repeated calls from restarting a quiz that is already placed.
        if (!quizStarted) {
            startQuiz();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_skip:
                // Skip leaves the quiz unfinished and posts the same page-advance event that the
                // host posts when a quiz ends.
                EventBus.getDefault().post(new EventSwipeToNextPage());
                break;
            case R.id.btn_help:
                // fragment is set only by a successful startQuiz; until then a host restored in the
                // container is used.
                BaseQuizHostFragment host = fragment != null ? fragment
                        : (BaseQuizHostFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container);
                // With no host yet there is nothing to explain, so the click is ignored.
                if (host != null) {
                    host.showHelpDialog(v);
                }
                break;
        }
    }

    /**
     * Maps the unit's quiz type to a host. JSON parsed as QuizUpLevel feeds the MCQ, quiz-up,
     * swipe MCQ, bubble, wheel, casino and passage hosts. BucketingMeta feeds the bucketing,
     * bow-and-arrow, balloon, island and cheese hosts. SwipeLevel, VideoQuizPojo, MatchingPojo and
     * Pick5QuizMeta each feed one host. An unknown type matches no case and leaves fragment unset.
     */
    private void startQuiz() {
        try {
            switch (metaQuizUnit.getQuiz_type()) {
                case QuizUnitPojo.QUIZ_TYPE_BASIC:
                    // Each case parses with the view-model, then builds the host from the unit id
                    // and the parsed quiz, which the host reads back from its arguments in
                    // onCreate.
                    BaseQuizPojo meta1 = viewModel.getValue().parseJson(metaQuizUnit.getQuizJson(), QuizUpLevel.class);
                    if (meta1 != null) {
                        fragment = MCQQuizHostFragment.newInstance(metaQuizUnit.getId(), meta1);
                    }
                    break;
                case QuizUnitPojo.QUIZ_TYPE_UP:
                    BaseQuizPojo meta2 = viewModel.getValue().parseJson(metaQuizUnit.getQuizJson(), QuizUpLevel.class);
                    if (meta2 != null) {
                        fragment = QuizUpHostFragment.newInstance(metaQuizUnit.getId(), meta2);
                    }
                    break;

                case QuizUnitPojo.QUIZ_TYPE_TRUE_FALSE:
                    BaseQuizPojo meta4 = viewModel.getValue().parseJson(metaQuizUnit.getQuizJson(), SwipeLevel.class);
                    if (meta4 != null) {
                        fragment = SwipeQuizHostFragment.newInstance(metaQuizUnit.getId(), meta4);
                    }
                    break;
                case QuizUnitPojo.QUIZ_TYPE_VIDEO:
                    BaseQuizPojo meta5 = viewModel.getValue().parseJson(metaQuizUnit.getQuizJson(), VideoQuizPojo.class);
                    if (meta5 != null) {
                        fragment = VideoQuizHostFragment.newInstance(metaQuizUnit.getId(), meta5);
                    }
                    break;
                case QuizUnitPojo.QUIZ_TYPE_MATCHING:
                    BaseQuizPojo meta6 = viewModel.getValue().parseJson(metaQuizUnit.getQuizJson(), MatchingPojo.class);
                    if (meta6 != null) {
                        fragment = MatchingHostFragment.newInstance(metaQuizUnit.getId(), meta6);
                    }
                    break;

                case QuizUnitPojo.QUIZ_TYPE_PICK_X:
                    BaseQuizPojo meta7 = viewModel.getValue().parseJson(metaQuizUnit.getQuizJson(), Pick5QuizMeta.class);
                    if (meta7 != null) {
                        fragment = Pick5HostFragment.newInstance(metaQuizUnit.getId(), meta7);
                    }
                    break;

                case QuizUnitPojo.QUIZ_TYPE_BUCKETING:
                    BaseQuizPojo meta8 = viewModel.getValue().parseJson(metaQuizUnit.getQuizJson(), BucketingMeta.class);
                    if (meta8 != null) {
                        fragment = BucketingQuizHostFragment.newInstance(metaQuizUnit.getId(), meta8);
                    }
                    break;

                case QuizUnitPojo.QUIZ_TYPE_BASIC_SWIPE:
                    BaseQuizPojo meta9 = viewModel.getValue().parseJson(metaQuizUnit.getQuizJson(), QuizUpLevel.class);
                    if (meta9 != null) {
                        fragment = SwipeMCQQuizHostFragment.newInstance(metaQuizUnit.getId(), meta9);
                    }
                    break;

                case QuizUnitPojo.QUIZ_TYPE_BUBBLE_MCQ:
                    BaseQuizPojo meta10 = viewModel.getValue().parseJson(metaQuizUnit.getQuizJson(), QuizUpLevel.class);
                    if (meta10 != null) {
                        fragment = BubblesMCQQuizHostFragment.newInstance(metaQuizUnit.getId(), meta10);
                    }
                    break;

                case QuizUnitPojo.QUIZ_TYPE_WHEEL_OF_FORTUNE_MCQ:
                    BaseQuizPojo meta11 = viewModel.getValue().parseJson(metaQuizUnit.getQuizJson(), QuizUpLevel.class);
                    if (meta11 != null) {
                        fragment = WheelMCQQuizHostFragment.newInstance(metaQuizUnit.getId(), meta11);
                    }
                    break;

                case QuizUnitPojo.QUIZ_TYPE_BOW_AND_ARROW:
                    BaseQuizPojo meta12 = viewModel.getValue().parseJson(metaQuizUnit.getQuizJson(), BucketingMeta.class);
                    if (meta12 != null) {
                        fragment = BowAndArrowHostFragment.newInstance(metaQuizUnit.getId(), meta12);
                    }
                    break;

                case QuizUnitPojo.QUIZ_TYPE_BALLOON_BUCKETING:
                    BaseQuizPojo meta13 = viewModel.getValue().parseJson(metaQuizUnit.getQuizJson(), BucketingMeta.class);
                    if (meta13 != null) {
                        fragment = BalloonBucketingHostFragment.newInstance(metaQuizUnit.getId(), meta13);
                    }
                    break;

                case QuizUnitPojo.QUIZ_TYPE_SHIP_ISLAND:
                    BaseQuizPojo meta14 = viewModel.getValue().parseJson(metaQuizUnit.getQuizJson(), BucketingMeta.class);
                    if (meta14 != null) {
                        fragment = IslandBucketingQuizHostFragment.newInstance(metaQuizUnit.getId(), meta14);
                    }
                    break;

                case QuizUnitPojo.QUIZ_TYPE_CHEESE_BUCKETING:
                    BaseQuizPojo meta15 = viewModel.getValue().parseJson(metaQuizUnit.getQuizJson(), BucketingMeta.class);
                    if (meta15 != null) {
                        fragment = CheeseBucketingQuizHostFragment.newInstance(metaQuizUnit.getId(), meta15);
                    }
                    break;

                case QuizUnitPojo.QUIZ_TYPE_CASINO:
                    BaseQuizPojo meta16 = viewModel.getValue().parseJson(metaQuizUnit.getQuizJson(), QuizUpLevel.class);
                    if (meta16 != null) {
                        fragment = CasinoMCQQuizHostFragment.newInstance(metaQuizUnit.getId(), meta16);
                    }
                    break;

                case QuizUnitPojo.QUIZ_TYPE_PASSAGE_MCQ:
                    BaseQuizPojo meta17 = viewModel.getValue().parseJson(metaQuizUnit.getQuizJson(), QuizUpLevel.class);
                    if (meta17 != null) {
                        fragment = MCQPassageQuizHostFragment.newInstance(metaQuizUnit.getId(), meta17);
                    }
                    break;
            }
        } catch (JsonSyntaxException jse) {
            // Malformed JSON only prints a stack trace; the null check below then reports the
            // error to the user.
            jse.printStackTrace();
        }


        // This is reached with no host after an unknown type, a null parse or a JSON error; the
        // toast is all the user gets, and quizStarted stays false.
        if (fragment == null) {
            Utility.showToast(getContext(), R.string.error, 0);
        } else {
            // Place the fragment
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
            quizStarted = true;
            Timber.d("Started quiz: %s", fragment.getClass().getSimpleName());
        }
    }

    public void showHelpButton() {
        // Called by the hosted quiz when its first-time help check returns true.
        helpBtn.setVisibility(View.VISIBLE);
    }
}
