/*
 * Models a quiz unit by joining static quiz data from the content database with the user's
 * completion record from the user-specific database. getQuizUnitForId reads the meta_quiz_unit
 * row, fixes the unit type at 2, and then asks UnitCompletion for the same id and type to fill
 * completed, score, total and completion date. getAllImagesToDownload separately collects the url
 * column of every quiz row. The QUIZ_TYPE constants are the values expected in the quiz_type
 * column.
 */
package com.dravirex.data.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds quiz settings and per-user results to the fields inherited from MetaUnit; id, name,
 * description and unitType come from the parent.
 */
public class MetaQuizUnit extends MetaUnit {
    public static final String TABLE_NAME = "meta_quiz_unit";

    /**
     * Values stored in quiz_type and returned by getQuiz_type; they run from 1 to 17, each a
     * distinct int.
     */
    public static final int QUIZ_TYPE_BASIC = 1;
    public static final int QUIZ_TYPE_UP = 2;
    public static final int QUIZ_TYPE_LINEUP = 3;
    public static final int QUIZ_TYPE_TRUE_FALSE = 4;
    public static final int QUIZ_TYPE_VIDEO = 5;
    public static final int QUIZ_TYPE_MATCHING = 6;
    public static final int QUIZ_TYPE_PICK_X = 7;
    public static final int QUIZ_TYPE_BUCKETING = 8;
    public static final int QUIZ_TYPE_BASIC_SWIPE = 9;
    public static final int QUIZ_TYPE_BUBBLE_MCQ = 10;
    public static final int QUIZ_TYPE_WHEEL_OF_FORTUNE_MCQ = 11;
    public static final int QUIZ_TYPE_BOW_AND_ARROW = 12;
    public static final int QUIZ_TYPE_BALLOON_BUCKETING = 13;
    public static final int QUIZ_TYPE_SHIP_ISLAND = 14;
    public static final int QUIZ_TYPE_CHEESE_BUCKETING = 15;
    public static final int QUIZ_TYPE_CASINO = 16;
    public static final int QUIZ_TYPE_PASSAGE_MCQ = 17;


    public interface Columns {
        String COL_ID = "id";
        String COL_NAME = "name";
        String COL_QUIZ_TYPE = "quiz_type";
        String COL_URL = "url";
        String COL_DESCRIPTION = "description";
        String COL_SHOW_SCORE = "show_score";
        String COL_PASS_FAILED_ENABLED = "pass_failed_enabled";
        String COL_QUIZ_JSON = "quiz_json";
        String COL_CONTRIBUTION = "contribution";
        String[] columns = {COL_ID, COL_NAME, COL_QUIZ_TYPE, COL_URL, COL_DESCRIPTION, COL_SHOW_SCORE, COL_PASS_FAILED_ENABLED, COL_QUIZ_JSON, COL_CONTRIBUTION};
    }

    /**
     * Raw quiz_type value; it is not checked against the QUIZ_TYPE constants when loaded.
     */
    private int quiz_type;
    private String url;
    private boolean showScore;
    private boolean passFailedEnabled;
    /**
     * The fields from here through completed_date come from the completion record, not from the
     * meta_quiz_unit table.
     */
    private boolean completed;
    private int score;
    private int total;
    private int contribution;
    private long completed_date;

    private String quizJson;

    /**
     * Returns null when no row has the given id. The id is passed as a bound argument rather than
     * built into the SQL text.
     */
    public static MetaQuizUnit getQuizUnitForId(UserSpecificDbHandler userSpecificDbHandler,
                                                ContentDbHandler contentDbHandler, int unit_id) {
        SQLiteDatabase database = contentDbHandler.openDatabase();
        Cursor cursor = database.query(TABLE_NAME, Columns.columns,
                Columns.COL_ID + "=?",
                new String[]{String.valueOf(unit_id)},
                null,
                null,
                null);

        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null)
                cursor.close();
            return null;
        }

        MetaQuizUnit quizUnit = new MetaQuizUnit();
        // The unit type 2 set here is the same value passed to the completion lookup below;
        // MetaSkill's score queries also select quiz units with unit_type 2.
        quizUnit.unitType = 2;
        quizUnit.id = unit_id;
        quizUnit.name = cursor.getString(cursor.getColumnIndex(Columns.COL_NAME));
        quizUnit.description = cursor.getString(cursor.getColumnIndex(Columns.COL_DESCRIPTION));
        quizUnit.setQuiz_type(cursor.getInt(cursor.getColumnIndex(Columns.COL_QUIZ_TYPE)));
        // Only a stored 1 becomes true; 0 or any other number gives false for both flags.
        quizUnit.setShowScore(cursor.getInt(cursor.getColumnIndex(Columns.COL_SHOW_SCORE)) == 1);
        quizUnit.setPassFailedEnabled(cursor.getInt(cursor.getColumnIndex(Columns.COL_PASS_FAILED_ENABLED)) == 1);
        quizUnit.setUrl(cursor.getString(cursor.getColumnIndex(Columns.COL_URL)));
        quizUnit.setQuizJson(cursor.getString(cursor.getColumnIndex(Columns.COL_QUIZ_JSON)));
        quizUnit.setContribution(cursor.getInt(cursor.getColumnIndex(Columns.COL_CONTRIBUTION)));

        UnitCompletion completion = UnitCompletion.getUnitIfComplete(userSpecificDbHandler, unit_id, 2);

        // With no completion record, score and total are reset to 0 and completed_date keeps its
        // default of 0.
        if (completion == null) {
            quizUnit.setCompleted(false);
            quizUnit.setScore(0);
            quizUnit.setTotal(0);
        } else {
            quizUnit.setCompleted(true);
            quizUnit.setScore(completion.getScore());
            quizUnit.setTotal(completion.getTotal());
            quizUnit.setCompleted_date(completion.getDate());
        }

        // The cursor is held open across the completion lookup and only closed once every column
        // has been read.
        cursor.close();
        return quizUnit;
    }

    /**
     * Returns the url value of every quiz row in table order, with no filtering; duplicate and
     * null urls are kept as they are, and an empty table gives an empty list.
     */
    public static List<String> getAllImagesToDownload(Context context) {
        List<String> imagesUrl = new ArrayList<>();
        SQLiteDatabase mDatabase = ContentDbHandler.getInstance(context)
                .openDatabase();
        Cursor mCursor = mDatabase.query(TABLE_NAME, Columns.columns, null, null, null, null, null);

        if (mCursor != null && mCursor.moveToFirst()) {
            do {

                String url = mCursor.getString(mCursor.getColumnIndex(Columns.COL_URL));
                imagesUrl.add(url);

            } while (mCursor.moveToNext());
        }

        if (mCursor != null)
            mCursor.close();

        return imagesUrl;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public int getQuiz_type() {
        return quiz_type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setQuiz_type(int quiz_type) {
        this.quiz_type = quiz_type;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getCompleted_date() {
        return completed_date;
    }

    public void setCompleted_date(long completed_date) {
        this.completed_date = completed_date;
    }

    public boolean isShowScore() {
        return showScore;
    }

    public void setShowScore(boolean showScore) {
        this.showScore = showScore;
    }

    public boolean isPassFailedEnabled() {
        return passFailedEnabled;
    }

    public void setPassFailedEnabled(boolean passFailedEnabled) {
        this.passFailedEnabled = passFailedEnabled;
    }

    public String getQuizJson() {
        return quizJson;
    }

    public void setQuizJson(String quizJson) {
        this.quizJson = quizJson;
    }

    public int getContribution() {
        return contribution;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    /**
     * Both overrides only call the inherited versions, so equality and hashing behave exactly as
     * defined in MetaUnit.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
