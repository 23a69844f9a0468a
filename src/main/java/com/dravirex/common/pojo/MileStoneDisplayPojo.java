/*
 * Holds a milestone badge that cannot change after construction, since there are no setters. The
 * five-argument constructor delegates to the four-argument one before setting milestoneType.
 */
package com.dravirex.common.pojo;

import java.io.Serializable;

/**
 * A milestone badge as shown to the user: drawable resource id, title and description.
 */
public class MileStoneDisplayPojo implements Serializable {

    private int id;
    private int drawable;
    private String title;
    private String desc;
    /**
     * Left at 0 when the four-argument constructor is used, so 0 stands both for type 0 and for no
     * type given.
     */
    private int milestoneType;

    public MileStoneDisplayPojo(int id, int drawable, String title, String desc) {
        this.id = id;
        this.drawable = drawable;
        this.title = title;
        this.desc = desc;
    }

    public MileStoneDisplayPojo(int id, int drawable, String title, String desc, int milestoneType) {
        this(id, drawable, title, desc);
        this.milestoneType = milestoneType;
    }

    public int getId() {
        return id;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getMilestoneType() {
        return milestoneType;
    }
}
