/*
 * Holds the table names and column names for the tables that link course content levels: topics to
 * courses, sub topics to topics, units to sub topics, and content to units. It also defines column
 * sets for a content unit and for a unit's skill contribution. Each interface's columns array
 * gives the projection order for that table's queries.
 */
package com.dravirex.data.model;

public class MappingTables {

    public static final String TABLE_MAPPING_TOPIC     	   = "mapping_topic_to_course";
    public static final String TABLE_MAPPING_SUB_TOPIC     = "mapping_sub_topic_to_topic";
    public static final String TABLE_MAPPING_UNITS     	   = "mapping_unit_to_sub_topic";
    public static final String TABLE_MAPPING_CONTENT       = "mapping_content_to_unit";


    /**
     * COL_LEVEL_ID holds the name "course_id"; the columns array lists topic_id first, then
     * course_id.
     */
    public interface ColumnsMappingTopic {
        String COL_LEVEL_ID    = "course_id";
        String COL_TOPIC_ID    = "topic_id";
        String COL_SEQUENCE    = "sequence";

        String[] columns = new String[] { COL_TOPIC_ID, COL_LEVEL_ID, COL_SEQUENCE};
    }

    /**
     * Besides the parent link and sequence, each sub-topic mapping row carries a locked and a
     * replay column.
     */
    public interface ColumnsMappingSubTopic {
        String COL_SUB_TOPIC_ID = "sub_topic_id";
        String COL_TOPIC_ID 	= "topic_id";
        String COL_LOCKED = "locked";
        String COL_SEQUENCE ="sequence";
        String COL_REPLAY ="replay";


        String[] columns = new String[] { COL_SUB_TOPIC_ID,COL_TOPIC_ID,COL_LOCKED,COL_SEQUENCE,COL_REPLAY};
    }

    /**
     * unit_type is stored beside unit_id, so a unit mapping is identified by the pair, not by
     * unit_id alone.
     */
    public interface ColumnsMappingUnits {
        String COL_UNIT_ID     = "unit_id";
        String COL_SUB_TOPIC_ID= "sub_topic_id";
        String COL_UNIT_TYPE   = "unit_type";
        String COL_SEQUENCE ="sequence";


        String[] columns = new String[] { COL_UNIT_ID,COL_SUB_TOPIC_ID,COL_UNIT_TYPE, COL_SEQUENCE};
    }

    public interface ColumnsMappingContent {
        String COL_UNIT_ID      = "unit_id";
        String COL_CONTENT_TYPE = "content_type";
        String COL_CONTENT_ID = "content_id";
        String COL_SEQUENCE ="sequence";

        String[] columns = new String[] { COL_UNIT_ID, COL_CONTENT_TYPE,COL_CONTENT_ID, COL_SEQUENCE};
    }

    /**
     * Only an id and a name; no table name constant in this class goes with this column set.
     */
    public interface ColumnsMappingContentUnit {

        String COL_ID     = "id";
        String COL_NAME= "name";

        String[] columns = new String[] { COL_ID,COL_NAME};
    }

    /**
     * These four names and their order match MappingUnitToSkill.Column.
     */
    public interface ColumnsMappingUnitSkill {

        String COL_UNIT_ID     = "unit_id";
        String COL_UNIT_TYPE     = "unit_type";
        String COL_SKILL_ID = "skill_id";
        String COL_CONTRIBUTION ="contribution";

        String[] columns = new String[] { COL_UNIT_ID,COL_UNIT_TYPE, COL_SKILL_ID, COL_CONTRIBUTION};
    }
}
