package com.dravirex.viewmodel.pojo;

/**
 * Sticky EventBus event asking the performance page to reload its data.
 */
public class RefreshPerformanceEvent {
}
