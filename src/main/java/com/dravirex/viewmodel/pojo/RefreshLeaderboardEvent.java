package com.dravirex.viewmodel.pojo;

/**
 * Sticky EventBus event asking the leaderboard page to reload its data.
 */
public class RefreshLeaderboardEvent {
}
