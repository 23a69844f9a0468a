package com.dalterix.dravirex.events;

/**
 * Kill (true) or warn (false) state of this app version, handled by BaseSyncActivity.
 */
public class WarnKillEvent {

    private final boolean killed;

    public WarnKillEvent(boolean killed) {
        this.killed = killed;
    }

    public boolean isKilled() {
        return killed;
    }
}
