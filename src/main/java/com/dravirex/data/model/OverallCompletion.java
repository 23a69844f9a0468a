/*
 * Stores and queries per-user completion records, each keyed by an item id and one of three item
 * types and holding a completion time in milliseconds and a 0/1 sync flag. Rows are written by
 * updateItemComplete, which UnitCompletion.setUnitComplete calls with sync false as sub topics,
 * topics and challenges become complete. getAllUnitsToSync then returns the rows still at sync 0,
 * and setItemSync changes the flag for one item. The other static methods are read-only lookups
 * and counts, including a streak of consecutive days, and all of them go through
 * UserSpecificDbHandler.
 */
package com.dravirex.data.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.annotations.SerializedName;
import com.dravirex.data.TableOperations;
import com.dravirex.data.db_handler.UserSpecificDbHandler;

import java.util.ArrayList;
import java.util.List;

public class OverallCompletion {

    /**
     * Item type codes stored in the item_type column; TYPE_SUB_TOPIC also drives the streak and
     * latest-sub-topic queries below.
     */
    public static int TYPE_CHALLENGE = 1;
    public static int TYPE_TOPIC = 2;
    public static int TYPE_SUB_TOPIC = 3;
    public static final String TABLE_NAME = "overall_completion";

    @SerializedName("item_id")
    private int itemId;

    @SerializedName("item_type")
    private int itemType;

    @SerializedName("completed_at")
    private long date;

    /**
     * Mirrors the 0/1 sync column; setSync is the only code here that assigns it.
     */
    private int sync;

    /**
     * Inserts one completion row, storing the boolean sync as 1 or 0, and returns the result of
     * insertWithOnConflict; with CONFLICT_IGNORE, a row that conflicts with an existing one leaves
     * the existing row and its date unchanged.
     */
    public static long updateItemComplete(UserSpecificDbHandler dbHandler, int item_id, int item_type, long date, boolean sync) {
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(TableOperations.ITEM_ID, item_id);
        values.put(TableOperations.ITEM_TYPE, item_type);
        values.put(TableOperations.DATE, date);
        values.put(TableOperations.SYNC, sync ? 1 : 0);
        return db.insertWithOnConflict(TableOperations.TABLE_USER_OVERALL_COMPLETION, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }


    /**
     * Returns every row when getAll is true, otherwise only rows whose sync is 0; each row becomes
     * an object with id, type and date set, and an empty result gives an empty list rather than
     * null.
     */
    public static List<OverallCompletion> getAllUnitsToSync(UserSpecificDbHandler dbHandler, boolean getAll) {
        List<OverallCompletion> result = new ArrayList<>();
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        String whereClause = getAll ? null : "sync = 0";
        Cursor cursor = db.query(TABLE_NAME, Column.columns, whereClause, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    OverallCompletion item = new OverallCompletion();
                    item.setItemId(cursor.getInt(cursor.getColumnIndex(Column.COL_ITEM_ID)));
                    item.setItemType(cursor.getInt(cursor.getColumnIndex(Column.COL_ITEM_TYPE)));
                    item.setDate(cursor.getLong(cursor.getColumnIndex(Column.COL_DATE)));
                    result.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return result;
    }


    /**
     * Sorts sub-topic rows by date descending with a limit of one, so the most recent completion
     * is returned, or null when no sub topic is recorded.
     */
    public static OverallCompletion getLatestCompletedSubTopic(UserSpecificDbHandler dbHandler) {
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        String where = Column.COL_ITEM_TYPE + "=" + TYPE_SUB_TOPIC;
        Cursor cursor = db.query(TABLE_NAME, Column.columns, where, null, null, null, Column.COL_DATE + " DESC", "1");
        OverallCompletion result = null;
        if (cursor != null && cursor.moveToFirst()) {
            result = new OverallCompletion();
            result.setItemId(cursor.getInt(cursor.getColumnIndex(Column.COL_ITEM_ID)));
            result.setItemType(cursor.getInt(cursor.getColumnIndex(Column.COL_ITEM_TYPE)));
            result.setDate(cursor.getLong(cursor.getColumnIndex(Column.COL_DATE)));
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }


    /**
     * Updates the sync flag of rows matching both itemId and itemType; a pair with no row changes
     * nothing.
     */
    public static void setItemSync(UserSpecificDbHandler dbHandler, int itemId, int itemType, boolean sync) {
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(TableOperations.SYNC, sync ? 1 : 0);
        String where = TableOperations.ITEM_ID + " = ? AND " + TableOperations.ITEM_TYPE + " = ?";
        db.update(TableOperations.TABLE_USER_OVERALL_COMPLETION, values, where, new String[]{String.valueOf(itemId), String.valueOf(itemType)});
    }


    /**
     * Builds one MetaSubTopic per sub-topic completion row, with only its id set.
     */
    public static List<MetaSubTopic> getAllSubTopicCompletion(UserSpecificDbHandler dbHandler) {
        List<MetaSubTopic> result = new ArrayList<>();
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        String selection = Column.COL_ITEM_TYPE + "=?";
        String[] args = new String[]{String.valueOf(TYPE_SUB_TOPIC)};
        Cursor cursor = db.query(TABLE_NAME, Column.columns, selection, args, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    MetaSubTopic item = new MetaSubTopic();
                    item.setId(cursor.getInt(cursor.getColumnIndex(Column.COL_ITEM_ID)));
                    result.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return result;
    }

    public static int getCompletedItemCount(UserSpecificDbHandler dbHandler, int itemType) {
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        String selection = Column.COL_ITEM_TYPE + "=?";
        String[] args = new String[]{String.valueOf(itemType)};
        Cursor cursor = db.query(TABLE_NAME, Column.columns, selection, args, null, null, null);
        // Stays -1 when the cursor has no first row, so a type with no completions gives -1 rather
        // than 0; otherwise it is the number of matching rows.
        int result = -1;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                result = cursor.getCount();
            }
            cursor.close();
        }
        return result;
    }


    public static boolean isItemCompleted(UserSpecificDbHandler dbHandler, int itemId, int itemType) {
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        String selection = Column.COL_ITEM_ID + "=? AND " + Column.COL_ITEM_TYPE + "=?";
        String[] selectionArgs = new String[]{String.valueOf(itemId), String.valueOf(itemType)};
        Cursor cursor = db.query(TABLE_NAME, Column.columns, selection, selectionArgs, null, null, null);
        boolean result = false;
        if (cursor != null) {
            // Any matching row counts as completed; the row contents are not read.
            if (cursor.getCount() > 0) {
                result = true;
            }
            cursor.close();
        }
        return result;
    }

    public static int getNumberOfItemsCompleteByItemType(UserSpecificDbHandler dbHandler, int type)
    {
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        int count = 0;

        // COUNT always yields exactly one row, so the unchecked moveToFirst below lands on a row
        // even for a type with no completions, giving 0.
        String qry = "SELECT COUNT(" + Column.COL_ITEM_TYPE + ")" + " FROM " + TABLE_NAME + " WHERE "
                + Column.COL_ITEM_TYPE + " = " + type;

        Cursor c = db.rawQuery(qry, null);

        if(c != null) {
            c.moveToFirst();
            count = c.getInt(0);
            c.close();
        }

        return count;
    }

    public static int getStreak(UserSpecificDbHandler dbHandler)
    {
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        int count = 0;

        // Builds t as the distinct UTC calendar days of sub-topic completions; date is in
        // milliseconds, hence the division by 1000. Each day is shifted back by its rank among the
        // days, so days in an unbroken run share one grp value. Counting per grp gives the run
        // lengths, and the outer max picks the longest. Example: days D, D+1, D+2 and D+4 have
        // ranks 1 to 4, giving grp D-1, D-1, D-1 and D, so the streak is 3.
        String qry = "WITH t as (Select distinct strftime('%Y-%m-%d', " + Column.COL_DATE + " / 1000, 'unixepoch') " +
                "as dt from " + TABLE_NAME + " WHERE " + Column.COL_ITEM_TYPE + "=" + TYPE_SUB_TOPIC + ") " +
                "select max (streak) from (select max(dt) as dt, count(*) as streak " +
                "from (select t1.dt,date(t1.dt,-(select count(*) from t t2 where t2.dt<=t1.dt)||' day') as grp from t t1) " +
                "group by grp )";

        Cursor c = db.rawQuery(qry, null);

        if(c != null) {
            c.moveToFirst();
            count = c.getInt(0);
            c.close();
        }

        return count;
    }

    /**
     * Counts sub-topic rows in the same way as getNumberOfItemsCompleteByItemType with
     * TYPE_SUB_TOPIC, but gets the handler from the context through
     * UserSpecificDbHandler.getInstance.
     */
    public static int getCountCompletedSubTopics(Context context)
    {
        UserSpecificDbHandler dbHandler = UserSpecificDbHandler.getInstance(context);
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        int count = 0;

        String qry = "SELECT COUNT(*) FROM " + TABLE_NAME + " WHERE " + Column.COL_ITEM_TYPE + " = " + TYPE_SUB_TOPIC;

        Cursor c = db.rawQuery(qry, null);

        if(c != null) {
            c.moveToFirst();
            count = c.getInt(0);
            c.close();
        }

        return count;
    }


    /**
     * Column names used by the read queries; columns fixes the projection, and values are looked
     * up by name with getColumnIndex, so their order does not affect parsing here.
     */
    public static class Column {
        public static final String COL_ITEM_ID = "item_id";
        public static final String COL_ITEM_TYPE = "item_type";
        public static final String COL_DATE = "date";
        public static final String COL_SYNC = "sync";

        public static final String[] columns = new String[]{COL_ITEM_ID, COL_ITEM_TYPE, COL_DATE, COL_SYNC};
    }

    public int getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public long getDate() {
        return date;
    }

    public int getSync()
    {
        return sync;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setSync(int sync)
    {
        this.sync = sync;
    }

    /**
     * Two records are equal when itemId and itemType match; date and sync are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OverallCompletion that = (OverallCompletion) o;

        if (itemId != that.itemId) return false;
        return itemType == that.itemType;

    }

    /**
     * Combines the same two fields as equals: itemId 7 with itemType 3 hashes to 31 * 7 + 3 = 220.
     */
    @Override
    public int hashCode() {
        int result = itemId;
        result = 31 * result + itemType;
        return result;
    }
}
