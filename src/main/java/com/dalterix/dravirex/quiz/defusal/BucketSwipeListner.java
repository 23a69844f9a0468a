/*
 * Drags a card with one finger and, on release, either throws it off to the left or right or
 * springs it back. onTouch records the press point on down, moves and tilts the card on each move,
 * and on up hands off to checkCardForEvent, which picks the outcome from where the card's centre
 * sits against the parent's centre. SwipeCallback hears about touch down and up, the swipe
 * direction and the end of the throw. Optional left and right bucket views and their rest
 * positions come in through setters after construction, and are animated back when the drag
 * returns to the middle. Both constructors cast card.getParent(), so the card must already sit in
 * a ViewGroup.
 */
package com.dalterix.dravirex.quiz.defusal;

import android.animation.Animator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;

import com.dalterix.dravirex.util.Utility;

public class BucketSwipeListner implements View.OnTouchListener {
    /**
     * Rest position of the card: the target of the spring-back and the origin for the rotation and
     * bucket bands.
     */
    private float initialX, initialY;
    /**
     * The first constructor reads both from the parent; the second takes the width as an argument
     * and leaves the height at 0.
     */
    private float parentWidth, parentHeight;
    private View card;
    private int paddingLeft;

    private int mActivePointerId;
    /**
     * Event coordinates are relative to the card, and the card is moved by dx on every move, so
     * the finger stays near this local point and each dx is the shift since the previous event.
     */
    private float initialXPress;
    private float initialYPress;
    private float ROTATION_DEGREES = 15.f;
    float OPACITY_END = 0.33f;
    /**
     * Set on down and cleared once a drag exceeds 5px; on up it decides whether performClick runs.
     */
    private boolean click = true;
    SwipeCallback callback;
    private ViewGroup parent;
    private View leftView;
    private View rightView;
    private int translate_amount;
    private int bucket_1_x;
    private int bucket_1_y;
    private int bucket_2_x;
    private int bucket_2_y;
    /**
     * Starts at 0, so buckets are reset only after the card has left the middle band and come
     * back.
     */
    private int bucket_state;

    /**
     * The parent must already be laid out: a width of 0 makes the rotation infinite or NaN and
     * puts both border tests at a centre of 0.
     */
    public BucketSwipeListner(View card, SwipeCallback callback, float initialX, float initialY, float rotation_factor, float opacity_factor, int translate_amount) {
        this.card = card;
        this.initialX = initialX;
        this.initialY = initialY;
        this.callback = callback;
        this.parent = (ViewGroup) card.getParent();
        this.parentWidth = parent.getWidth();
        this.parentHeight = parent.getHeight();
        this.ROTATION_DEGREES = rotation_factor;
        this.OPACITY_END = opacity_factor;
        paddingLeft = ((ViewGroup) card.getParent()).getPaddingLeft();
        this.translate_amount = translate_amount;
    }

    /**
     * For use before the parent has been measured; the caller supplies the width.
     */
    public BucketSwipeListner(View card, SwipeCallback callback, float initialX, float initialY, float rotation_factor, float opacity_factor, int translate_amount, int parentWidth) {
        this.card = card;
        this.initialX = initialX;
        this.initialY = initialY;
        this.callback = callback;
        this.parent = (ViewGroup) card.getParent();
        this.parentWidth = parentWidth;
        this.ROTATION_DEGREES = rotation_factor;
        this.OPACITY_END = opacity_factor;
        paddingLeft = ((ViewGroup) card.getParent()).getPaddingLeft();
        this.translate_amount = translate_amount;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        View cardView = v;
        // Masking strips the pointer-index bits, so secondary pointer down and up events reach the
        // default branch and are not consumed.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                click = true;
                cardView.clearAnimation();
                // Save the ID of this pointer
                mActivePointerId = event.getPointerId(0);

                final float x = event.getX();
                final float y = event.getY();
                if (event.findPointerIndex(mActivePointerId)==0) {
                    callback.cardActionDown();
                }
                initialXPress = x;
                initialYPress = y;

                break;
            }

            case MotionEvent.ACTION_UP: {
                // The outcome is settled before cardActionUp, so cardSwipedLeft or cardSwipedRight
                // reaches the callback first.
                checkCardForEvent();
                if (event.findPointerIndex(mActivePointerId)==0) {
                    callback.cardActionUp();
                }

                if (click) {
                    cardView.performClick();
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Only the first pointer drags the card
                final int pointerIndex = event.findPointerIndex(mActivePointerId);
                // findPointerIndex returns -1 once the tracked pointer is gone.
                if (pointerIndex < 0) {
                    break;
                }
                if (pointerIndex > 0) {
                    break;
                }
                /*calculate the distance covered*/
                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);

                final float dx = x - initialXPress;
                final float dy = y - initialYPress;

                // A press at local (0,0), which is also the fields' starting value, counts as no
                // recorded press; the int casts widen this to any press within 1px of the corner.
                if ((int) initialXPress == 0 && (int) initialYPress == 0)
                    break;
                final float posX = cardView.getX() + dx;
                final float posY = cardView.getY() + dy;
                Log.d("BucketingSwipeListener", "posX " + posX+ " , posY"+posY);

                // Once |dx| + |dy| exceeds 5px, the release no longer counts as a click.
                if (Math.abs(dx) + Math.abs(dy) > 5) {
                    click = false;
                }
                cardView.setX(posX);
                cardView.setY(posY);

                /*rotate the card*/
                final float distObjectX = posX - initialX;
                // Example: with ROTATION_DEGREES 15, parentWidth 1000 and the card 250px right of
                // its start, 15 * 2 * 250 / 1000 = 7.5; negating gives -7.5°, so a drag to the
                // right tilts the card counter-clockwise.
                final float rotation = ROTATION_DEGREES * 2.f * distObjectX / parentWidth;
                cardView.setRotation(rotation * -1);

                // Bucket tracking is skipped until both setRightView and setLeftView have been
                // called.
                if(rightView!=null && leftView!=null) {
                    // bucket_state: 2 when 30px right of the start, 1 when 30px left of it, 0 in between.
                    // Buckets are rescaled and moved back only on entering the middle band.
                    if (posX - initialX > 30) {
                        if (bucket_state != 2) {
                            bucket_state = 2;
                        }
                    }
                    else if (posX - initialX < -30) {
                        if (bucket_state != 1) {
                            bucket_state = 1;
                        }
                    } else {
                        if (bucket_state != 0) {
                            bucket_state = 0;

                            leftView.animate().scaleX(1.0f).scaleY(1.0f).y(bucket_1_y);
                            rightView.animate().scaleX(1.0f).scaleY(1.0f).x(bucket_2_x).y(bucket_2_y);
                        }

                    }
                }


                break;
            }

            default:
                return false;
        }
        return true;
    }

    public interface SwipeCallback {
        void cardActionDown();

        void cardActionUp();

        void cardSwipedLeft();

        void cardSwipedRight();

        void cardOffScreen();
    }

    /**
     * The swipe callback fires right after the 600 ms throw starts, and cardOffScreen fires when
     * it ends; Android also calls onAnimationEnd after a cancel, so a cancelled throw still
     * reports cardOffScreen.
     */
    public void checkCardForEvent() {
        if (cardBeyondLeftBorder()) {
            animateOffScreenLeft(600).setListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    callback.cardOffScreen();
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
            callback.cardSwipedLeft();
        } else if (cardBeyondRightBorder()) {
            animateOffScreenRight(600).setListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    callback.cardOffScreen();
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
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

    private boolean cardBeyondLeftBorder() {
        // card centre more than 30px left of the parent's centre
        return card.getX() + card.getWidth()/2<parentWidth/2f-30f;
    }

    private boolean cardBeyondRightBorder() {
        // Example: with parentWidth 1000 and a card 400 wide, centre thresholds are 470 and 530,
        // so x < 270 throws left, x > 330 throws right, and anything in between springs back.
        return card.getX() + card.getWidth()/2> parentWidth / 2f + 30f;
    }

    /**
     * Buckets are only rescaled here, not moved; the card returns in 200 ms with an overshoot of
     * 1.5 and its tilt cleared.
     */
    private ViewPropertyAnimator resetCardPosition() {
        if(rightView!=null){
            rightView.animate().scaleY(1.0f).scaleX(1.0f);
        }

        if(leftView!=null){
            leftView.animate().scaleY(1.0f).scaleX(1.0f);
        }
        return card.animate()
                .setDuration(200)
                .setInterpolator(new OvershootInterpolator(1.5f))
                .x(initialX)
                .y(initialY)
                .rotation(0);
    }

    /**
     * Translation is measured from the layout position and replaces the offset that setX built up
     * while dragging, so the card ends at the same spot however far it was dragged.
     */
    public ViewPropertyAnimator animateOffScreenLeft(int duration) {
        return card.animate()
                .setDuration(duration)
                .translationX(Utility.dpToPx(card.getContext(),-20))
                .translationY(Utility.dpToPx(card.getContext(),200))
                .rotation(30);
    }

    /**
     * Mirrors the left throw: 100dp right, 145dp down, tilted -30°.
     */
    public ViewPropertyAnimator animateOffScreenRight(int duration) {
        return card.animate()
                .setDuration(duration)
                .translationX(Utility.dpToPx(card.getContext(),100))
                .translationY(Utility.dpToPx(card.getContext(),145))
                .rotation(-30);
    }

    public void setRightView(View rightView) {
        this.rightView = rightView;
    }

    public void setLeftView(View leftView) {
        this.leftView = leftView;
    }

    public void setBucket_1_x(int bucket_1_x) {
        this.bucket_1_x = bucket_1_x;
    }

    /**
     * The y the left bucket animates to when the card re-enters the middle band; its x is left
     * where it is.
     */
    public void setBucket_1_y(int bucket_1_y) {
        this.bucket_1_y = bucket_1_y;
    }

    /**
     * Together with setBucket_2_y, this sets where the right bucket animates to on that same
     * return.
     */
    public void setBucket_2_x(int bucket_2_x) {
        this.bucket_2_x = bucket_2_x;
    }

    public void setBucket_2_y(int bucket_2_y) {
        this.bucket_2_y = bucket_2_y;
    }
}
