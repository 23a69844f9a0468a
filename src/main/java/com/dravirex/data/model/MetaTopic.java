/*
 * Reads topics, their course mappings and their completion state from the content and user
 * databases. getAllTopicsForCourse walks mapping_topic_to_course in sequence order and builds each
 * topic with getTopicForId. That method fills in isComplete through isTopicComplete, which loads
 * every subtopic via MetaSubTopic, so listing a course queries each of its topics and subtopics.
 * getNextTopicForCourse builds on that list, and getMappedAndUnlockedCourses builds on
 * getMappedCourses plus MetaCourse. The search method joins subtopics up to unlocked courses by
 * name, and equality and hashing use the id alone.
 */
package com.dravirex.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravirex.common.pojo.ContentSearchResultPojo;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MetaTopic implements Serializable {

	private int id;
	private String name;
	private boolean showName;
	private boolean isComplete;

	public MetaTopic() {
	}

	public MetaTopic(int id) {
		super();
		this.id = id;
	}

	public static List<MetaTopic> getAllTopicsForCourse(UserSpecificDbHandler userDbHandler, ContentDbHandler contentDbHandler, int courseId) {

		SQLiteDatabase database = contentDbHandler.getReadableDatabase();

		List<MetaTopic> allTopics = new ArrayList<MetaTopic>();

		Cursor cursor = database.query("mapping_topic_to_course",
				MappingTables.ColumnsMappingTopic.columns, "course_id=?",
				new String[] { String.valueOf(courseId) }, null, null,
				"sequence ASC");

		if (cursor != null && cursor.moveToFirst()) {

			do {
				MetaTopic topic = getTopicForId(userDbHandler, contentDbHandler, cursor.getInt(cursor.getColumnIndex("topic_id")));
				// Mapping rows whose topic id has no meta_topic row are dropped instead of added
				// as null.
				if (topic != null) { allTopics.add(topic); }

			} while (cursor.moveToNext());

		}
		if (cursor != null) {
			cursor.close();
		}

		return allTopics;
	}

	public static MetaTopic getTopicForId(UserSpecificDbHandler userDbHandler, ContentDbHandler contentDbHandler, int id) {

		SQLiteDatabase database = contentDbHandler.getReadableDatabase();
		MetaTopic metaTopic = null;

		Cursor cursor = database.query(MetaTopic.TABLE_NAME,
				Columns.columns, Columns.COL_ID + "=?",
				new String[] { String.valueOf(id) }, null, null, null);

		if (cursor != null && cursor.moveToFirst()) {
			metaTopic = new MetaTopic();
			metaTopic.setId(id);
			metaTopic.setName(cursor.getString(cursor.getColumnIndex(Columns.COL_NAME)));
			// show_name is stored as an integer, and only the value 1 reads as true.
			metaTopic.setShowName(cursor.getInt(cursor.getColumnIndex(Columns.COL_SHOW_NAME)) == 1);
			metaTopic.isComplete = isTopicComplete(userDbHandler, contentDbHandler, id);
		}
		if (cursor != null) {
			cursor.close();
		}

		return metaTopic;
	}

	/**
	 * Returns the id of the first topic, in course sequence order, that is not complete, or -1
	 * when every topic is complete or the course has none. For example, with topics 4, 9, 2 where
	 * only 4 is complete, it returns 9.
	 */
	public static int getNextTopicForCourse(UserSpecificDbHandler userDbHandler, ContentDbHandler contentDbHandler, int courseId) {
		List<MetaTopic> topics = getAllTopicsForCourse(userDbHandler, contentDbHandler, courseId);
		for (MetaTopic topic : topics) {
			if (!topic.isComplete) {
				return topic.getId();
			}
		}
		return -1;
	}

	public static List<ContentSearchResultPojo> getTopicsOrSubtopicsNameForQuery(ContentDbHandler contentDbHandler, String query)
	{
		// The lowercased text is wrapped in % wildcards, so a query "Alg" becomes "%alg%" and
		// matches any subtopic name containing it; SQLite's LIKE ignores ASCII case, so capitals
		// in the stored names still match.
		String CHECK_QUERY1 = query.toLowerCase();
		List<ContentSearchResultPojo> contentSearchResultPojoList = new ArrayList<ContentSearchResultPojo>();
		// A subtopic mapped under several topics or courses yields one row per course and topic
		// pair, and only unlocked courses and unlocked subtopic mappings are included. Rows come
		// in course order, then topic order within the course, then subtopic order within the
		// topic.
		String queryString =   "SELECT DISTINCT subTopic.id as id," +
				"courseMap.topic_id,courseMap.course_id, subTopic.name as name FROM meta_sub_topic as subTopic JOIN mapping_sub_topic_to_topic as topic ON subTopic.id = topic.sub_topic_id " +
				"JOIN mapping_topic_to_course as courseMap ON topic.topic_id = courseMap.topic_id JOIN meta_course as course ON course.id = courseMap.course_id  WHERE course.locked = 0 AND topic.locked = 0 AND " +
				"subTopic.name like ? ORDER BY course.sequence ASC, courseMap.sequence ASC, topic.sequence ASC" ;

		SQLiteDatabase database = contentDbHandler.getReadableDatabase();
		Cursor cursor = database.rawQuery(queryString, new String[] { "%" + CHECK_QUERY1 + "%" });
		if(cursor!=null && cursor.moveToFirst()){
			do {
				int topicId = cursor.getInt(cursor.getColumnIndex("topic_id"));
				int courseId = cursor.getInt(cursor.getColumnIndex("course_id"));
				int subTopicId = cursor.getInt(cursor.getColumnIndex("id"));
				String name = cursor.getString(cursor.getColumnIndex(Columns.COL_NAME));

				ContentSearchResultPojo contentSearchResultPojo = new ContentSearchResultPojo(name, courseId, topicId, subTopicId);

				// Skips entries that ContentSearchResultPojo's equals reports as already in the
				// list, keeping the first occurrence in the query's order.
				if (!contentSearchResultPojoList.contains(contentSearchResultPojo)) {
					contentSearchResultPojoList.add(contentSearchResultPojo);
				}

			}while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return contentSearchResultPojoList;
	}

	/**
	 * A topic with no subtopics counts as complete, since the loop has nothing to reject.
	 */
	public static boolean isTopicComplete(UserSpecificDbHandler userDbHandler, ContentDbHandler contentDbHandler, int topicId) {
		List<MetaSubTopic> subTopicsForTopic = MetaSubTopic.getAllSubTopicsForTopic(userDbHandler, contentDbHandler, topicId);
		for (MetaSubTopic subTopic : subTopicsForTopic) {
			if (!subTopic.isCompleted()){
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns course ids in the mapping's sequence order, one per mapping row, and an empty list
	 * when the topic is mapped nowhere.
	 */
	public static List<Integer> getMappedCourses(ContentDbHandler contentDbHandler, int topicId){
		SQLiteDatabase database = contentDbHandler.getReadableDatabase();
		List<Integer> mapppedCourses = new ArrayList<Integer>();
		Cursor cursor = database.query("mapping_topic_to_course",
				MappingTables.ColumnsMappingTopic.columns, "topic_id=?",
				new String[] { String.valueOf(topicId) }, null, null,
				"sequence ASC");

		if (cursor != null && cursor.moveToFirst()) {

			do {
				int courseId = cursor.getInt(cursor.getColumnIndex("course_id"));
				mapppedCourses.add(Integer.valueOf(courseId));

			} while (cursor.moveToNext());

		}
		if (cursor != null) {
			cursor.close();
		}
		return mapppedCourses;
	}

	public static List<Integer> getMappedAndUnlockedCourses(UserSpecificDbHandler userDbHandler, ContentDbHandler contentDbHandler, int topicId){

		List<Integer> mapppedCources = getMappedCourses(contentDbHandler, topicId);
		List<Integer> unLockedCourses = new ArrayList<Integer>();

		for (Integer courseId : mapppedCources) {
			MetaCourse course = MetaCourse.getCourseForId(userDbHandler, contentDbHandler, courseId);
			// Course ids with no course row are dropped along with locked ones.
			if (course != null && !course.isLocked()){
				unLockedCourses.add(courseId);
			}
		}
		return unLockedCourses;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isShowName() {
		return showName;
	}

	public void setShowName(boolean showName) {
		this.showName = showName;
	}

	public boolean isComplete() {
		return isComplete;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Uses getClass rather than instanceof, so a subclass instance never equals a plain
		// MetaTopic with the same id.
		if (o == null || getClass() != o.getClass()) return false;

		MetaTopic metaTopic = (MetaTopic) o;

		return id == metaTopic.id;

	}

	@Override
	public int hashCode() {
		// Matches equals, which compares id alone.
		return id;
	}

	public static final String TABLE_NAME = "meta_topic";
	public interface Columns {
		String COL_ID = "id";
		String COL_NAME = "name";
		String COL_SHOW_NAME = "show_name";
		String[] columns = { COL_ID, COL_NAME, COL_SHOW_NAME };
	}


}
