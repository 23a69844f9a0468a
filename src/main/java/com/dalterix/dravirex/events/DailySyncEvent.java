package com.dalterix.dravirex.events;

/**
 * Posted sticky by DailySyncJobService when the daily user data sync has ended.
 */
public class DailySyncEvent {
}
