/*
 * Holds a view-side copy of a poster content record for display. The constructor copies the type,
 * id, name, url, description, image version, download flag and display mode from the source
 * record, and the remaining fields are set only through their setters.
 */
package com.dravirex.viewmodel.pojo;

import com.dravirex.data.model.MetaContentPosters;

public class ContentPostersPojo extends ContentPojo {
    /**
     * The two values the display field is expected to hold.
     */
    public static final int DISPLAY_TYPE_HORIZONTAL = 0;
    public static final int DISPLAY_TYPE_VERTICAL = 1;

    private String decription;
    private String shareText;
    private String thumbnailUrl;
    private int imageVersion;
    /**
     * An int flag copied as given; this class does not restrict it to 0 or 1.
     */
    private int is_downloadable;
    /**
     * The vertical default is always overwritten, because the constructor copies the source's
     * display value.
     */
    private int display = DISPLAY_TYPE_VERTICAL;

    /**
     * shareText and thumbnailUrl are not copied, so they remain null until their setters are
     * called.
     */
    public ContentPostersPojo(MetaContentPosters metaContentPosters){
        setContent_type(metaContentPosters.getContent_type());
        setId(metaContentPosters.getId());
        setName(metaContentPosters.getName());
        setUrl(metaContentPosters.getUrl());
        setDecription(metaContentPosters.getDecription());
        setImageVersion(metaContentPosters.getImageVersion());
        setIs_downloadable(metaContentPosters.getIs_downloadable());
        setDisplay(metaContentPosters.getDisplay());
    }

    public String getDecription() {
        return decription;
    }

    public void setDecription(String decription) {
        this.decription = decription;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getImageVersion() {
        return imageVersion;
    }

    public void setImageVersion(int imageVersion) {
        this.imageVersion = imageVersion;
    }

    public int getIs_downloadable() {
        return is_downloadable;
    }

    public void setIs_downloadable(int is_downloadable) {
        this.is_downloadable = is_downloadable;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }
}
