/*
 * Records per-user unit completions keyed by unit id and unit type, each with a score, a total, a
 * completion time and a 0/1 sync flag. setUnitComplete writes a row and, when the write is
 * unsynced, walks the content mappings upward. It marks sub topics, topics and courses complete in
 * OverallCompletion once the MetaSubTopic, MetaTopic and MetaCourse checks report all their
 * children done. getAllUnitsToSync and setUnitSync serve the sync side, and the other static
 * methods are counts and lookups. getNumberOfPostersSeen is the one query that reads from both the
 * user database and the content database.
 */
package com.dravirex.data.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dravirex.data.TableOperations;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;

import java.util.ArrayList;
import java.util.List;

public class UnitCompletion {

    public static final String TABLE_NAME = "unit_completion";

    /**
     * Projection shared by the queries; values are read back by name, so the order here does not
     * affect parsing.
     */
    public static final String[] columns = new String[]{TableOperations.UNIT_ID,
            TableOperations.UNIT_TYPE,
            TableOperations.SCORE,
            TableOperations.TOTAL,
            TableOperations.DATE,
            TableOperations.SYNC};

    @SerializedName("unit_id")
    private int unitId;

    @SerializedName("unit_type")
    private int unitType;

    @SerializedName("score")
    private int score;

    @SerializedName("total")
    private int total;

    @SerializedName("completed_at")
    private long date;

    /**
     * Held as a boolean, while the column stores 1 or 0; getUnitIfComplete converts it with == 1.
     */
    private boolean sync;

    /**
     * Returns the full row for the unit, with sync mapped back to a boolean, or null when no row
     * matches the id and type pair.
     */
    public static UnitCompletion getUnitIfComplete(UserSpecificDbHandler dbHandler, int unitId, int unitType) {
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        String where = TableOperations.UNIT_ID + " = ? AND " + TableOperations.UNIT_TYPE + " = ?";
        String[] args = new String[]{String.valueOf(unitId), String.valueOf(unitType)};
        Cursor cursor = db.query(TABLE_NAME, columns, where, args, null, null, null);
        UnitCompletion result = null;
        if (cursor != null && cursor.moveToFirst()) {
            result = new UnitCompletion();
            result.setUnitId(cursor.getInt(cursor.getColumnIndex(TableOperations.UNIT_ID)));
            result.setUnitType(cursor.getInt(cursor.getColumnIndex(TableOperations.UNIT_TYPE)));
            result.setScore(cursor.getInt(cursor.getColumnIndex(TableOperations.SCORE)));
            result.setTotal(cursor.getInt(cursor.getColumnIndex(TableOperations.TOTAL)));
            result.setDate(cursor.getLong(cursor.getColumnIndex(TableOperations.DATE)));
            result.setSync(cursor.getInt(cursor.getColumnIndex(TableOperations.SYNC)) == 1);
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }


    public static boolean isUnitComplete(UserSpecificDbHandler dbHandler, int unitId, int unitType) {
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        String where = TableOperations.UNIT_ID + " = ? AND " + TableOperations.UNIT_TYPE + " = ?";
        String[] args = new String[]{String.valueOf(unitId), String.valueOf(unitType)};
        Cursor cursor = db.query(TABLE_NAME, columns, where, args, null, null, null);
        boolean result = false;
        // Once moveToFirst succeeds there is at least one row, so the count check passes at that
        // point; a missing row leaves the result false.
        if (cursor != null && cursor.moveToFirst()) {
            if (cursor.getCount() > 0) {
                result = true;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }


    /**
     * Lists every completion row, whatever its type or sync state, as MetaUnit objects carrying
     * only the id and unit type; the database comes from the singleton obtained through the
     * context.
     */
    public static List<MetaUnit> getAllUnitComplete(Context context) {
        List<MetaUnit> result = new ArrayList<>();
        SQLiteDatabase db = UserSpecificDbHandler.getInstance(context).getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, columns, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MetaUnit item = new MetaUnit();
                item.setId(cursor.getInt(cursor.getColumnIndex(TableOperations.UNIT_ID)));
                item.setUnitType(cursor.getInt(cursor.getColumnIndex(TableOperations.UNIT_TYPE)));
                result.add(item);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Uses the same filter as in OverallCompletion: all rows when getAll is true, otherwise sync =
     * 0. The sync field is not copied, so the returned objects report isSync false.
     */
    public static List<UnitCompletion> getAllUnitsToSync(UserSpecificDbHandler dbHandler, boolean getAll) {
        List<UnitCompletion> result = new ArrayList<>();
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        String whereClause = getAll ? null : TableOperations.SYNC + " = 0";
        Cursor cursor = db.query(TABLE_NAME, columns, whereClause, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    UnitCompletion item = new UnitCompletion();
                    item.setUnitId(cursor.getInt(cursor.getColumnIndex(TableOperations.UNIT_ID)));
                    item.setUnitType(cursor.getInt(cursor.getColumnIndex(TableOperations.UNIT_TYPE)));
                    item.setScore(cursor.getInt(cursor.getColumnIndex(TableOperations.SCORE)));
                    item.setTotal(cursor.getInt(cursor.getColumnIndex(TableOperations.TOTAL)));
                    item.setDate(cursor.getLong(cursor.getColumnIndex(TableOperations.DATE)));
                    result.add(item);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return result;
    }


    /**
     * Stores the unit with its score and total, then cascades upward only when the write is
     * unsynced.
     */
    public static void setUnitComplete(UserSpecificDbHandler userDbHandler, ContentDbHandler contentDbHandler, int unitId, int unitType, long date, boolean sync, int score, int total) {
        SQLiteDatabase db = userDbHandler.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(TableOperations.UNIT_ID, unitId);
        values.put(TableOperations.UNIT_TYPE, unitType);
        values.put(TableOperations.DATE, date);
        values.put(TableOperations.SCORE, score);
        values.put(TableOperations.TOTAL, total);
        values.put(TableOperations.SYNC, sync ? 1 : 0);
        // Type 1 rows use CONFLICT_IGNORE, so on a conflict the first stored row is kept; other
        // types use CONFLICT_REPLACE, so the newest date and score overwrite the earlier ones.
        if (unitType == 1) {
            db.insertWithOnConflict(TableOperations.TABLE_USER_UNIT_COMPLETION, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        } else {
            db.insertWithOnConflict(TableOperations.TABLE_USER_UNIT_COMPLETION, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        if (!sync) //mark the completion of all the sub topics and topics and courses as sync false
        {
            //get mapped subtopics
            List<Integer> subTopicList = MetaUnit.getMappedSubtopics(contentDbHandler, unitId);
            // Each level checks OverallCompletion.isItemCompleted first, so an item already
            // recorded is neither re-evaluated nor re-inserted. Higher levels are reached only
            // through a sub topic that completes in this call. Example: if this unit finishes sub
            // topic S, and S was the last open sub topic of topic T, one call records S and T with
            // this date and sync false, then tests each course mapped to T.
            for (int stId : subTopicList) {
                if (!OverallCompletion.isItemCompleted(userDbHandler, stId, OverallCompletion.TYPE_SUB_TOPIC)) {
                    //all units in this sub topic are complete
                    if (MetaSubTopic.isSubTopicComplete(userDbHandler, contentDbHandler, stId)) {
                        OverallCompletion.updateItemComplete(userDbHandler, stId, OverallCompletion.TYPE_SUB_TOPIC, date, false);

                        //get mapped topics
                        List<Integer> topicList = MetaSubTopic.getMappedTopics(contentDbHandler, stId);
                        for (int topicId : topicList) {
                            if (!OverallCompletion.isItemCompleted(userDbHandler, topicId, OverallCompletion.TYPE_TOPIC)) {
                                //all sub topics in this topic are complete
                                if (MetaTopic.isTopicComplete(userDbHandler, contentDbHandler, topicId)) {
                                    OverallCompletion.updateItemComplete(userDbHandler, topicId, OverallCompletion.TYPE_TOPIC, date, false);

                                    //get mapped courses
                                    List<Integer> courseList = MetaTopic.getMappedCourses(contentDbHandler, topicId);
                                    for (int cId : courseList) {
                                        if (!OverallCompletion.isItemCompleted(userDbHandler, cId, OverallCompletion.TYPE_CHALLENGE)) {
                                            //all topics in this course are complete
                                            if (MetaCourse.isCourseComplete(userDbHandler, contentDbHandler, cId)) {
                                                // Courses are recorded under TYPE_CHALLENGE, with
                                                // the same date and sync false as the levels below.
                                                OverallCompletion.updateItemComplete(userDbHandler, cId, OverallCompletion.TYPE_CHALLENGE, date, false);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the stored sync flag for the matching unit; rows set to 1 here drop out of
     * getAllUnitsToSync when getAll is false.
     */
    public static void setUnitSync(UserSpecificDbHandler dbHandler, int unitId, int unitType, boolean sync) {
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        String where = TableOperations.UNIT_ID + " = ? AND " + TableOperations.UNIT_TYPE + " = ?";
        ContentValues values = new ContentValues();
        values.put(TableOperations.SYNC, sync ? 1 : 0);
        db.update(TableOperations.TABLE_USER_UNIT_COMPLETION, values, where, new String[]{String.valueOf(unitId), String.valueOf(unitType)});
    }

    /**
     * Counts all rows of unit type 1, whatever their sync state.
     */
    public static int getCountCompletedContentUnits(Context context)
    {
        UserSpecificDbHandler dbHandler = UserSpecificDbHandler.getInstance(context);
        SQLiteDatabase db = dbHandler.openDatabase();
        int count = 0;

        String qry = "SELECT COUNT(*) FROM " + TABLE_NAME + " WHERE unit_type = 1";

        Cursor c = db.rawQuery(qry, null);

        if(c != null) {
            c.moveToFirst();
            count = c.getInt(0);
            c.close();
        }

        return count;
    }

    /**
     * Counts every completion row of any type.
     */
    public static int getCountCompletedUnits(UserSpecificDbHandler dbHandler)
    {
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        int count = 0;

        String qry = "SELECT COUNT(*) FROM " + TABLE_NAME;

        Cursor c = db.rawQuery(qry, null);

        if(c != null) {
            c.moveToFirst();
            count = c.getInt(0);
            c.close();
        }

        return count;
    }

    /**
     * Counts the rows of unit type 2.
     */
    public static int getCountCompletedQuizzes(UserSpecificDbHandler dbHandler)
    {
        SQLiteDatabase db = dbHandler.openDatabase();
        int count = 0;

        String qry = "SELECT COUNT(*) FROM " + TABLE_NAME + " WHERE unit_type = 2";

        Cursor c = db.rawQuery(qry, null);

        if(c != null) {
            c.moveToFirst();
            count = c.getInt(0);
            c.close();
        }

        return count;
    }

    public static int getNumberOfQuizzesWithPerfectScore(UserSpecificDbHandler dbHandler)
    {
        SQLiteDatabase db = dbHandler.openDatabase();
        int count = 0;

        // score/total is integer division in SQLite, so the test holds when the quotient truncates
        // to 1. Score 5 of total 5 counts, 4 of 5 gives 0 and is skipped, and total 0 yields NULL,
        // which excludes the row.
        String qry = "SELECT COUNT(*) FROM " + TABLE_NAME + " WHERE unit_type = 2"
                    + " AND score/total = 1";

        Cursor c = db.rawQuery(qry, null);

        if(c != null) {
            c.moveToFirst();
            count = c.getInt(0);
            c.close();
        }

        return count;
    }

    /**
     * Collects the ids of type 1 units, then counts the rows of mapping_content_to_unit in the
     * content database that belong to those units and have content_type 1; a unit with several
     * such rows adds once per row.
     */
    public static int getNumberOfPostersSeen(UserSpecificDbHandler dbHandler, ContentDbHandler contentDbHandler)
    {
        StringBuilder builder = new StringBuilder();
        SQLiteDatabase db = dbHandler.openDatabase();
        int count = 0;

        String qry = "SELECT unit_id FROM " + TABLE_NAME + " WHERE unit_type = 1";

        Cursor c = db.rawQuery(qry, null);

        if(c != null) {
            if ( c.moveToFirst() ) {
                do {
                    // Each id is followed by a comma, so ids 4 and 9 give 4,9, here.
                    builder.append(c.getString(0) + ",");
                } while ( c.moveToNext() );
            }
            c.close();
        }

        // With no type 1 units the builder is empty, and the method returns 0 without opening the
        // content database, which also avoids building an empty IN list.
        if(!TextUtils.isEmpty(builder))
        {
            // Drops the final comma, turning 4,9, into 4,9 for the IN clause.
            builder.setLength(builder.length() - 1);

            SQLiteDatabase contentDb = contentDbHandler.openDatabase();

            String contentQry = "SELECT COUNT(*) FROM mapping_content_to_unit WHERE unit_id IN (" + builder + ")"
                    + " AND content_type = 1";

            Cursor contentCursor = contentDb.rawQuery(contentQry, null);

            if(contentCursor != null) {
                contentCursor.moveToFirst();
                count = contentCursor.getInt(0);
                contentCursor.close();
            }

            return count;
        }
        else
            return 0;
    }

    public static int getQuizTotalScore(Context context)
    {
        UserSpecificDbHandler dbHandler = UserSpecificDbHandler.getInstance(context);
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        int totalScore = 0;

        // SUM adds up the scores of type 2 rows only; the total column plays no part.
        String qry = "SELECT SUM(score) as score from " + TABLE_NAME + " where unit_type = 2";

        Cursor c = db.rawQuery(qry, null);

        if(c != null && c.moveToFirst()) {
            totalScore = c.getInt(0);
            c.close();
        }

        return totalScore;
    }

    public int getUnitId() {
        return unitId;
    }

    public int getUnitType() {
        return unitType;
    }

    public int getScore() {
        return score;
    }

    public int getTotal() {
        return total;
    }

    public long getDate() {
        return date;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    /**
     * Identity is the unitId and unitType pair; score, total, date and sync are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UnitCompletion that = (UnitCompletion) o;

        if (unitId != that.unitId) return false;
        return unitType == that.unitType;

    }

    /**
     * Uses the same fields as equals: unitId 12 with unitType 2 gives 31 * 12 + 2 = 374.
     */
    @Override
    public int hashCode() {
        int result = unitId;
        result = 31 * result + unitType;
        return result;
    }

}
