package com.dravirex.common.events;

/**
 * Posted sticky when a meta data download ends. blockedOrNoAppData is true when the download was
 * not tried because app data was unavailable or this app version is to be killed or warned.
 */
public class MetaDataDownloadEvent {

    private final boolean success;
    private final boolean blockedOrNoAppData;

    public MetaDataDownloadEvent(boolean success, boolean blockedOrNoAppData) {
        this.success = success;
        this.blockedOrNoAppData = blockedOrNoAppData;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isBlockedOrNoAppData() {
        return blockedOrNoAppData;
    }
}
