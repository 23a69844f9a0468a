package com.dravirex.viewmodel.pojo;

/**
 * Sticky EventBus event asking the home page to reload its data.
 */
public class RefreshHomeEvent {
}
