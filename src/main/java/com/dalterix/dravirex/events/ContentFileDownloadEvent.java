package com.dalterix.dravirex.events;

/**
 * Progress of a content download: size items in all, success and failure of them finished so far.
 */
public class ContentFileDownloadEvent {

    private final int size;
    private final int success;
    private final int failure;

    public ContentFileDownloadEvent(int size, int success, int failure) {
        this.size = size;
        this.success = success;
        this.failure = failure;
    }

    public int getSize() {
        return size;
    }

    public int getSuccess() {
        return success;
    }
}
