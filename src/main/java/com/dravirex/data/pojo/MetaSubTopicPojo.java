package com.dravirex.data.pojo;

import com.dravirex.data.model.MetaSubTopic;

/**
 * A sub-topic together with the course and topic it is mapped under. MetaCourse also uses it as a
 * course header, with topic id -1 and no sub-topic.
 */
public class MetaSubTopicPojo {

    private int courseId;
    private int topicId;
    private MetaSubTopic subTopic;

    public MetaSubTopicPojo() {
    }

    public MetaSubTopicPojo(int courseId, int topicId, MetaSubTopic subTopic) {
        this.courseId = courseId;
        this.topicId = topicId;
        this.subTopic = subTopic;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public MetaSubTopic getSubTopic() {
        return subTopic;
    }

    public void setSubTopic(MetaSubTopic subTopic) {
        this.subTopic = subTopic;
    }
}
