package com.dalterix.dravirex.events;

/**
 * Asks UnitDisplayActivity to move to the next page (posted by quiz and feedback pages).
 */
public class EventSwipeToNextPage {
}
