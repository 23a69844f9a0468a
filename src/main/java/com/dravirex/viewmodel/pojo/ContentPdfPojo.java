/*
 * Holds a view-side copy of a PDF content record. The constructor copies the description,
 * thumbnail, image version and PDF version through their setters.
 */
package com.dravirex.viewmodel.pojo;

import com.dravirex.data.model.MetaContentPdf;

public class ContentPdfPojo extends ContentPojo {
    private String description;
    private String thumbnailUrl;
    private String imageVersion;
    /**
     * An int, while imageVersion is a String, exactly as the source record supplies them.
     */
    private int pdfVersion;

    /**
     * Only these four values are copied, so the parent ContentPojo fields keep their defaults. A
     * null argument throws on the first getter call.
     */
    public ContentPdfPojo(MetaContentPdf metaContentPdf) {
        setDescription(metaContentPdf.getDescription());
        setThumbnailUrl(metaContentPdf.getThumbnailUrl());
        setImageVersion(metaContentPdf.getImageVersion());
        setPdfVersion(metaContentPdf.getPdfVersion());
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getImageVersion() {
        return imageVersion;
    }

    public void setImageVersion(String imageVersion) {
        this.imageVersion = imageVersion;
    }

    public int getPdfVersion() {
        return pdfVersion;
    }

    public void setPdfVersion(int pdfVersion) {
        this.pdfVersion = pdfVersion;
    }
}
