/*
 * Copies a MetaSubTopic's id, name, image and its locked, completed and replay flags through
 * copyFrom. After the copy, only completed can change, through setCompleted; every other field is
 * fixed.
 */
package com.dravirex.viewmodel.pojo;

import com.dravirex.data.model.MetaSubTopic;

import java.io.Serializable;

/**
 * View copy of a MetaSubTopic, including its locked, completed and replay flags.
 */
public class SubTopic implements Serializable {

    private int id;
    private String name;
    private String image_url;
    private boolean locked;
    private boolean completed;
    private boolean replay;

    public static SubTopic copyFrom(MetaSubTopic metaSubTopic) {
        // A null metaSubTopic throws NullPointerException at the first getter call.
        SubTopic subTopic = new SubTopic();
        subTopic.id = metaSubTopic.getId();
        subTopic.name = metaSubTopic.getName();
        subTopic.image_url = metaSubTopic.getImage_url();
        subTopic.locked = metaSubTopic.isLocked();
        subTopic.completed = metaSubTopic.isCompleted();
        subTopic.replay = metaSubTopic.isReplay();
        return subTopic;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Changes only this copy; the MetaSubTopic it came from keeps its own completed flag.
     */
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isReplay() {
        return replay;
    }
}
