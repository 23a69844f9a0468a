/*
 * Holds an id, name and show-name flag copied from a MetaTopic. Its primitive and String fields do
 * not follow later changes to that MetaTopic.
 */
package com.dravirex.viewmodel.pojo;

import com.dravirex.data.model.MetaTopic;

/**
 * View copy of a MetaTopic.
 */
public class TopicPojo {

    private int id;
    private String name;
    private boolean showName;

    /**
     * This is the only place the fields are filled. A null metaTopic throws NullPointerException
     * at its first getter call.
     */
    public static TopicPojo copyFrom(MetaTopic metaTopic) {
        TopicPojo topicPojo = new TopicPojo();
        topicPojo.id = metaTopic.getId();
        topicPojo.name = metaTopic.getName();
        topicPojo.showName = metaTopic.isShowName();
        return topicPojo;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isShowName() {
        return showName;
    }
}
