/*
 * Holds one file to fetch: the source url, the local file name, and a kind code from 0 to 6 that
 * FileManager.getDownloadDirForContentType maps to a storage directory. The two constructors fill
 * different fields. The name, url and kind constructor is the one
 * FileManager.getContentDownloadList uses. The other records a content id, type and version
 * instead of a file name. Equality and hashing look only at kind and url, so hash-based
 * collections treat two items with the same source and kind as one.
 */
package com.dravirex.common.pojo;

import java.io.Serializable;

public class DownloadItemPojo implements Serializable {
    /**
     * Kind codes stored in download_content_type; FileManager maps DOWNLOAD_THUMBNAIL to no
     * directory and returns null for it.
     */
    public static final int DOWNLOAD_THUMBNAIL = 0;
    public static final int DOWNLOAD_PDF = 1;
    public static final int DOWNLOAD_POSTER = 2;
    public static final int DOWNLOAD_SUB_TOPIC_IMAGES = 3;
    public static final int DOWNLOAD_QUIZ_JSON = 4;
    public static final int DOWNLOAD_QUIZ_IMAGE = 5;
    public static final int DOWNLOAD_ACTIVE_CONTENT_IMAGE = 6;

    private long id;
    private int content_type;
    private String url; // for active content, this is the complete image url
    private int content_version;
    private String fileName;
    private int download_content_type; // thumbnail, poster, quiz json or any other content type

    public DownloadItemPojo() {
    }

    public DownloadItemPojo(String fileName, String url, int download_content_type) {
        this.fileName = fileName;
        this.url = url;
        this.download_content_type = download_content_type;
    }

    public DownloadItemPojo(long id, int content_type, String url, int content_version, int download_content_type) {
        this.id = id;
        this.content_type = content_type;
        this.url = url;
        this.content_version = content_version;
        this.download_content_type = download_content_type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getUrl() {
        return url;
    }

    public int getDownload_content_type() {
        return download_content_type;
    }

    public int getContent_version() {
        return content_version;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setDownload_content_type(int download_content_type) {
        this.download_content_type = download_content_type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent_version(int content_version) {
        this.content_version = content_version;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DownloadItemPojo that = (DownloadItemPojo) o;

        // Items match on kind and url alone; id, content type, version and file name are ignored,
        // and url must be non-null on this object.
        if (download_content_type != that.download_content_type) return false;
        return url.equals(that.url);

    }

    @Override
    public int hashCode() {
        // Example: kind 3 with url hash h gives 31 * 3 + h = 93 + h; it uses the same two fields
        // as equals, so equal items hash alike.
        int result = download_content_type;
        result = 31 * result + url.hashCode();
        return result;
    }
}
