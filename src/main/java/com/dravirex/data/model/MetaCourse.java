/*
 * Represents a row of meta_course and supplies static loaders that read courses from the content
 * database and combine them with completion records reached through the user-specific handler.
 * getAllCourses reads every course in sequence order and attaches a CourseProgress built by
 * getCourseProgress. getCourseProgress loads each sub topic mapped to the course and subtracts
 * those found among the completed ones. The completion helpers and getNextInCompletedChallenge
 * build on getAllCourses and query OverallCompletion once per course. getAllMappedSubTopics
 * flattens the course, topic and sub topic mappings into one ordered list with a header entry per
 * course, and the two counting queries read the mapping tables directly.
 */
package com.dravirex.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravirex.common.pojo.CourseProgress;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.pojo.MetaSubTopicPojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Model holding table meta_course
 */
public class MetaCourse implements Serializable {

	public static final String TABLE_NAME = "meta_course";

	public interface Columns {
		String COL_ID = "id";
		String COL_NAME = "name";
		String COL_DESC = "description";
		String COL_DURATION = "duration";
		String COL_IMAGE = "image_name";
		String COL_SEQUENCE = "sequence";
		String COL_INTRO_IMAGE = "intro_image";
		String COL_LOCKED = "locked";
		String COL_INTRO_TEXT = "intro_text";
		String COL_COURSE_TYPE = "course_type";
		String COL_BHC_SEQUENCE = "bhc_sequence";

		/**
		 * Projection for both the single and the bulk loader. Columns are read back by name
		 * through getColumnIndex, so their order here does not matter. A column left out of this
		 * array makes its lookup return -1.
		 */
		String columns[] = { COL_ID, COL_NAME, COL_DESC, COL_DURATION, COL_IMAGE, COL_SEQUENCE, COL_INTRO_IMAGE, COL_LOCKED, COL_INTRO_TEXT, COL_COURSE_TYPE, COL_BHC_SEQUENCE };
	}

	int id;

	int sequence;

	String name;

	String description;

	String duration;

	String image_name;

	String introImage;

	String introText;
	int courseType;
	int bhcSequesnce;
	private boolean isLocked;
	
	/**
	 * Among the loaders, only getAllCoursesWithCompletedStatus and getCourseForId set this, so
	 * courses straight from getAllCourses keep false.
	 */
	private boolean isComplete;

	/**
	 * Kept apart from courseProgress. The loaders here fill only courseProgress, so this and
	 * completedSubTopics stay 0 unless their setters are called.
	 */
	private int totalSubTopics;

	private int completedSubTopics;

	private CourseProgress courseProgress;

	/**
	 * @return the introImage
	 */
	public String getIntroImage() {
		return introImage;
	}

	/**
	 * @param introImage
	 *            the introImage to set
	 */
	public void setIntroImage(String introImage) {
		this.introImage = introImage;
	}

	/**
	 * Returns every course ordered by sequence ascending, or an empty list when no row comes back.
	 * Each course also runs getCourseProgress, so the work grows with the number of courses times
	 * their sub topics. isComplete is left false here.
	 */
	public static List<MetaCourse> getAllCourses(UserSpecificDbHandler db, ContentDbHandler contentDb) {
		SQLiteDatabase database = contentDb.getReadableDatabase();
		List<MetaCourse> courses = new ArrayList<MetaCourse>();
		Cursor cursor = database.query(TABLE_NAME, Columns.columns, null, null, null, null, Columns.COL_SEQUENCE + " ASC");
		if (cursor != null && cursor.moveToFirst()) {
			do {
				MetaCourse course = new MetaCourse();
				course.id = cursor.getInt(cursor.getColumnIndex(Columns.COL_ID));
				course.name = cursor.getString(cursor.getColumnIndex(Columns.COL_NAME));
				course.description = cursor.getString(cursor.getColumnIndex(Columns.COL_DESC));
				course.duration = cursor.getString(cursor.getColumnIndex(Columns.COL_DURATION));
				course.image_name = cursor.getString(cursor.getColumnIndex(Columns.COL_IMAGE));
				course.introImage = cursor.getString(cursor.getColumnIndex(Columns.COL_INTRO_IMAGE));
				course.introText = cursor.getString(cursor.getColumnIndex(Columns.COL_INTRO_TEXT));
				course.sequence = cursor.getInt(cursor.getColumnIndex(Columns.COL_SEQUENCE));
				// Only a stored value of exactly 1 counts as locked; 0, 2 or any other value reads
				// as unlocked.
				course.isLocked = cursor.getInt(cursor.getColumnIndex(Columns.COL_LOCKED)) == 1 ? true : false;
				course.courseType = cursor.getInt(cursor.getColumnIndex(Columns.COL_COURSE_TYPE));
				course.bhcSequesnce = cursor.getInt(cursor.getColumnIndex(Columns.COL_BHC_SEQUENCE));
				course.setCourseProgress(getCourseProgress(db, contentDb, course.id));
				courses.add(course);
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return courses;
	}

	/**
	 * Same list as getAllCourses, with isComplete set on courses whose id is recorded as completed
	 * under TYPE_CHALLENGE; the rest keep false.
	 */
	public static List<MetaCourse> getAllCoursesWithCompletedStatus(UserSpecificDbHandler db, ContentDbHandler contentDb) {
		List<MetaCourse> courses = getAllCourses(db, contentDb);
		for (MetaCourse course : courses) {
			if (OverallCompletion.isItemCompleted(db, course.getId(), OverallCompletion.TYPE_CHALLENGE))
				course.isComplete = true;
		}
		return courses;
	}

	/**
	 * Counts courses recorded as completed under TYPE_CHALLENGE, e.g. three courses with two
	 * recorded gives 2; full courses, progress included, are loaded just to read their ids.
	 */
	public static int getTotalCompletedCourse(UserSpecificDbHandler db, ContentDbHandler contentDB) {
		List<MetaCourse> courses = getAllCourses(db, contentDB);
		int totalComplete = 0;
		for (MetaCourse course : courses) {
			if (OverallCompletion.isItemCompleted(db, course.getId(), OverallCompletion.TYPE_CHALLENGE))
				totalComplete++;
		}
		return totalComplete;
	}

	/**
	 * True when every course is marked complete; with no courses at all the count is 0 == 0, so
	 * the result is also true.
	 */
	public static boolean isAllCoursesComplete(UserSpecificDbHandler db, ContentDbHandler contentDb) {
		List<MetaCourse> courses = getAllCoursesWithCompletedStatus(db, contentDb);
		int totalComplete = 0;
		for (MetaCourse course : courses) {
			if (course.isComplete())
				totalComplete++;
		}
		return totalComplete == courses.size() ? true : false;
	}

	/**
	 * Loads one course by id, or returns null when no row matches. Unlike getAllCourses it also
	 * fills isComplete, and it takes id from the argument rather than from the cursor.
	 */
	public static MetaCourse getCourseForId(UserSpecificDbHandler db, ContentDbHandler contentDb, int id) {
		SQLiteDatabase database = contentDb.getReadableDatabase();
		MetaCourse course = null;
		Cursor cursor = database.query(TABLE_NAME, Columns.columns, Columns.COL_ID + "=?", new String[] { String.valueOf(id) }, null, null, null);

		if (cursor != null && cursor.moveToFirst()) {
			course = new MetaCourse();
			course.id = id;
			course.name = cursor.getString(cursor.getColumnIndex(Columns.COL_NAME));
			course.description = cursor.getString(cursor.getColumnIndex(Columns.COL_DESC));
			course.duration = cursor.getString(cursor.getColumnIndex(Columns.COL_DURATION));
			course.image_name = cursor.getString(cursor.getColumnIndex(Columns.COL_IMAGE));
			course.introImage = cursor.getString(cursor.getColumnIndex(Columns.COL_INTRO_IMAGE));
			course.introText = cursor.getString(cursor.getColumnIndex(Columns.COL_INTRO_TEXT));
			course.sequence = cursor.getInt(cursor.getColumnIndex(Columns.COL_SEQUENCE));
			course.isLocked = cursor.getInt(cursor.getColumnIndex(Columns.COL_LOCKED)) == 1 ? true : false;
			course.isComplete = OverallCompletion.isItemCompleted(db, id, OverallCompletion.TYPE_CHALLENGE);
			course.courseType = cursor.getInt(cursor.getColumnIndex(Columns.COL_COURSE_TYPE));
			course.bhcSequesnce = cursor.getInt(cursor.getColumnIndex(Columns.COL_BHC_SEQUENCE));
            course.setCourseProgress(getCourseProgress(db, contentDb, id));
		}
		if (cursor != null) {
			cursor.close();
		}

		return course;
	}

	/**
	 * Walks courses in sequence order and picks the next one to continue. A candidate is a course
	 * that is not completed as a challenge, is not locked and has at least one unlocked,
	 * incomplete sub topic. The first candidate with a higher sequence than the current course
	 * wins; otherwise the earliest candidate; otherwise 0. With courses 10, 20, 30 at sequences 1,
	 * 2, 3 and current 20, candidates 10 and 30 give 30, and candidate 10 alone gives 10. An
	 * unknown current id leaves currentcourse null, so the loop never breaks and the earliest
	 * candidate is returned.
	 */
	public static int getNextInCompletedChallenge(UserSpecificDbHandler db, ContentDbHandler contentDb, int currentcourseId) {
		List<MetaCourse> courses = getAllCourses(db, contentDb);
		int nextCourseId = 0;
		MetaCourse currentcourse = getCourseForId(db, contentDb, currentcourseId);
		List<Integer> allCourseSeq = new ArrayList<Integer>();
		for (MetaCourse course : courses) {
			if (!OverallCompletion.isItemCompleted(db, course.getId(), OverallCompletion.TYPE_CHALLENGE)) {
				if (!course.isLocked() && MetaSubTopic.getCountOfUnlockedAndIncompleteSubTopicsInCourse(db, contentDb, course.id) > 0) {
					allCourseSeq.add(course.getId());
					if(currentcourse != null){
						if(course.getSequence() > currentcourse.getSequence()){
							nextCourseId = course.getId();
							break;
						}else{
							nextCourseId = 0;
						}
					}
				}
			}
		}
		// Fall back to the first open course when none follows the current one
		if(nextCourseId == 0 && allCourseSeq.size() > 0){
			nextCourseId = allCourseSeq.get(0);
		}
		return nextCourseId;
	}
	
	/**
	 * Same selection as the three-argument overload, except that currentSubTopicId is passed into
	 * the per-course sub topic count, so which courses qualify depends on how MetaSubTopic uses
	 * that id.
	 */
	public static int getNextInCompletedChallenge(UserSpecificDbHandler db, ContentDbHandler contentDb, int currentcourseId, int currentSubTopicId) {
		List<MetaCourse> courses = getAllCourses(db, contentDb);
		int nextCourseId = 0;
		MetaCourse currentcourse = getCourseForId(db, contentDb, currentcourseId);
		List<Integer> allCourseSeq = new ArrayList<Integer>();
		for (MetaCourse course : courses) {
			if (!OverallCompletion.isItemCompleted(db, course.getId(), OverallCompletion.TYPE_CHALLENGE)) {
				if (!course.isLocked() && MetaSubTopic.getCountOfUnlockedAndIncompleteSubTopicsInCourse(db, contentDb, course.id, currentSubTopicId) > 0) {
					allCourseSeq.add(course.getId());
					if(currentcourse != null){
						if(course.getSequence() > currentcourse.getSequence()){
							nextCourseId = course.getId();
							break;
						}else{
							nextCourseId = 0;
						}
					}
				}
			}
		}
		// As in the other overload, fall back to the earliest candidate; with no candidates the
		// result stays 0.
		if(nextCourseId == 0 && allCourseSeq.size() > 0){
			nextCourseId = allCourseSeq.get(0);
		}
		return nextCourseId;
	}

	/**
	 * True when every topic of the course reports complete, and true for a course with no topics.
	 * It checks the topics rather than the TYPE_CHALLENGE record that the other helpers read.
	 */
	public static boolean isCourseComplete(UserSpecificDbHandler db, ContentDbHandler contentDb, int courseId) {
		List<MetaTopic> topics = MetaTopic.getAllTopicsForCourse(db, contentDb, courseId);
		for (MetaTopic topic : topics) {
			if (!topic.isComplete())
				return false;
		}
		return true;
	}

	/**
	 * Builds one flat list for all courses, with rows ordered by course sequence, then topic
	 * mapping sequence, then sub topic mapping sequence. Each sub topic is wrapped with its course
	 * and topic ids and gets its completion looked up under TYPE_SUB_TOPIC. Returns an empty list
	 * when no mappings exist.
	 */
	public static List<MetaSubTopicPojo> getAllMappedSubTopics(UserSpecificDbHandler db, ContentDbHandler contentDb) {
		SQLiteDatabase database = contentDb.getReadableDatabase();
		List<MetaSubTopicPojo> list = new ArrayList<MetaSubTopicPojo>();
		StringBuilder query = new StringBuilder();
		query.append("SELECT ").append("mttc.course_id" + ", mttc.topic_id" + ", st.id" + ", st.name" + ", st.description" + ", st.image_name" + ", meta_course.locked, mstt.locked, " + "mstt.replay").append(" from ")
				.append("mapping_topic_to_course" + " as mttc")
				.append(" JOIN ").append("mapping_sub_topic_to_topic" + " as mstt")
				.append(" ON " + " mttc.topic_id = mstt.topic_id").append(" JOIN ").append("meta_sub_topic" + " as st")
				.append(" ON st.id = mstt.sub_topic_id" + " JOIN meta_course ON meta_course.id = mttc.course_id ORDER BY meta_course.sequence,mttc.sequence,mstt.sequence");
		Cursor cursor = database.rawQuery(query.toString(), null);

		if (cursor != null && cursor.moveToFirst()) {
			// -1 forces a header before the first row; it works as a sentinel only while no course
			// id is -1.
			int loopCourseId = -1;
			do {
				MetaSubTopicPojo pojo = new MetaSubTopicPojo();
				// Reads by position, so indices 0 to 8 must follow the column order of the SELECT
				// above.
				pojo.setCourseId(cursor.getInt(0));
				pojo.setTopicId(cursor.getInt(1));
				MetaSubTopic subTopic = new MetaSubTopic();
				subTopic.setId(cursor.getInt(2));
				subTopic.setName(cursor.getString(3));
				subTopic.setDescription(cursor.getString(4));
				subTopic.setImage_url(cursor.getString(5));
				// Locked when either the course or the sub topic mapping is locked
				subTopic.setLocked(cursor.getInt(6) == 1 || cursor.getInt(7) == 1);
				subTopic.setReplay(cursor.getInt(8) == 1);
				subTopic.setCompleted(OverallCompletion.isItemCompleted(db, subTopic.getId(), OverallCompletion.TYPE_SUB_TOPIC));
				pojo.setSubTopic(subTopic);

				// A header entry precedes the sub topics of each course
				if (pojo.getCourseId() != loopCourseId) {
					// The header is built from the course id followed by -1 and null; e.g. course
					// 5 with two sub topics yields a header, then its two items.
					list.add(new MetaSubTopicPojo(pojo.getCourseId(), -1, null));
				}
				list.add(pojo);
				// Rows with the same course id in a row add no new header, so a course's rows must
				// arrive together, which the ORDER BY on course sequence gives when sequences
				// differ.
				loopCourseId = pojo.getCourseId();
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}

	/**
	 * Counts unit mappings with unit_type 2 across the sub topics of the course's topics, joining
	 * course to topic to sub topic to unit mappings. A sub topic mapped under two of the course's
	 * topics is counted once per mapping. Returns 0 when no row comes back.
	 */
	public static int getTotalQuizzes(ContentDbHandler contentDb, int courseId) {
		int totalQuizzes = 0;
		SQLiteDatabase database = contentDb.getReadableDatabase();
		StringBuilder query = new StringBuilder();
		query.append("SELECT ").append("count(*)").append(" from ").append("mapping_topic_to_course" + " as mttc").append(" JOIN ").append("mapping_sub_topic_to_topic" + " as mstt").append(" ON ")
				.append(" mttc.topic_id = mstt.topic_id").append(" JOIN ").append("mapping_unit_to_sub_topic" + " as mutst").append(" ON")
				.append(" mutst.sub_topic_id = mstt.sub_topic_id").append(" WHERE mttc.course_id =?")
				.append(" AND mutst." + "unit_type" + " = " + 2);
		// courseId is bound as a parameter, while the unit_type value 2 is written into the SQL
		// text.
		Cursor cursor = database.rawQuery(query.toString(), new String[] { String.valueOf(courseId) });

		if (cursor != null && cursor.moveToFirst()) {
			totalQuizzes = cursor.getInt(0);
			cursor.close();
		}
		return totalQuizzes;

	}

	/**
	 * Counts the sub topics mapped to the topics of the given course.
	 */
	public static int getTotalBytes(ContentDbHandler contentDb, int courseId) {
		// One row is counted per topic-to-sub-topic mapping, so a sub topic mapped to two topics
		// of the course adds 2.
		int totalQuizzes = 0;
		SQLiteDatabase database = contentDb.getReadableDatabase();
		StringBuilder query = new StringBuilder();
		query.append("SELECT ").append("count(*)").append(" from ").append("mapping_topic_to_course" + " as mttc").append(" JOIN ").append("mapping_sub_topic_to_topic" + " as mstt").append(" ON ")
				.append(" mttc.topic_id = mstt.topic_id").append(" WHERE mttc.course_id =?");
		Cursor cursor = database.rawQuery(query.toString(), new String[] { String.valueOf(courseId) });

		if (cursor != null && cursor.moveToFirst()) {
			totalQuizzes = cursor.getInt(0);
			cursor.close();
		}
		return totalQuizzes;
	}

	/**
	 * Computes total and completed sub topic counts for one course. The join lists the course's
	 * topics and their sub topics, and GROUP BY sub_topic_id keeps each sub topic once even when
	 * several topics share it. Each one is then loaded through MetaSubTopic.getSubTopicForId, one
	 * lookup per row.
	 */
	public static CourseProgress getCourseProgress(final UserSpecificDbHandler db, final ContentDbHandler contentDb, final int courseId){
        CourseProgress courseProgress =  new CourseProgress();
        final SQLiteDatabase database = contentDb.getReadableDatabase();
		List<MetaSubTopic> subTopicList = new ArrayList<MetaSubTopic>();
		String query = "SELECT * FROM `"+MetaCourse.TABLE_NAME+"` as mc join mapping_topic_to_course as mttc ON mttc.course_id = mc.id join mapping_sub_topic_to_topic as mstt ON mstt.topic_id=mttc.topic_id where mc.id=? group by mstt.sub_topic_id";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(courseId)});
        if (cursor != null && cursor.moveToFirst()) {
			do {
				MetaSubTopic subTopic = MetaSubTopic.getSubTopicForId(db, contentDb, cursor.getInt(cursor.getColumnIndex("sub_topic_id")));
				subTopicList.add(subTopic);
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}

		courseProgress.setTotalSubTopics(subTopicList.size());
		// What remains after removing the completed ones is still open
        subTopicList.removeAll(OverallCompletion.getAllSubTopicCompletion(db));
		// removeAll matches through the elements' equals, so completed is total minus what is
		// left: 5 sub topics with 2 matches leaves 3, giving 5 - 3 = 2.
		courseProgress.setCompletedSubTopics(courseProgress.getTotalSubTopics()-subTopicList.size());
        return courseProgress;
    }

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the sequence
	 */
	public int getSequence() {
		return sequence;
	}

	/**
	 * @param sequence
	 *            the sequence to set
	 */
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the duration
	 */
	public String getDuration() {
		return duration;
	}

	/**
	 * @param duration
	 *            the duration to set
	 */
	public void setDuration(String duration) {
		this.duration = duration;
	}

	/**
	 * @return the image_name
	 */
	public String getImage_name() {
		return image_name;
	}

	/**
	 * @param image_name
	 *            the image_name to set
	 */
	public void setImage_name(String image_name) {
		this.image_name = image_name;
	}

	/**
	 * @return the isComplete
	 */
	public boolean isComplete() {
		return isComplete;
	}

	/**
	 * @return the introText
	 */
	public String getIntroText() {
		return introText;
	}

	/**
	 * @param introText
	 *            the introText to set
	 */
	public void setIntroText(String introText) {
		this.introText = introText;
	}

	/**
	 * @return the courseType
	 */
	public int getCourseType() {
		return courseType;
	}

	/**
	 * @param courseType
	 *            the courseType to set
	 */
	public void setCourseType(int courseType) {
		this.courseType = courseType;
	}

	/**
	 * @return the bhcSequesnce
	 */
	public int getBhcSequesnce() {
		return bhcSequesnce;
	}

	/**
	 * @param bhcSequesnce
	 *            the bhcSequesnce to set
	 */
	public void setBhcSequesnce(int bhcSequesnce) {
		this.bhcSequesnce = bhcSequesnce;
	}

	/**
	 * @return the isLocked
	 */
	public boolean isLocked() {
		return isLocked;
	}

	/**
	 * @param isLocked the isLocked to set
	 */
	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	/**
	 * @param isComplete
	 *            the isComplete to set
	 */
	public void setComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}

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

	/**
	 * Set by every loader in this class; null on an instance created with new and not filled by a
	 * loader.
	 */
	public CourseProgress getCourseProgress() {
		return courseProgress;
	}

	public void setCourseProgress(CourseProgress courseProgress) {
		this.courseProgress = courseProgress;
	}


}
