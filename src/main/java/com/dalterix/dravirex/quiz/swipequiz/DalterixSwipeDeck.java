package com.dalterix.dravirex.quiz.swipequiz;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Adapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A deck of cards taken in order from an adapter. Up to three cards are shown stacked, each lower
 * one a little further down and smaller. The top card can be dragged by touch and is swiped away
 * when let go more than a quarter of the deck's width to the left or right; it can also be swiped
 * by code. The views given by setLeftImage/setRightImage (ids inside each card) fade in while the
 * card is dragged to that side. While deactivated, touches on the top card are swallowed.
 */
public class DalterixSwipeDeck extends FrameLayout {

    private static final int NUMBER_OF_CARDS = 3;
    private static final float CARD_SPACING_DP = 8f;
    private static final float CARD_SCALE_STEP = 0.04f;
    private static final float ROTATION_DEGREES = 15f;
    private static final int RESET_DURATION = 200;
    private static final int SWIPE_DURATION = 300;

    private final float cardSpacing;
    private Adapter adapter;
    private int nextAdapterCard;
    /**
     * Cards in the stack, top first, with their adapter positions. A card leaves these lists as
     * soon as it is swiped, while it still flies out.
     */
    private final List<View> cards = new ArrayList<>();
    private final List<Integer> cardPositions = new ArrayList<>();
    private int leftImageResource;
    private int rightImageResource;
    private SwipeEventCallback eventCallback;
    private boolean deactivated;

    public interface SwipeEventCallback {
        void cardSwipedLeft(int position);

        void cardSwipedRight(int position);

        void cardsDepleted();

        void cardActionDown();

        void cardActionUp();
    }

    public DalterixSwipeDeck(Context context, AttributeSet attrs) {
        super(context, attrs);
        cardSpacing = CARD_SPACING_DP * context.getResources().getDisplayMetrics().density;
        // Lower cards stick out below and swiped cards fly past the edges.
        setClipChildren(false);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        cards.clear();
        cardPositions.clear();
        nextAdapterCard = 0;
        fillStack();
    }

    public void setLeftImage(int imageResource) {
        leftImageResource = imageResource;
    }

    public void setRightImage(int imageResource) {
        rightImageResource = imageResource;
    }

    public void setEventCallback(SwipeEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    public void activateSwipe() {
        deactivated = false;
    }

    public void deactivateSwipe() {
        deactivated = true;
    }

    public boolean isDeactivated() {
        return deactivated;
    }

    public void swipeTopCardLeft(int duration) {
        if (!cards.isEmpty()) {
            swipeTopCard(true, duration);
        }
    }

    public void swipeTopCardRight(int duration) {
        if (!cards.isEmpty()) {
            swipeTopCard(false, duration);
        }
    }

    /**
     * Adds the next adapter cards under the stack until it holds NUMBER_OF_CARDS, moves every card
     * to its slot and lets only the top card be dragged.
     */
    private void fillStack() {
        while (adapter != null && cards.size() < NUMBER_OF_CARDS && nextAdapterCard < adapter.getCount()) {
            View card = adapter.getView(nextAdapterCard, null, this);
            setSideImagesAlpha(card, 0, 0);
            int slot = cards.size();
            card.setTranslationY(slot * cardSpacing);
            card.setScaleX(1 - slot * CARD_SCALE_STEP);
            card.setScaleY(1 - slot * CARD_SCALE_STEP);
            // Index 0 is drawn first, so the new card lies under the others.
            addView(card, 0);
            cards.add(card);
            cardPositions.add(nextAdapterCard);
            nextAdapterCard++;
        }
        for (int slot = 0; slot < cards.size(); slot++) {
            View card = cards.get(slot);
            card.setOnTouchListener(slot == 0 ? new TopCardTouchListener(card) : null);
            card.animate().setListener(null).setDuration(RESET_DURATION)
                    .translationX(0).translationY(slot * cardSpacing).rotation(0)
                    .scaleX(1 - slot * CARD_SCALE_STEP).scaleY(1 - slot * CARD_SCALE_STEP);
        }
    }

    private void swipeTopCard(boolean left, int duration) {
        final View card = cards.remove(0);
        int position = cardPositions.remove(0);
        card.setOnTouchListener(null);
        if (left) {
            setSideImagesAlpha(card, 1, 0);
        } else {
            setSideImagesAlpha(card, 0, 1);
        }
        float distance = getWidth() + card.getWidth();
        card.animate().setDuration(duration).setInterpolator(null)
                .translationX(left ? -distance : distance)
                .rotation(left ? -2 * ROTATION_DEGREES : 2 * ROTATION_DEGREES)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(card);
                    }
                });
        if (eventCallback != null) {
            if (left) {
                eventCallback.cardSwipedLeft(position);
            } else {
                eventCallback.cardSwipedRight(position);
            }
        }
        fillStack();
        if (cards.isEmpty() && eventCallback != null) {
            eventCallback.cardsDepleted();
        }
    }

    private void setSideImagesAlpha(View card, float leftAlpha, float rightAlpha) {
        View leftImage = leftImageResource != 0 ? card.findViewById(leftImageResource) : null;
        View rightImage = rightImageResource != 0 ? card.findViewById(rightImageResource) : null;
        if (leftImage != null) {
            leftImage.setAlpha(leftAlpha);
        }
        if (rightImage != null) {
            rightImage.setAlpha(rightAlpha);
        }
    }

    /**
     * Moves the top card with the finger, tilting it with the horizontal offset.
     */
    private class TopCardTouchListener implements OnTouchListener {
        private final View card;
        private float downRawX;
        private float downRawY;
        private boolean dragging;

        TopCardTouchListener(View card) {
            this.card = card;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (deactivated) {
                        return true;
                    }
                    dragging = true;
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    card.animate().cancel();
                    // Keeps the pager or list around the deck from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (eventCallback != null) {
                        eventCallback.cardActionDown();
                    }
                    return true;

                case MotionEvent.ACTION_MOVE:
                    if (dragging) {
                        float dx = event.getRawX() - downRawX;
                        card.setTranslationX(dx);
                        card.setTranslationY(event.getRawY() - downRawY);
                        card.setRotation(ROTATION_DEGREES * dx / Math.max(getWidth(), 1));
                        float fade = Math.min(Math.abs(dx) / swipeThreshold(), 1f);
                        setSideImagesAlpha(card, dx < 0 ? fade : 0, dx > 0 ? fade : 0);
                    }
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!dragging) {
                        return true;
                    }
                    dragging = false;
                    if (eventCallback != null) {
                        eventCallback.cardActionUp();
                    }
                    float dx = event.getRawX() - downRawX;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > swipeThreshold()) {
                        swipeTopCard(dx < 0, SWIPE_DURATION);
                    } else {
                        setSideImagesAlpha(card, 0, 0);
                        card.animate().setListener(null).setDuration(RESET_DURATION)
                                .setInterpolator(new OvershootInterpolator(1.5f))
                                .translationX(0).translationY(0).rotation(0);
                    }
                    return true;

                default:
                    return false;
            }
        }

        private float swipeThreshold() {
            return getWidth() / 4f;
        }
    }
}
