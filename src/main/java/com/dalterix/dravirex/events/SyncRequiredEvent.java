package com.dalterix.dravirex.events;

/**
 * Tells the home screen whether new content needs a sync.
 */
public class SyncRequiredEvent {

    private final boolean syncRequired;

    public SyncRequiredEvent(boolean syncRequired) {
        this.syncRequired = syncRequired;
    }

    public boolean isSyncRequired() {
        return syncRequired;
    }
}
