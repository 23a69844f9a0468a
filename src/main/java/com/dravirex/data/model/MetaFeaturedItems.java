/*
 * Loads entries from meta_featured_items into simple holders, each pointing at a course, a topic
 * and a sub topic by id and carrying a title, a subtitle and an image name. getAllFeaturedItems
 * gets the content database from the Context through ContentDbHandler.getInstance and reads the
 * rows in ascending sequence.
 */
package com.dravirex.data.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravirex.data.db_handler.ContentDbHandler;

import java.util.ArrayList;
import java.util.List;

public class MetaFeaturedItems {


    public static final String TABLE_NAME = "meta_featured_items";

    public interface Columns {
        String COL_ID = "id";
        String COL_TITLE = "title";
        String COL_SUB_TITLE = "sub_title";
        String COL_IMAGE_NAME = "image";
        String COL_COURSE_ID = "course_id";
        String COL_TOPIC_ID = "topic_id";
        String COL_SUB_TOPIC_ID = "sub_topic_id";
        String COL_SEQUENCE = "sequence";

        /**
         * Sequence is fetched but used only by the ORDER BY; it is not stored on the object.
         */
        String columns[] = {COL_ID, COL_TITLE, COL_SUB_TITLE,
                COL_COURSE_ID, COL_TOPIC_ID, COL_SUB_TOPIC_ID, COL_IMAGE_NAME, COL_SEQUENCE};
    }

    private int id;

    private String title;

    private String subTitle;

    /**
     * The linked course, topic and sub topic are held as plain integer ids copied from the row.
     */
    private int courseId;

    private int topicId;

    private int subTopicId;

    private String imageName;

    /**
     * Returns every row ordered by sequence, or an empty list when the table is empty or the
     * cursor is null.
     */
    public static List<MetaFeaturedItems> getAllFeaturedItems(Context context) {
        List<MetaFeaturedItems> featureditems = new ArrayList<>();

        ContentDbHandler metaDbHandler = ContentDbHandler.getInstance(context);

        SQLiteDatabase db = metaDbHandler.getReadableDatabase();

        // Selection and arguments are null, so no row is filtered out.
        Cursor cursor = db.query(TABLE_NAME, Columns.columns, null, null, null, null, Columns.COL_SEQUENCE + " ASC");
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MetaFeaturedItems metaFeaturedItems = new MetaFeaturedItems();
                metaFeaturedItems.setId(cursor.getInt(cursor.getColumnIndex(Columns.COL_ID)));
                metaFeaturedItems.setTitle(cursor.getString(cursor.getColumnIndex(Columns.COL_TITLE)));
                metaFeaturedItems.setSubTitle(cursor.getString(cursor.getColumnIndex(Columns.COL_SUB_TITLE)));
                metaFeaturedItems.setImageName(cursor.getString(cursor.getColumnIndex(Columns.COL_IMAGE_NAME)));
                metaFeaturedItems.setCourseId(cursor.getInt(cursor.getColumnIndex(Columns.COL_COURSE_ID)));
                metaFeaturedItems.setTopicId(cursor.getInt(cursor.getColumnIndex(Columns.COL_TOPIC_ID)));
                metaFeaturedItems.setSubTopicId(cursor.getInt(cursor.getColumnIndex(Columns.COL_SUB_TOPIC_ID)));

                featureditems.add(metaFeaturedItems);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return featureditems;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }


    public int getSubTopicId() {
        return subTopicId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setSubTopicId(int subTopicId) {
        this.subTopicId = subTopicId;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
