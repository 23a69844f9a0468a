package com.dravirex.viewmodel.pojo;

import com.dravirex.data.model.MetaWebLink;

/**
 * Web link page (content type 5). Id, name and content type are set by ContentPojo.copyFrom.
 */
public class WebLinkPojo extends ContentPojo {

    private String link;

    public WebLinkPojo(MetaWebLink metaWebLink) {
        link = metaWebLink.getLink();
    }

    public String getLink() {
        return link;
    }
}
