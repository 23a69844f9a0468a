package com.dalterix.dravirex.events;

/**
 * Posted sticky by ContentDownloadService when a download of size items starts.
 */
public class ContentDownloadStartedEvent {

    private final int size;

    public ContentDownloadStartedEvent(int size) {
        this.size = size;
    }
}
