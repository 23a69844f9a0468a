package com.dravirex.data.model;

/**
 * Base of the content items a content unit shows (posters, pdfs, specialities, active content and
 * web links). content_type holds one of the MetaContentUnit.TYPE_* values, and unitId the unit the
 * item was loaded for.
 */
public class MetaContent {

    private int id;
    private String name;
    private int content_type;
    private int unitId;
    private String url;

    public int getId() {
        return id;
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

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
