/*
 * Runs a two-bucket sorting quiz as a mouse-and-cheese scene. Each question slides in on a poster,
 * the player taps one of two cheeses, and a mouse runs to the chosen cheese before the answer is
 * saved and the outcome is drawn. Each new question goes through initActivityElements, which
 * restarts the eye-blink loop, replays the stored reverse animators that undo the last answer's
 * scene, fills the bucket labels and slides in the question. A tap schedules the mouse run and
 * then either an explanation dialog or onCurrentQuestionEnd on a shared main-thread handler.
 * Reverse animator fields are filled during one answer and consumed, then nulled, when the next
 * question starts, so the two phases must alternate.
 */
package com.dalterix.dravirex.quiz.cheese;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.FragmentCheeseBinding;
import com.dalterix.dravirex.quiz.BaseQuizHostFragment;
import com.dalterix.dravirex.quiz.QuizHelpDialog;
import com.dalterix.dravirex.quiz.swipequiz.ExplanationDialog;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.BaseQuizPojo;
import com.dravirex.viewmodel.pojo.BucketQuestionItem;
import com.dravirex.viewmodel.pojo.BucketingMeta;
import com.dravirex.viewmodel.pojo.QuizUnitPojo;

public class CheeseBucketingQuizHostFragment extends BaseQuizHostFragment {

    /**
     * Set in onCreateView; every view access goes through it, so no other method here can run
     * before onCreateView.
     */
    private FragmentCheeseBinding binding;
    /**
     * Carries the delayed answer, explanation and question-end steps; onDetach clears every
     * pending message on it.
     */
    private Handler handler;
    /**
     * Kept in a field so the lambda can remove itself from the view tree observer after the first
     * layout pass.
     */
    private ViewTreeObserver.OnGlobalLayoutListener posterLayoutListener;
    /**
     * Drives the blink loop; blinkMouseEyes replaces it and removeMouseEyesBlinking nulls it,
     * which is how the loop stops.
     */
    private Handler backgroundChangeHandler;
    /**
     * Gap in ms between frames of one blink pair; frames land at 0, 400, 800 and 1200 ms.
     */
    private long mouseEyeDelayInPhase = 400;
    /**
     * Pause after the last closed frame, so the loop restarts at 1200 + 1500 = 2700 ms.
     */
    private long mouseEyeDelayBetweenPhases = 1500;
    private FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    /**
     * Tap gate: cleared by the first accepted tap and set again only in initActivityElements, so
     * extra taps within one question are ignored.
     */
    private boolean canClick = true;
    /**
     * Each reverse field holds an animator that returns a view to its pre-answer state; null means
     * there is nothing to undo. The mouse movement ones have duration 0, so the mouse snaps back.
     */
    private ObjectAnimator mouseXAnimatorReverse;
    private ObjectAnimator mouseYAnimatorReverse;
    private ObjectAnimator mouseRotationAnimatorReverse;
    private ObjectAnimator mouseCheeseAnimatorReverse;
    private ObjectAnimator mouseCheeseAlphaAnimatorReverse;
    private ObjectAnimator alphaAnimatorCheeseReverse;
    private ObjectAnimator alphaAnimationFilterReverse;
    private ObjectAnimator alphaAnimatorCheeseTextReverse;
    private ObjectAnimator alphaAnimatorCheeseOldReverse;
    private ObjectAnimator alphaAnimatorCheeseOldTextReverse;
    private ObjectAnimator star1AlphaReverse;
    private ObjectAnimator star2AlphaReverse;
    private ObjectAnimator star3AlphaReverse;
    private ObjectAnimator heartsAlphaAnimatorReverse;
    private ObjectAnimator heartsScaleXAnimatorReverse;
    private ObjectAnimator heartsScaleYAnimatorReverse;
    /**
     * Question list read once in onCreateView and indexed by the view model's current question
     * index everywhere else.
     */
    private BucketingMeta quizMeta;
    /**
     * Star and heart views picked for the chosen cheese in animateStars; kept so the reverse
     * listeners can hide them later, and null until the first correct answer.
     */
    private View star1;
    private View star2;
    private View star3;
    private View hearts;


    /**
     * Fragments need a public no-argument constructor so the framework can re-create them;
     * arguments go in through newInstance instead.
     */
    public CheeseBucketingQuizHostFragment() {

    }

    public static CheeseBucketingQuizHostFragment newInstance(int levelId, BaseQuizPojo quizPojo) {

        // The level id goes under "id" and the quiz under "quiz" in the argument bundle, which is
        // kept across fragment re-creation.
        Bundle args = new Bundle();
        args.putInt("id", levelId);
        args.putSerializable("quiz", quizPojo);
        CheeseBucketingQuizHostFragment fragment = new CheeseBucketingQuizHostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cheese, container, false);
        // A Handler built with no looper binds to the calling thread's looper, here the main
        // thread that runs onCreateView.
        handler = new Handler();
        // The numbers 1 and 2 are compared against the item's getBucket() value in
        // handleBucketClick.
        binding.cheese1.setOnClickListener(v -> handleBucketClick(1));
        binding.cheese2.setOnClickListener(v -> handleBucketClick(2));
        quizMeta = getViewModel().getQuizPojo(BucketingMeta.class);

        Utility.getScreenHeight(getActivity());
        // The scene starts on the closed-eyes frame, the same frame the blink loop ends each cycle
        // on.
        Utility.loadImage(this, binding.background, R.drawable.bg_mouse_eyeclosed);
        Utility.loadImage(this, binding.ivBookShelf, R.drawable.bookshelf);
        Utility.loadImage(this, binding.poster, R.drawable.pictureframe);

        Utility.loadImage(this, binding.mouseMoving, R.drawable.mouse2);
        Utility.loadImage(this, binding.cheese1, R.drawable.cheesea);
        Utility.loadImage(this, binding.cheese2, R.drawable.cheeseb);
        // Both post mice get a default image; handleCheeseUIToBeShown reloads the one in use based
        // on correctness.
        Utility.loadImage(this, binding.mouseCheese1Post, R.drawable.happy_mouse);
        Utility.loadImage(this, binding.mouseCheese2Post, R.drawable.dying_mouse);
        Utility.loadImage(this, binding.hearts1, R.drawable.hearts);
        Utility.loadImage(this, binding.hearts2, R.drawable.hearts);

        // Defaults only; handleCheeseUIToBeShown reloads the chosen post cheese with its right or
        // wrong variant.
        Utility.loadImage(this, binding.cheese1Post, R.drawable.cheesea_right);
        Utility.loadImage(this, binding.cheese2Post, R.drawable.cheeseb_wrong);

        return binding.getRoot();
    }

    @Override
    protected void onShowNextQuestion() {
        // The base class step runs first; initActivityElements then advances the question index.
        super.onShowNextQuestion();
        initActivityElements();
    }

    private void initActivityElements() {
        // Blinking restarts here because makeMouseGoneInHole stopped it on the previous answer.
        blinkMouseEyes();
        initiateReverseAnimations();
        // The increment must come before animateQuestion, which reads getCurrentQuestionIndex to
        // decide between a first-question slide-in and a slide-out-then-in.
        setBucketText(getViewModel().incrementAndGetCurrentQuestionIndex());
        animateQuestion();
        // Taps are re-enabled only after the new labels and question are set up, so a tap always
        // matches the shown question.
        canClick = true;


    }

    /**
     * Fills the tappable labels and the post-answer overlay labels with the same bucket texts, so
     * the outcome overlay reads like what was tapped. An index outside the list makes get throw
     * IndexOutOfBoundsException.
     */
    public void setBucketText(int currentQuestionIndex){
        binding.cheese1text.setText(quizMeta.getBucketQuestionItemList().get(currentQuestionIndex).getBucket_1_text());
        binding.cheese2text.setText(quizMeta.getBucketQuestionItemList().get(currentQuestionIndex).getBucket_2_text());

        binding.cheese1textPost.setText(quizMeta.getBucketQuestionItemList().get(currentQuestionIndex).getBucket_1_text());
        binding.cheese2textPost.setText(quizMeta.getBucketQuestionItemList().get(currentQuestionIndex).getBucket_2_text());
    }

    private void handleBucketClick(int bucketNumber) {
        // The index is read before the gate check but used only when the tap is accepted.
        int currentQuestionPosition = getViewModel().getCurrentQuestionIndex();
        if (canClick) {
            canClick = false;
            boolean isCorrect = quizMeta.getBucketQuestionItemList().get(currentQuestionPosition).getBucket() == bucketNumber;
            // Correct taps start the mouse run at once and wrong ones after 100 ms; either way it
            // ends about 1200 ms later, before the 3000 ms question-end post.
            handler.postDelayed(() -> handleUserAnswer(bucketNumber, isCorrect), isCorrect ? 0 : 100);
            // With an explanation, the dialog opens at 3000 ms for a correct answer and 4000 ms
            // for a wrong one, and the question ends only when the dialog is tapped.
            if (getViewModel().shouldShowExplanation(isCorrect, quizMeta.getBucketQuestionItemList().get(currentQuestionPosition).getExplanation())) {
                handler.postDelayed(() -> showExplanationDialog(bucketNumber, isCorrect), !isCorrect ? 4000 : 3000);
            } else {
                handler.postDelayed(this::onCurrentQuestionEnd, 3000);
            }
        }
    }

    private void showExplanationDialog(int bucketNumber, boolean isCorrect) {

        ExplanationDialog explanationDialog = ExplanationDialog.newInstance(isCorrect);
        explanationDialog.setExplanation(quizMeta.getBucketQuestionItemList().get(getViewModel().getCurrentQuestionIndex()).getExplanation());
        // Dismisses before ending the question, so the dialog is gone before the next question
        // starts.
        explanationDialog.setOnClickListener(view -> {
            explanationDialog.dismiss();
            onCurrentQuestionEnd();
        });
        // Shown through the fragment's own manager, unlike the help dialog, which uses the child
        // fragment manager.
        explanationDialog.show(getFragmentManager(), "Explanation Dialog");
    }

    private void handleUserAnswer(int bucketNumber, boolean isCorrect) {
        // Swaps the background to the empty hole first, so only the animated mouse is on screen
        // during the run.
        makeMouseGoneInHole();
        // goToCheese needs a context for its dp conversions, so the run is skipped when the
        // fragment has no activity.
        if (getActivity() != null) {
            goToCheese(bucketNumber, isCorrect);
        }
    }

    @Override
    public boolean showHelpDialogIfFirstTime() {
        // The flag is updated right after showing, so the help appears only the first time for
        // this quiz type, as recorded by the view model.
        if(getViewModel().shouldShowHelpDialog(QuizUnitPojo.QUIZ_TYPE_CHEESE_BUCKETING)){
            showHelpDialog(null);
            getViewModel().updateShowHelpDialog(QuizUnitPojo.QUIZ_TYPE_CHEESE_BUCKETING);
        }

        // Returns true whether or not the dialog was shown.
        return true;
    }

    @Override
    public void showHelpDialog(View view) {
        // show(transaction, tag) adds the dialog to this transaction and commits it.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        QuizHelpDialog space = QuizHelpDialog.newInstance(getString(R.string.how_to_play), getString(R.string.help_dialog_cheese_bucketing), R.drawable.helpoverlay_mouseandcheese);
        space.show(transaction, "helpDialog");
    }

    @Override
    public void onDetach() {
        // Cleared before super so delayed posts such as onCurrentQuestionEnd or the explanation
        // dialog do not fire on a detached fragment.
        handler.removeCallbacksAndMessages(null);
        removeMouseEyesBlinking();
        super.onDetach();

    }

    // Cycles the background: open, closed, open, closed, then a longer pause before blinking again.
    public void blinkMouseEyes() {
        // Stops any running loop first so two loops never change the same background.
        removeMouseEyesBlinking();
        // Each message's what value picks a frame and schedules the next one, so the loop runs
        // until removeMouseEyesBlinking clears and nulls this handler.
        backgroundChangeHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0: {
                        Utility.loadImage(CheeseBucketingQuizHostFragment.this, binding.background, R.drawable.bg_mouse_eyesopen);
                        backgroundChangeHandler.sendEmptyMessageDelayed(1, mouseEyeDelayInPhase);
                        break;
                    }
                    case 1: {
                        Utility.loadImage(CheeseBucketingQuizHostFragment.this, binding.background, R.drawable.bg_mouse_eyeclosed);
                        backgroundChangeHandler.sendEmptyMessageDelayed(2, mouseEyeDelayInPhase);
                        break;
                    }
                    case 2: {
                        Utility.loadImage(CheeseBucketingQuizHostFragment.this, binding.background, R.drawable.bg_mouse_eyesopen);
                        backgroundChangeHandler.sendEmptyMessageDelayed(3, mouseEyeDelayInPhase);
                        break;
                    }
                    case 3: {
                        Utility.loadImage(CheeseBucketingQuizHostFragment.this, binding.background, R.drawable.bg_mouse_eyeclosed);
                        // The closed frame of step 3 waits for the longer gap before going back to
                        // step 0.
                        backgroundChangeHandler.sendEmptyMessageDelayed(0, mouseEyeDelayBetweenPhases);
                        break;
                    }
                }
            }
        };
        // A zero delay shows the open-eyes frame on the next main-thread pass.
        backgroundChangeHandler.sendEmptyMessageDelayed(0, 0);
    }

    /**
     * Does nothing when no loop is running, so it can be called repeatedly.
     */
    public void removeMouseEyesBlinking() {
        if (backgroundChangeHandler != null) {
            backgroundChangeHandler.removeCallbacksAndMessages(null);
            backgroundChangeHandler = null;
        }
    }


    /**
     * Undoes the previous answer in two groups, each guarded by its first field. The mouse group
     * exists once goToCheese has run, and the cheese group only once handleCheeseUIToBeShown has
     * run, which needs answerStatusEnabled. start() returns at once, so nulling the fields
     * afterwards does not stop the running animators; it only keeps them from being replayed.
     */
    private void initiateReverseAnimations() {
        if (mouseXAnimatorReverse != null) {
            mouseXAnimatorReverse.start();
            mouseYAnimatorReverse.start();
            mouseRotationAnimatorReverse.start();
            mouseXAnimatorReverse = null;
            mouseYAnimatorReverse = null;
            mouseRotationAnimatorReverse = null;
        }
        if (mouseCheeseAnimatorReverse != null) {
            // The tapped cheese was set INVISIBLE after its fade-out, so both are made visible
            // before its alpha animates back from 0 to 1.
            binding.cheese1.setVisibility(View.VISIBLE);
            binding.cheese2.setVisibility(View.VISIBLE);
            mouseCheeseAnimatorReverse.start();
            mouseCheeseAlphaAnimatorReverse.start();
            alphaAnimationFilterReverse.start();
            alphaAnimatorCheeseReverse.start();
            alphaAnimatorCheeseTextReverse.start();
            alphaAnimatorCheeseOldReverse.start();
            alphaAnimatorCheeseOldTextReverse.start();

            // Star and heart reversers are set only after a correct answer, hence the separate
            // null checks.
            if(star1AlphaReverse != null){
                star1AlphaReverse.start();
                star1AlphaReverse = null;
            }
            if(star2AlphaReverse != null){
                star2AlphaReverse.start();
                star2AlphaReverse = null;
            }
            if(star3AlphaReverse != null){
                star3AlphaReverse.start();
                star3AlphaReverse = null;
            }
            // The hearts fade-out's end listener also resets the hearts' scale, so nothing more is
            // needed for them here.
            if(heartsAlphaAnimatorReverse != null){
                heartsAlphaAnimatorReverse.start();
                heartsAlphaAnimatorReverse = null;
            }

            mouseCheeseAnimatorReverse = null;
            mouseCheeseAlphaAnimatorReverse = null;
            alphaAnimationFilterReverse = null;
            alphaAnimatorCheeseReverse = null;
            alphaAnimatorCheeseTextReverse = null;
            alphaAnimatorCheeseOldReverse = null;
            alphaAnimatorCheeseOldTextReverse = null;
        }
    }

    private void animateQuestion() {
        // Removes itself on the first callback, so the animation runs once per added listener.
        posterLayoutListener = () -> {
            binding.poster.getViewTreeObserver().removeOnGlobalLayoutListener(posterLayoutListener);
            animateQuestionAfterLayout();
        };
        // The slide values come from the poster's laid-out x and width, so the first question
        // waits for layout; later questions reuse the settled layout.
        if (getViewModel().getCurrentQuestionIndex() == 0) {
            binding.poster.getViewTreeObserver().addOnGlobalLayoutListener(posterLayoutListener);
        } else {
            animateQuestionAfterLayout();
        }
    }

    /**
     * The first question only slides in, from screen width + 100 to the views' current x; a 1080
     * px screen with the poster at x 200 animates 1180 to 200. Later questions first slide the
     * poster and question out to minus the poster width, then slide in, taking 1600 ms in all.
     */
    private void animateQuestionAfterLayout() {
        int currentQuestionPosition = getViewModel().getCurrentQuestionIndex();
        ObjectAnimator posterSlideIn = ObjectAnimator.ofFloat(binding.poster, "x", Utility.getScreenWidth(getActivity()) + 100, binding.poster.getX()).setDuration(800);
        posterSlideIn.setInterpolator(fastOutSlowInInterpolator);

        ObjectAnimator questionSlideIn = ObjectAnimator.ofFloat(binding.question, "x", Utility.getScreenWidth(getActivity()) + 100, binding.question.getX()).setDuration(800);
        questionSlideIn.setInterpolator(fastOutSlowInInterpolator);
        posterSlideIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The text changes at slide-in start, so the old question stays readable while it
                // slides out.
                binding.question.setText(quizMeta.getBucketQuestionItemList().get(currentQuestionPosition).getText());
            }
        });
        ObjectAnimator posterSlideOut = ObjectAnimator.ofFloat(binding.poster, "x", binding.poster.getX(), -binding.poster.getWidth()).setDuration(800);
        posterSlideOut.setInterpolator(fastOutSlowInInterpolator);
        // The question slides out by the poster's width, so both leave the screen together.
        ObjectAnimator questionSlideOut = ObjectAnimator.ofFloat(binding.question, "x", binding.question.getX(), -binding.poster.getWidth()).setDuration(800);
        questionSlideOut.setInterpolator(fastOutSlowInInterpolator);

        AnimatorSet questionAnimator = new AnimatorSet();
        questionAnimator.play(posterSlideIn).with(questionSlideIn);
        if (currentQuestionPosition != 0) {
            questionAnimator.play(posterSlideOut).with(questionSlideOut);
            // Slide-in waits for slide-out; questionSlideIn is tied to posterSlideIn, so both move
            // in together.
            questionAnimator.play(posterSlideIn).after(posterSlideOut);
        }
        questionAnimator.start();
    }

    public void makeMouseGoneInHole() {
        // Stopped first, or the next blink message would load a mouse frame over the empty-hole
        // background.
        removeMouseEyesBlinking();
        Utility.loadImage(this, binding.background, R.drawable.bg_mouse_no_mouse);
    }

    /**
     * Draws the outcome at the chosen cheese: position 1 maps to the cheese1 views and any other
     * value to the cheese2 views. The new cheese, its label and the filter fade in over 500 ms
     * while the tapped cheese fades out; the mouse then rises and fades in. Every forward animator
     * gets a reverse partner stored in a field for the next question.
     */
    private void handleCheeseUIToBeShown(int position, boolean isCorrect) {
        ImageView cheese = position == 1 ? binding.cheese1Post : binding.cheese2Post;
        View cheesetext = position == 1 ? binding.cheese1textPost : binding.cheese2textPost;
        View cheeseUnposted = position == 1 ? binding.cheese1 : binding.cheese2;
        TextView cheeseTextUnposted = position == 1 ? binding.cheese1text : binding.cheese2text;
        ImageView mouseCheese = position == 1 ? binding.mouseCheese1Post : binding.mouseCheese2Post;
        int mouseResourseId = isCorrect ? R.drawable.happy_mouse : R.drawable.dying_mouse;
        // The mouse rises 72 dp after a correct answer and 68 dp after a wrong one.
        int mouseInitialPixelFromBottom = isCorrect ? 72 : 68;

        // The image is chosen by position, then by correctness; position 2 with a correct answer
        // loads cheeseb_right.
        Utility.loadImage(this, cheese, position == 1 ? isCorrect ? R.drawable.cheesea_right : R.drawable.cheesea_wrong : isCorrect ? R.drawable.cheeseb_right : R.drawable.cheeseb_wrong);

        cheese.setVisibility(View.VISIBLE);
        cheesetext.setVisibility(View.VISIBLE);
        Utility.loadImage(this, mouseCheese, mouseResourseId);
        binding.filter.setVisibility(View.VISIBLE);


        AnimatorSet cheeseFadeInAnimation = new AnimatorSet();
        ObjectAnimator cheese1_4 = ObjectAnimator.ofFloat(cheese, "alpha", 0f, 1f).setDuration(500);
        alphaAnimatorCheeseReverse = ObjectAnimator.ofFloat(cheese, "alpha", 1f, 0f).setDuration(500);
        ObjectAnimator cheese1_3 = ObjectAnimator.ofFloat(binding.filter, "alpha", 0f, 1f).setDuration(500);
        alphaAnimationFilterReverse = ObjectAnimator.ofFloat(binding.filter, "alpha", 1f, 0f).setDuration(500);
        ObjectAnimator cheese1_5 = ObjectAnimator.ofFloat(cheesetext, "alpha", 0f, 1f).setDuration(500);
        alphaAnimatorCheeseTextReverse = ObjectAnimator.ofFloat(cheesetext, "alpha", 1f, 0f).setDuration(500);
        ObjectAnimator cheese1_1 = ObjectAnimator.ofFloat(cheeseUnposted, "alpha", 1f, 0f).setDuration(500);
        alphaAnimatorCheeseOldReverse = ObjectAnimator.ofFloat(cheeseUnposted, "alpha", 0f, 1f).setDuration(500);
        ObjectAnimator cheese1_2 = ObjectAnimator.ofFloat(cheeseTextUnposted, "alpha", 1f, 0f).setDuration(500);
        alphaAnimatorCheeseOldTextReverse = ObjectAnimator.ofFloat(cheeseTextUnposted, "alpha", 0f, 1f).setDuration(500);

        ObjectAnimator mouse1_2 = ObjectAnimator.ofFloat(mouseCheese, "alpha", 0f, 1f).setDuration(500);
        mouseCheeseAlphaAnimatorReverse = ObjectAnimator.ofFloat(mouseCheese, "alpha", 1f, 0f).setDuration(500);
        // Start and end come from the mouse's y now, so the reverse returns it exactly here; at y
        // 800 with a 144 px rise, it goes 800 to 656 and the reverse goes 656 to 800.
        ObjectAnimator mouse1_1 = ObjectAnimator.ofFloat(mouseCheese, "y", mouseCheese.getY(), mouseCheese.getY() - Utility.dpToPx(getContext(), mouseInitialPixelFromBottom)).setDuration(1000);
        mouseCheeseAnimatorReverse = ObjectAnimator.ofFloat(mouseCheese, "y", mouseCheese.getY() - Utility.dpToPx(getContext(), mouseInitialPixelFromBottom), mouseCheese.getY()).setDuration(1000);

        alphaAnimatorCheeseReverse = ObjectAnimator.ofFloat(cheese, "alpha", 1f, 0f).setDuration(500);

        // Wrong answers add a wobble that plays with the rise: reverse mode with 10 repeats gives
        // 11 passes of 120 ms, about 1320 ms.
        if (!isCorrect) {
            ObjectAnimator mouse3 = ObjectAnimator.ofFloat(mouseCheese, "rotation", -5, 0f).setDuration(120);
            mouse3.setRepeatMode(ObjectAnimator.REVERSE);
            mouse3.setRepeatCount(10);
            mouse1_2.setInterpolator(fastOutSlowInInterpolator);
            cheeseFadeInAnimation.play(mouse3).with(mouse1_1);
        }
        // After the mouse slides back next question, it and any stars are hidden so they do not
        // show over the fresh cheeses.
        mouseCheeseAnimatorReverse.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mouseCheese.setVisibility(View.INVISIBLE);
                if(star1!=null){
                    star1.setVisibility(View.GONE);
                }
                if(star2!=null){
                    star2.setVisibility(View.GONE);
                }
                if(star3!=null){
                    star3.setVisibility(View.GONE);
                }

            }
        });
        mouse1_1.setInterpolator(new FastOutSlowInInterpolator());
        mouseCheeseAnimatorReverse.setInterpolator(new FastOutSlowInInterpolator());
        View finalCheeseUnposted = cheeseUnposted;
        // Hides the tapped cheese once faded and shows the mouse just as its rise begins, since
        // the rise is scheduled after this fade.
        cheese1_1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finalCheeseUnposted.setVisibility(View.INVISIBLE);
                mouseCheese.setVisibility(View.VISIBLE);
            }
        });
        // Stars start with the rise, and only for correct answers.
        mouse1_1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if(isCorrect){
                    animateStars(position);
                }
            }
        });

        cheeseFadeInAnimation.play(cheese1_4).with(cheese1_1).with(cheese1_3).with(cheese1_5).with(cheese1_2);
        // The rise and its fade-in start after the 500 ms cheese fade, so the mouse appears from
        // behind the new cheese.
        cheeseFadeInAnimation.play(mouse1_1).after(cheese1_1);
        cheeseFadeInAnimation.play(mouse1_2).with(mouse1_1);

        cheeseFadeInAnimation.start();
    }


    /**
     * Picks the stars and hearts for the chosen cheese and stores them for the reverse listeners.
     * Each star spins 360 degrees per 1500 ms with 5 repeats, six turns over 9000 ms, while fading
     * in over 1000 ms. The hearts fade in and grow to 1.3 times their size over 2500 ms. The star
     * reversers have duration 0, so the stars vanish at once on the next question.
     */
    private void animateStars(int position) {
        star1 = position == 1 ? binding.cheese1star1 : binding.cheese2star1;
        star2 = position == 1 ? binding.cheese1star2 : binding.cheese2star2;
        star3 = position == 1 ? binding.cheese1star3 : binding.cheese2star3;
        hearts = position == 1 ? binding.hearts1 : binding.hearts2;
        // Made visible before the alpha animations, which start from 0.
        star1.setVisibility(View.VISIBLE);
        star2.setVisibility(View.VISIBLE);
        star3.setVisibility(View.VISIBLE);
        hearts.setVisibility(View.VISIBLE);

        ObjectAnimator alphaStar1 = ObjectAnimator.ofFloat(star1, "alpha", 0f, 1f).setDuration(1000);
        alphaStar1.setInterpolator(new FastOutSlowInInterpolator());
        star1AlphaReverse = ObjectAnimator.ofFloat(star1, "alpha", 1f, 0f).setDuration(0);
        ObjectAnimator alphaStar2 = ObjectAnimator.ofFloat(star2, "alpha", 0f, 1f).setDuration(1000);
        alphaStar2.setInterpolator(new FastOutSlowInInterpolator());
        star2AlphaReverse = ObjectAnimator.ofFloat(star2, "alpha", 1f, 0f).setDuration(0);
        ObjectAnimator alphaStar3 = ObjectAnimator.ofFloat(star3, "alpha", 0f, 1f).setDuration(1000);
        alphaStar3.setInterpolator(new FastOutSlowInInterpolator());
        star3AlphaReverse = ObjectAnimator.ofFloat(star3, "alpha", 1f, 0f).setDuration(0);

        ObjectAnimator alphaHearts = ObjectAnimator.ofFloat(hearts, "alpha", 0f, 1f).setDuration(1000);

        heartsAlphaAnimatorReverse = ObjectAnimator.ofFloat(hearts, "alpha", 1f, 0f).setDuration(1000);

        ObjectAnimator scaleXHearts = ObjectAnimator.ofFloat(hearts, "scaleX", 1f, 1.3f).setDuration(2500);

        heartsScaleXAnimatorReverse = ObjectAnimator.ofFloat(hearts, "scaleX", 1.3f, 1f).setDuration(0);
        ObjectAnimator scaleYHearts = ObjectAnimator.ofFloat(hearts, "scaleY", 1f, 1.3f).setDuration(2500);
        heartsScaleYAnimatorReverse = ObjectAnimator.ofFloat(hearts, "scaleY", 1.3f, 1f).setDuration(0);

        // Hearts are hidden and their scale reset only after the 1000 ms fade-out, so they do not
        // visibly shrink; nulling the scale fields makes the reset run once.
        heartsAlphaAnimatorReverse.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(hearts!=null){
                    hearts.setVisibility(View.GONE);
                    hearts.setAlpha(0f);
                    hearts = null;
                }
                if(heartsScaleXAnimatorReverse !=null){
                    heartsScaleXAnimatorReverse.start();
                    heartsScaleYAnimatorReverse.start();
                    heartsScaleXAnimatorReverse =null;
                    heartsScaleYAnimatorReverse = null;
                }

            }
        });

        ObjectAnimator rotationStar1 = ObjectAnimator.ofFloat(star1, "rotation", 0, 360).setDuration(1500);
        rotationStar1.setInterpolator(new LinearInterpolator());
        rotationStar1.setRepeatCount(5);
        ObjectAnimator rotationStar2 = ObjectAnimator.ofFloat(star2, "rotation", 0, 360).setDuration(1500);
        rotationStar2.setInterpolator(new LinearInterpolator());
        rotationStar2.setRepeatCount(5);
        ObjectAnimator rotationStar3 = ObjectAnimator.ofFloat(star3, "rotation", 0, 360).setDuration(1500);
        rotationStar3.setInterpolator(new LinearInterpolator());
        rotationStar3.setRepeatCount(5);

        AnimatorSet starRotationSet = new AnimatorSet();
        starRotationSet.play(alphaStar1).with(alphaStar2).with(alphaStar3).with(rotationStar1).with(rotationStar2).with(rotationStar3).with(alphaHearts).with(scaleXHearts).with(scaleYHearts);
        starRotationSet.start();

    }

    /**
     * Moves the animated mouse from its current spot to the chosen post mouse over 1200 ms,
     * tilting 15 degrees for cheese 1 and -45 for cheese 2. Zero-duration reverse animators are
     * stored so the next question snaps it back. When the run ends, the answer is saved and, if
     * the app config allows, the outcome scene is drawn.
     */
    public void goToCheese(int position, boolean isCorrect) {
        ImageView mouseCheese;
        float mouseFinalPositionX;
        if (position == 1) {
            mouseFinalPositionX = binding.mouseCheese1Post.getX();
            mouseCheese = binding.mouseCheese1Post;
        } else {
            mouseFinalPositionX = binding.mouseCheese2Post.getX();
            mouseCheese = binding.mouseCheese2Post;
        }
        // The mouse's left edge lands at the post mouse's horizontal centre; x 300 with width 201
        // gives 300 + 100 = 400, since width / 2 is integer division.
        mouseFinalPositionX += (mouseCheese.getWidth() / 2);
        float mouseFinalPositionY = 0;
        if (position == 1) {
            // Aims 20 dp above the post mouse's vertical centre for cheese 1 and 24 dp above it
            // for cheese 2.
            mouseFinalPositionY = binding.mouseCheese1Post.getY() + (binding.mouseCheese1Post.getHeight() / 2);
            mouseFinalPositionY -= Utility.dpToPx(getContext(), 20);
        } else {
            mouseFinalPositionY = binding.mouseCheese2Post.getY() + (binding.mouseCheese2Post.getHeight() / 2);
            mouseFinalPositionY -= Utility.dpToPx(getContext(), 24);
        }

        float mouseRotation = position == 1 ? 15 : -45;

        AnimatorSet goingToCheese = new AnimatorSet();
        binding.mouseMoving.setVisibility(View.VISIBLE);

        ObjectAnimator animat1 = ObjectAnimator.ofFloat(binding.mouseMoving, "x", binding.mouseMoving.getX(), mouseFinalPositionX).setDuration(1200);
        animat1.setInterpolator(fastOutSlowInInterpolator);

        // Captures the mouse's current x as the return point before the run moves it.
        mouseXAnimatorReverse = ObjectAnimator.ofFloat(binding.mouseMoving, "x", mouseFinalPositionX, binding.mouseMoving.getX()).setDuration(0);
        ObjectAnimator animat2 = ObjectAnimator.ofFloat(binding.mouseMoving, "y", binding.mouseMoving.getY(), mouseFinalPositionY).setDuration(1200);
        animat2.setInterpolator(fastOutSlowInInterpolator);

        mouseYAnimatorReverse = ObjectAnimator.ofFloat(binding.mouseMoving, "y", mouseFinalPositionY, binding.mouseMoving.getY()).setDuration(0);
        ObjectAnimator animat3 = ObjectAnimator.ofFloat(binding.mouseMoving, "rotation", 0, mouseRotation).setDuration(1200);
        mouseRotationAnimatorReverse = ObjectAnimator.ofFloat(binding.mouseMoving, "rotation", mouseRotation, 0).setDuration(0);
        animat3.setInterpolator(new FastOutSlowInInterpolator());

        goingToCheese.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.mouseMoving.setVisibility(View.INVISIBLE);
                // The index is read when the run ends, which is still before the next question
                // advances it.
                int currentQuestionIndex = getViewModel().getCurrentQuestionIndex();
                String bucketString = position == 1 ? quizMeta.getBucketQuestionItemList().get(currentQuestionIndex).getBucket_1_text() : quizMeta.getBucketQuestionItemList().get(currentQuestionIndex).getBucket_2_text();
                // Saves the question id and text, the chosen bucket number and label, a "correct"
                // or "incorrect" status, and a score of 1 or 0.
                getViewModel().saveAnswers(quizMeta.getBucketQuestionItemList().get(currentQuestionIndex).getQuestionId(), quizMeta.getBucketQuestionItemList().get(currentQuestionIndex).getText(), position, bucketString, isCorrect ? "correct" : "incorrect", isCorrect ? 1 : 0);
                // When answer status is disabled, no outcome scene is drawn, so the cheese reverse
                // group stays null on the next question.
                if (getViewModel().getAppConfig().answerStatusEnabled)
                    handleCheeseUIToBeShown(position, isCorrect);
            }
        });
        goingToCheese.play(animat1).with(animat2).with(animat3);
        goingToCheese.start();
    }
}
