/*
 * Runs a two-choice sorting quiz. Each question's text sits in a cloud and the player taps one of
 * two balloon sets, each labelled with one bucket text from the current BucketQuestionItem. A tap
 * is checked against the item's bucket number (1 or 2) and recorded through the view model's
 * saveAnswers. It then plays either a sunny scene (sun, rainbow, bright background) or a stormy
 * one (grey background, dark clouds). After a short delay, or after the explanation dialog is
 * dismissed, the inherited onCurrentQuestionEnd is called. When onShowNextQuestion runs, it
 * advances the index and rebuilds the screen through initActivityElements, and the stored
 * animators and flags let that reset undo the previous answer's effects.
 */
package com.dalterix.dravirex.quiz.baloons;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.FragmentBalloonBinding;
import com.dalterix.dravirex.quiz.BaseQuizHostFragment;
import com.dalterix.dravirex.quiz.swipequiz.ExplanationDialog;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.BaseQuizPojo;
import com.dravirex.viewmodel.pojo.BucketQuestionItem;
import com.dravirex.viewmodel.pojo.BucketingMeta;

public class BalloonBucketingHostFragment extends BaseQuizHostFragment {

    private FragmentBalloonBinding binding;
    /**
     * Read from the "quiz" argument and cast to BucketingMeta, so newInstance must receive a
     * BucketingMeta or onCreateView throws a ClassCastException.
     */
    private BucketingMeta quizMeta;
    private FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    /**
     * Created in onCreateView and used for every delayed step after an answer; onDetach clears all
     * of its pending callbacks.
     */
    private Handler handler;
   /**
    * Fade-out built when an answer is correct but not started; the next initActivityElements
    * starts it once and then nulls it so it does not replay.
    */
   ObjectAnimator rainbowObjectAnimatorReverse;
   /**
    * Last scale-up started by animateAfterAnswer; initActivityElements uses it to snap that
    * balloon back to scale 1.
    */
   ViewPropertyAnimator viewPropertyAnimator;
   /**
    * Blocks a second tap after the first answer; only initActivityElements sets it back to true.
    */
   boolean canClick = true;
    /**
     * Index into quizMeta's bucket item list; starts at 0 and is replaced from the view model on
     * each next question.
     */
    private int currentQuestionPosition = 0;
    /**
     * Set by animateDarkCloudsIn so the next reset knows to slide the dark clouds out.
     */
    private boolean darkCloudsIn = false;
    private ObjectAnimator sunRotationAnimator;
    /**
     * Kept, with the left counterpart, so a new wrong answer can cancel a slide-out that is still
     * running.
     */
    private ObjectAnimator darkCloudsOutRight;
    private ObjectAnimator darkCloudsOutLeft;
    /**
     * One slot per background cloud, indexed cloud1 to cloud4, so each restart can cancel the
     * previous drift first.
     */
    private final ObjectAnimator[] cloudAnimators = new ObjectAnimator[4];

    /**
     * Stores the index under "id" and the quiz under "quiz"; onCreateView reads back only "quiz".
     */
    public static BalloonBucketingHostFragment newInstance(int index,
                                                           BaseQuizPojo baseQuizPojo) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", index);
        bundle.putSerializable("quiz", baseQuizPojo);

        BalloonBucketingHostFragment fragment = new BalloonBucketingHostFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_balloon,
                container, false);

        Utility.getScreenHeight(getActivity());
        handler = new Handler();
        // quizMeta must be set before initActivityElements, which reads the question list right
        // away.
        quizMeta = (BucketingMeta)getArguments().getSerializable("quiz");

        setImageToViews();
        initActivityElements();

        return binding.getRoot();
    }

    private void setImageToViews() {
        Utility.loadImage(this, binding.background, R.drawable.balloons_bg_reg);
        Utility.loadImage(this, binding.rainbow, R.drawable.rainbow);
        Utility.loadImage(this, binding.cloud1, R.drawable.bgcloud1);
        Utility.loadImage(this, binding.cloud2, R.drawable.bgcloud2);
        Utility.loadImage(this, binding.cloud3, R.drawable.bgcloud3);
        Utility.loadImage(this, binding.cloud4, R.drawable.bgcloud4);
        Utility.loadImage(this, binding.darkCloudsLeft, R.drawable.balloonwrongcloudleft);
        Utility.loadImage(this, binding.darkCloudsRight, R.drawable.balloonwrongcloudright);
        Utility.loadImage(this, binding.bucket1Main, R.drawable.balloon1);
        Utility.loadImage(this, binding.bucket1Right, R.drawable.balloon1right);
        Utility.loadImage(this, binding.bucket1Wrong, R.drawable.balloon1wrong);
        Utility.loadImage(this, binding.bucket2Main, R.drawable.balloon2);
        Utility.loadImage(this, binding.bucket2Right, R.drawable.balloon2right);
        Utility.loadImage(this, binding.bucket2Wrong, R.drawable.balloon2wrong);
        Utility.loadImage(this, binding.clouds, R.drawable.balloonqcloud);
        Utility.loadImage(this, binding.sunLeft, R.drawable.balloonrightsun);
    }

    /**
     * Positions are read from getX, which is only meaningful after layout. The drift therefore
     * waits for the next layout pass, and the listener removes itself so it fires once per call.
     */
    private void initialiseBackgroundClouds() {
        binding.cloud1.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.cloud1.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        animateBackgroundClouds();
                    }
                });
    }

    /**
     * Each cloud drifts from its current x to a fixed target: cloud1 and cloud3 go right to 700dp
     * over 40s and 50s, cloud2 and cloud4 go left to -100dp over 120s and 40s. The old animators
     * are cancelled first so two animators never drive the same x. Because the start is the
     * current x and the duration is fixed, a restart covers a shorter distance more slowly. For
     * example, cloud1 already near 650dp still takes 40s for the last 50dp.
     */
    private void animateBackgroundClouds() {
        cancelCloudAnimators();
        ObjectAnimator animator0 = ObjectAnimator.ofFloat(binding.cloud1, "x",
                binding.cloud1.getX(), Utility.dpToPx(getContext(),700)).setDuration(40000);
        cloudAnimators[0] = animator0;
        animator0.start();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.cloud2, "x",
                binding.cloud2.getX(), Utility.dpToPx(getContext(),-100)).setDuration(120000);
        cloudAnimators[1] = animator1;
        animator1.start();

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.cloud3, "x",
                binding.cloud3.getX(), Utility.dpToPx(getContext(),700)).setDuration(50000);
        cloudAnimators[2] = animator2;
        animator2.start();

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(binding.cloud4, "x",
                binding.cloud4.getX(), Utility.dpToPx(getContext(),-100)).setDuration(40000);
        cloudAnimators[3] = animator3;
        animator3.start();

    }

    private void cancelCloudAnimators() {
        for (ObjectAnimator cloudAnimator : cloudAnimators) {
            if (cloudAnimator != null) cloudAnimator.cancel();
        }
    }

    /**
     * Balloon set 1 rises from 700dp to 150dp in 1.5s; set 2 stops at 200dp, so the two sets rest
     * at staggered heights. The resource Animation attached afterwards runs alongside this y
     * animator.
     */
    private void initaliseAndAnimateBaloon1() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.balloonset1, "y",
                Utility.dpToPx(getContext(),700), Utility.dpToPx(getContext(),150)).setDuration(1500);
        animator.setInterpolator(fastOutSlowInInterpolator);
        animator.start();

        binding.balloonset1.setAnimation( AnimationUtils.loadAnimation(getContext(), R.anim.bubble_steadystate_anim_bubble1));
    }

    private void initaliseAndAnimateBaloon2() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.balloonset2, "y",
                Utility.dpToPx(getContext(),700), Utility.dpToPx(getContext(),200)).setDuration(1500);
        animator.setInterpolator(fastOutSlowInInterpolator);
        animator.start();

        binding.balloonset2.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bubble_steadystate_anim_bubble2));
    }

    private void initaliseAndAnimateClouds() {
        binding.clouds.setAnimation( AnimationUtils.loadAnimation(getContext(), R.anim.cloud_steadystate_animation));


    }

    /**
     * The sun spin is started once per view rather than per question. A linear interpolator keeps
     * the speed even across each 360-degree repeat.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        animateSunRotation();
    }

    private void animateSunRotation() {

        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.sunLeft, "rotation",
                0f, 360f);
        sunRotationAnimator = animator;
        animator.setDuration(3000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Restores the per-question screen on first creation and after each answer.
     * currentQuestionPosition must be a valid index into the bucket item list, or the get calls
     * throw. Click listeners are reassigned each time, replacing the previous ones, and canClick
     * is re-enabled only after the new texts are set.
     */
    private void initActivityElements(){
        binding.balloonset1.setAlpha(1f);
        binding.balloonset2.setAlpha(1f);
        // Null on the first question; afterwards it snaps the last scaled balloon back to 1.0 with
        // zero duration.
        if(viewPropertyAnimator != null){
            viewPropertyAnimator
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(0)
                    .start();
        }
        binding.bucket1Main.setVisibility(View.VISIBLE);
        binding.bucket1Wrong.setVisibility(View.GONE);
        binding.bucket1Right.setVisibility(View.GONE);
        binding.bucket2Main.setVisibility(View.VISIBLE);
        binding.bucket2Wrong.setVisibility(View.GONE);
        binding.bucket2Right.setVisibility(View.GONE);

        // The sun is hidden with alpha 0.6; a correct answer later makes it visible and fades it
        // from 0 to 1.
        binding.sunLeft.setAlpha(0.6f);
        binding.sunLeft.setVisibility(View.GONE);

        animateQuestionAlpha();
        setBucketText(currentQuestionPosition);
        binding.question.setText(quizMeta.getBucketQuestionItemList().get(currentQuestionPosition).getText());
        canClick = true;

        binding.balloonset1.setOnClickListener(view ->
            handleBucket1Click()
        );

        binding.balloonset2.setOnClickListener(v -> {
            handleBucket2Click();
        });

        initialiseBackgroundClouds();
        initaliseAndAnimateBaloon1();
        initaliseAndAnimateBaloon2();
        initaliseAndAnimateClouds();

        // reset animators
        if(rainbowObjectAnimatorReverse !=null){
            rainbowObjectAnimatorReverse.start();
            rainbowObjectAnimatorReverse = null;
        }

        // Runs only after a wrong answer brought the dark clouds in; clearing the flag keeps them
        // from sliding out twice.
        if(darkCloudsIn){
            animateDarkCloudsOut();
            darkCloudsIn = false;
        }
    }

    /**
     * The first tap under canClick compares the item's bucket with 2. Both branches save the tap
     * as bucket 2 with the bucket 2 label, the status text and a score of 1 or 0. For example, if
     * the item's bucket is 1, tapping set 2 saves "incorrect" with 0 and runs onWrong after 100ms.
     */
    private void handleBucket2Click() {
        if(canClick){
            canClick=false;
        if(quizMeta.getBucketQuestionItemList().get(currentQuestionPosition).getBucket() == 2){
            onCorrect(2);
            getViewModel().saveAnswers(quizMeta.getBucketQuestionItemList().get(currentQuestionPosition).getQuestionId()
                    ,quizMeta.getBucketQuestionItemList().get(currentQuestionPosition).getText()
                    ,2,quizMeta.getBucketQuestionItemList().get(currentQuestionPosition).getBucket_2_text()
                    ,"correct"
                    ,1);
        }
        else{
            onWrong(2, currentQuestionPosition);
            getViewModel().saveAnswers(quizMeta.getBucketQuestionItemList().get(currentQuestionPosition).getQuestionId()
                    ,quizMeta.getBucketQuestionItemList().get(currentQuestionPosition).getText()
                    ,2,quizMeta.getBucketQuestionItemList().get(currentQuestionPosition).getBucket_2_text()
                    ,"incorrect"
                    ,0);
        }
        }
    }

    /**
     * Mirror of handleBucket2Click for set 1: it saves bucket 1 and its label, and the correct
     * branch runs when the item's bucket is 1.
     */
    private void handleBucket1Click() {
        if(canClick){
            canClick=false;
            if(quizMeta.getBucketQuestionItemList().get(currentQuestionPosition).getBucket() == 1){

                onCorrect(1);
                getViewModel().saveAnswers(quizMeta.getBucketQuestionItemList().get(currentQuestionPosition).getQuestionId()
                        ,quizMeta.getBucketQuestionItemList().get(currentQuestionPosition).getText()
                        ,1,quizMeta.getBucketQuestionItemList().get(currentQuestionPosition).getBucket_1_text()
                        ,"correct"
                        ,1);
            }
            else{
                onWrong(1, currentQuestionPosition);
                getViewModel().saveAnswers(quizMeta.getBucketQuestionItemList().get(currentQuestionPosition).getQuestionId()
                        ,quizMeta.getBucketQuestionItemList().get(currentQuestionPosition).getText()
                        ,1,quizMeta.getBucketQuestionItemList().get(currentQuestionPosition).getBucket_1_text()
                        ,"incorrect"
                        ,0);
            }
        }
    }

    /**
     * Fades the question in from 0 on every reset so new text does not pop in.
     */
    private void animateQuestionAlpha() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.question, "alpha", 0f, 1f)
                .setDuration(1500);
        animator.setInterpolator(fastOutSlowInInterpolator);
        animator.start();
    }

    /**
     * The index must change before initActivityElements, which reads it. The background image is
     * then reset, replacing the grey or sunny image left by the answer. The clouds also restart at
     * once, in addition to the layout-driven restart queued by initActivityElements.
     */
    @Override
    protected void onShowNextQuestion() {
        super.onShowNextQuestion();

        // To load the next question
        currentQuestionPosition = getViewModel().incrementAndGetCurrentQuestionIndex();
        initActivityElements();

        // Reset some background ui elements
        Utility.loadImage(this, binding.background, R.drawable.balloons_bg_reg);
        animateBackgroundClouds();

    }

    /**
     * index must be valid for the bucket item list; it sets both balloon labels from that item.
     */
    public void setBucketText(int index) {
        binding.balloonText1.setText(quizMeta.getBucketQuestionItemList().get(index).getBucket_1_text());
        binding.balloonText2.setText(quizMeta.getBucketQuestionItemList().get(index).getBucket_2_text());
    }

    /**
     * A correct answer updates the scene immediately, while a wrong one is delayed 100ms through
     * the handler.
     */
    private void onCorrect(int bucket) {
        handleBalloonUI(bucket, true);
    }

    private void onWrong(int bucket, int index) {
        handler.postDelayed(()-> {
            handleBalloonUI(bucket, false);
        }, 100);
    }

    /**
     * Scales up the chosen balloon after the user picks an answer
     */
    public void animateAfterAnswer(View viewToAnimate) {
        // View.animate returns the view's own animator. Storing it lets initActivityElements undo
        // the 1.3 scale on the same balloon.
        viewPropertyAnimator = viewToAnimate.animate()
                .scaleX(1.3f)
                .scaleY(1.3f)
                .setDuration(500);
        viewPropertyAnimator.start();
    }

    private void handleBalloonUI(int bucket, boolean isCorrect) {
        // Without a parent fragment nothing further happens: no scene change and no scheduled end
        // or dialog.
        if (getParentFragment() == null) return;

        // The scene change depends only on answerStatusEnabled; the end or explanation timing
        // below runs either way.
        if (getViewModel().getAppConfig().answerStatusEnabled) {
            if(isCorrect){
                handleBalloonUICorrect(bucket);
            } else {
                handleBalloonUIIncorrect(bucket);
            }
        }

        // Compute and handle the trigger for answer explanation
        if (getViewModel().shouldShowExplanation(isCorrect, quizMeta
                .getBucketQuestionItemList().get(currentQuestionPosition).getExplanation())) {
            // The explanation waits 1200ms, longer than the 1000ms plain end, and is skipped if
            // the fragment has lost its activity by then.
            handler.postDelayed(()->{
                if (getActivity() == null) return;
                showExplanationDialog(currentQuestionPosition, isCorrect);
            },1200);
        } else {
            handler.postDelayed(this::onCurrentQuestionEnd, 1000);
        }
    }

    /**
     * Turns the scene stormy for a wrong answer and marks the tapped balloon set as wrong.
     */
    private void handleBalloonUIIncorrect(int bucket) {
        // change background
        Utility.loadImage(this, binding.background, R.drawable.balloonbg1grey);

        binding.background.setAlpha(1.0f);

        // hide sun
        binding.sunLeft.setVisibility(View.GONE);

        // show dark cloud
        if (darkCloudsOutRight != null) darkCloudsOutRight.cancel();
        // Cancelling fires the slide-out end listeners, which set the clouds GONE. The VISIBLE
        // calls therefore have to come after the cancels.
        if (darkCloudsOutLeft != null) darkCloudsOutLeft.cancel();
        binding.darkCloudsLeft.setVisibility(View.VISIBLE);
        binding.darkCloudsRight.setVisibility(View.VISIBLE);

        // animate clouds in
        binding.cloud1.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.cloud1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        animateDarkCloudsIn();
                    }
                });

        if(bucket == 1){
            handleBalloonUIIncorrect_bucket1();
        } else {
            handleBalloonUIIncorrect_bucket2();
        }
    }

    /**
     * Swaps set 2 to its wrong image, scales it up and dims set 1 to 0.37.
     */
    private void handleBalloonUIIncorrect_bucket2() {
        binding.bucket2Main.setVisibility(View.GONE);
        binding.bucket2Right.setVisibility(View.GONE);
        binding.bucket2Wrong.setVisibility(View.VISIBLE);
        animateAfterAnswer(binding.balloonset2);

        binding.balloonset1.setAlpha(0.37f);
    }

    /**
     * Swaps set 1 to its wrong image, scales it up and dims set 2 to 0.37.
     */
    private void handleBalloonUIIncorrect_bucket1() {
        binding.bucket1Main.setVisibility(View.GONE);
        binding.bucket1Right.setVisibility(View.GONE);
        binding.bucket1Wrong.setVisibility(View.VISIBLE);
        animateAfterAnswer(binding.balloonset1);

        binding.balloonset2.setAlpha(0.37f);
    }

    /**
     * The right cloud slides from x=1000 to the screen width minus its own width, so its right
     * edge meets the screen edge. For example, with a 1080-wide screen and a 400-wide cloud, the
     * target is 680. The left cloud slides from -400 to 0, and both take 500ms.
     */
    private void animateDarkCloudsIn(){
        darkCloudsIn = true;
        int target = Utility.getScreenWidth(getActivity())-binding.darkCloudsRight.getWidth();
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.darkCloudsRight, "x",
               1000f, target).setDuration(500);
        animator.start();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.darkCloudsLeft, "x",
               -400, Utility.dpToPx(getContext(),0)).setDuration(500);
        animator1.start();
    }

    /**
     * Reverses the slide-in, sending the right cloud to x=2000 and the left to -1000 in 500ms. The
     * end listeners then hide both clouds, and the animators are kept so a quick wrong answer can
     * cancel them.
     */
    private void animateDarkCloudsOut(){
        int target = Utility.getScreenWidth(getActivity())-binding.darkCloudsRight.getWidth();
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.darkCloudsRight, "x",
               target, 2000f).setDuration(500);
        darkCloudsOutRight = animator;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                binding.darkCloudsRight.setVisibility(View.GONE);
            }
        });

        animator.start();


        ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.darkCloudsLeft, "x",
                Utility.dpToPx(getContext(), 0), -1000f).setDuration(500);
        darkCloudsOutLeft = animator1;
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                binding.darkCloudsLeft.setVisibility(View.GONE);
            }
        });
        animator1.start();
    }

    /**
     * The rainbow fades in over 1.5s. Its 600ms fade-out is only prepared here, and the next
     * initActivityElements starts it.
     */
    private void handleBalloonUICorrect(int bucket) {
        // show sun
        binding.sunLeft.setVisibility(View.VISIBLE);

        // change background
        Utility.loadImage(this, binding.background, R.drawable.balloons_bg_right);

        if(bucket == 1){
            handleBalloonUICorrect_bucket1();
        } else {
            handleBalloonUICorrect_bucket2();
        }

        // show rainbow
        binding.rainbow.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.rainbow, "alpha", 0f,1f).setDuration(1500);
        rainbowObjectAnimatorReverse = ObjectAnimator.ofFloat(binding.rainbow, "alpha", 1f,0f).setDuration(600);
        rainbowObjectAnimatorReverse.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.rainbow.setVisibility(View.GONE);
            }
        });
        animator.setInterpolator(fastOutSlowInInterpolator);
        animator.start();

    }

    /**
     * Swaps set 2 to its right image, scales it up, dims set 1 to 0.37 and fades the sun in.
     */
    private void handleBalloonUICorrect_bucket2(){
        binding.bucket2Main.setVisibility(View.GONE);
        binding.bucket2Right.setVisibility(View.VISIBLE);
        animateAfterAnswer(binding.balloonset2);
        binding.bucket2Wrong.setVisibility(View.GONE);

        binding.balloonset1.setAlpha(0.37f);
        animateSunAlpha();
    }

    /**
     * Same as the bucket 2 case, with the roles of the two sets swapped.
     */
    private void handleBalloonUICorrect_bucket1(){
        // show correct bucket 1 ballon
        binding.bucket1Main.setVisibility(View.GONE);
        binding.bucket1Right.setVisibility(View.VISIBLE);
        animateAfterAnswer(binding.balloonset1);
        binding.bucket1Wrong.setVisibility(View.GONE);

        binding.balloonset2.setAlpha(0.37f);
        animateSunAlpha();
    }

    /**
     * The fade runs from 0, overriding the 0.6 alpha set by initActivityElements.
     */
    private void animateSunAlpha() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.sunLeft, "alpha", 0f,1f).setDuration(500);
        animator.start();
    }


    /**
     * The question ends only when the dialog's click listener runs, so the dialog takes the place
     * of the timed onCurrentQuestionEnd.
     */
    private void showExplanationDialog(int position, boolean isCorrect) {
        ExplanationDialog dialog = ExplanationDialog.newInstance(isCorrect);
        dialog.setExplanation(quizMeta.getBucketQuestionItemList().get(position).getExplanation());
        dialog.setOnClickListener(v -> {
            dialog.dismiss();
            onCurrentQuestionEnd();
        });
        dialog.show(getFragmentManager(), "Explanation Dialog");
    }

    /**
     * This quiz never shows a first-time help dialog, and showHelpDialog below does nothing.
     */
    @Override
    public boolean showHelpDialogIfFirstTime() {
        return false;
    }

    @Override
    public void showHelpDialog(View v) {
        return;
    }

    /**
     * The sun rotation repeats forever and the cloud drifts last up to 120s, so they are cancelled
     * before the views go away.
     */
    @Override
    public void onDestroyView() {
        if (sunRotationAnimator != null) sunRotationAnimator.cancel();
        cancelCloudAnimators();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // A null token removes every pending callback, so no delayed answer handling, dialog or
        // question end runs after detach.
        handler.removeCallbacksAndMessages(null);
        super.onDetach();
    }
}
