/*
 * Instances are fixed once built, because the constructor sets every field and no setter exists.
 */
package com.dravirex.viewmodel.pojo;

import java.io.Serializable;

/**
 * A push task: a feedback form to fill for one content item.
 */
public class Task implements Serializable {

    private FeedbackFormPojo form;
    /**
     * contentId and contentType together name the item the form belongs to. They are plain ints
     * with no range check here.
     */
    private int contentId;
    private int contentType;
    private boolean completed;

    public Task(FeedbackFormPojo form, int contentId, int contentType, boolean completed) {
        this.form = form;
        this.contentId = contentId;
        this.contentType = contentType;
        this.completed = completed;
    }

    public FeedbackFormPojo getForm() {
        return form;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }
}
