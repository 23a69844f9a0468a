/*
 * Ties a subtopic to its course and topic by plain int ids, keeping subTopicId in step with the
 * held SubTopic whenever one is given. Equality and hashing use only the three ids, so instances
 * work as map or set keys regardless of duration or the SubTopic object. copyFrom converts a list
 * of MetaSubTopic records into these holders for one course and topic.
 */
package com.dravirex.viewmodel.pojo;

import com.dravirex.data.model.MetaSubTopic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This POJO holds course id, topic id and the corresponding subtopic object
 */
public class SubTopicPojo implements Serializable {

	private int courseId;
	private int topicId;
	private int subTopicId;

	private float duration;
	private SubTopic subTopic;

	public SubTopicPojo() {
	}

	public SubTopicPojo(int courseId, int topicId, SubTopic subTopic) {
		this.courseId = courseId;
		this.topicId = topicId;
		this.subTopic = subTopic;
		// A null subTopic leaves subTopicId at 0.
		if(subTopic != null) subTopicId = subTopic.getId();
	}

	public SubTopicPojo(int courseId, int topicId, int subTopicId) {
		this.courseId = courseId;
		this.topicId = topicId;
		this.subTopicId = subTopicId;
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


	public SubTopic getSubTopic() {
		return subTopic;
	}

	/**
	 * Setting the object also overwrites subTopicId from it, but passing null keeps the previous
	 * id.
	 */
	public void setSubTopic(SubTopic subTopic) {
		this.subTopic = subTopic;
		if(subTopic != null) subTopicId = subTopic.getId();
	}

	public int getSubTopicId() {
		return subTopicId;
	}

	/**
	 * This can make the id differ from subTopic.getId(); equals and hashCode follow the id alone.
	 */
	public void setSubTopicId(int subTopicId) {
		this.subTopicId = subTopicId;
	}

	public float getDuration() {
		return duration;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	/**
	 * duration and the SubTopic reference are ignored, so two holders with the same three ids are
	 * equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		SubTopicPojo pojo = (SubTopicPojo) o;
		if (courseId != pojo.courseId) return false;
		if (topicId != pojo.topicId) return false;
		return subTopicId == pojo.subTopicId;
	}

	@Override
	public int hashCode() {
		// For courseId 1, topicId 2 and subTopicId 3, this gives 31*1+2=33, then 31*33+3=1026.
		int result = courseId;
		result = 31 * result + topicId;
		result = 31 * result + subTopicId;
		return result;
	}

	/**
	 * Keeps the input order. A null list throws NullPointerException in the loop, and an empty
	 * list gives an empty result.
	 */
	public static ArrayList<SubTopicPojo> copyFrom(List<MetaSubTopic> subTopicList, int courseId, int topicId)  {
		ArrayList<SubTopicPojo> subTopicPojos = new ArrayList<SubTopicPojo>();
		for (MetaSubTopic metaSubTopic : subTopicList) {
			SubTopicPojo subTopicPojo = new SubTopicPojo();
			subTopicPojo.setSubTopic(SubTopic.copyFrom(metaSubTopic));
			subTopicPojo.setCourseId(courseId);
			subTopicPojo.setTopicId(topicId);
			// Sets the id straight from the source record after setSubTopic, so the id matches
			// metaSubTopic even if the copied SubTopic carries another one.
			subTopicPojo.setSubTopicId(metaSubTopic.getId());
			subTopicPojo.setDuration(metaSubTopic.getDuration());
			subTopicPojos.add(subTopicPojo);
		}
		return subTopicPojos;
	}
}
