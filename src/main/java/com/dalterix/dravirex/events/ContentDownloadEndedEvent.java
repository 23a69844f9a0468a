package com.dalterix.dravirex.events;

/**
 * End of a content download: size items in all, success and failure of them in the end.
 */
public class ContentDownloadEndedEvent {

    private final int size;
    private final int success;
    private final int failure;

    public ContentDownloadEndedEvent(int size, int success, int failure) {
        this.size = size;
        this.success = success;
        this.failure = failure;
    }

    public int getFailure() {
        return failure;
    }
}
