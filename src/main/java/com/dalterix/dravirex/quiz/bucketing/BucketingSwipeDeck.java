package com.dalterix.dravirex.quiz.bucketing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A deck of bucketing cards taken in order from an adapter, up to three shown stacked. The top
 * card is moved by a BucketSwipeListner: dragged toward a side it grows that side's bucket view
 * (setLeftImage/setRightImage) and shrinks the other, and let go past the middle it flies off to
 * the left (bucket 1) or right (bucket 2). When it is gone the buckets are put back, the next card
 * comes to the top and onNewCardTop is called.
 */
public class BucketingSwipeDeck extends FrameLayout {

    private static final int NUMBER_OF_CARDS = 3;
    private static final float CARD_SPACING_DP = 8f;
    private static final float CARD_SCALE_STEP = 0.04f;
    private static final float ROTATION_DEGREES = 15f;
    private static final float SCALE_AMOUNT = .33f;
    private static final int BUCKET_TRANSLATE_DP = 20;
    private static final int ARRANGE_DURATION = 200;

    private final float cardSpacing;
    private final int bucketTranslate;
    private Adapter adapter;
    private int nextAdapterCard;
    /**
     * Cards in the stack, top first, with their adapter positions. A card leaves these lists as
     * soon as it is swiped, while it still flies out.
     */
    private final List<View> cards = new ArrayList<>();
    private final List<Integer> cardPositions = new ArrayList<>();
    /**
     * The card whose BucketSwipeListner is set, so each top card gets one listener.
     */
    private View listenedCard;
    private View leftImage;
    private View rightImage;
    /**
     * Resting places of the bucket views, taken on the first touch, before any bucket has moved.
     */
    private boolean bucketPlacesTaken;
    private float bucket1X;
    private float bucket1Y;
    private float bucket2X;
    private float bucket2Y;
    private SwipeEventCallback eventCallback;

    public interface SwipeEventCallback {
        void cardSwipedLeft(int position);

        void cardSwipedRight(int position);

        void cardsDepleted();

        void onNewCardTop();

        void cardActionDown();
    }

    public BucketingSwipeDeck(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        cardSpacing = CARD_SPACING_DP * density;
        bucketTranslate = (int) (BUCKET_TRANSLATE_DP * density);
        // Lower cards stick out below and swiped cards fly past the edges.
        setClipChildren(false);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        cards.clear();
        cardPositions.clear();
        listenedCard = null;
        nextAdapterCard = 0;
        fillStack();
    }

    public void setLeftImage(View leftImage) {
        this.leftImage = leftImage;
    }

    public void setRightImage(View rightImage) {
        this.rightImage = rightImage;
    }

    public void setEventCallback(SwipeEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The listener reads the deck's size and the card's place, so it waits for a layout.
        listenToTopCard();
    }

    /**
     * Adds the next adapter cards under the stack until it holds NUMBER_OF_CARDS and moves every
     * card to its slot.
     */
    private void fillStack() {
        while (adapter != null && cards.size() < NUMBER_OF_CARDS && nextAdapterCard < adapter.getCount()) {
            View card = adapter.getView(nextAdapterCard, null, this);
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
            cards.get(slot).animate().setDuration(ARRANGE_DURATION)
                    .translationX(0).translationY(slot * cardSpacing).rotation(0)
                    .scaleX(1 - slot * CARD_SCALE_STEP).scaleY(1 - slot * CARD_SCALE_STEP);
        }
    }

    private void listenToTopCard() {
        if (cards.isEmpty() || cards.get(0) == listenedCard || getWidth() == 0 || cards.get(0).getWidth() == 0) {
            return;
        }
        final View card = cards.get(0);
        listenedCard = card;
        // The card rests at its layout place once its slot translation is back to 0.
        final BucketSwipeListner listener = new BucketSwipeListner(card, null, card.getLeft(), card.getTop(),
                ROTATION_DEGREES, SCALE_AMOUNT, bucketTranslate);
        listener.callback = new BucketSwipeListner.SwipeCallback() {
            @Override
            public void cardOffScreen() {
                removeView(card);
                putBucketsBack();
                fillStack();
                if (cards.isEmpty()) {
                    if (eventCallback != null) {
                        eventCallback.cardsDepleted();
                    }
                } else {
                    listenToTopCard();
                    if (eventCallback != null) {
                        eventCallback.onNewCardTop();
                    }
                }
            }

            @Override
            public void cardSwipedLeft() {
                int position = takeTopCard(card);
                if (eventCallback != null) {
                    eventCallback.cardSwipedLeft(position);
                }
            }

            @Override
            public void cardSwipedRight() {
                int position = takeTopCard(card);
                if (eventCallback != null) {
                    eventCallback.cardSwipedRight(position);
                }
            }

            @Override
            public void cardActionDown() {
                if (!bucketPlacesTaken) {
                    takeBucketPlaces();
                }
                listener.setBucket_1_x((int) bucket1X);
                listener.setBucket_1_y((int) bucket1Y);
                listener.setBucket_2_x((int) bucket2X);
                listener.setBucket_2_y((int) bucket2Y);
                // Keeps the pager or list around the deck from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (eventCallback != null) {
                    eventCallback.cardActionDown();
                }
            }

            @Override
            public void cardActionUp() {
            }
        };
        listener.setLeftView(leftImage);
        listener.setRightView(rightImage);
        card.setOnTouchListener(listener);
    }

    /**
     * Takes the swiped card out of the stack (it stays a child until it is off screen) and returns
     * its adapter position.
     */
    private int takeTopCard(View card) {
        card.setOnTouchListener(null);
        int index = cards.indexOf(card);
        cards.remove(index);
        return cardPositions.remove(index);
    }

    private void takeBucketPlaces() {
        bucketPlacesTaken = true;
        if (leftImage != null) {
            bucket1X = leftImage.getX();
            bucket1Y = leftImage.getY();
        }
        if (rightImage != null) {
            bucket2X = rightImage.getX();
            bucket2Y = rightImage.getY();
        }
    }

    /**
     * Undoes the grow, shrink and shift the drag gave the bucket views.
     */
    private void putBucketsBack() {
        if (!bucketPlacesTaken) {
            return;
        }
        if (leftImage != null) {
            leftImage.animate().scaleX(1).scaleY(1).x(bucket1X).y(bucket1Y);
        }
        if (rightImage != null) {
            rightImage.animate().scaleX(1).scaleY(1).x(bucket2X).y(bucket2Y);
        }
    }
}
