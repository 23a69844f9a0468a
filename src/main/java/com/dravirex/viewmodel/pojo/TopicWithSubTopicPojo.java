/*
 * A mutable pair filled through setters: a TopicPojo and the list of its SubTopicPojo entries.
 * Both stay null until set, and the list reference is stored and returned as given, not copied.
 */
package com.dravirex.viewmodel.pojo;

import java.util.List;

/**
 * One row of the topics screen: a topic and its sub-topics.
 */
public class TopicWithSubTopicPojo {

    private TopicPojo metaTopic;
    private List<SubTopicPojo> subTopicList;

    public TopicPojo getMetaTopic() {
        return metaTopic;
    }

    public void setMetaTopic(TopicPojo metaTopic) {
        this.metaTopic = metaTopic;
    }

    public List<SubTopicPojo> getSubTopicList() {
        return subTopicList;
    }

    public void setSubTopicList(List<SubTopicPojo> subTopicList) {
        this.subTopicList = subTopicList;
    }
}
