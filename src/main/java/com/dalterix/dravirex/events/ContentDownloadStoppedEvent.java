package com.dalterix.dravirex.events;

/**
 * A content download that did not run to the end. Status 0: stopped by the user, 1: error,
 * 2: no download list.
 */
public class ContentDownloadStoppedEvent {

    private final int status;

    public ContentDownloadStoppedEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
