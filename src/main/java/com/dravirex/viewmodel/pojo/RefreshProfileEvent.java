package com.dravirex.viewmodel.pojo;

/**
 * Sticky EventBus event asking the profile page to reload its data.
 */
public class RefreshProfileEvent {
}
