/*
 * Creates, empties and drops the SQLite tables that hold per-user progress: completions, skill
 * levels, milestones, quiz answers and history, feedback, app usage and in-app notifications. The
 * public string fields are table and column names, shared so other code can build queries on the
 * same schema. createTables_User builds the nine tables, clearUserTables deletes their rows but
 * keeps the schema, and dropUserTables removes them. All three name the same nine tables, so a
 * table added to one belongs in the other two.
 */
package com.dravirex.data;

import android.database.sqlite.SQLiteDatabase;

import com.dravirex.data.model.MetaInAppNotification;

public class TableOperations {

    public static String TABLE_USER_OVERALL_COMPLETION = "overall_completion";
    public static String TABLE_USER_UNIT_COMPLETION = "unit_completion";
    public static String TABLE_USER_SKILL_LEVEL = "skill_level";
    public static String TABLE_USER_MILE_STONE = "mile_stone";

    // Overall and Unit completion columns
    public static String DATE = "date";
    public static String ITEM_ID = "item_id";
    public static String ITEM_TYPE = "item_type";
    public static String UNIT_ID = "unit_id";
    public static String UNIT_TYPE = "unit_type";
    public static String SCORE = "score";
    public static String TOTAL = "total";
    public static String SYNC = "sync";

    // Skill level
    public static String SKILL_ID = "skill_id";
    public static String VALUE = "value";
    public static String PERCENTILE = "percentile";

    // Milestone
    public static String MILE_STONE_ID = "milestone_id";
    public static String MILE_STONE_COMPLETE = "complete";
    public static String ACHIEVED_AT = "achieved_at";

    /**
     * Expects a database without these tables: apart from app_usage_detail, the CREATE TABLE
     * statements in this class have no IF NOT EXISTS and throw an SQLException if their table
     * already exists.
     */
    public static void createTables_User(SQLiteDatabase database) {
        createOverallUserCompletionTable(database);
        createUnitCompletionTable(database);
        createUserSkillTable(database);
        createUserMileStoneTable(database);
        createUserHasQuizTable(database);
        createFeedbackTable(database);
        MetaInAppNotification.createTable(database);

        // Keyed by the created_at text, so only one row can exist per distinct created_at value;
        // sync defaults to 0.
        database.execSQL("CREATE TABLE IF NOT EXISTS app_usage_detail("
                + "id INTEGER,"
                + "time_spent INTEGER,"
                + "created_at TEXT PRIMARY KEY,"
                + SYNC + " INTEGER DEFAULT 0"
                + ");");

        // Unlike the other tables, sync has no default here, so rows inserted without it hold
        // NULL.
        database.execSQL("CREATE TABLE user_quiz_history("
                + "id INTEGER PRIMARY KEY, "
                + "quiz_id INTEGER, "
                + "question_id INTEGER, "
                + "option_selected INTEGER, "
                + "status TEXT, "
                + "attempted_at INTEGER, "
                + SYNC + " INTEGER"
                + ");");
    }

    private static void createFeedbackTable(SQLiteDatabase database) {
        // The six-column key allows one answer row per question of a feedback form for each
        // course, topic, sub-topic and content type.
        database.execSQL("CREATE TABLE feedback("
                + "sub_topic_id INTEGER,"
                + "course_id INTEGER,"
                + "topic_id INTEGER,"
                + "content_type INTEGER,"
                + "id_feedback_form INTEGER,"
                + "question_id INTEGER,"
                + "answer TEXT,"
                + SYNC + " INTEGER DEFAULT 0,"
                + "PRIMARY KEY("
                + "course_id,"
                + "topic_id,"
                + "sub_topic_id,"
                + "question_id,"
                + "content_type,"
                + "id_feedback_form)"
                + ");");
    }

    private static void createUserHasQuizTable(SQLiteDatabase database) {
        // One row per quiz and question pair; the bigint(15) columns get SQLite INTEGER affinity
        // because their type name contains INT.
        database.execSQL("CREATE TABLE user_has_quiz_has_question("
                + "quiz_id INTEGER NOT NULL, "
                + "question_id INTEGER NOT NULL, "
                + "no_of_options_correct INTEGER, "
                + SYNC + " INTEGER DEFAULT 0, "
                + "created_at bigint(15) DEFAULT 0, "
                + "updated_at bigint(15) DEFAULT 0, "
                + "PRIMARY KEY(quiz_id,question_id)"
                + ");");
    }

    public static void createOverallUserCompletionTable(SQLiteDatabase database) {
        // item_id together with item_type forms the key, so the same id may appear once per type;
        // date is stored as an integer.
        database.execSQL("CREATE TABLE " + TABLE_USER_OVERALL_COMPLETION + " ("
                + ITEM_ID + " INTEGER NOT NULL,"
                + ITEM_TYPE + " INTEGER DEFAULT 0,"
                + DATE + " bigint(15) DEFAULT 0,"
                + SYNC + " INTEGER DEFAULT 0,"
                + "PRIMARY KEY(" + ITEM_ID + "," + ITEM_TYPE + ")"
                + ");");
    }

    public static void createUnitCompletionTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE " + TABLE_USER_UNIT_COMPLETION + " ("
                + UNIT_ID + " INTEGER NOT NULL,"
                + UNIT_TYPE + " INTEGER DEFAULT 0,"
                + SCORE + " INTEGER DEFAULT 0,"
                + TOTAL + " INTEGER DEFAULT 0,"
                + DATE + " bigint(15) DEFAULT 0,"
                + SYNC + " INTEGER DEFAULT 0,"
                + "PRIMARY KEY(" + UNIT_ID + "," + UNIT_TYPE + ")"
                + ");");
    }

    public static void createUserSkillTable(SQLiteDatabase database) {
        // percentile is declared DOUBLE, which SQLite gives REAL affinity; this table has no sync
        // column, unlike the milestone table.
        database.execSQL("CREATE TABLE " + TABLE_USER_SKILL_LEVEL + " ("
                + SKILL_ID + " INTEGER NOT NULL PRIMARY KEY,"
                + VALUE + " INTEGER DEFAULT 0,"
                + PERCENTILE + " DOUBLE DEFAULT 0"
                + ");");
    }

    public static void createUserMileStoneTable(SQLiteDatabase database) {
        // Reuses the value column name from the skill table; achieved_at has no default, so it
        // stays NULL until set.
        database.execSQL("CREATE TABLE " + TABLE_USER_MILE_STONE + " ("
                + MILE_STONE_ID + " INTEGER NOT NULL PRIMARY KEY,"
                + VALUE + " INTEGER DEFAULT 0,"
                + MILE_STONE_COMPLETE + " INTEGER DEFAULT 0,"
                + ACHIEVED_AT + " INTEGER,"
                + SYNC + " INTEGER DEFAULT 0"
                + ");");
    }

    /**
     * A null where clause deletes every row while the tables and their columns remain, so they
     * need no re-creation afterwards.
     */
    public static void clearUserTables(SQLiteDatabase database) {
        database.delete(TABLE_USER_OVERALL_COMPLETION, null, null);
        database.delete(TABLE_USER_UNIT_COMPLETION, null, null);
        database.delete(TABLE_USER_SKILL_LEVEL, null, null);
        database.delete(TABLE_USER_MILE_STONE, null, null);
        database.delete("user_has_quiz_has_question", null, null);
        database.delete("feedback", null, null);
        database.delete("in_app_notification", null, null);
        database.delete("app_usage_detail", null, null);
        database.delete("user_quiz_history", null, null);

    }

    /**
     * IF EXISTS makes each drop a no-op for a missing table, so this also runs on a partly built
     * schema, and createTables_User can then build them again.
     */
    public static void dropUserTables(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_OVERALL_COMPLETION);
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_UNIT_COMPLETION);
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_SKILL_LEVEL);
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_MILE_STONE);
        database.execSQL("DROP TABLE IF EXISTS user_has_quiz_has_question");
        database.execSQL("DROP TABLE IF EXISTS in_app_notification");
        database.execSQL("DROP TABLE IF EXISTS app_usage_detail");
        database.execSQL("DROP TABLE IF EXISTS feedback");
        database.execSQL("DROP TABLE IF EXISTS user_quiz_history");
    }
}
