package com.dravirex.common.pojo;

/**
 * A sub-topic found by the content search, with the course and topic it was found under. Two
 * results are equal when they name the same sub-topic, so a sub-topic mapped under several topics
 * is listed once.
 */
public class ContentSearchResultPojo {

    private String title;
    private int courseId;
    private int topicId;
    private int subTopicId;

    public ContentSearchResultPojo(String title, int courseId, int topicId, int subTopicId) {
        this.title = title;
        this.courseId = courseId;
        this.topicId = topicId;
        this.subTopicId = subTopicId;
    }

    public String getTitle() {
        return title;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getSubTopicId() {
        return subTopicId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return subTopicId == ((ContentSearchResultPojo) o).subTopicId;
    }

    @Override
    public int hashCode() {
        return subTopicId;
    }
}
