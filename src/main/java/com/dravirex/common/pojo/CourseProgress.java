package com.dravirex.common.pojo;

import java.io.Serializable;

/**
 * Number of sub-topics of a course and how many of them are completed.
 */
public class CourseProgress implements Serializable {

    private int totalSubTopics;
    private int completedSubTopics;

    public int getTotalSubTopics() {
        return totalSubTopics;
    }

    public void setTotalSubTopics(int totalSubTopics) {
        this.totalSubTopics = totalSubTopics;
    }

    public int getCompletedSubTopics() {
        return completedSubTopics;
    }

    public void setCompletedSubTopics(int completedSubTopics) {
        this.completedSubTopics = completedSubTopics;
    }
}
