package com.dravirex.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Sub-topic row from meta_sub_topic combined with values that depend on context. Locked and replay
 * come from the topic mapping row, completion from the user database, and duration from MetaSkill.
 * Equality is by id alone.
 */
public class MetaSubTopic implements Serializable {

    public interface Columns {
        String COL_ID = "id";
        String COL_NAME = "name";
        String COL_DESC = "description";
        String COL_IMAGE = "image_name";
        String COL_STYLE_ID = "style_id";
        String COL_NOTIFICATION_IMAGE_URL = "notification_image_url";
        String COL_NOTIFICATION_TEXT = "notification_text";
        String[] columns = new String[]{COL_ID, COL_NAME, COL_DESC, COL_IMAGE, COL_STYLE_ID, COL_NOTIFICATION_IMAGE_URL, COL_NOTIFICATION_TEXT};
    }
    public static final String TABLE_NAME = "meta_sub_topic";

    private int id;
    private String name;
    private String description;
    private String image_url;
    private int styleId;
    private boolean completed;
    private boolean isLocked;
    private boolean isReplay;
    private String notificationImageUrl;
    private String notificationText;

    private float duration;

    public MetaSubTopic() {
    }

    public MetaSubTopic(int id) {
        this.id = id;
    }

    /**
     * Returns the topic's sub-topics in ascending mapping sequence, or an empty list when the
     * topic has no mapping rows. A mapping row whose sub-topic id has no meta_sub_topic row is
     * skipped, so the list can be shorter than the mapping.
     */
    public static List<MetaSubTopic> getAllSubTopicsForTopic(UserSpecificDbHandler
                                                                     userSpecificDbHandler, ContentDbHandler
                                                                     contentDbHandler, int topicId) {

        SQLiteDatabase db = contentDbHandler.getReadableDatabase();

        String whereClause = "topic_id=?";
        String[] whereArgs = new String[]{String.valueOf(topicId)};

        List<MetaSubTopic> mappedSubTopic = new ArrayList<>();

        String orderByClause = "sequence ASC";

        Cursor cursor = db.query("mapping_sub_topic_to_topic", MappingTables.ColumnsMappingSubTopic.columns, whereClause, whereArgs, null, null, orderByClause);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                MetaSubTopic metaSubTopic = null;
                int subTopicId = cursor.getInt(cursor.getColumnIndex("sub_topic_id"));
                // The locked and replay flags belong to the mapping row, so the same sub-topic can
                // be locked under one topic and open under another.
                int isLocked = cursor.getInt(cursor.getColumnIndex("locked"));
                int isReplay = cursor.getInt(cursor.getColumnIndex("replay"));
                metaSubTopic = getSubTopicForId(userSpecificDbHandler, contentDbHandler, subTopicId);
                if (metaSubTopic != null) {
                    // Only the stored value 1 counts as true. Any other value, including NULL read
                    // as 0, gives false.
                    metaSubTopic.setLocked(isLocked == 1);
                    metaSubTopic.setReplay(isReplay == 1);
                    // Duration is set only on this path. Sub-topics from getSubTopicForId or
                    // getFirstSubTopicsForTopic keep a duration of 0.
                    float duration = MetaSkill.calculateDuration(userSpecificDbHandler, contentDbHandler, subTopicId);
                    metaSubTopic.setDuration(duration);
                    mappedSubTopic.add(metaSubTopic);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return mappedSubTopic;
    }

    /**
     * LIMIT 1 with ascending sequence yields the lowest-sequence mapping. Returns null when the
     * topic has no mapping or that sub-topic's row is missing. Duration is left at 0.
     */
    public static MetaSubTopic getFirstSubTopicsForTopic(UserSpecificDbHandler
                                                                 userSpecificDbHandler, ContentDbHandler
                                                                 contentDbHandler, int topicId) {

        SQLiteDatabase db = contentDbHandler.getReadableDatabase();

        String whereClause = "topic_id=?";
        String[] whereArgs = new String[]{String.valueOf(topicId)};

        MetaSubTopic mappedSubTopic = null;

        String orderByClause = "sequence ASC";
        String limitClause = "1";

        Cursor cursor = db.query("mapping_sub_topic_to_topic", MappingTables.ColumnsMappingSubTopic.columns, whereClause, whereArgs, null, null, orderByClause, limitClause);

        if (cursor != null && cursor.moveToFirst()) {
            int subTopicId = cursor.getInt(cursor.getColumnIndex("sub_topic_id"));
            int isLocked = cursor.getInt(cursor.getColumnIndex("locked"));
            int isReplay = cursor.getInt(cursor.getColumnIndex("replay"));
            mappedSubTopic = getSubTopicForId(userSpecificDbHandler, contentDbHandler, subTopicId);
            if (mappedSubTopic != null) {
                mappedSubTopic.setLocked(isLocked == 1);
                mappedSubTopic.setReplay(isReplay == 1);
            }
        }
        if (cursor != null) cursor.close();
        return mappedSubTopic;
    }

    /**
     * DISTINCT makes a sub-topic that sits under two topics of the same course count once. Locked
     * mappings are filtered in SQL, and completion is checked per id against the user database.
     */
    public static int getCountOfUnlockedAndIncompleteSubTopicsInCourse(UserSpecificDbHandler userSpecificDbHandler, ContentDbHandler contentDbHandler, int courseID) {
        List<Integer> subTopicIDs = new ArrayList<>();
        Cursor cursor = contentDbHandler.getReadableDatabase().rawQuery("SELECT DISTINCT sub_topic_id FROM meta_course" +
                " JOIN mapping_topic_to_course" +
                " ON meta_course.id = mapping_topic_to_course.course_id" +
                " JOIN mapping_sub_topic_to_topic" +
                " ON mapping_topic_to_course.topic_id = mapping_sub_topic_to_topic.topic_id" +
                " WHERE meta_course.id = ? AND mapping_sub_topic_to_topic.locked = 0", new String[]{String.valueOf(courseID)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    if (!OverallCompletion.isItemCompleted(userSpecificDbHandler, cursor.getInt(0), OverallCompletion.TYPE_SUB_TOPIC)) {
                        subTopicIDs.add(cursor.getInt(0));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return subTopicIDs.size();
    }

    /**
     * Same count as the overload above, with one sub-topic id left out of the query.
     */
    public static int getCountOfUnlockedAndIncompleteSubTopicsInCourse(UserSpecificDbHandler userSpecificDbHandler, ContentDbHandler contentDbHandler, int courseID, int subTopicIDToExclude) {
        List<Integer> subTopicIDs = new ArrayList<>();
        Cursor cursor = contentDbHandler.getReadableDatabase().rawQuery("SELECT DISTINCT sub_topic_id FROM meta_course" +
                " JOIN mapping_topic_to_course" +
                " ON meta_course.id = mapping_topic_to_course.course_id" +
                " JOIN mapping_sub_topic_to_topic" +
                " ON mapping_topic_to_course.topic_id = mapping_sub_topic_to_topic.topic_id" +
                " WHERE meta_course.id = ? AND sub_topic_id != ?" +
                " AND mapping_sub_topic_to_topic.locked = 0", new String[]{String.valueOf(courseID), String.valueOf(subTopicIDToExclude)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    if (!OverallCompletion.isItemCompleted(userSpecificDbHandler, cursor.getInt(0), OverallCompletion.TYPE_SUB_TOPIC)) {
                        subTopicIDs.add(cursor.getInt(0));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return subTopicIDs.size();
    }

    /**
     * The WHERE clause repeats the join condition, so nothing is restricted to one course. The
     * result covers every course, counting each unlocked sub-topic once even when it appears in
     * several courses.
     */
    public static int getCountOfAllUnlockedAndIncompleteSubTopics(UserSpecificDbHandler userSpecificDbHandler, ContentDbHandler contentDbHandler) {
        List<Integer> subTopicIDs = new ArrayList<>();
        Cursor cursor = contentDbHandler.getReadableDatabase().rawQuery("SELECT DISTINCT sub_topic_id FROM meta_course" +
                " JOIN mapping_topic_to_course" +
                " ON meta_course.id = mapping_topic_to_course.course_id" +
                " JOIN mapping_sub_topic_to_topic" +
                " ON mapping_topic_to_course.topic_id = mapping_sub_topic_to_topic.topic_id" +
                " WHERE meta_course.id = mapping_topic_to_course.course_id" +
                " AND mapping_sub_topic_to_topic.locked = 0", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    if (!OverallCompletion.isItemCompleted(userSpecificDbHandler, cursor.getInt(0), OverallCompletion.TYPE_SUB_TOPIC)) {
                        subTopicIDs.add(cursor.getInt(0));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return subTopicIDs.size();
    }

    /**
     * Counts distinct unlocked sub-topics across all courses with no completion check. A sub-topic
     * counts only if its topic is mapped to a course that has a meta_course row.
     */
    public static int getCountOfAllUnlockedSubTopics(ContentDbHandler contentDbHandler) {
        int count = 0;
        Cursor cursor = contentDbHandler.getReadableDatabase().rawQuery("SELECT DISTINCT sub_topic_id FROM meta_course" +
                " JOIN mapping_topic_to_course" +
                " ON meta_course.id = mapping_topic_to_course.course_id" +
                " JOIN mapping_sub_topic_to_topic" +
                " ON mapping_topic_to_course.topic_id = mapping_sub_topic_to_topic.topic_id" +
                " WHERE meta_course.id = mapping_topic_to_course.course_id" +
                " AND mapping_sub_topic_to_topic.locked = 0", null);
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     * Returns {subTopicId, topicId} for the first incomplete, unlocked sub-topic in course order,
     * or null when there is none. Order is topic sequence first, then sub-topic sequence within
     * the topic.
     */
    public static int[] getUnReadSubTopic(UserSpecificDbHandler userSpecificDbHandler, ContentDbHandler contentDbHandler, int courseID, int subTopicIDToExclude) {
        String courseSummaryQuery =
                "SELECT DISTINCT sub_topic_id, mapping_topic_to_course.topic_id, " +
                        "mapping_topic_to_course.sequence as topicSequence, " +
                        "mapping_sub_topic_to_topic.sequence as subTopicSequence FROM meta_course" +
                        " JOIN mapping_topic_to_course" +
                        " ON meta_course.id = mapping_topic_to_course.course_id" +
                        " JOIN mapping_sub_topic_to_topic" +
                        " ON mapping_topic_to_course.topic_id = mapping_sub_topic_to_topic.topic_id" +
                        " WHERE meta_course.id = ? AND mapping_sub_topic_to_topic.locked = 0" +
                        " AND sub_topic_id != ?";

        String orderBy = "ORDER BY mapping_topic_to_course.sequence, mapping_sub_topic_to_topic.sequence;";

        SQLiteDatabase db = contentDbHandler.getReadableDatabase();

        Cursor mCursor = db.rawQuery(courseSummaryQuery + orderBy, new String[]{String.valueOf(courseID), String.valueOf(subTopicIDToExclude)});
        // A single array is reused for each row, and it is returned as soon as an incomplete
        // sub-topic is found.
        int ids[] = new int[2];

        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                int subTopicID = mCursor.getInt(0);
                int topicID = mCursor.getInt(1);
                ids[0] = subTopicID;
                ids[1] = topicID;
                boolean isCompleted = OverallCompletion.isItemCompleted(userSpecificDbHandler, subTopicID, OverallCompletion.TYPE_SUB_TOPIC);
                if (!isCompleted) {
                    mCursor.close();
                    return ids;
                }
            } while (mCursor.moveToNext());
        }
        if (mCursor != null) mCursor.close();
        return null;
    }

    /**
     * Returns null when no row has this id. Locked and replay stay false and duration stays 0,
     * because those come from the mapping table and are set by the callers that read it.
     */
    public static MetaSubTopic getSubTopicForId(UserSpecificDbHandler userSpecificDbHandler,
                                                ContentDbHandler contentDbHandler, int id) {
        SQLiteDatabase database = contentDbHandler.getReadableDatabase();
        Cursor c = database.query(TABLE_NAME, Columns.columns, Columns.COL_ID + "=?"
                , new String[]{String.valueOf(id)}, null, null, null);
        MetaSubTopic subTopics = null;
        if (c != null && c.moveToFirst()) {
            subTopics = new MetaSubTopic();
            subTopics.id = id;
            subTopics.name = c.getString(c.getColumnIndex(Columns.COL_NAME));
            subTopics.description = c.getString(c.getColumnIndex(Columns.COL_DESC));
            subTopics.image_url = c.getString(c.getColumnIndex(Columns.COL_IMAGE));
            subTopics.image_url = c.getString(c.getColumnIndex(Columns.COL_IMAGE));
            subTopics.styleId = c.getInt(c.getColumnIndex(Columns.COL_STYLE_ID));
            subTopics.notificationImageUrl = c.getString(c.getColumnIndex(Columns.COL_NOTIFICATION_IMAGE_URL));
            subTopics.notificationText = c.getString(c.getColumnIndex(Columns.COL_NOTIFICATION_TEXT));
            // Completion is read from the user-specific database with type code 3.
            subTopics.completed = OverallCompletion.isItemCompleted(userSpecificDbHandler, id, 3);
        }
        if (c != null) c.close();
        return subTopics;
    }

    /**
     * Returns 0 when the row is missing, which cannot be told apart from a stored style id of 0.
     */
    public static int getStyleIdForSubTopic(ContentDbHandler contentDbHandler, int id) {
        SQLiteDatabase database = contentDbHandler.openDatabase();
        Cursor c = database.query(TABLE_NAME, new String[]{Columns.COL_STYLE_ID}, Columns.COL_ID + "=?"
                , new String[]{String.valueOf(id)}, null, null, null);
        int styleId = 0;
        if (c != null && c.moveToFirst()) {
            styleId = c.getInt(c.getColumnIndex(Columns.COL_STYLE_ID));
        }
        if (c != null) c.close();
        return styleId;
    }

    /**
     * Returns the id of the first sub-topic after subTopicId in the topic's sequence that is
     * neither completed nor locked. Returns -1 when subTopicId is not in the topic or no later
     * sub-topic qualifies. Earlier sub-topics are never revisited.
     */
    public static int getNextSubTopicForTopic(UserSpecificDbHandler userSpecificDbHandler, ContentDbHandler
            contentDbHandler, int subTopicId, int topicId) {
        List<MetaSubTopic> subTopicList =
                getAllSubTopicsForTopic(userSpecificDbHandler, contentDbHandler, topicId);

        // Lookup relies on equals comparing ids only, so a bare instance holding just the id
        // matches the loaded one.
        int currentSubTopicIndex = subTopicList.indexOf(new MetaSubTopic(subTopicId));

        if (currentSubTopicIndex != -1) {
            // Pre-increment starts the scan one past the current sub-topic. Example: current at
            // index 2 of 5, so indices 3 and 4 are checked.
            for (int i = ++currentSubTopicIndex; i < subTopicList.size(); i++) {
                MetaSubTopic nextSubTopic = subTopicList.get(i);
                if (!nextSubTopic.isCompleted() && !nextSubTopic.isLocked()) {
                    return nextSubTopic.getId();
                }
            }
        }

        return -1;
    }

    /**
     * @param userSpecificDbHandler Used for getting completion status
     * @param contentDbHandler      Used for all other needs
     * @param topicId               Next subtopic to be fetched for the given topic
     * @return The next incomplete sub topic in the given topic, else -1 if all are done
     */
    public static int getNextSubTopicForTopic(UserSpecificDbHandler userSpecificDbHandler, ContentDbHandler
            contentDbHandler, int topicId) {
        List<MetaSubTopic> subTopicList =
                getAllSubTopicsForTopic(userSpecificDbHandler, contentDbHandler, topicId);
        // Locked sub-topics are skipped even when incomplete, so -1 can also mean every remaining
        // one is locked.
        for (int i = 0; i < subTopicList.size(); i++) {
            MetaSubTopic nextSubTopic = subTopicList.get(i);
            if (!nextSubTopic.isCompleted() && !nextSubTopic.isLocked()) {
                return nextSubTopic.getId();
            }
        }
        return -1;
    }

    /**
     * Scans the topics after the matched index in the course's topic list and returns the first
     * unlocked, incomplete sub-topic of the first topic that has one. Returns -1 when there is no
     * match or nothing qualifies.
     */
    public static int getNextSubTopicForCourse(UserSpecificDbHandler userSpecificDbHandler, ContentDbHandler
            contentDbHandler, int subTopicId, int courseId) {

        List<MetaTopic> topicList =
                MetaTopic.getAllTopicsForCourse(userSpecificDbHandler, contentDbHandler, courseId);

        int currentTopicIndex = topicList.indexOf(new MetaTopic(subTopicId));

        int nextSubTopicId;

        nextSubTopicId = -1;
        if (currentTopicIndex != -1) {

            for (int i = ++currentTopicIndex; i < topicList.size(); i++) {
                MetaTopic nextTopic = topicList.get(i);
                // Stops the outer loop once the inner loop has found a sub-topic, so later topics
                // are not loaded.
                if (nextSubTopicId != -1) {
                    break;
                }
                List<MetaSubTopic> subTopicList =
                        getAllSubTopicsForTopic(userSpecificDbHandler, contentDbHandler, nextTopic.getId());
                for (MetaSubTopic nextSubTopic : subTopicList) {
                    // Completion is queried again from the user database rather than taken from
                    // the flag already set on the loaded sub-topic.
                    boolean isCompleted = OverallCompletion.isItemCompleted(userSpecificDbHandler,
                            nextSubTopic.getId(), OverallCompletion.TYPE_SUB_TOPIC);
                    if (!isCompleted && !nextSubTopic.isLocked()) {
                        nextSubTopicId = nextSubTopic.getId();
                        break;
                    }
                }
            }
        }

        return nextSubTopicId;
    }

    /**
     * Counts distinct sub-topic ids whose topic is mapped to any course, ignoring lock state.
     * Returns -1 only if no cursor is returned.
     */
    public static int getTotalMappedSubtopic(ContentDbHandler contentDatabase) {
        String courseSummaryQuery = "SELECT DISTINCT sub_topic_id" +
                " FROM mapping_sub_topic_to_topic INNER JOIN mapping_topic_to_course" +
                " ON  mapping_sub_topic_to_topic.topic_id = mapping_topic_to_course.topic_id";

        SQLiteDatabase db = contentDatabase.getReadableDatabase();

        Cursor mCursor = db.rawQuery(courseSummaryQuery, null);
        int count = -1;
        if (mCursor != null) {
            count = mCursor.getCount();
            mCursor.close();
        }
        return count;
    }

    /**
     * Returns the ids of every topic containing this sub-topic, or an empty list when it is
     * unmapped. They are ordered by the sub-topic's sequence within each topic, not by topic
     * order.
     */
    public static List<Integer> getMappedTopics(ContentDbHandler contentDatabase, int subTopicId) {
        SQLiteDatabase db = contentDatabase.getReadableDatabase();

        String whereClause = "sub_topic_id=?";
        String[] whereArgs = new String[]{String.valueOf(subTopicId)};
        List<Integer> mappedTopics = new ArrayList<>();

        String orderByClause = "sequence ASC";

        Cursor cursor = db.query("mapping_sub_topic_to_topic", MappingTables.ColumnsMappingSubTopic.columns, whereClause, whereArgs, null, null, orderByClause);
        /*
         * Check if cursor is not null, and move it to first position
         */
        if (cursor != null && cursor.moveToFirst()) {
            do {
                mappedTopics.add(cursor.getInt(cursor.getColumnIndex("topic_id")));
            } while (cursor.moveToNext()); // Move to next occurrence of data
        }
        /*
         * Close the cursor
         */
        if (cursor != null) cursor.close();
        return mappedTopics;
    }

    /**
     * True when every unit is complete, which includes a sub-topic with no units at all.
     */
    public static boolean isSubTopicComplete(UserSpecificDbHandler
                                                     userSpecificDbHandler, ContentDbHandler
                                                     contentDbHandler, int subTopicId) {
        List<MetaUnit> units = MetaUnit.getAllUnitsForSubTopic(userSpecificDbHandler,
                contentDbHandler, subTopicId);

        for (MetaUnit unit : units) {
            if (!unit.isComplete) {
                return false;
            }
        }
        return true;
    }

    /**
     * One entry per meta_sub_topic row, taken as read, so duplicate image names are kept.
     */
    public static List<String> getAllImagesToDownload(ContentDbHandler contentDbHandler) {
        List<String> nameList = new ArrayList<>();
        SQLiteDatabase db = contentDbHandler.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, Columns.columns, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                nameList.add(cursor.getString(cursor.getColumnIndex(Columns.COL_IMAGE)));
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return nameList;
    }

    /**
     * True only when the sub-topic is mapped to this topic, the topic is mapped to this course,
     * and that sub-topic mapping is unlocked.
     */
    public static boolean isValidSubTopicId(ContentDbHandler contentDbHandler, int courseId, int
            topicId, int subTopicId) {
        String query = "SELECT sub_topic_id" +
                " FROM mapping_sub_topic_to_topic INNER JOIN mapping_topic_to_course" +
                " ON  mapping_sub_topic_to_topic.topic_id = mapping_topic_to_course.topic_id" +
                " WHERE " +
                "mapping_topic_to_course.course_id = " + courseId + " AND " +
                "mapping_topic_to_course.topic_id = " + topicId + " AND " +
                "mapping_sub_topic_to_topic.sub_topic_id=" + subTopicId + " AND " +
                "mapping_sub_topic_to_topic.locked=0";

        SQLiteDatabase db = contentDbHandler.getReadableDatabase();
        Cursor c = db.rawQuery(query, null);
        boolean isValid = false;
        if (c != null) {
            if (c.getCount() > 0) {
                isValid = true;
            }
            c.close();
        }
        return isValid;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /**
     * Identity is the id alone. indexOf lookups with an id-only instance depend on this, and
     * hashCode must stay consistent with it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MetaSubTopic that = (MetaSubTopic) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isReplay() {
        return isReplay;
    }

    public void setReplay(boolean replay) {
        isReplay = replay;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public String getNotificationImageUrl() {
        return notificationImageUrl;
    }

    public void setNotificationImageUrl(String notificationImageUrl) {
        this.notificationImageUrl = notificationImageUrl;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }
}
