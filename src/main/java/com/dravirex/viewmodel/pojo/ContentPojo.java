package com.dravirex.viewmodel.pojo;

import com.dravirex.data.model.MetaActiveContent;
import com.dravirex.data.model.MetaContent;
import com.dravirex.data.model.MetaContentPdf;
import com.dravirex.data.model.MetaContentPosters;
import com.dravirex.data.model.MetaWebLink;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One content page of a content unit. content_type (ContentUnitPojo.TYPE_*) says which subclass
 * the page is: posters, pdf, active content and web links have their own; a speciality page is a
 * plain ContentPojo whose url holds the speciality JSON.
 */
public class ContentPojo implements Serializable {

    private int id;
    private String name;
    private String url;
    private int content_type;

    /**
     * Keeps the order of the list. id, name, url and content type are copied here for every kind,
     * because not every subclass constructor copies them.
     */
    public static List<ContentPojo> copyFrom(List<MetaContent> metaContents) {
        List<ContentPojo> contentPojos = new ArrayList<>();
        for (MetaContent metaContent : metaContents) {
            ContentPojo contentPojo;
            if (metaContent instanceof MetaContentPosters) {
                contentPojo = new ContentPostersPojo((MetaContentPosters) metaContent);
            } else if (metaContent instanceof MetaContentPdf) {
                contentPojo = new ContentPdfPojo((MetaContentPdf) metaContent);
            } else if (metaContent instanceof MetaActiveContent) {
                contentPojo = new ActiveContentPojo((MetaActiveContent) metaContent);
            } else if (metaContent instanceof MetaWebLink) {
                contentPojo = new WebLinkPojo((MetaWebLink) metaContent);
            } else {
                contentPojo = new ContentPojo();
            }
            contentPojo.setId(metaContent.getId());
            contentPojo.setName(metaContent.getName());
            contentPojo.setUrl(metaContent.getUrl());
            contentPojo.setContent_type(metaContent.getContent_type());
            contentPojos.add(contentPojo);
        }
        return contentPojos;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }
}
