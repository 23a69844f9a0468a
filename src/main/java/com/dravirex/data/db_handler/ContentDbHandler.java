/*
 * Keeps one SQLiteOpenHelper for the content database "Content1.db", whose version comes from
 * BuildConfig.CONTENT_DB_VERSION. onCreate drops and rebuilds every content table, and onUpgrade
 * just reruns it. So any version change discards the stored content instead of migrating it.
 * clearAllTablesData empties those same tables but keeps their schema. openDatabase hands out one
 * writable handle, cached in a static field. The constructor is private, so callers obtain the
 * helper through getInstance.
 */
package com.dravirex.data.db_handler;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravirex.data.BuildConfig;

import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public class ContentDbHandler extends SQLiteOpenHelper {

    /**
     * Passed to the SQLiteOpenHelper constructor. Raising it makes the next open call onUpgrade,
     * which wipes and recreates all content tables.
     */
    public static int DB_VERSION = BuildConfig.CONTENT_DB_VERSION;
    public static String DB_NAME = "Content1.db";

    /**
     * Counts openDatabase calls. Only the call that moves it to 1 actually opens the database.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();
    /**
     * Static, so every openDatabase caller receives the same handle. It stays null until an open
     * succeeds.
     */
    private static SQLiteDatabase mDatabase;

    private static ContentDbHandler dbHandler;

    private ContentDbHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized so that two concurrent first calls create a single helper. The application
     * context is stored, so the long-lived singleton holds no reference to the caller's own
     * context.
     */
    public static synchronized ContentDbHandler getInstance(Context context) {
        if (dbHandler == null) {
            dbHandler = new ContentDbHandler(context.getApplicationContext());
        }
        return dbHandler;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every CREATE is preceded by DROP TABLE IF EXISTS. This lets onCreate also serve as the
        // upgrade path, where the tables already exist.
        db.execSQL("DROP TABLE IF EXISTS mapping_content_to_unit;");
        // The UNIQUE constraint covers all three ids together. A second row with the same
        // content_id, content_type and unit_id is rejected by SQLite unless the insert names a
        // conflict strategy.
        db.execSQL("CREATE TABLE mapping_content_to_unit( content_id INTEGER, content_type INTEGER, unit_id INTEGER, sequence INTEGER, created_at TEXT, updated_at TEXT," +
                "UNIQUE (content_id,content_type,unit_id))");

        db.execSQL("DROP TABLE IF EXISTS mapping_sub_topic_to_topic;");
        db.execSQL("CREATE TABLE mapping_sub_topic_to_topic( sub_topic_id INTEGER, topic_id INTEGER, locked INTEGER, replay INTEGER, sequence INTEGER, created_at TEXT, updated_at TEXT," +
                "UNIQUE (sub_topic_id,topic_id))");

        db.execSQL("DROP TABLE IF EXISTS mapping_topic_to_course;");
        db.execSQL("CREATE TABLE mapping_topic_to_course( topic_id INTEGER, course_id INTEGER, sequence INTEGER, created_at TEXT, updated_at TEXT," +
                "UNIQUE (topic_id,course_id))");

        db.execSQL("DROP TABLE IF EXISTS mapping_unit_to_skill;");
        db.execSQL("CREATE TABLE mapping_unit_to_skill( unit_id INTEGER, unit_type INTEGER, skill_id INTEGER, contribution INTEGER, created_at TEXT, updated_at TEXT," +
                "UNIQUE (unit_id,unit_type,skill_id))");

        db.execSQL("DROP TABLE IF EXISTS mapping_unit_to_sub_topic;");
        db.execSQL("CREATE TABLE mapping_unit_to_sub_topic( unit_id INTEGER, sub_topic_id INTEGER, unit_type INTEGER, sequence INTEGER, created_at TEXT, updated_at TEXT," +
                "UNIQUE (unit_id,sub_topic_id,unit_type))");

        db.execSQL("DROP TABLE IF EXISTS meta_content_unit;");
        // The meta tables key on a single id column. Rows with a repeated id collide in the same
        // way as the UNIQUE mapping rows.
        db.execSQL("CREATE TABLE meta_content_unit( id INTEGER, name TEXT, created_at TEXT, updated_at TEXT, PRIMARY KEY(id))");

        db.execSQL("DROP TABLE IF EXISTS meta_course;");
        db.execSQL("CREATE TABLE meta_course( id INTEGER, name TEXT, description TEXT, image_name TEXT, duration TEXT, sequence INTEGER, course_type TEXT, intro_image TEXT, intro_image_version INTEGER, intro_text TEXT, locked INTEGER, bhc_sequence INTEGER, created_at TEXT, updated_at TEXT, PRIMARY KEY(id))");

        db.execSQL("DROP TABLE IF EXISTS meta_faq;");
        db.execSQL("CREATE TABLE meta_faq( question_no INTEGER, question_icon TEXT, question TEXT, question_type INTEGER, answer_image TEXT, answer_topline TEXT, answer1_icon TEXT, answer1 TEXT, answer2_icon TEXT, answer2 TEXT, answer3_icon TEXT, answer3 TEXT, answer4_icon TEXT, answer4 TEXT, answer_bottomline TEXT, created_at TEXT, updated_at TEXT, PRIMARY KEY(question_no))");

        db.execSQL("DROP TABLE IF EXISTS meta_featured_items;");
        db.execSQL("CREATE TABLE meta_featured_items( id INTEGER, title TEXT, sub_title TEXT, sub_topic_id INTEGER, topic_id INTEGER, course_id INTEGER, sequence INTEGER, image TEXT, created_at TEXT, updated_at TEXT, PRIMARY KEY(id))");

        db.execSQL("DROP TABLE IF EXISTS meta_pdfs;");
        db.execSQL("CREATE TABLE meta_pdfs( id INTEGER, name TEXT, description TEXT, share_text TEXT, thumbnail_url TEXT, thumbnail_md5_hash TEXT, pdf_url TEXT, pdf_md5_hash TEXT, pdf_version TEXT, image_version TEXT, created_at TEXT, updated_at TEXT, PRIMARY KEY(id))");

        db.execSQL("DROP TABLE IF EXISTS meta_posters;");
        db.execSQL("CREATE TABLE meta_posters( id INTEGER, name TEXT, description TEXT, image_url TEXT, image_md5_hash TEXT, image_version INTEGER, is_downloadable INTEGER, display INTEGER, created_at TEXT, updated_at TEXT, PRIMARY KEY(id))");

        db.execSQL("DROP TABLE IF EXISTS meta_quiz_unit;");
        db.execSQL("CREATE TABLE meta_quiz_unit( id INTEGER, name TEXT, quiz_type TEXT, url TEXT, description TEXT, json_url_version INTEGER, show_score INTEGER, pass_failed_enabled INTEGER, quiz_json TEXT, contribution INTEGER," +
                "created_at TEXT, updated_at TEXT, PRIMARY KEY(id))");

        db.execSQL("DROP TABLE IF EXISTS meta_skill;");
        db.execSQL("CREATE TABLE meta_skill( id INTEGER, name TEXT, created_at TEXT, updated_at TEXT, PRIMARY KEY(id))");

        // This table is only dropped and is not recreated, so after onCreate it does not exist.
        // The same holds for mapping_feedback_form_has_questions and meta_video below.
        db.execSQL("DROP TABLE IF EXISTS meta_speciality_page;");

        db.execSQL("DROP TABLE IF EXISTS meta_videos;");
        db.execSQL("CREATE TABLE meta_videos( id INTEGER, name TEXT, url TEXT, url_image_version INTEGER, created_at TEXT, updated_at TEXT, PRIMARY KEY(id))");

        db.execSQL("DROP TABLE IF EXISTS meta_sub_topic;");
        db.execSQL("CREATE TABLE meta_sub_topic( id INTEGER, name TEXT, description TEXT, image_name TEXT, image_version INTEGER, notification_image_url TEXT, notification_text TEXT,  " +
                "style_id INTEGER, created_at TEXT, updated_at TEXT, PRIMARY KEY(id))");

        db.execSQL("DROP TABLE IF EXISTS meta_topic;");
        db.execSQL("CREATE TABLE meta_topic( id INTEGER, name TEXT, show_name INTEGER, created_at TEXT, updated_at TEXT, PRIMARY KEY(id))");

        db.execSQL("DROP TABLE IF EXISTS meta_feedback_form;");
        db.execSQL("CREATE TABLE meta_feedback_form( id_feedback_form INTEGER, name TEXT, form_header TEXT, form_description TEXT, start_date TEXT, end_date TEXT, created_at TEXT, updated_at TEXT, PRIMARY KEY(id_feedback_form))");

        db.execSQL("DROP TABLE IF EXISTS  meta_feedback_questions;");
        // Questions link to a form through id_feedback_form. Nothing here enforces that the form
        // exists in meta_feedback_form.
        db.execSQL("CREATE TABLE meta_feedback_questions( question_id INTEGER, id_feedback_form INTEGER, is_mandatory INTEGER, question TEXT, description TEXT," +
                "options TEXT, question_type INTEGER, created_at TEXT, updated_at TEXT, PRIMARY KEY(question_id))");

        db.execSQL("DROP TABLE IF EXISTS mapping_feedback_form_has_questions;");

        db.execSQL("DROP TABLE IF EXISTS meta_video;");

        db.execSQL("DROP TABLE IF EXISTS meta_glossary;");
        db.execSQL("CREATE TABLE meta_glossary(id INTEGER, word TEXT, meaning TEXT, created_at TEXT, updated_at TEXT, PRIMARY KEY(id))");

        db.execSQL("DROP TABLE IF EXISTS meta_course_type;");
        // Declared with a column-level INTEGER PRIMARY KEY, unlike the PRIMARY KEY(id) table
        // constraint used above.
        db.execSQL("CREATE TABLE meta_course_type(id_course_type INTEGER PRIMARY KEY, title TEXT, created_at TEXT, updated_at TEXT)");

        db.execSQL("DROP TABLE IF EXISTS mile_stone");
        db.execSQL("CREATE TABLE mile_stone(id INTEGER PRIMARY KEY, image_name TEXT, title TEXT, constant_label TEXT, constant_value INTEGER, description TEXT, show_status INTEGER, sequence INTEGER, milestone_type INTEGER, " +
                "created_at TEXT, updated_at TEXT)");

        db.execSQL("DROP TABLE IF EXISTS mile_stone_type");
        db.execSQL("CREATE TABLE mile_stone_type(id_type INTEGER PRIMARY KEY, title TEXT, created_at TEXT, updated_at TEXT, sequence INTEGER)");

        db.execSQL("DROP TABLE IF EXISTS meta_active_content");
        // Unlike most tables here, meta_active_content and meta_active_content_styles have no
        // created_at or updated_at columns.
        db.execSQL("CREATE TABLE meta_active_content(id INTEGER PRIMARY KEY,template_type INTEGER,name TEXT,description TEXT,heading TEXT,headline TEXT,sub_heading TEXT,text1 TEXT," +
                "text2 TEXT,text3 TEXT,text4 TEXT,text5 TEXT,text6 TEXT,text7 TEXT,footer_text TEXT,image1 TEXT," +
                "image2 TEXT,image3 TEXT,image4 TEXT,image5 TEXT,disclaimer TEXT,key_texts TEXT,bullet_image TEXT,background_type INTEGER,company_logo TEXT);");

        db.execSQL("DROP TABLE IF EXISTS meta_active_content_styles");
        db.execSQL("CREATE TABLE meta_active_content_styles(id INTEGER PRIMARY KEY,name TEXT,bg_color TEXT,text_color TEXT,highlight_text_color TEXT,other_text_color TEXT," +
                "font_family TEXT,other_font_family TEXT,bg_full_image TEXT,bg_half_image TEXT,bg_quarter_image TEXT,image_base_url TEXT,image_folder TEXT);");

        db.execSQL("DROP TABLE IF EXISTS mapping_task_to_content");
        // The composite primary key allows one row per form and content pair. The same content_id
        // with a different content_type counts as a separate row.
        db.execSQL("CREATE TABLE mapping_task_to_content(form_id INTEGER, content_id INTEGER, content_type INTEGER, start_date TEXT, end_date TEXT, PRIMARY KEY(form_id, content_id, content_type))");

        db.execSQL("DROP TABLE IF EXISTS meta_web_link;");
        db.execSQL("CREATE TABLE meta_web_link( id INTEGER, name TEXT, link TEXT, created_at TEXT, updated_at TEXT, PRIMARY KEY(id))");

        // Logged only after every statement has run. A failing execSQL throws before this line is
        // reached.
        Timber.i("DB Initialized");
    }

    /**
     * Static and handed its database by the caller, for example the handle from openDatabase. It
     * deletes rows from each of the 26 tables onCreate creates. A table added to onCreate must
     * also be added here to be cleared. No transaction wraps the deletes.
     */
    public static void clearAllTablesData(SQLiteDatabase db) {

        try {

            // Runs in the same order as onCreate. If one DELETE throws, the tables already emptied
            // stay empty and the remaining ones keep their rows.
            db.execSQL("DELETE FROM mapping_content_to_unit");
            db.execSQL("DELETE FROM mapping_sub_topic_to_topic");
            db.execSQL("DELETE FROM mapping_topic_to_course");
            db.execSQL("DELETE FROM mapping_unit_to_skill");
            db.execSQL("DELETE FROM mapping_unit_to_sub_topic");
            db.execSQL("DELETE FROM meta_content_unit");
            db.execSQL("DELETE FROM meta_course");
            db.execSQL("DELETE FROM meta_faq");
            db.execSQL("DELETE FROM meta_featured_items");
            db.execSQL("DELETE FROM meta_pdfs");
            db.execSQL("DELETE FROM meta_posters");
            db.execSQL("DELETE FROM meta_quiz_unit");
            db.execSQL("DELETE FROM meta_skill");
            db.execSQL("DELETE FROM meta_videos");
            db.execSQL("DELETE FROM meta_sub_topic");
            db.execSQL("DELETE FROM meta_topic");
            db.execSQL("DELETE FROM meta_feedback_form");
            db.execSQL("DELETE FROM meta_feedback_questions");
            db.execSQL("DELETE FROM meta_glossary");
            db.execSQL("DELETE FROM meta_course_type");
            db.execSQL("DELETE FROM mile_stone");
            db.execSQL("DELETE FROM mile_stone_type");
            db.execSQL("DELETE FROM meta_active_content");
            db.execSQL("DELETE FROM meta_active_content_styles");
            db.execSQL("DELETE FROM mapping_task_to_content");
            db.execSQL("DELETE FROM meta_web_link");

        } catch (SQLException e) {
            // The failure is only printed. The method returns normally, so callers cannot tell
            // whether all the tables were cleared.
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Timber.i("Content db: onUpgrade from %d to %d", oldVersion, newVersion);
        // Reuses onCreate, whose DROP statements discard every existing content row on any version
        // change.
        onCreate(db);
    }

    /**
     * Only the first call, or the next call after a failed open, opens the writable database. Later
     * calls get the cached instance.
     * Synchronized so two first calls cannot both open it.
     */
    public synchronized SQLiteDatabase openDatabase() {
        // incrementAndGet returns 1 only to the first caller, since the counter starts at zero and
        // is reset after a failed open.
        if (mOpenCounter.incrementAndGet() == 1) {
            // Opening new database
            try {
                // The first getWritableDatabase call may create or upgrade the file, which runs
                // onCreate or onUpgrade above.
                mDatabase = this.getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                // Undoing the increment lets the next call retry the open. Without it the counter
                // would stay at 1 or above, and no later call would try again.
                mOpenCounter.decrementAndGet();
            }
        }
        // Worked case: the first call takes the counter to 1 and opens the database, and the
        // second takes it to 2 and gets the cached handle. If the first open fails, it returns
        // null and the counter goes back to 0, so the next call opens again.
        return mDatabase;
    }

}
