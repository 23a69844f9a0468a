/*
 * Holds one course's display data. The data is copied field by field from a MetaCourse, either in
 * the constructor or later through copyFrom, and the class is Serializable so the whole object can
 * be passed along. Both copy paths set the same thirteen fields in the same order, so a field
 * added to one path should also be added to the other. totalQuizzes and totalBytes are outside
 * both paths and keep their values, which are 0 on a new object, until their setters are called.
 */
package com.dravirex.viewmodel.pojo;

import com.dravirex.common.pojo.CourseProgress;
import com.dravirex.data.model.MetaCourse;

import java.io.Serializable;

public class CoursePOJO implements Serializable {
    /**
     * id through courseType have package access, so other classes in this package can read or
     * write them without going through the setters.
     */
    int id;
    int sequence;
    String name;
    String description;
    String duration;
    String image_name;
    String introImage;
    String introText;
    /**
     * bhcSequesnce is spelled this way here and in MetaCourse, and its accessors use the same
     * spelling.
     */
    int bhcSequesnce;
    int courseType;
    private boolean isLocked;
    private boolean isComplete;
    /**
     * Kept as passed to setCourseProgress; this class makes no copy of its own.
     */
    private CourseProgress courseProgress;
    /**
     * totalQuizzes and totalBytes are filled only through their setters; neither MetaCourse path
     * touches them.
     */
    private int totalQuizzes;
    private int totalBytes;

    /**
     * Leaves ints at 0, booleans false and references null, for callers that fill the object
     * through setters.
     */
    public CoursePOJO(){

    }

    /**
     * course must not be null, because the first step already calls course.getId(); this copies
     * the same thirteen fields as copyFrom.
     */
    public CoursePOJO(MetaCourse course) {
        setId(course.getId());
        setSequence(course.getSequence());
        setName(course.getName());
        setDescription(course.getDescription());
        setDuration(course.getDuration());
        setImage_name(course.getImage_name());
        setIntroImage(course.getIntroImage());
        setIntroText(course.getIntroText());
        setBhcSequesnce(course.getBhcSequesnce());
        setLocked(course.isLocked());
        setComplete(course.isComplete());
        setCourseType(course.getCourseType());
        setCourseProgress(course.getCourseProgress());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public String getIntroImage() {
        return introImage;
    }

    public void setIntroImage(String introImage) {
        this.introImage = introImage;
    }

    public String getIntroText() {
        return introText;
    }

    public void setIntroText(String introText) {
        this.introText = introText;
    }

    public int getCourseType() {
        return courseType;
    }

    public int getBhcSequesnce() {
        return bhcSequesnce;
    }

    public void setBhcSequesnce(int bhcSequesnce) {
        this.bhcSequesnce = bhcSequesnce;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public CourseProgress getCourseProgress() {
        return courseProgress;
    }

    public void setCourseProgress(CourseProgress courseProgress) {
        this.courseProgress = courseProgress;
    }

    public int getTotalQuizzes() {
        return totalQuizzes;
    }

    public void setTotalQuizzes(int totalQuizzes) {
        this.totalQuizzes = totalQuizzes;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(int totalBytes) {
        this.totalBytes = totalBytes;
    }

    /**
     * Overwrites the thirteen course fields of an existing instance with those of course.
     * totalQuizzes and totalBytes are left as they were, so counts set earlier survive a refresh
     * from a newer MetaCourse.
     */
    public void copyFrom(MetaCourse course) {
        setId(course.getId());
        setSequence(course.getSequence());
        setName(course.getName());
        setDescription(course.getDescription());
        setDuration(course.getDuration());
        setImage_name(course.getImage_name());
        setIntroImage(course.getIntroImage());
        setIntroText(course.getIntroText());
        setBhcSequesnce(course.getBhcSequesnce());
        setLocked(course.isLocked());
        setComplete(course.isComplete());
        setCourseType(course.getCourseType());
        setCourseProgress(course.getCourseProgress());
    }
}
