/*
 * Runs a two-choice sorting quiz drawn as a sea scene, where each question shows a statement and
 * two labelled islands, and the player taps one island to sail a boat there. A tap locks input and
 * checks the tapped island's number against the current item's bucket. It then sails the boat,
 * reveals a treasure or pirate image, and saves the answer through the view model. After a fixed
 * delay, or after an explanation dialog, the base class's question-end flow runs, and
 * onShowNextQuestion restores the islands, snaps loot and boat back, advances the index and loads
 * the new texts. The selected island, the click lock, the boat's home position and the pending
 * loot-reset animation are shared between these steps, and one Handler schedules the delayed ones.
 */
package com.dalterix.dravirex.quiz.island;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.FragmentIslandBinding;
import com.dalterix.dravirex.quiz.BaseQuizHostFragment;
import com.dalterix.dravirex.quiz.QuizHelpDialog;
import com.dalterix.dravirex.quiz.swipequiz.ExplanationDialog;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.BaseQuizPojo;
import com.dravirex.viewmodel.pojo.BucketQuestionItem;
import com.dravirex.viewmodel.pojo.BucketingMeta;
import com.dravirex.viewmodel.pojo.QuizUnitPojo;

/**
 * Question progress, saving and help state all go through getViewModel() from
 * BaseQuizHostFragment, and this class signals the end of a question by calling
 * onCurrentQuestionEnd.
 */
public class IslandBucketingQuizHostFragment extends BaseQuizHostFragment {

    /**
     * Set in onCreateView; every view lookup and animation target in this class goes through it.
     */
    private FragmentIslandBinding binding;
    /**
     * Created in onCreateView on the calling thread; every delayed step is posted here, and
     * onDetach drops all of them at once.
     */
    private Handler handler;

    /**
     * The argument keys "id" and "quiz" are the contract with whatever reads these arguments back,
     * so renaming them here breaks that lookup.
     */
    public static IslandBucketingQuizHostFragment newInstance(int aQuizPosition,
                                                              BaseQuizPojo aQuizData) {
        Bundle arguments = new Bundle();
        arguments.putInt("id", aQuizPosition);
        arguments.putSerializable("quiz", aQuizData);
        IslandBucketingQuizHostFragment fragment = new IslandBucketingQuizHostFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Its question list is indexed by the view model's current question index, which
     * initActivityElements advances.
     */
    private BucketingMeta quizMeta;
    /**
     * Holds 1 or 2, matching BucketQuestionItem.getBucket; delayed callbacks read it when they
     * run, not when they were posted.
     */
    private int selectedBucket;
    /**
     * Built by animateLoot and consumed once by reverseLoot; stays null when no loot animation ran
     * for the previous question.
     */
    private AnimatorSet lootReverseAnimatorSet;

    /**
     * Cleared on the first accepted tap and set back to true only in initActivityElements, so one
     * question takes one answer.
     */
    private boolean canClick = true;
    /**
     * Boat's home position, captured just before the first sail; a value of 0 is read as not yet
     * captured.
     */
    private float boatX, boatY;
    /**
     * Held in a field so the listener can unregister itself by reference from inside its own body.
     */
    private ViewTreeObserver.OnGlobalLayoutListener seagullOnGlobalLayoutListener;
    /**
     * Kept so onDestroyView can cancel the infinitely repeating wave animators; without that they
     * would keep running against the destroyed view.
     */
    private AnimatorSet wavesAnimatorSet;
    private FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = (FragmentIslandBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_island
                , container, false);
         // Must exist before any tap, because handleBucketClick posts to it.
         handler = new Handler();
        // The island number set here is compared with the item's bucket value, so the layout's
        // island1 and island2 must map to buckets 1 and 2.
        binding.island1.setOnClickListener(view -> {
            selectedBucket = 1;
            handleBucketClick();
        });
        binding.island2.setOnClickListener(view -> {
            selectedBucket = 2;
            handleBucketClick();
        });
        quizMeta = getViewModel().getQuizPojo(BucketingMeta.class);

        Utility.getScreenHeight(getActivity());
        Utility.loadImage(this, binding.background, R.drawable.sea_bg_1);
        Utility.loadImage(this, binding.wave1, R.drawable.wave1);
        Utility.loadImage(this, binding.wave2, R.drawable.wave2);
        Utility.loadImage(this, binding.wave3, R.drawable.wave3);
        // The island1 view shows the island2 drawable and vice versa; the post views below and
        // handleLootUICorrect repeat the same pairing so swapping views shows no change in
        // picture.
        Utility.loadImage(this, binding.island1, R.drawable.island2);
        Utility.loadImage(this, binding.island2, R.drawable.island1);
        Utility.loadImage(this, binding.seagull1, R.drawable.seagull);
        Utility.loadImage(this, binding.seagull2, R.drawable.seagull);
        Utility.loadImage(this, binding.seagull3, R.drawable.seagull);
        Utility.loadImage(this, binding.seagull4, R.drawable.seagull);
        Utility.loadImage(this, binding.island1Post, R.drawable.island2);
        Utility.loadImage(this, binding.island2Post, R.drawable.island1);
        Utility.loadImage(this, binding.boat, R.drawable.boat);
        // Only registers a layout listener here; the animations themselves start after the first
        // layout pass.
        animateBackgroundItems();
        return binding.getRoot();
    }

    /**
     * Timeline for a tap: the boat sails for 2000 ms and the loot then animates for 2000 ms, so
     * the scene settles around 4000 ms. That is why the explanation opens at 4000 ms and the
     * question otherwise ends at 5000 ms. Taps while canClick is false are ignored.
     */
    void handleBucketClick() {
        int index = getViewModel().getCurrentQuestionIndex();
        if (canClick) {
            canClick = false;
            // Example: if the item's bucket is 2, tapping island2 gives true and tapping island1
            // gives false.
            boolean answer = ((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(index)).getBucket() == selectedBucket;
            // A correct answer starts sailing at once, while a wrong one waits 100 ms.
            handler.postDelayed(() -> handleIslandUIOnAnswer(answer), answer ? 0 : 100);
            // The view model decides from the correctness and the item's explanation whether a
            // dialog is shown; when it is not, the question simply ends after 5000 ms.
            boolean shouldShowExplanation = getViewModel().shouldShowExplanation(answer, ((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(index)).getExplanation());
            if (shouldShowExplanation) {
                handler.postDelayed(() -> {
                    // The fragment may have lost its activity during the 4000 ms wait, and a
                    // dialog cannot be shown then.
                    if (getActivity() != null) {
                        showExplanationDialog(index, answer);
                    }
                }, 4000);
            } else {
                handler.postDelayed(this::onCurrentQuestionEnd, 5000);
            }
        }
    }

    /**
     * When the dialog path is taken, the question ends only from the dialog's click listener; the
     * 5000 ms timer is not posted in that case.
     */
    private void showExplanationDialog(int index, boolean Correct) {
        ExplanationDialog dialog = ExplanationDialog.newInstance(Correct);
        dialog.setExplanation(((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(index)).getExplanation());

        dialog.setOnClickListener(v -> {
            dialog.dismiss();
            onCurrentQuestionEnd();
        });
        // Shown through getFragmentManager rather than the child manager used for the help dialog.
        dialog.show(getFragmentManager(), "Explanation Dialog");
    }

    /**
     * Runs from a delayed post, so it exits when detached; a selectedBucket other than 1 or 2
     * matches no case and does nothing.
     */
    private void handleIslandUIOnAnswer(boolean answer) {
        if (getActivity() == null) {
            return;
        }
        switch (selectedBucket) {
            case 1:
                goToIsland1(answer);
                break;

            case 2:
                goToIsland2(answer);
                break;
        }
    }

    /**
     * The base class's step runs first, then this class resets its scene for the next item.
     */
    @Override
    protected void onShowNextQuestion() {
        super.onShowNextQuestion();
        initActivityElements();
    }


    /**
     * Order matters here. reverseLoot snaps the enlarged loot back before resetBoatLootAndOthers
     * fades it, the index is advanced before the texts are set, and taps are re-enabled only after
     * everything else.
     */
    private void initActivityElements() {
        binding.island1.setVisibility(View.VISIBLE);
        binding.island1Text.setVisibility(View.VISIBLE);
        binding.island2.setVisibility(View.VISIBLE);
        binding.island2Text.setVisibility(View.VISIBLE);
        reverseLoot();
        resetBoatLootAndOthers();
        animateQuestionAlpha();
        // Advances the shared index that handleBucketClick and the saving step in handleLootUI
        // later read through getCurrentQuestionIndex.
        setBucketText(getViewModel().incrementAndGetCurrentQuestionIndex());
        canClick = true;
    }

    /**
     * Both the normal and the post labels get the same texts, so swapping one label for the other
     * after an answer keeps the wording.
     */
    public void setBucketText(int index) {
        binding.island1Text.setText(((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(index)).getBucket_1_text());
        binding.island2Text.setText(((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(index)).getBucket_2_text());
        binding.island1TextPost.setText(((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(index)).getBucket_1_text());
        binding.island2TextPost.setText(((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(index)).getBucket_2_text());
        binding.question.setText(((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(index)).getText());
    }

    /**
     * Marks the help as shown right after opening it, so it appears once per quiz type. The method
     * returns true in every case.
     */
    @Override
    public boolean showHelpDialogIfFirstTime() {
        boolean shouldShowHelp = getViewModel().shouldShowHelpDialog(QuizUnitPojo.QUIZ_TYPE_SHIP_ISLAND);
        if(shouldShowHelp) {
            showHelpDialog(null);
            getViewModel().updateShowHelpDialog(QuizUnitPojo.QUIZ_TYPE_SHIP_ISLAND);
        }
        return true;
    }

    @Override
    public void showHelpDialog(View v) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        QuizHelpDialog.newInstance(getString(R.string.how_to_play),getString(R.string.help_dialog_ship_island) , R.drawable.helpoverlay_ship).show(fragmentTransaction, "helpDialog");
    }

    /**
     * Called when the boat animation ends. Saving is delayed 1000 ms when answer status is enabled
     * and happens at once otherwise. The treasure or pirate reveal only happens when answer status
     * is enabled, so with it disabled the boat just stops at the island.
     */
    private void handleLootUI(int container, boolean answer) {
        handler.postDelayed(() -> {
            // The index is read when the runnable runs, not captured; it still names the answered
            // item because the next increment only comes after the question ends.
            int index = getViewModel().getCurrentQuestionIndex();
            // The saved response is the text of the island the player chose. The status is
            // "correct" or "incorrect" with a score of 1 or 0.
            String response = selectedBucket == 1 ? ((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(index)).getBucket_1_text() : ((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(index)).getBucket_2_text();
            getViewModel().saveAnswers(((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(index)).getQuestionId(), ((BucketQuestionItem) quizMeta.getBucketQuestionItemList().get(index)).getText(), selectedBucket, response, answer ? "correct" : "incorrect", answer ? 1 : 0);
        }, getViewModel().getAppConfig().answerStatusEnabled ? 1000 : 0);
        if (getViewModel().getAppConfig().answerStatusEnabled) {
            if (answer) {
                handleLootUICorrect(container);
            } else {
                handleLootUIIncorrect(container);
            }
        }
    }


    /**
     * The treasure image is shown, and the post island and label replace the tapped island and its
     * label so the loot can fly out from there.
     */
    private void handleLootUICorrect(int container) {
        switch (container) {
            case 1:
                Utility.loadImage(this, binding.island1loot, R.drawable.treasureright);
                Utility.loadImage(this, binding.island1Post, R.drawable.island2);
                binding.island1Post.setVisibility(View.VISIBLE);
                binding.island1TextPost.setVisibility(View.VISIBLE);
                binding.island1.setVisibility(View.INVISIBLE);
                binding.island1Text.setVisibility(View.INVISIBLE);
                binding.island1loot.setVisibility(View.VISIBLE);
                animateLoot(binding.island1loot);
                break;

            case 2:
                Utility.loadImage(this, binding.island2loot, R.drawable.treasureright);
                Utility.loadImage(this, binding.island2Post, R.drawable.island1);
                binding.island2Post.setVisibility(View.VISIBLE);
                binding.island2TextPost.setVisibility(View.VISIBLE);
                binding.island2.setVisibility(View.INVISIBLE);
                binding.island2Text.setVisibility(View.INVISIBLE);
                binding.island2loot.setVisibility(View.VISIBLE);
                animateLoot(binding.island2loot);
                break;
        }
    }

    /**
     * Mirrors handleLootUICorrect but uses the pirate image and the wrong-answer island drawables.
     */
    private void handleLootUIIncorrect(int container) {
        switch (container) {
            case 1:
                Utility.loadImage(this, binding.island1loot, R.drawable.pirate_wrong);
                Utility.loadImage(this, binding.island1Post, R.drawable.island2wrong);
                binding.island1Post.setVisibility(View.VISIBLE);
                binding.island1TextPost.setVisibility(View.VISIBLE);
                binding.island1.setVisibility(View.INVISIBLE);
                binding.island1Text.setVisibility(View.INVISIBLE);
                binding.island1loot.setVisibility(View.VISIBLE);
                animateLoot(binding.island1loot);
                break;

            case 2:
                Utility.loadImage(this, binding.island2loot, R.drawable.pirate_wrong);
                Utility.loadImage(this, binding.island2Post, R.drawable.island1wrong);
                binding.island2Post.setVisibility(View.VISIBLE);
                binding.island2TextPost.setVisibility(View.VISIBLE);
                binding.island2.setVisibility(View.INVISIBLE);
                binding.island2Text.setVisibility(View.INVISIBLE);
                binding.island2loot.setVisibility(View.VISIBLE);
                animateLoot(binding.island2loot);
                break;
        }
    }

    /**
     * Only the wave set is cancelled here; the other animator sets are not stored in fields and
     * run to their end.
     */
    @Override
    public void onDestroyView() {
        if (wavesAnimatorSet != null) {
            wavesAnimatorSet.cancel();
            wavesAnimatorSet = null;
        }
        super.onDestroyView();
    }

    /**
     * Passing a null token removes every pending callback and message, so no delayed answer,
     * dialog or question-end step fires after detaching.
     */
    @Override
    public void onDetach() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    /**
     * Flies the target from its island to the middle of the screen, 64 dp above the vertical
     * centre, while scaling it to 2.5 times and fading it and the filter in over 2000 ms. Example:
     * with a screen width of 1080 and a target width of 200, x ends at 540 - 100 = 440.
     */
    private void animateLoot(View target) {
        AnimatorSet animatorSet = new AnimatorSet();
        binding.filter.setVisibility(View.VISIBLE);
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(target, "x", target.getX(), Utility.getScreenWidth(getActivity()) / 2 - target.getWidth() / 2).setDuration(2000);
        // The zero-duration reverse animators use the target's position from before the flight, so
        // starting them later snaps the loot back to its island instantly.
        ObjectAnimator xReverseAnimator = ObjectAnimator.ofFloat(target, "x", Utility.getScreenWidth(getActivity()) / 2 - target.getWidth() / 2, target.getX()).setDuration(0);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", 1f, 2.5f).setDuration(2000);
        ObjectAnimator scaleXReverseAnimator = ObjectAnimator.ofFloat(target, "scaleX", 2.5f, 1f).setDuration(0);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(target, "y", target.getY(), Utility.getScreenHeight(getActivity()) / 2 - Utility.dpToPx(getContext(), 64)).setDuration(2000);
        ObjectAnimator yReverseAnimator = ObjectAnimator.ofFloat(target, "y", Utility.getScreenHeight(getActivity()) / 2 - Utility.dpToPx(getContext(), 64), target.getY()).setDuration(0);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", 1f, 2.5f).setDuration(2000);
        ObjectAnimator scaleYReverseAnimator = ObjectAnimator.ofFloat(target, "scaleY", 2.5f, 1f).setDuration(0);
        // Played on the next question to snap the loot back to its island position
        lootReverseAnimatorSet = new AnimatorSet();
        lootReverseAnimatorSet.play(xReverseAnimator).with(yReverseAnimator).with(scaleXReverseAnimator).with(scaleYReverseAnimator);
        // Hides the loot once the snap-back is done, so the next question starts without it on
        // screen.
        lootReverseAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                target.setVisibility(View.INVISIBLE);
            }
        });
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f).setDuration(2000);
        ObjectAnimator filterAlphaAnim = ObjectAnimator.ofFloat(binding.filter, "alpha", 0f, 1f).setDuration(2000);
        animatorSet.play(xAnimator).with(yAnimator).with(scaleXAnimator)
                .with(scaleYAnimator).with(alphaAnim).with(filterAlphaAnim);

        // Only the forward set starts now; the reverse set waits in lootReverseAnimatorSet for
        // reverseLoot.
        animatorSet.start();
    }

    /**
     * Records the boat's home position on the first sail only, then sails for 2000 ms to 24 dp
     * inside island1's right edge and 64 dp above its middle, tilting to -45 degrees. Example:
     * with island1 at x 100, width 300 and 24 dp = 48 px, x ends at 352. The loot step begins when
     * the set ends.
     */
    private void goToIsland1(boolean answer) {
        if (boatX == 0)
            boatX = binding.boat.getX();
        if (boatY == 0)
            boatY = binding.boat.getY();

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator xBoat = ObjectAnimator.ofFloat(binding.boat, "x", binding.boat.getX(), (binding.island1.getX() + binding.island1.getWidth()) - Utility.dpToPx(getContext(), 24)).setDuration(2000);
        ObjectAnimator yBoat = ObjectAnimator.ofFloat(binding.boat, "y", binding.boat.getY(), binding.island1.getY() + binding.island1.getHeight() / 2 - Utility.dpToPx(getContext(), 64)).setDuration(2000);
        ObjectAnimator rotateBoat = ObjectAnimator.ofFloat(binding.boat, "rotation", 0f, -45f).setDuration(2000);
        rotateBoat.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                handleLootUI(1, answer);
            }
        });
        animatorSet.play(xBoat).with(yBoat).with(rotateBoat);
        animatorSet.start();
    }

    /**
     * Same as goToIsland1, but the boat stops 8 dp left of island2 and tilts to 70 degrees with an
     * accelerating rotation.
     */
    private void goToIsland2(boolean answer) {
        if (boatX == 0)
            boatX = binding.boat.getX();
        if (boatY == 0)
            boatY = binding.boat.getY();

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator xBoat = ObjectAnimator.ofFloat(binding.boat, "x", binding.boat.getX(), (binding.island2.getX() - Utility.dpToPx(getContext(), 8))).setDuration(2000);
        ObjectAnimator yBoat = ObjectAnimator.ofFloat(binding.boat, "y", binding.boat.getY(), binding.island2.getY() + binding.island1.getHeight() / 2 - Utility.dpToPx(getContext(), 32)).setDuration(2000);
        ObjectAnimator rotateBoat = ObjectAnimator.ofFloat(binding.boat, "rotation", 0f, 70f).setDuration(2000);
        rotateBoat.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                handleLootUI(2, answer);
            }
        });
        animatorSet.play(xBoat).with(yBoat).with(rotateBoat);
        animatorSet.start();
    }

    /**
     * Plays the stored snap-back once and clears it. It does nothing on the first question or when
     * answer status is disabled, because no loot animation was built then.
     */
    private void reverseLoot() {
        if (lootReverseAnimatorSet != null) {
            lootReverseAnimatorSet.start();
            lootReverseAnimatorSet = null;
        }
    }

    /**
     * Returns early until the boat has sailed once, because there is no recorded home to return
     * to. Otherwise the boat fades out in 100 ms, then jumps home and fades back in over 500 ms
     * while the filter and both loot images fade out over 1000 ms.
     */
    private void resetBoatLootAndOthers() {
        if (boatX == 0 || boatY == 0) {
            return;
        }

        binding.island1Post.setVisibility(View.INVISIBLE);
        binding.island2Post.setVisibility(View.INVISIBLE);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(binding.boat, "alpha", 1f, 0f).setDuration(100);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator xBoat = ObjectAnimator.ofFloat(binding.boat, "x", binding.boat.getX(), boatX).setDuration(0);
        ObjectAnimator yBoat = ObjectAnimator.ofFloat(binding.boat, "y", binding.boat.getY(), boatY).setDuration(0);
        ObjectAnimator alphaBoat = ObjectAnimator.ofFloat(binding.boat, "alpha", 0f, 1f).setDuration(500);
        ObjectAnimator alphaFilter = ObjectAnimator.ofFloat(binding.filter, "alpha", 1f, 0f).setDuration(1000);
        ObjectAnimator alphaIsland2Loot = ObjectAnimator.ofFloat(binding.island2loot, "alpha", 1f, 0f).setDuration(1000);
        ObjectAnimator alphaIsland1Loot = ObjectAnimator.ofFloat(binding.island1loot, "alpha", 1f, 0f).setDuration(1000);
        ObjectAnimator rotateBoat = ObjectAnimator.ofFloat(binding.boat, "rotation", -45f, 0f).setDuration(0);


        // On fade end it hides the filter and the post islands and labels; the check skips view
        // work once the fragment has no activity.
        alphaFilter.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getActivity() == null) {
                    return;
                }
                binding.filter.setVisibility(View.INVISIBLE);
                binding.island1Post.setVisibility(View.INVISIBLE);
                binding.island1TextPost.setVisibility(View.INVISIBLE);
                binding.island2Post.setVisibility(View.INVISIBLE);
                binding.island2TextPost.setVisibility(View.INVISIBLE);
            }
        });
        alphaIsland2Loot.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.island1loot.setVisibility(View.INVISIBLE);
            }
        });
        alphaIsland1Loot.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.island2loot.setVisibility(View.INVISIBLE);
            }
        });
        // Both builder calls anchor on xBoat, so everything played with xBoat waits for the 100 ms
        // fade-out to finish.
        animatorSet.play(xBoat).after(alphaAnim);
        animatorSet.play(xBoat).with(yBoat).with(rotateBoat).with(alphaBoat).with(alphaFilter).with(alphaIsland2Loot).with(alphaIsland1Loot);

        animatorSet.start();
    }

    /**
     * The new question text fades in over 1500 ms as each question starts.
     */
    private void animateQuestionAlpha() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.question, "alpha", 0f, 1f).setDuration(1500);
        animator.setInterpolator(fastOutSlowInInterpolator);
        animator.start();
    }

    /**
     * Waits for a layout pass so getX and getY return laid-out positions rather than zeros. The
     * listener removes itself on its first call because global layout fires repeatedly.
     */
    private void animateBackgroundItems() {
        seagullOnGlobalLayoutListener = () -> {
            binding.seagull1.getViewTreeObserver().removeOnGlobalLayoutListener(seagullOnGlobalLayoutListener);
            animateSeagull1();
            animateSeagull2And3();
            animateSeagull4();
            animateWaves();
        };
        binding.seagull1.getViewTreeObserver().addOnGlobalLayoutListener(seagullOnGlobalLayoutListener);
    }

    /**
     * Each wave bobs 32 dp down and back forever. Durations of 1000, 1100 and 1200 ms keep the
     * three waves drifting out of step.
     */
    private void animateWaves() {
        AnimatorSet animatorSet = new AnimatorSet();
        wavesAnimatorSet = animatorSet;
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.wave1, "y", binding.wave1.getY(), binding.wave1.getY() + Utility.dpToPx(getContext(), 32)).setDuration(1000);
        animator1.setRepeatMode(ObjectAnimator.REVERSE);
        animator1.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.wave2, "y", binding.wave2.getY(), binding.wave2.getY() + Utility.dpToPx(getContext(), 32)).setDuration(1100);
        animator2.setRepeatMode(ObjectAnimator.REVERSE);
        animator2.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(binding.wave3, "y", binding.wave3.getY(), binding.wave3.getY() + Utility.dpToPx(getContext(), 32)).setDuration(1200);
        animator3.setRepeatMode(ObjectAnimator.REVERSE);
        animator3.setRepeatCount(ObjectAnimator.INFINITE);

        animator1.setInterpolator(new FastOutSlowInInterpolator());
        animator2.setInterpolator(new FastOutSlowInInterpolator());
        animator3.setInterpolator(new FastOutSlowInInterpolator());

        animatorSet.play(animator1).with(animator2).with(animator3);
        animatorSet.start();
    }

    /**
     * Over 30 seconds this gull glides to mid-screen horizontally and to 100 dp above the top
     * edge, turning from 15 to -45 degrees.
     */
    private void animateSeagull4() {
        AnimatorSet animatorSet = new AnimatorSet();
        binding.filter.setVisibility(View.VISIBLE);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.seagull4, "x", binding.seagull4.getX(), Utility.getScreenWidth(getActivity()) / 2).setDuration(30000);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.seagull4, "rotation", 15f, -45f).setDuration(30000);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(binding.seagull4, "y", binding.seagull4.getY(), -Utility.dpToPx(getContext(), 100)).setDuration(30000);

        animator1.setInterpolator(new LinearInterpolator());
        animator3.setInterpolator(new LinearInterpolator());
        animator2.setInterpolator(new LinearInterpolator());

        animatorSet.play(animator1).with(animator3).with(animator2);
        animatorSet.start();
    }

    /**
     * Over 45 seconds both gulls fly left past the screen edge, by 80 dp and 100 dp, and drop
     * toward the vertical middle while turning from -90 to -120 degrees.
     */
    private void animateSeagull2And3() {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.seagull2, "x", binding.seagull2.getX(), -Utility.dpToPx(getContext(), 80)).setDuration(45000);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.seagull2, "rotation", -90f, -120f).setDuration(45000);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(binding.seagull2, "y", binding.seagull2.getY(), Utility.getScreenHeight(getActivity()) / 2 - Utility.dpToPx(getContext(), 40)).setDuration(45000);

        ObjectAnimator animator4 = ObjectAnimator.ofFloat(binding.seagull3, "x", binding.seagull3.getX(), -Utility.dpToPx(getContext(), 100)).setDuration(45000);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(binding.seagull3, "rotation", -90f, -120f).setDuration(45000);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(binding.seagull3, "y", binding.seagull3.getY(), Utility.getScreenHeight(getActivity()) / 2 - Utility.dpToPx(getContext(), 64)).setDuration(45000);

        animator1.setInterpolator(new LinearInterpolator());
        animator4.setInterpolator(new LinearInterpolator());
        animator3.setInterpolator(new LinearInterpolator());
        animator6.setInterpolator(new LinearInterpolator());
        animator2.setInterpolator(new LinearInterpolator());
        animator5.setInterpolator(new LinearInterpolator());

        animatorSet.play(animator1).with(animator3).with(animator2).with(animator4).with(animator6).with(animator5);
        animatorSet.start();
    }

    /**
     * Over 30 seconds this gull crosses past the right edge by 32 dp, turning to 30 degrees as it
     * descends to 64 dp above the vertical middle.
     */
    private void animateSeagull1() {
        AnimatorSet animatorSet = new AnimatorSet();
        binding.filter.setVisibility(View.VISIBLE);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.seagull1, "x", binding.seagull1.getX(), Utility.getScreenWidth(getActivity()) + Utility.dpToPx(getContext(), 32)).setDuration(30000);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.seagull1, "rotation", 0f, 30f).setDuration(30000);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(binding.seagull1, "y", binding.seagull1.getY(), Utility.getScreenHeight(getActivity()) / 2 - Utility.dpToPx(getContext(), 64)).setDuration(30000);

        animator1.setInterpolator(new LinearInterpolator());
        animator3.setInterpolator(new LinearInterpolator());
        animator2.setInterpolator(new LinearInterpolator());

        animatorSet.play(animator1).with(animator3).with(animator2);
        animatorSet.start();
    }
}
