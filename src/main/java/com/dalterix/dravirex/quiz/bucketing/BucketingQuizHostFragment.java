/*
 * Hosts a bucketing quiz: question cards come from a swipe deck, and the user sorts each card into
 * the left bucket, numbered 1, or the right bucket, numbered 2. Each swipe is checked against the
 * item's bucket and recorded through the view model. The result shows briefly as a recoloured
 * bucket image, followed by either an explanation dialog or the end-of-question step. Bucket
 * labels follow the item that comes to the top of the deck. Delayed UI work runs through one
 * Handler whose queue is cleared in onDetach.
 */
package com.dalterix.dravirex.quiz.bucketing;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.FragmentBucketingBinding;
import com.dalterix.dravirex.quiz.BaseQuizHostFragment;
import com.dalterix.dravirex.quiz.QuizHelpDialog;
import com.dalterix.dravirex.quiz.swipequiz.ExplanationDialog;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.BaseQuizPojo;
import com.dravirex.viewmodel.pojo.BucketQuestionItem;
import com.dravirex.viewmodel.pojo.BucketingMeta;
import com.dravirex.viewmodel.pojo.QuizUnitPojo;

public class BucketingQuizHostFragment extends BaseQuizHostFragment {
    private BucketingMeta quizMeta;
    private FragmentBucketingBinding binding;
    private Handler handler;
    private int currentQuestionIndex;
    private int lastSwipedPosition;

    /**
     * onCreateView reads the quiz back from "quiz" and casts it, so the object passed here must be
     * a BucketingMeta.
     */
    public static BucketingQuizHostFragment newInstance(BaseQuizPojo quizMeta) {
        Bundle bundle = new Bundle();

        bundle.putSerializable("quiz", quizMeta);

        BucketingQuizHostFragment bucketingQuizHostFragment = new BucketingQuizHostFragment();
        bucketingQuizHostFragment.setArguments(bundle);
        return bucketingQuizHostFragment;
    }

    public static BucketingQuizHostFragment newInstance(int superTopicId, BaseQuizPojo quizMeta) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", superTopicId);
        bundle.putSerializable("quiz", quizMeta);
        BucketingQuizHostFragment bucketingQuizHostFragment = new BucketingQuizHostFragment();
        bucketingQuizHostFragment.setArguments(bundle);
        return bucketingQuizHostFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bucketing, container, false);
        handler = new Handler();
        // Must be read before initActivityElements, which builds the adapter and the bucket labels
        // from it.
        quizMeta = (BucketingMeta) getArguments().getSerializable("quiz");
        Utility.getScreenHeight(getActivity());
        Utility.loadImage(this, binding.layoutContent, R.drawable.bg_bucketing);
        initActivityElements();
        return binding.getRoot();
    }

    @Override
    protected void onShowNextQuestion() {
        super.onShowNextQuestion();
        // This index comes from the view model, while the labels shown during play follow
        // lastSwipedPosition in onNewCardTop.
        currentQuestionIndex = getViewModel().incrementAndGetCurrentQuestionIndex();
    }

    private void initActivityElements() {
        setSwipingCardsLayout();
        Utility.loadImage(this, binding.bucket2, R.drawable.planet2);
        Utility.loadImage(this, binding.bucket1, R.drawable.planet1);
        //set dynamic placeholder text here
        setBucketText(currentQuestionIndex);
        binding.bucketDeck.setLeftImage(binding.bucket1);
        binding.bucketDeck.setRightImage(binding.bucket2);
        binding.bucketDeck.setEventCallback(new BucketingSwipeDeck.SwipeEventCallback() {

            @Override
            public void cardSwipedLeft(int position) {

                // Stored so that onNewCardTop knows which item is now on top.
                lastSwipedPosition = position;

                // A left swipe means bucket 1. Both branches record the chosen bucket number, that
                // bucket's label, a "correct" or "incorrect" string and a score of 1 or 0.
                if (((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(position)).getBucket() == 1) {
                    onCorrect(1, position);
                    getViewModel().saveAnswers(((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(position)).getQuestionId(),
                            ((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(position)).getText(),
                            1,
                            ((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(position)).getBucket_1_text(),
                            "correct",
                            1);
                } else {
                    onWrong(1, position);
                    getViewModel().saveAnswers(((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(position)).getQuestionId(),
                            ((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(position)).getText(),
                            1,
                            ((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(position)).getBucket_1_text(),
                            "incorrect",
                            0);
                }
            }

            @Override
            public void cardSwipedRight(int position) {
                lastSwipedPosition = position;

                // A right swipe means bucket 2; any other stored bucket value, not only 1, is
                // scored as wrong.
                if (((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(position)).getBucket() == 2) {
                    onCorrect(2, position);
                    getViewModel().saveAnswers(((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(position)).getQuestionId(),
                            ((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(position)).getText(),
                            2,
                            ((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(position)).getBucket_2_text(),
                            "correct",
                            1);
                } else {
                    onWrong(2, position);
                    getViewModel().saveAnswers(((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(position)).getQuestionId(),
                            ((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(position)).getText(),
                            2,
                            ((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(position)).getBucket_2_text(),
                            "incorrect",
                            0);
                }
            }

            @Override
            public void cardsDepleted() {

            }

            @Override
            public void onNewCardTop() {
                // Example: with 5 items, after position 4 is swiped the test 5 < 5 fails, and the
                // labels stay as they were.
                if (lastSwipedPosition + 1 < quizMeta.getBucketQuestionItemList().size()) {
                    setBucketText(lastSwipedPosition + 1);
                }
            }

            @Override
            public void cardActionDown() {

            }

        });
    }

    public void setBucketText(final int position) {

        binding.bucket1.setText(((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(position)).getBucket_1_text());
        binding.bucket2.setText(((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(position)).getBucket_2_text());
    }

    /**
     * When answer status is enabled, the bucket is recoloured at once. Then, after 750 ms, either
     * the explanation dialog opens or the question ends at once with 100.
     */
    private void onCorrect(int bucket_num, int pos) {
        if (getViewModel().getAppConfig().answerStatusEnabled) {
            animatePlanetColor(bucket_num, true);
        }

        if (getViewModel().shouldShowExplanation(true, ((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(pos)).getExplanation())) {
            // The getActivity check skips the dialog if the fragment has left its activity during
            // the delay.
            handler.postDelayed(() -> {
                if (getActivity() != null)
                    showExplanationDialog(pos, true);
            }, 750L);
        } else {
            onCurrentQuestionEnd(100);
        }
    }

    private void onWrong(int bucket_num, int pos) {
        if (getViewModel().getAppConfig().answerStatusEnabled) {
            // Unlike onCorrect, the wrong-answer recolour is posted 100 ms after the swipe.
            handler.postDelayed(() -> {
                animatePlanetColor(bucket_num, false);
            }, 100);
        }

        if (getViewModel().shouldShowExplanation(false, ((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(pos)).getExplanation())) {
            handler.postDelayed(() -> {
                if (getActivity() != null)
                    showExplanationDialog(pos, false);
            }, 750L);
        } else {
            onCurrentQuestionEnd(100);
        }
    }

    /**
     * Any bucket_num other than 1 affects bucket 2. The coloured image is restored to the default
     * after 750 ms, and the delayed block repeats the activity check because the fragment may
     * detach in between.
     */
    private void animatePlanetColor(int bucket_num, boolean correct) {
        if (getActivity() == null)
            return;

        if (correct) {
            if (bucket_num == 1) {
                Utility.loadImage(this, binding.bucket1, R.drawable.planet1green);
            } else {
                Utility.loadImage(this, binding.bucket2, R.drawable.planet2green);
            }

        } else {
            if (bucket_num == 1) {
                Utility.loadImage(this, binding.bucket1, R.drawable.planet1red);
            } else {
                Utility.loadImage(this, binding.bucket2, R.drawable.planet2red);
            }
        }
        // restore the default planet image after a short delay
        handler.postDelayed(() -> {

            if (getActivity() == null)
                return;

            if (bucket_num == 1) {
                Utility.loadImage(BucketingQuizHostFragment.this, binding.bucket1, R.drawable.planet1);
            } else {
                Utility.loadImage(BucketingQuizHostFragment.this, binding.bucket2, R.drawable.planet2);
            }
        }, 750);
    }

    private void setSwipingCardsLayout() {
        // The adapter shares this quizMeta, so deck positions match the item-list positions used
        // in the swipe callbacks.
        BucketDeckAdapter adapter = new BucketDeckAdapter(quizMeta, getContext());
        if (binding.bucketDeck != null) {
            binding.bucketDeck.setAdapter(adapter);
        }
    }

    private void showExplanationDialog(int pos, boolean correct) {
        ExplanationDialog dialog = ExplanationDialog.newInstance(correct);
        dialog.setExplanation(((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(pos)).getExplanation());
        // The question ends only through this click listener, which also dismisses the dialog.
        dialog.setOnClickListener(v -> {
            dialog.dismiss();
            onCurrentQuestionEnd(100);
        });
        dialog.show(getFragmentManager(), "Explanation Dialog");
    }

    @Override
    public boolean showHelpDialogIfFirstTime() {
        // The view model flag is updated after showing, so later calls see it; the method returns
        // true whether or not the dialog was shown.
        if (getViewModel().shouldShowHelpDialog(QuizUnitPojo.QUIZ_TYPE_BUCKETING)) {
            showHelpDialog(null);
            getViewModel().updateShowHelpDialog(QuizUnitPojo.QUIZ_TYPE_BUCKETING);
            return true;
        }
        return true;
    }

    @Override
    public void showHelpDialog(View v) {
        // The dialog is shown through the child fragment manager, which ties it to this fragment's
        // lifecycle. The "Clicked Help" event is also sent when the dialog is shown automatically
        // on first play.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        QuizHelpDialog quizHelpDialog = QuizHelpDialog.newInstance(getString(R.string.how_to_play), getString(R.string.help_dialog_bucketing), R.drawable.help_bucketing);
        quizHelpDialog.show(fragmentTransaction, "helpDialog");
        getViewModel().sendEvent("Clicked Help", "page", "bucketing");
    }

    @Override
    public void onDetach() {
        // A null token removes every pending recolour and dialog post, so none of them runs after
        // detach.
        handler.removeCallbacksAndMessages(null);
        super.onDetach();
    }
}
