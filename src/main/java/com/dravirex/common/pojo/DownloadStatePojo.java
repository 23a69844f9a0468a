package com.dravirex.common.pojo;

/**
 * Progress of the sync dialog: the download state (see MetaContentDownload) and, while content
 * files download, how many of the total are done. The setters return this.
 */
public class DownloadStatePojo {

    private int downloadState;
    private int contentDownloadProgress;
    private int totalContent;

    public int getDownloadState() {
        return downloadState;
    }

    public DownloadStatePojo setDownloadState(int downloadState) {
        this.downloadState = downloadState;
        return this;
    }

    public int getContentDownloadProgress() {
        return contentDownloadProgress;
    }

    public DownloadStatePojo setContentDownloadProgress(int contentDownloadProgress) {
        this.contentDownloadProgress = contentDownloadProgress;
        return this;
    }

    public int getTotalContent() {
        return totalContent;
    }

    public DownloadStatePojo setTotalContent(int totalContent) {
        this.totalContent = totalContent;
        return this;
    }
}
