package com.dalterix.dravirex.events;

/**
 * Tells poster pages which page is now current; the other pages stop their speech.
 */
public class PosterSwipeEvent {
    private final int curPosition;

    public PosterSwipeEvent(int curPosition) {
        this.curPosition = curPosition;
    }

    public int getCurPosition() {
        return curPosition;
    }
}
