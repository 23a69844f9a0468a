/*
 * Runs one two-target sorting question as an archery game. The player taps a target or its header,
 * or drags the pointer onto a target, and an arrow flies to the pointer. The touch and click
 * handlers place ivPointer and tilt the bow and arrow. shootArrow then animates the arrow, finds
 * which target fully contains the pointer, and records selectedBucket. showFeedback and
 * showExplanationDialog mark the answer and pass control to onDone, which saves it through the
 * injected view model and tells the parent the question has ended. The shared isClickDisabled flag
 * gates taps, and one Handler schedules every delayed step until onDetach cancels them.
 */
package com.dalterix.dravirex.quiz.bow_and_arrow;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.databinding.DataBindingUtil;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.FragmentBowAndArrowBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.quiz.OnFragmentInteractionListener;
import com.dalterix.dravirex.quiz.swipequiz.ExplanationDialog;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.BaseQuizHostFragmentViewModel;
import com.dravirex.viewmodel.pojo.BucketQuestionItem;

import kotlin.Lazy;

public class FragmentBowAndArrow extends Fragment implements View.OnTouchListener, View.OnClickListener {

    private static final String TAG = "FragmentBowAndArrow";
    private FragmentBowAndArrowBinding binding;
    private Handler handler;
    /**
     * Offset from the raw finger position to the pointer's position, taken on ACTION_DOWN, so the
     * pointer keeps its grab offset while dragged.
     */
    private float dX;
    private float dY;
    /**
     * Pointer x at the start of a drag. The tilt angle is measured from this value.
     */
    private float initialX;
    private boolean isClickDisabled;
    private BucketQuestionItem quizMeta;
    /**
     * Chosen target, 1 or 2. It is set when the arrow lands and used by onDone to pick the answer
     * text.
     */
    int selectedBucket = 1;
    private OnFragmentInteractionListener onDoneListener;
    /**
     * Home position of the pointer, captured on the first touch while both values are still 0. A
     * drag that misses both targets snaps back here.
     */
    private float pointerX;
    private float pointerY;
    /**
     * Resolved lazily through KoinViewModelHelper. The instance is created on the first getValue
     * call.
     */
    private Lazy<BaseQuizHostFragmentViewModel> viewModel = KoinViewModelHelper.injectGrandparentFragmentViewModel(BaseQuizHostFragmentViewModel.class, this);


    public static Fragment newInstance(BucketQuestionItem quizMeta) {
        Bundle args = new Bundle();
        args.putSerializable("quiz", quizMeta);
        FragmentBowAndArrow fragment = new FragmentBowAndArrow();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bow_and_arrow, container, false);
        // A Handler built without a Looper binds to the current thread, which here is the main
        // thread, so all delayed steps run on the UI thread.
        handler = new Handler();
        // A target image and its header text trigger the same action, so all four views share this
        // click listener.
        binding.ivBucket1.setOnClickListener(this);
        binding.ivBucket2.setOnClickListener(this);
        binding.tvBucket1.setOnClickListener(this);
        binding.tvBucket2.setOnClickListener(this);
        binding.ivPointer.setOnTouchListener(this);
        quizMeta = (BucketQuestionItem) getArguments().getSerializable("quiz");
        Utility.getScreenHeight(getActivity());
        Utility.loadImage(this, binding.ivBucket1, R.drawable.target1);
        Utility.loadImage(this, binding.ivBucket1Stand, R.drawable.archery_stand);
        Utility.loadImage(this, binding.tvBucket1, R.drawable.target1_header);
        Utility.loadImage(this, binding.ivBucket2, R.drawable.target2);
        Utility.loadImage(this, binding.ivBucket2Stand, R.drawable.archery_stand);
        Utility.loadImage(this, binding.tvBucket2, R.drawable.target2_header);
        Utility.loadImage(this, binding.ivBow, R.drawable.crossbow);
        Utility.loadImage(this, binding.ivArrow, R.drawable.bowarrow);
        Utility.loadImage(this, binding.layoutQuestion, R.drawable.crossbowbanner);
        Utility.loadImage(this, binding.layoutContent, R.drawable.crossbowbg);
        // The parent fragment must implement OnFragmentInteractionListener, or this cast throws.
        onDoneListener = (OnFragmentInteractionListener) getParentFragment();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Labels are filled only when the question arrived in the arguments.
        if (quizMeta == null) return;
        binding.tvQuestion.setText(quizMeta.getText());
        binding.tvBucket1.setText(quizMeta.getBucket_1_text());
        binding.tvBucket2.setText(quizMeta.getBucket_2_text());


    }

    /**
     * Marks the chosen target. ivTarget is the feedback image, loaded with the right or wrong
     * drawable, and tvTarget is the target view that the animator runs on.
     */
    private void showFeedback(ImageView ivTarget, View tvTarget, boolean isRightAnswer) {

        if (isRightAnswer) {
            Utility.loadImage(this, ivTarget, com.dalterix.dravirex.R.drawable.targetright);
        } else {
            Utility.loadImage(this, ivTarget, com.dalterix.dravirex.R.drawable.target_wrong);
        }
        // After 300 ms the arrow and pointer are hidden. The check on getActivity skips this if
        // the fragment has left its activity in the meantime.
        handler.postDelayed(() -> {
            if (getActivity() == null) return;
            binding.ivArrow.setVisibility(View.INVISIBLE);
            binding.ivPointer.setVisibility(View.INVISIBLE);
        }, 300);

        AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.archery_target_animator);
        animator.setTarget(tvTarget);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The start delay matches the 300 ms hide above, so the target animation begins as the
        // arrow disappears and ends about 600 ms after this call.
        animator.setStartDelay(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (getActivity() == null) return;
                // Only when the app config enables answer status is the target swapped for its
                // right or wrong image. Otherwise the plain target stays in place.
                if (viewModel.getValue().getAppConfig().answerStatusEnabled) {
                    ivTarget.setVisibility(View.VISIBLE);
                    ivTarget.animate().alpha(1);
                    tvTarget.setVisibility(View.INVISIBLE);
                }
                boolean shouldShowExplanation = viewModel.getValue().shouldShowExplanation(isRightAnswer, quizMeta.getExplanation());
                if (shouldShowExplanation) {
                    showExplanationDialog(isRightAnswer);
                } else {
                    // Without an explanation, the next question follows after 1000 ms. With one,
                    // the dialog's button ends the question with no delay.
                    onDone(isRightAnswer ? 1 : 0, 1000);
                }
                // Taps stay blocked once an answer has been given.
                isClickDisabled = true;
            }
        });
        animator.start();

    }

    private void showExplanationDialog(boolean isRightAnswer) {
        ExplanationDialog explanationDialog = ExplanationDialog.newInstance(isRightAnswer);
        explanationDialog.setExplanation(quizMeta.getExplanation());
        explanationDialog.setOnClickListener(view -> {
            explanationDialog.dismiss();
            onDone(isRightAnswer ? 1 : 0, 0);
        });
        explanationDialog.show(getFragmentManager(), "Explanation Dialog");
    }

    /**
     * result is 1 for correct and 0 for incorrect. It is saved both as a number and as the
     * matching "correct" or "incorrect" label.
     */
    private void onDone(int result, int delay) {
        // Skips saving when the fragment is no longer attached under a parent.
        if (getParentFragment() == null) return;
        String answer = selectedBucket == 1 ? quizMeta.getBucket_1_text() : quizMeta.getBucket_2_text();
        viewModel.getValue().saveAnswers(quizMeta.getQuestionId(),quizMeta.getText(), selectedBucket, answer, result == 0 ? "incorrect" : "correct", result);
        // The end-of-question callback is posted after delay milliseconds. onDetach removes it if
        // it has not run yet.
        if (onDoneListener != null)
            handler.postDelayed(() -> onDoneListener.onCurrentQuestionEnd(), delay);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Captures the home position only while both stored values are 0, so in practice it is
        // taken once, on the first touch.
        if (pointerX==0 && pointerY == 0){
            pointerX = binding.ivPointer.getX();
            pointerY = binding.ivPointer.getY();
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                dX = view.getX() - event.getRawX();
                dY = view.getY() - event.getRawY();
                initialX = view.getX();

                return true;

            case MotionEvent.ACTION_UP:
                // After 300 ms the pointer's padded bounds are tested against both targets. If
                // they lie fully inside either one, the arrow is shot. Otherwise the bow and arrow
                // return to upright and the pointer snaps home.
                handler.postDelayed(() -> {
                    if (getActivity() == null) return;
                    RectF bucket_1_rect = getViewRect(binding.ivBucket1);
                    RectF bucket_2_rect = getViewRect(binding.ivBucket2);
                    RectF selectedBucket = getViewRect(binding.ivPointer);
                    if (bucket_1_rect.contains(selectedBucket) || bucket_2_rect.contains(selectedBucket)) {
                        shootArrow();
                    } else {
                        binding.ivBow.setRotation(0);
                        binding.ivArrow.setRotation(0);
                        binding.ivPointer.setX(pointerX);
                        binding.ivPointer.setY(pointerY);
                    }
                }, 300);

                return true;

            case MotionEvent.ACTION_MOVE:

                // New pointer position, keeping the offset taken on ACTION_DOWN.
                float touchX = event.getRawX() + dX;
                float touchY = event.getRawY() + dY;
                View containerHeight = (View) binding.tvBucket1.getParent();
                // Moves are accepted only while touchY lies between the top and bottom of the view
                // holding the targets (the parent of tvBucket1). Outside that band the event is
                // refused and the pointer stays put.
                if (!(touchY > containerHeight.getTop() && touchY < containerHeight.getBottom())) {
                    return false;
                }
                // A zero-duration animation places the pointer at once under the finger.
                view.animate()
                        .x(touchX)
                        .y(touchY)
                        .setDuration(0)
                        .start();

                // Tilt the bow and arrow in proportion to the horizontal drag distance
                int width = ((View) binding.ivBow.getParent()).getWidth();
                int margin = (int) getResources().getDimension(R.dimen.margin_16);
                // Example: a bow container 1000 px wide and a margin of 40 px give a divisor of
                // 500 + 80 = 580. A drag of 290 px then gives 290 * 42 / 580 = 21 degrees, and a
                // drag to the left gives a negative angle. width / 2 is integer division.
                float rotaionAngle = (((touchX - initialX) * 42 / (((width / 2) + (margin * 2)))));
                binding.ivBow.setRotation(rotaionAngle);
                binding.ivArrow.setRotation(rotaionAngle);

                break;

            default:
                return false;
        }

        return false;
    }

    /**
     * Each translation is measured from the arrow's laid-out position, not added to earlier moves.
     * Example: arrow top at 1500 and pointer centre y at 600 give translationY 900, applied as
     * -900, so the arrow's top rises to the pointer's centre. translationX lines up the two
     * centres horizontally.
     */
    private void shootArrow() {

        RectF selectedBucket = getViewRect(binding.ivPointer);
        RectF arrow = getViewRect(binding.ivArrow);
        int translationY = ((int) (arrow.top - selectedBucket.centerY()));
        int translationX = (int) (selectedBucket.centerX() - arrow.centerX());

        binding.ivArrow.animate().translationX(translationX).translationY(-translationY).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (getActivity() == null) return;
                RectF bucket_1_rect = getViewRect(binding.ivBucket1);
                RectF bucket_2_rect = getViewRect(binding.ivBucket2);
                RectF selectedBucket = getViewRect(binding.ivPointer);
                // RectF.contains needs the pointer's whole padded rectangle inside the target. A
                // partial overlap counts as no hit, which takes the else branch.
                if (bucket_1_rect.contains(selectedBucket)) {
                    FragmentBowAndArrow.this.selectedBucket = 1;
                    Utility.loadImage(FragmentBowAndArrow.this, binding.ivPointer, R.drawable.arrow_target_white);
                    // The target that was not picked is dimmed.
                    showOverlay(binding.ivBucket2);
                    // quizMeta.getBucket() holds the correct target number, so the answer is right
                    // when it matches the target that was hit.
                    if (quizMeta.getBucket() == 1) {
                        showFeedback(binding.ivBucket1Feedback, binding.ivBucket1, true);
                    } else {
                        showFeedback(binding.ivBucket1Feedback, binding.ivBucket1, false);
                    }
                } else if (bucket_2_rect.contains(selectedBucket)) {
                    FragmentBowAndArrow.this.selectedBucket = 2;
                    binding.ivPointer.setImageResource(R.drawable.arrow_target_white);
                    showOverlay(binding.ivBucket1);
                    if (quizMeta.getBucket() == 2) {
                       showFeedback(binding.ivBucket2Feedback, binding.ivBucket2, true);
                    } else {
                        showFeedback(binding.ivBucket2Feedback, binding.ivBucket2, false);
                    }
                }else{
                    isClickDisabled = false;
                }
            }
        });


    }

    /**
     * Sets a semi-transparent black background on bgView. It then removes the unchosen target's
     * container from the root view and re-adds it at index 0 with its own layout params, so it is
     * drawn first and its siblings paint over it. The root returned by getView must be a
     * ViewGroup.
     */
    private void showOverlay(ImageView targetView) {
        int color = ContextCompat.getColor(getContext(), R.color.black_transparent);
        binding.bgView.setBackgroundColor(color);
        View v = (View) targetView.getParent();
        ViewGroup vp = (ViewGroup) getView();
        vp.removeView(v);
        vp.addView(v, 0, v.getLayoutParams());
    }

    /**
     * Returns the view's bounds in screen coordinates, so views with different parents can be
     * compared directly.
     */
    private RectF getViewRect(View childView) {

        int[] location = new int[2];
        childView.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];

        RectF viewRect = new RectF(x, y, x + childView.getWidth(), y + childView.getHeight());

        // For the pointer only, the rectangle is shrunk by its padding, so hit tests use the
        // visible image and not its touch margin.
        if (childView == binding.ivPointer) {
            viewRect.left += binding.ivPointer.getPaddingLeft();
            viewRect.right -= binding.ivPointer.getPaddingRight();
            viewRect.top += binding.ivPointer.getPaddingTop();
            viewRect.bottom -= binding.ivPointer.getPaddingBottom();
        }

        return viewRect;
    }

    @Override
    public void onClick(View v) {
        // Blocks a second tap while an arrow is in flight or once an answer is given. It is cleared
        // only after a miss.
        if (isClickDisabled) return;
        // Taps on a target or its header set the flag before shooting, so a second tap cannot
        // start a new arrow.
        switch (v.getId()) {
            case R.id.tv_bucket1:
            case R.id.iv_bucket1:
                isClickDisabled = true;
                moveTargetPointer(binding.ivBucket1);
                shootArrow();
                break;
            case R.id.tv_bucket2:
            case R.id.iv_bucket2:
                isClickDisabled = true;
                moveTargetPointer(binding.ivBucket2);
                shootArrow();
                break;
        }
    }

    /**
     * Centres the pointer on the target using the layout offsets of the target and of its parent.
     * Example: parent left 0, target left 100, target width 200 and pointer width 60 give x = 0 +
     * 100 + 100 - 30 = 170. The bow is tilted with the same formula as a drag, measured from the
     * pointer's previous x.
     */
    private void moveTargetPointer(View view) {
        View containerView = (View) view.getParent();
        float oldPointerX = binding.ivPointer.getX();
        int x = containerView.getLeft() + view.getLeft() + view.getWidth() / 2 - binding.ivPointer.getWidth() / 2;
        int y = containerView.getTop() + view.getTop() + view.getHeight() / 2 - binding.ivPointer.getHeight() / 2;
        binding.ivPointer.setX(x);
        binding.ivPointer.setY(y);
        int width = ((View) binding.ivBow.getParent()).getWidth();
        int margin = (int) getResources().getDimension(R.dimen.margin_16);
        float rotaionAngle = (((binding.ivPointer.getX() - oldPointerX) * 42 / (((width / 2) + (margin * 2)))));
        binding.ivBow.setRotation(rotaionAngle);
        binding.ivArrow.setRotation(rotaionAngle);
    }

    @Override
    public void onDetach() {
        // Clears every pending runnable, including the posted end-of-question callback, so nothing
        // posted earlier runs after the fragment has detached.
        handler.removeCallbacksAndMessages(null);
        super.onDetach();
        onDoneListener = null;
    }
}
