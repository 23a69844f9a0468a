package com.dalterix.dravirex.events;

/**
 * Posted sticky by UserProgressSyncJobService for a sync asked for by a push message: once with
 * ended false when it starts, and once with ended true and the result when it ends.
 */
public class PushSyncEvent {

    private final boolean ended;
    private final boolean success;

    public PushSyncEvent(boolean ended, boolean success) {
        this.ended = ended;
        this.success = success;
    }

    public boolean isEnded() {
        return ended;
    }

    public boolean isSuccess() {
        return success;
    }
}
