package com.dravirex.viewmodel.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a unit's list of content items. TYPE_POSTER to TYPE_WEB_LINK name the int values 1 to 5.
 */
public class ContentUnitPojo extends UnitPojo implements Serializable{
    public static final int TYPE_POSTER = 1;
    public static final int TYPE_PDF = 2;
    public static final int TYPE_SPECIALITY = 3;
    public static final int TYPE_ACTIVE_CONTENT = 4;
    public static final int TYPE_WEB_LINK = 5;


    private List<ContentPojo> contentList;

    public List<ContentPojo> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContentPojo> contentList) {
        this.contentList = contentList;
    }


    /**
     * Delegates to UnitPojo, so contentList plays no part in equality or in the hash code.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
