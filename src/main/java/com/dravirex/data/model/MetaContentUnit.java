/*
 * Gathers the content items of a learning unit and computes totals over unlocked course material.
 * getContentsForUnit reads the unit's ordered mappings from mapping_content_to_unit and, for each
 * row, passes the content id to the loader of the matching type class, which runs its own query.
 * The two counters join course, topic, sub-topic and unit mapping tables and keep only sub topics
 * whose locked flag is 0. The TYPE_ constants are the content_type values shared by the mapping
 * table, these queries and the type classes.
 */
package com.dravirex.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravirex.data.db_handler.ContentDbHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MetaContentUnit extends MetaUnit implements Serializable {

    public static final String TABLE_NAME = "meta_content_unit";

    /**
     * These numbers are compared directly with the content_type column, so they must equal the
     * values stored there.
     */
    public static final int TYPE_POSTER = 1;
    public static final int TYPE_PDF = 2;
    public static final int TYPE_SPECIALITY = 3;
    public static final int TYPE_ACTIVE_CONTENT = 4;
    public static final int TYPE_WEB_LINK = 5;

    /**
     * Attributes
     */
    private List<MetaContent> contentList;

    /**
     * Returns the unit's contents in ascending sequence order; a unit with no mappings gives an
     * empty list. subTopicId is only used to look up a style for active content.
     */
    public static List<MetaContent> getContentsForUnit(ContentDbHandler dbHandler, int unitId, int subTopicId) {
        List<MetaContent> contentList = new ArrayList<>();
        Cursor cursor = dbHandler.openDatabase().query("mapping_content_to_unit",
                MappingTables.ColumnsMappingContent.columns,
                "unit_id=?", new String[]{String.valueOf
                        (unitId)}, null, null, "sequence ASC");
        if (cursor != null && cursor.moveToFirst()) {
            MetaContent metaContent;
            do{
                // Reset on each pass so that a row of an unknown type, or one with no matching
                // content row, does not add the previous item a second time.
                metaContent = null;
                int contentTypeColIndex = cursor.getColumnIndex
                        ("content_type");
                int contentType = cursor.getInt(contentTypeColIndex);

                int contentIdColIndex = cursor.getColumnIndex
                        ("content_id");
                int contentId = cursor.getInt(contentIdColIndex);

                switch (contentType) {

                    case MetaContentUnit.TYPE_POSTER:
                        metaContent = MetaContentPosters.getContentForId(dbHandler, contentId);
                        break;

                    case MetaContentUnit.TYPE_ACTIVE_CONTENT:
                        // For example, a row with content_type 4 triggers a second lookup, of the
                        // sub topic's style id, before the active content is loaded.
                        metaContent = MetaActiveContent.getContentForId(dbHandler, contentId,
                                MetaSubTopic.getStyleIdForSubTopic(dbHandler, subTopicId));
                        break;

                    case MetaContentUnit.TYPE_PDF:
                        metaContent = MetaContentPdf.getContentForId(dbHandler, contentId);
                        break;

                    case MetaContentUnit.TYPE_SPECIALITY:
                        metaContent = MetaSpeciality.getContentForId(dbHandler, contentId);
                        break;

                    case MetaContentUnit.TYPE_WEB_LINK:
                        metaContent = MetaWebLink.getContentForId(dbHandler, contentId);
                        break;

                    default:
                        break;

                }
                // Null means the type was unknown or the loader found no row for the id; such
                // mappings are skipped silently.
                if (metaContent != null) {
                    // Each item is tagged with the unit it was loaded for, since the loaders are
                    // not given the unit id.
                    metaContent.setUnitId(unitId);
                    contentList.add(metaContent);
                }
            } while(cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return contentList;
    }

    public static int getTotalUnlockedPosters(ContentDbHandler dbHandler){
        int total_posters = 0;
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        // DISTINCT counts a poster once even when it is reachable through several courses, topics
        // or units; the count is 0 when nothing matches.
        Cursor cursor = db.rawQuery("SELECT COUNT(DISTINCT mcu.content_id) FROM meta_course as mc"
                + " JOIN mapping_topic_to_course as mtc ON mtc.course_id = mc.id"
                + " JOIN mapping_sub_topic_to_topic as mstt ON mstt.topic_id = mtc.topic_id"
                + " JOIN mapping_unit_to_sub_topic as must ON must.sub_topic_id = mstt.sub_topic_id"
                + " JOIN mapping_content_to_unit as mcu ON mcu.unit_id = must.unit_id"
                + " WHERE mcu.content_type = ?"
                + " AND mstt.locked = 0", new String[]{String.valueOf(TYPE_POSTER)});
        if(cursor != null && cursor.moveToFirst()){
            total_posters = cursor.getInt(0);
            cursor.close();
        }
        return total_posters;
    }

    // Sums contribution/10 over the distinct quiz units of unlocked sub topics (unit type 2)
    public static int getTotalUnlockedQuestions(ContentDbHandler dbHandler){
        int total_questions = 0;
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        // DISTINCT on id and contribution keeps one row per quiz unit reached by several paths, so
        // each contribution is summed once; if contribution is stored as an integer, SQLite's
        // integer division makes 25/10 give 2.
        Cursor cursor = db.rawQuery("SELECT SUM(result.contribution/10) FROM ( SELECT DISTINCT mqu.id, mqu.contribution FROM meta_course as mc"
                + " JOIN mapping_topic_to_course as mtc ON mtc.course_id = mc.id"
                + " JOIN mapping_sub_topic_to_topic as mstt ON mstt.topic_id = mtc.topic_id"
                + " JOIN mapping_unit_to_sub_topic as must ON must.sub_topic_id = mstt.sub_topic_id"
                + " JOIN meta_quiz_unit as mqu ON mqu.id = must.unit_id"
                + " WHERE must.unit_type = ?"
                + " AND mstt.locked = 0 ) as result", new String[]{String.valueOf(2)});
        if(cursor != null && cursor.moveToFirst()){
            total_questions = cursor.getInt(0);
            cursor.close();
        }
        return total_questions;
    }

    public List<MetaContent> getContentList() {
        return contentList;
    }

    public void setContentList(List<MetaContent> contentList) {
        this.contentList = contentList;
    }


    @Override
    public boolean equals(Object other) {
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
