/*
 * Turns touch drags on one card into a swipe decision. The card follows the finger and tilts in
 * proportion to its horizontal offset, while two optional bucket views grow or shrink to show
 * which side the card leans toward. On release, checkCardForEvent compares the card's centre with
 * the parent's centre. It then either flies the card off that side and reports the swipe through
 * SwipeCallback, or springs the card back to its start position. The constructors capture the
 * start coordinates and the parent once, so the card must already have a parent; the bucket views
 * and their rest positions are set later through setters.
 */
package com.dalterix.dravirex.quiz.bucketing;

import android.animation.Animator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;

import com.dalterix.dravirex.util.Utility;

public class BucketSwipeListner implements View.OnTouchListener {

    /**
     * Both constructors replace this with the rotation argument. It is the tilt reached when the
     * card has moved half the parent width: 15 gives 15 degrees at 500 px in a 1000 px parent.
     */
    private float ROTATION_DEGREES = 15.f;
    private float parentWidth;
    private float parentHeight;
    float OPACITY_END = .33f;
    private View rightView;
    private View leftView;

    /**
     * The card's resting position, used as the origin for tilt, for bucket feedback and for the
     * reset animation.
     */
    private float initialX;
    private float initialY;
    /**
     * The touch point at press time, in the card's own coordinates as MotionEvent.getX/getY report
     * them inside onTouch.
     */
    private float initialXPress;
    private float initialYPress;
    private View card;
    SwipeCallback callback;
    private ViewGroup parent;
    private int paddingLeft;
    private int mActivePointerId;
    /**
     * Stays true until a move event exceeds the 5 px threshold; it decides whether the release
     * also counts as a click.
     */
    private boolean click = true;
    private int bucket_1_x; //left end x of 1st bucket
    private int bucket_1_y;
    private int bucket_2_x;
    private int bucket_2_y;
    private int bucket_state; //0 = neutral, 1 = card dragged left, 2 = card dragged right
    /**
     * Pixels by which the shrinking bucket slides away, applied with xBy/yBy relative to where
     * that bucket currently is.
     */
    private int translate_amount;

    /**
     * Reads the parent's current width and height, so before layout both are zero, and the tilt
     * formula divides by parentWidth.
     */
    public BucketSwipeListner(View card, SwipeCallback callback, float initialX, float initialY, float rotation, float scale_amount, int translate_amount) {
        this.card = card;
        this.initialX = initialX;
        this.initialY = initialY;
        this.callback = callback;
        parent = (ViewGroup) card.getParent();
        parentWidth = parent.getWidth();
        parentHeight = parent.getHeight();
        ROTATION_DEGREES = rotation;
        OPACITY_END = scale_amount;
        paddingLeft = ((ViewGroup) card.getParent()).getPaddingLeft();
        this.translate_amount = translate_amount;
    }

    /**
     * Takes the width from the caller instead of from the parent; parentHeight is not set here and
     * keeps its default of zero.
     */
    public BucketSwipeListner(View card, SwipeCallback callback, float initialX, float initialY, float rotation, float scale_amount, int translate_amount, int width) {
        this.card = card;
        this.initialX = initialX;
        this.initialY = initialY;
        this.callback = callback;
        parent = (ViewGroup) card.getParent();
        parentWidth = width;
        ROTATION_DEGREES = rotation;
        OPACITY_END = scale_amount;
        paddingLeft = ((ViewGroup) card.getParent()).getPaddingLeft();
        this.translate_amount = translate_amount;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking drops the pointer-index bits, so pointer-down and pointer-up events for extra
        // fingers reach default and return false.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                click = true;
                view.clearAnimation();
                mActivePointerId = event.getPointerId(0);

                final float x = event.getX();
                final float y = event.getY();

                final int pointerIndex = event.findPointerIndex(mActivePointerId);
                // Looking up getPointerId(0) again always gives index 0 on ACTION_DOWN, so
                // cardActionDown fires on each press.
                if (pointerIndex == 0) {
                    callback.cardActionDown();
                }

                initialXPress = x;
                initialYPress = y;
                break;

            case MotionEvent.ACTION_MOVE:
                final int pointerIndexMove = event.findPointerIndex(mActivePointerId);
                // Only the pointer at index 0 drags the card; if the tracked pointer is missing or
                // at another index, the event is consumed and the card stays put.
                if (pointerIndexMove < 0 || pointerIndexMove > 0)
                    break;

                final float xMove = event.getX(pointerIndexMove);
                final float yMove = event.getY(pointerIndexMove);

                // Calculate the distance moved
                final float dx = xMove - initialXPress;
                final float dy = yMove - initialYPress;

                // A press recorded exactly at the card's (0,0) pixel disables dragging for the
                // whole gesture.
                if ((int) initialXPress == 0 && (int) initialYPress == 0)
                    break;

                // Event coordinates are relative to the card, and the card moves by dx, so the
                // finger lands back on the press point. Each dx is therefore the change since the
                // previous move, not the total drag.
                card.setX(card.getX() + dx);
                card.setY(card.getY() + dy);

                // The threshold applies to the sizes of dx and dy summed. For example, dx = 4 and
                // dy = 3 gives 7, which ends the click.
                if(Math.abs(dx) + Math.abs(dy) > 5)
                    click = false;

                // Example: ROTATION_DEGREES 15, parentWidth 1000 and the card 100 px right of
                // initialX give 15*2*100/1000 = 3, which is applied as -3 degrees.
                float rotation = ROTATION_DEGREES * 2.f * (card.getX() - initialX) / parentWidth;
                card.setRotation(rotation * -1);


                 if (rightView != null && leftView != null) {
                     // The ±30 px test uses the card's offset from initialX.
                     if (card.getX() - initialX > 30) {
                         // bucket_state makes each branch start its animations once per change of
                         // side, not on every move event.
                         if (bucket_state != 2) {
                             bucket_state = 2;
                             // Right lean: the left bucket shrinks to 0.7 and drops by
                             // translate_amount, while the right bucket grows to 1.3.
                             leftView.animate().scaleX(0.7f).scaleY(0.7f).yBy(translate_amount);
                             rightView.animate().scaleX(1.3f).scaleY(1.3f);
                         }
                     } else if (card.getX() - initialX < -30) {
                         if (bucket_state != 1) {
                             bucket_state = 1;
                             leftView.animate().scaleX(1.3f).scaleY(1.3f);
                             // Left lean mirrors this, and the shrinking right bucket also shifts
                             // right as well as down.
                             rightView.animate().scaleX(0.7f).scaleY(0.7f).xBy(translate_amount).yBy(translate_amount);
                         }
                     } else {
                         if(bucket_state != 0) {
                             bucket_state = 0;
                             // The left bucket gets only its y restored, because its x is never
                             // changed by the lean animations.
                             leftView.animate().scaleX(1).scaleY(1).y(bucket_1_y);
                             rightView.animate().scaleX(1).scaleY(1).x(bucket_2_x).y(bucket_2_y);
                         }
                     }
                 }
                break;

            case MotionEvent.ACTION_UP:
                // The swipe is decided before cardActionUp, so cardSwipedLeft or cardSwipedRight
                // reach the callback first.
                checkCardForEvent();
                final int pointerIndexUp = event.findPointerIndex(mActivePointerId);

                if (pointerIndexUp == 0) {
                    callback.cardActionUp();
                }
                // The click is performed after the swipe check, so a tap that barely moved also
                // runs checkCardForEvent and springs back.
                if(click)
                    view.performClick();

                break;

            default:
                return false;
        }
        return true;
    }

    /**
     * Left is tested first, and the two bands never overlap, so at most one side fires. The swipe
     * callback runs as soon as the 600 ms fly-off starts, while cardOffScreen waits for it to end;
     * a cancelled animation never calls cardOffScreen.
     */
    public void checkCardForEvent() {
        if (cardBeyondLeftBorder()) {
            animateOffScreenLeft(600).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    callback.cardOffScreen();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            callback.cardSwipedLeft();

        } else if (cardBeyondRightBorder()) {
            animateOffScreenRight(600).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    callback.cardOffScreen();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            callback.cardSwipedRight();
        } else {
            resetCardPosition();
        }

    }

    private boolean cardBeyondBottomBorder() {
        return card.getY() > card.getHeight() / 2;
    }

    private boolean cardBeyondTopBorder() {
        return card.getY() + card.getHeight() < parentHeight / 2f;
    }

    /**
     * Compares the card's centre, using integer division for getWidth()/2, with the parent's
     * centre minus 30 px. Example: width 400 in a 1000 px parent counts as left when getX() + 200
     * < 470, that is x below 270.
     */
    private boolean cardBeyondLeftBorder() {
        return (card.getX() + card.getWidth() / 2) < parentWidth / 2f - 30;
    }

    private boolean cardBeyondRightBorder() {
        // With the same numbers the card counts as right when x is above 330; from 270 to 330
        // inclusive it springs back instead.
        return (card.getX() + card.getWidth() / 2) > parentWidth / 2f + 30;
    }

    /**
     * The overshoot of 1.5 lets the card pass its start point briefly before it settles, within
     * 200 ms.
     */
    private ViewPropertyAnimator resetCardPosition() {
        // As in the neutral band of a drag, the buckets also go back to their set places.
        bucket_state = 0;
        if(rightView != null) {
            rightView.animate().scaleY(1).scaleX(1).x(bucket_2_x).y(bucket_2_y);
        }
        if(leftView != null){
            leftView.animate().scaleY(1).scaleX(1).y(bucket_1_y);
        }
        return card.animate().setDuration(200)
                .setInterpolator(new OvershootInterpolator(1.5f))
                .x(initialX)
                .y(initialY)
                .rotation(0);
    }

    /**
     * translationX/Y are offsets from the card's layout position, so the card travels one screen
     * width left and one screen height down, ending at a 30 degree rotation. Callers attach their
     * listener to the returned animator.
     */
    public ViewPropertyAnimator animateOffScreenLeft(int duration) {
        return card.animate()
                .setDuration(duration)
                .translationX(-Utility.getScreenWidth(null))
                .translationY(Utility.getScreenHeight(null))
                .rotation(30);
    }

    public ViewPropertyAnimator animateOffScreenRight(int duration) {

        return card.animate()
                .setDuration(duration)
                .translationX(Utility.getScreenWidth(null))
                .translationY(Utility.getScreenHeight(null))
                .rotation(-30);

    }

    public void setRightView(View rightView) {
        this.rightView = rightView;
    }


    /**
     * cardActionDown and cardActionUp fire only for the pointer at index 0. cardSwipedLeft and
     * cardSwipedRight fire as soon as a side is decided, and cardOffScreen fires after the fly-off
     * animation completes.
     */
    public interface SwipeCallback {
        void cardOffScreen();

        void cardSwipedLeft();

        void cardSwipedRight();

        void cardActionDown();

        void cardActionUp();

    }

    public void setLeftView(View leftView) {
        this.leftView = leftView;
    }

    /**
     * Absolute rest positions that the buckets are animated back to, both in the neutral band and
     * on reset.
     */
    public void setBucket_1_x(int bucket_1_x) {
        this.bucket_1_x = bucket_1_x;
    }

    public void setBucket_1_y(int bucket_1_y) {
        this.bucket_1_y = bucket_1_y;
    }

    public void setBucket_2_x(int bucket_2_x) {
        this.bucket_2_x = bucket_2_x;
    }

    public void setBucket_2_y(int bucket_2_y) {
        this.bucket_2_y = bucket_2_y;
    }
}
