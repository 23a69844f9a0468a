/*
 * Draws a four-sector answer wheel and runs one multiple-choice question on it: an intro spin
 * shows the options one at a time, then a single tap spins the wheel to the chosen sector and
 * reports the result. setupOptions stores the texts, the 0-based correct index, the reveal mode
 * and the listener, then starts initialTutorial. When the intro chain finishes, it attaches the
 * tap handlers. A tap removes all four handlers through provideClickedCallback and hands off to
 * checkAnswerAndProceed, which routes to rightAnswerSelected or wrongAnswerSelected. Those methods
 * fill the shared fields answerAngle, answerOverlayView and indexSelected, which animator
 * listeners read when the spin ends.
 */
package com.dalterix.dravirex.quiz.mcq.wheel;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.util.Utility;

public class WheelLayout extends FrameLayout {

    /**
     * Wheel rotation that brings each sector to the rest position: sector i sits at -90 * i
     * degrees, so the four answers are a quarter turn apart.
     */
    private static final int ANGLE_FOR_ANSWER_1 = 0;
    private static final int ANGLE_FOR_ANSWER_2 = -90;
    private static final int ANGLE_FOR_ANSWER_3 = -180;
    private static final int ANGLE_FOR_ANSWER_4 = -270;
    /**
     * Each intro step uses this duration, so the intro lasts at least four times it (6000 ms) plus
     * the reading delays.
     */
    public static final int TUTORIAL_ANIMATION_DURATION = 1500;

    private View rays;
    private View wheel;
    private TextView answer1;
    private TextView answer2;
    private TextView answer3;
    private TextView answer4;
    private View answer1Correct;
    private View answer2Correct;
    private View answer3Correct;
    private View answer4Correct;
    private View answer1Wrong;
    private View answer2Wrong;
    private View answer3Wrong;
    private View answer4Wrong;
    private View answer1Clicked;
    private View answer2Clicked;
    private View answer3Clicked;
    private View answer4Clicked;
    private View answer1Touch;
    private View answer2Touch;
    private View answer3Touch;
    private View answer4Touch;
    private View wheelForeground;

    private ImageView background;
    /**
     * 0-based index of the correct sector (0..3), read by the tap handlers once the intro has
     * ended.
     */
    private int correctAnswer;
    private OnAnswerDeterminedListener onAnswerDeterminedListener;
    /**
     * correctAnswerAngle and correctAnswerView are filled only on the wrong-answer path; they give
     * the sector the wheel turns to in reveal mode 2.
     */
    private int correctAnswerAngle;
    private View correctAnswerView;
    /**
     * answerAngle and answerOverlayView hold the chosen sector's angle and overlay. They are
     * written just before a spin starts and read by its end listener.
     */
    private int answerAngle = 0;
    private View answerOverlayView;
    /**
     * Reveal mode. In the right-answer path, any non-zero value shows the overlay. In the
     * wrong-answer path, 1 shows the wrong overlay and 2 also turns the wheel to the correct
     * sector; any other value only reports.
     */
    private int showCorrectAnswer;
    /**
     * The texts are kept after being set on the views because initialTutorial uses text2 to text4
     * to compute its reading delays.
     */
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    /**
     * Index the user tapped, stored before the spin so the end listener can report it.
     */
    private int indexSelected;

    public WheelLayout(@NonNull Context context) {
        super(context);
        setup(context);
    }

    public WheelLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public WheelLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    /**
     * Every constructor runs this, so all sector views are looked up once from the inflated layout
     * before setupOptions can use them.
     */
    private void setup(Context context) {
        inflate(context, R.layout.layout_wheel, this);
        rays = findViewById(R.id.rays);
        wheel = findViewById(R.id.wheel);
        answer1 = findViewById(R.id.wheel_text1);
        answer2 = findViewById(R.id.wheel_text2);
        answer3 = findViewById(R.id.wheel_text3);
        answer4 = findViewById(R.id.wheel_text4);
        answer1Correct = findViewById(R.id.wheel_correct1);
        answer2Correct = findViewById(R.id.wheel_correct2);
        answer3Correct = findViewById(R.id.wheel_correct3);
        answer4Correct = findViewById(R.id.wheel_correct4);
        answer1Wrong = findViewById(R.id.wheel_wrong1);
        answer2Wrong = findViewById(R.id.wheel_wrong2);
        answer3Wrong = findViewById(R.id.wheel_wrong3);
        answer4Wrong = findViewById(R.id.wheel_wrong4);
        answer1Clicked = findViewById(R.id.wheel_clicked1);
        answer2Clicked = findViewById(R.id.wheel_clicked2);
        answer3Clicked = findViewById(R.id.wheel_clicked3);
        answer4Clicked = findViewById(R.id.wheel_clicked4);
        answer1Touch = findViewById(R.id.wheel_touch1);
        answer2Touch = findViewById(R.id.wheel_touch2);
        answer3Touch = findViewById(R.id.wheel_touch3);
        answer4Touch = findViewById(R.id.wheel_touch4);
        background = findViewById(R.id.wheel_background);
        wheelForeground = findViewById(R.id.wheel_foreground);
        ImageView standImage = findViewById(R.id.iv_stand);
        Utility.loadImage(this.getContext(), standImage, R.drawable.wheelstand);
        Utility.loadImage(this.getContext(), background, R.drawable.wheel_bg);
        ImageView rimImage = findViewById(R.id.iv_wheel_rim);
        Utility.loadImage(this.getContext(), rimImage, R.drawable.wheel_rim);
        ImageView centerImage = findViewById(R.id.iv_wheel_center);
        Utility.loadImage(this.getContext(), centerImage, R.drawable.wheelcenter);
    }

    /**
     * Must be called before any interaction: the intro starts right away, and taps are accepted
     * only after the intro ends.
     */
    public void setupOptions(@NonNull String text1, @NonNull String text2, @NonNull String text3, @NonNull String text4, final int correctAnswer, int showCorrectAnswer, @NonNull OnAnswerDeterminedListener onAnswerDeterminedListener) {

        this.onAnswerDeterminedListener = onAnswerDeterminedListener;
        this.showCorrectAnswer = showCorrectAnswer;
        this.correctAnswer = correctAnswer;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        answer1.setText(text1);
        answer2.setText(text2);
        answer3.setText(text3);
        answer4.setText(text4);
        initialTutorial();
    }


    /**
     * Each handler passes its own 0-based sector index (0 to 3) along with the correct index
     * captured at setup.
     */
    private void setupTouchListeners(final int correctAnswer, @NonNull final OnAnswerDeterminedListener onAnswerDeterminedListener) {
        answer1Touch.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer1Clicked.setVisibility(View.VISIBLE);
                        // Runs before checking the answer, so the other sectors stop accepting
                        // taps before any spin begins.
                        provideClickedCallback(onAnswerDeterminedListener);
                        checkAnswerAndProceed(0, correctAnswer);
                    }
                });
        answer2Touch.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer2Clicked.setVisibility(View.VISIBLE);
                        provideClickedCallback(onAnswerDeterminedListener);
                        checkAnswerAndProceed(1, correctAnswer);
                    }
                });
        answer3Touch.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer3Clicked.setVisibility(View.VISIBLE);
                        provideClickedCallback(onAnswerDeterminedListener);
                        checkAnswerAndProceed(2, correctAnswer);
                    }
                });
        answer4Touch.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer4Clicked.setVisibility(View.VISIBLE);
                        provideClickedCallback(onAnswerDeterminedListener);
                        checkAnswerAndProceed(3, correctAnswer);
                    }
                });
    }


    // Reading time for an option: roughly 333 ms per word, 1 s when there is no text
    private long getDelayFromText(String text) {
        // Float holds the result; for example, "a b c" splits into 3 words and gives 999 ms. A
        // leading space adds an empty first element, so " a b" also counts 3.
        float j = 1000;
        if (text != null && !text.isEmpty()) {
            String[] cnt = text.split("\\s+");
            j = (cnt.length) * 333;
        }
        return (long) (0 + j);
    }

    /**
     * Builds a chain of four rotations, each started from the previous one's end listener. It
     * rotates 0 to -90 to -180 to -270 to -360 and reveals answer2, answer3, answer4, then
     * answer1. Each later step waits for the reading time of the option just revealed. With
     * three-word texts, that is 4 × 1500 + 3 × 999 = 8997 ms before taps work.
     */
    private void initialTutorial() {
        // Runs only after answer2 is shown, and waits for text2's reading time before turning to
        // sector 3.
        final ObjectAnimator tutorialAnimator1 = ObjectAnimator.ofFloat(wheel, "rotation", ANGLE_FOR_ANSWER_2, ANGLE_FOR_ANSWER_3);
        tutorialAnimator1.setDuration(TUTORIAL_ANIMATION_DURATION);
        tutorialAnimator1.setStartDelay(getDelayFromText(text2));
        tutorialAnimator1.setInterpolator(new FastOutSlowInInterpolator());
        final ObjectAnimator tutorialAnimator2 = ObjectAnimator.ofFloat(wheel, "rotation", ANGLE_FOR_ANSWER_3, ANGLE_FOR_ANSWER_4);
        tutorialAnimator2.setDuration(TUTORIAL_ANIMATION_DURATION);
        tutorialAnimator2.setStartDelay(getDelayFromText(text3));
        tutorialAnimator2.setInterpolator(new FastOutSlowInInterpolator());
        // Ends at -360, which is the same position as 0, so sector 1 comes back to rest last.
        final ObjectAnimator tutorialAnimator3 = ObjectAnimator.ofFloat(wheel, "rotation", ANGLE_FOR_ANSWER_4, -360f);
        tutorialAnimator3.setDuration(TUTORIAL_ANIMATION_DURATION);
        tutorialAnimator3.setStartDelay(getDelayFromText(text4));
        tutorialAnimator3.setInterpolator(new FastOutSlowInInterpolator());
        // The first step has no start delay; it turns from sector 1 to sector 2 as soon as
        // setupOptions runs.
        ObjectAnimator initialRotation = ObjectAnimator.ofFloat(wheel, "rotation", ANGLE_FOR_ANSWER_1, ANGLE_FOR_ANSWER_2);
        initialRotation.setDuration(TUTORIAL_ANIMATION_DURATION);
        initialRotation.setInterpolator(new FastOutSlowInInterpolator());

        Animator.AnimatorListener tutorialAnimatorListener1 = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                answer3.setVisibility(View.VISIBLE);
                tutorialAnimator2.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };

        Animator.AnimatorListener tutorialAnimatorListener2 = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                answer4.setVisibility(View.VISIBLE);
                tutorialAnimator3.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }


        };

        Animator.AnimatorListener tutorialAnimatorListener3 = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // answer1 is revealed last because the final step brings sector 1 back into view.
                answer1.setVisibility(View.VISIBLE);

                // Fades the overlay covering the wheel face over 1000 ms at the same time as taps
                // become active.
                ObjectAnimator fadeOutFaceAnimation = ObjectAnimator.ofFloat(wheelForeground, "alpha", 1f, 0f);
                fadeOutFaceAnimation.setDuration(1000);
                fadeOutFaceAnimation.start();
                // The only place tap handlers are attached, so a tap during the intro does
                // nothing.
                setupTouchListeners(correctAnswer, onAnswerDeterminedListener);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }


        };


        Animator.AnimatorListener tutorialHandler = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }


        };

        Animator.AnimatorListener initialRotationHandler = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                answer2.setVisibility(View.VISIBLE);
                tutorialAnimator1.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        };
        // Listeners must be attached before initialRotation starts, because the chain advances
        // only through these end callbacks.
        tutorialAnimator1.addListener(tutorialAnimatorListener1);
        tutorialAnimator2.addListener(tutorialAnimatorListener2);
        tutorialAnimator3.addListener(tutorialAnimatorListener3);
        initialRotation.addListener(initialRotationHandler);
        initialRotation.start();
    }

    /**
     * Tells the listener a tap happened, then clears all four click listeners so each question
     * accepts exactly one answer.
     */
    private void provideClickedCallback(@NonNull OnAnswerDeterminedListener onAnswerDeterminedListener) {
        if (onAnswerDeterminedListener != null) {
            onAnswerDeterminedListener.onAnswerClicked();
        }
        answer1Touch.setOnClickListener(null);
        answer2Touch.setOnClickListener(null);
        answer3Touch.setOnClickListener(null);
        answer4Touch.setOnClickListener(null);

    }

    /**
     * Spins the rays one turn backwards over 3000 ms. This runs alongside the wheel spin started
     * by the branch below, which also lasts 3000 ms.
     */
    public void checkAnswerAndProceed(int answer, int correctAnswer) {
        ObjectAnimator raysAnimator = ObjectAnimator.ofFloat(rays, "rotation", 360f, 0f);
        raysAnimator.setDuration(3000);
        raysAnimator.setInterpolator(new FastOutSlowInInterpolator());
        raysAnimator.start();
        if (answer == correctAnswer) {
            rightAnswerSelected(correctAnswer);
        } else {
            wrongAnswerSelected(answer, correctAnswer);
        }
    }

    /**
     * Called with the correct index, which equals the tapped one. Only 0 to 3 match a case; any
     * other value leaves answerAngle and answerOverlayView as the last call set them.
     */
    public void rightAnswerSelected(int indexSelected) {
        this.indexSelected = indexSelected;
        switch (indexSelected) {
            case 0:
                answerAngle = ANGLE_FOR_ANSWER_1;
                answerOverlayView = answer1Correct;
                break;
            case 1:
                answerAngle = ANGLE_FOR_ANSWER_2;
                answerOverlayView = answer2Correct;
                break;
            case 2:
                answerAngle = ANGLE_FOR_ANSWER_3;
                answerOverlayView = answer3Correct;
                break;
            case 3:
                answerAngle = ANGLE_FOR_ANSWER_4;
                answerOverlayView = answer4Correct;
                break;
        }

        Animator.AnimatorListener rightAnswerAnimatorEndHandler = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Any non-zero mode shows the correct overlay; mode 0 only reports the result.
                if (showCorrectAnswer != 0) {
                    answerOverlayView.setVisibility(View.VISIBLE);
                }
                if (onAnswerDeterminedListener != null) {
                    onAnswerDeterminedListener.onAnswerDetermined(true, WheelLayout.this.indexSelected);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }


        };
        // Six full turns plus the sector angle; for index 2, 2160 - 180 = 1980°, which lands
        // sector 3 at rest. The start value of 0 matches the -360 the intro ended on.
        ObjectAnimator wheelAnimator = ObjectAnimator.ofFloat(wheel, "rotation", 0f, 360f * 6 + answerAngle);
        wheelAnimator.setDuration(3000);
        wheelAnimator.setInterpolator(new FastOutSlowInInterpolator());
        wheelAnimator.addListener(rightAnswerAnimatorEndHandler);
        wheelAnimator.start();
    }

    /**
     * Maps the tapped index to its wrong overlay and the correct index to its correct overlay and
     * angle. Both are needed because mode 2 turns the wheel again afterwards.
     */
    public void wrongAnswerSelected(int indexSelected, int correctAnswerIndex) {
        this.indexSelected = indexSelected;
        switch (indexSelected) {
            case 0:
                answerAngle = ANGLE_FOR_ANSWER_1;
                answerOverlayView = answer1Wrong;
                break;
            case 1:
                answerAngle = ANGLE_FOR_ANSWER_2;
                answerOverlayView = answer2Wrong;
                break;
            case 2:
                answerAngle = ANGLE_FOR_ANSWER_3;
                answerOverlayView = answer3Wrong;
                break;
            case 3:
                answerAngle = ANGLE_FOR_ANSWER_4;
                answerOverlayView = answer4Wrong;
                break;
        }

        switch (correctAnswerIndex) {
            case 0:
                correctAnswerAngle = ANGLE_FOR_ANSWER_1;
                correctAnswerView = answer1Correct;
                break;
            case 1:
                correctAnswerAngle = ANGLE_FOR_ANSWER_2;
                correctAnswerView = answer2Correct;
                break;
            case 2:
                correctAnswerAngle = ANGLE_FOR_ANSWER_3;
                correctAnswerView = answer3Correct;
                break;
            case 3:
                correctAnswerAngle = ANGLE_FOR_ANSWER_4;
                correctAnswerView = answer4Correct;
                break;
        }

        Animator.AnimatorListener animateToRightAnswer = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs only in mode 2, after the second turn, so the report comes about 3000 ms
                // after the first spin ends.
                correctAnswerView.setVisibility(View.VISIBLE);
                if (onAnswerDeterminedListener != null) {
                    onAnswerDeterminedListener.onAnswerDetermined(false, indexSelected);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }


        };
        Animator.AnimatorListener firstAnimationEndListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Mode 2 shows the wrong overlay, waits 1500 ms, then turns over 1500 ms to the
                // correct sector before reporting.
                if (showCorrectAnswer == 2) {
                    answerOverlayView.setVisibility(View.VISIBLE);
                    // Starting from answerAngle matches where the first spin stopped, because 3600
                    // + answerAngle is the same position; there is no visible jump.
                    ObjectAnimator wheelAnimation = ObjectAnimator.ofFloat(wheel, "rotation", answerAngle, correctAnswerAngle);
                    wheelAnimation.setDuration(1500);
                    wheelAnimation.addListener(animateToRightAnswer);
                    wheelAnimation.setStartDelay(1500);
                    wheelAnimation.start();
                } else {
                    // Mode 1 shows only the wrong overlay; other modes show nothing. In both cases
                    // the result is reported right after the first spin.
                    if (showCorrectAnswer == 1) {
                        answerOverlayView.setVisibility(View.VISIBLE);
                    }
                    if (onAnswerDeterminedListener != null) {
                        onAnswerDeterminedListener.onAnswerDetermined(false, indexSelected);
                    }
                }


            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }


        };
        // Ten full turns plus the sector angle; for index 1, 3600 - 90 = 3510°, so sector 2 comes
        // to rest.
        ObjectAnimator wheelAnimation = ObjectAnimator.ofFloat(wheel, "rotation", 0f, 360f * 10 + answerAngle);
        wheelAnimation.setDuration(3000);
        wheelAnimation.setInterpolator(new FastOutSlowInInterpolator());
        wheelAnimation.addListener(firstAnimationEndListener);
        wheelAnimation.start();
    }

    /**
     * onAnswerClicked fires on the tap, before any spin. onAnswerDetermined fires after the spins
     * with whether the answer was correct and the 0-based tapped index.
     */
    public interface OnAnswerDeterminedListener {
        void onAnswerDetermined(boolean answer, int index);

        void onAnswerClicked();
    }
}
