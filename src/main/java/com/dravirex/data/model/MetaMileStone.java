/*
 * Reads rows of the mile_stone table from the content database and returns them either as display
 * objects or as full MetaMileStone records. The display lookups turn each row's image_name into a
 * drawable resource id through the Application's resources, so stored names must match drawable
 * resource names. The full-record lookups copy every column listed in Column.columns onto the
 * matching setter. getNextMilestoneInGroup first calls getMileStoneForId and then uses that
 * record's type and sequence to find the milestone that follows it in the same group. The only
 * state these static methods use is the database handler passed in.
 */
package com.dravirex.data.model;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravirex.common.pojo.MileStoneDisplayPojo;
import com.dravirex.data.db_handler.ContentDbHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one mile_stone row as a plain record, filled by the static readers below through its
 * setters; it does no lookups of its own.
 */
public class MetaMileStone {
    public static final String TABLE_NAME = "mile_stone";

    private int id;
    private String imageName;
    private String title;
    private String constantLabel;
    /**
     * Numeric threshold that the list overload of getMileStoneDisplayPojo compares against
     * compareValue; rows at or below it are returned.
     */
    private int constantValue;
    private String description;
    private int showStatus;
    /**
     * Position within a milestone type; getNextMilestoneInGroup orders by it to find the following
     * milestone.
     */
    private int sequence;
    /**
     * Groups milestones; both the threshold query and the next-in-group query only look at rows
     * sharing this value.
     */
    private int milestoneType;
    private String createdAt;
    private String updatedAt;


    /**
     * Returns a display object for one milestone id, or null when application is null, when no row
     * has that id, or when title or description is null or the image name matches no drawable,
     * because getIdentifier returns 0 when it finds no resource. Only the first matching row is
     * read.
     */
    public static MileStoneDisplayPojo getMileStoneDisplayPojo(Application application, ContentDbHandler contentDbHandler, int milestoneId) {
        int id = -1, image_id = 0;
        String title = null, description = null;

        if (application == null)
            return null;

        SQLiteDatabase database = contentDbHandler.openDatabase();
        ArrayList<MileStoneDisplayPojo> mList = new ArrayList<>();
        Cursor mCursor = database.rawQuery("SELECT * FROM mile_stone WHERE id = " + milestoneId, null);

        if (mCursor != null && mCursor.moveToFirst()) {
            id = mCursor.getInt(mCursor.getColumnIndex("id"));
            title = mCursor.getString(mCursor.getColumnIndex("title"));
            description = mCursor.getString(mCursor.getColumnIndex("description"));
            // The stored name is trimmed before lookup because surrounding whitespace would make
            // getIdentifier miss the drawable and yield 0.
            String imageName = mCursor.getString(mCursor.getColumnIndex("image_name")).trim();
            image_id = application.getResources().getIdentifier(imageName, "drawable", application.getPackageName());
        }
        if (mCursor != null)
            mCursor.close();

        // Since image_id starts at 0 and title starts at null, a missing row also ends here; the
        // initial id of -1 therefore never reaches a returned object.
        if (title == null || description == null || image_id == 0)
            return null;

        return new MileStoneDisplayPojo(id, image_id, title, description);
    }

    /**
     * Returns every milestone of the given type whose constant_value is at most compareValue, in
     * ascending constant_value order. For example, rows with values 10, 50 and 100 and
     * compareValue 60 give the 10 and 50 rows in that order. Unlike the single-id overload, rows
     * whose image name resolves to no drawable are still added, with image id 0. Each entry also
     * carries milestoneType, and the list is empty when nothing qualifies.
     */
    public static ArrayList<MileStoneDisplayPojo> getMileStoneDisplayPojo(Application application, ContentDbHandler contentDbHandler, int milestoneType, int compareValue) {
        SQLiteDatabase database = contentDbHandler.openDatabase();
        ArrayList<MileStoneDisplayPojo> mList = new ArrayList<>();
        Cursor mCursor = database.rawQuery("SELECT * FROM mile_stone WHERE milestone_type = " + milestoneType + " AND constant_value <= " + compareValue + " ORDER BY constant_value ASC", null);

        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                int id = mCursor.getInt(mCursor.getColumnIndex("id"));
                String title = mCursor.getString(mCursor.getColumnIndex("title"));
                String description = mCursor.getString(mCursor.getColumnIndex("description"));
                String imageName = mCursor.getString(mCursor.getColumnIndex("image_name")).trim();
                int image_id = application.getResources().getIdentifier(imageName, "drawable", application.getPackageName());
                mList.add(new MileStoneDisplayPojo(id, image_id, title, description, milestoneType));
            }
            while (mCursor.moveToNext());
        }
        if (mCursor != null)
            mCursor.close();

        return mList;
    }


    /**
     * Loads every row of the table as a full record, in the database's default row order, and
     * returns an empty list for an empty table. This method gets its database from the
     * ContentDbHandler instance for the context rather than from a passed handler.
     */
    public static List<MetaMileStone> getAllMileStone(Context context) {
        List<MetaMileStone> milestoneList = new ArrayList<>();
        SQLiteDatabase database = ContentDbHandler.getInstance(context).getReadableDatabase();
        Cursor mCursor = database.query(TABLE_NAME, Column.columns, null, null, null, null, null);

        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                MetaMileStone metaMileStone = new MetaMileStone();
                // Columns are found by name with getColumnIndex, so the order of Column.columns
                // does not matter when reading; a name missing from the projection would give
                // index -1.
                metaMileStone.setId(mCursor.getInt(mCursor.getColumnIndex(Column.COL_ID)));
                metaMileStone.setImageName(mCursor.getString(mCursor.getColumnIndex(Column.COL_IMAGE_NAME)));
                metaMileStone.setTitle(mCursor.getString(mCursor.getColumnIndex(Column.COL_TITLE)));
                metaMileStone.setConstantLabel(mCursor.getString(mCursor.getColumnIndex(Column.COL_CONSTANT_LABEL)));
                metaMileStone.setConstantValue(mCursor.getInt(mCursor.getColumnIndex(Column.COL_CONSTANT_VALUE)));
                metaMileStone.setDescription(mCursor.getString(mCursor.getColumnIndex(Column.COL_DESCRIPTION)));
                metaMileStone.setShowStatus(mCursor.getInt(mCursor.getColumnIndex(Column.COL_SHOW_STATUS)));
                metaMileStone.setSequence(mCursor.getInt(mCursor.getColumnIndex(Column.COL_SEQUENCE)));
                metaMileStone.setMilestoneType(mCursor.getInt(mCursor.getColumnIndex(Column.COL_MILESTONE_TYPE)));
                metaMileStone.setCreatedAt(mCursor.getString(mCursor.getColumnIndex(Column.COL_CREATED_AT)));
                metaMileStone.setUpdatedAt(mCursor.getString(mCursor.getColumnIndex(Column.COL_UPDATED_AT)));
                milestoneList.add(metaMileStone);
            }
            while (mCursor.moveToNext());
        }
        if (mCursor != null)
            mCursor.close();

        return milestoneList;

    }

    /**
     * Returns the full record for one id, or null when no row matches. Only the first row is used.
     */
    public static MetaMileStone getMileStoneForId(ContentDbHandler contentDbHandler, int milestoneId) {
        SQLiteDatabase database = contentDbHandler.getReadableDatabase();
        Cursor mCursor = database.query(TABLE_NAME, Column.columns, MetaMileStone.Column.COL_ID + "= " + milestoneId, null, null, null, null);
        MetaMileStone metaMileStone = null;

        if (mCursor != null && mCursor.moveToFirst()) {
            metaMileStone = new MetaMileStone();
            metaMileStone.setId(mCursor.getInt(mCursor.getColumnIndex(Column.COL_ID)));
            metaMileStone.setImageName(mCursor.getString(mCursor.getColumnIndex(Column.COL_IMAGE_NAME)));
            metaMileStone.setTitle(mCursor.getString(mCursor.getColumnIndex(Column.COL_TITLE)));
            metaMileStone.setConstantLabel(mCursor.getString(mCursor.getColumnIndex(Column.COL_CONSTANT_LABEL)));
            metaMileStone.setConstantValue(mCursor.getInt(mCursor.getColumnIndex(Column.COL_CONSTANT_VALUE)));
            metaMileStone.setDescription(mCursor.getString(mCursor.getColumnIndex(Column.COL_DESCRIPTION)));
            metaMileStone.setShowStatus(mCursor.getInt(mCursor.getColumnIndex(Column.COL_SHOW_STATUS)));
            metaMileStone.setSequence(mCursor.getInt(mCursor.getColumnIndex(Column.COL_SEQUENCE)));
            metaMileStone.setMilestoneType(mCursor.getInt(mCursor.getColumnIndex(Column.COL_MILESTONE_TYPE)));
            metaMileStone.setCreatedAt(mCursor.getString(mCursor.getColumnIndex(Column.COL_CREATED_AT)));
            metaMileStone.setUpdatedAt(mCursor.getString(mCursor.getColumnIndex(Column.COL_UPDATED_AT)));
        }
        if (mCursor != null)
            mCursor.close();

        return metaMileStone;
    }

    /**
     * Returns an empty list when the id is unknown or no later milestone exists in the same type.
     * Otherwise it returns exactly two entries: the milestone itself, then the row with the
     * smallest sequence greater than it in that type. For example, with sequences 1, 2 and 5 in
     * one type and the current milestone at 2, the result is [sequence 2, sequence 5].
     */
    public static List<MetaMileStone> getNextMilestoneInGroup(ContentDbHandler contentDbHandler, int milestoneId) {
        List<MetaMileStone> metaMileStoneList = new ArrayList<>();
        SQLiteDatabase database = contentDbHandler.getReadableDatabase();
        MetaMileStone currentMilestone = getMileStoneForId(contentDbHandler, milestoneId);

        if (currentMilestone == null)
            return metaMileStoneList;

        String query = "SELECT * FROM " + MetaMileStone.TABLE_NAME
                + " where " + Column.COL_MILESTONE_TYPE + "=? "
                + "AND " + Column.COL_SEQUENCE + " > ? "
                + "ORDER BY " + Column.COL_SEQUENCE + " ASC";

        Cursor cursor = database.rawQuery(query, new String[]{
                String.valueOf(currentMilestone.getMilestoneType()),
                String.valueOf(currentMilestone.getSequence())
        });

        if (cursor == null)
            return metaMileStoneList;
        // Cursors with no rows are closed here, so the block below only runs with at least one row
        // to read.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return metaMileStoneList;
        }

        // Only the first row of the ascending ordering is read, which is the immediate successor;
        // later rows are ignored.
        if (cursor.moveToFirst()) {
            MetaMileStone metaMileStone = new MetaMileStone();
            metaMileStone.setId(cursor.getInt(cursor.getColumnIndex(Column.COL_ID)));
            metaMileStone.setImageName(cursor.getString(cursor.getColumnIndex(Column.COL_IMAGE_NAME)));
            metaMileStone.setTitle(cursor.getString(cursor.getColumnIndex(Column.COL_TITLE)));
            metaMileStone.setConstantLabel(cursor.getString(cursor.getColumnIndex(Column.COL_CONSTANT_LABEL)));
            metaMileStone.setConstantValue(cursor.getInt(cursor.getColumnIndex(Column.COL_CONSTANT_VALUE)));
            metaMileStone.setDescription(cursor.getString(cursor.getColumnIndex(Column.COL_DESCRIPTION)));
            metaMileStone.setShowStatus(cursor.getInt(cursor.getColumnIndex(Column.COL_SHOW_STATUS)));
            metaMileStone.setSequence(cursor.getInt(cursor.getColumnIndex(Column.COL_SEQUENCE)));
            metaMileStone.setMilestoneType(cursor.getInt(cursor.getColumnIndex(Column.COL_MILESTONE_TYPE)));
            metaMileStone.setCreatedAt(cursor.getString(cursor.getColumnIndex(Column.COL_CREATED_AT)));
            metaMileStone.setUpdatedAt(cursor.getString(cursor.getColumnIndex(Column.COL_UPDATED_AT)));
            // The current milestone goes in first so callers can rely on index 0 being the given
            // milestone and index 1 its successor.
            metaMileStoneList.add(currentMilestone);
            metaMileStoneList.add(metaMileStone);
            cursor.close();
        }

        return metaMileStoneList;
    }

    public int getId() {
        return id;
    }

    public String getImageName() {
        return imageName;
    }

    public String getTitle() {
        return title;
    }

    public String getConstantLabel() {
        return constantLabel;
    }

    public int getConstantValue() {
        return constantValue;
    }

    public String getDescription() {
        return description;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public int getSequence() {
        return sequence;
    }

    public int getMilestoneType() {
        return milestoneType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setConstantLabel(String constantLabel) {
        this.constantLabel = constantLabel;
    }

    public void setConstantValue(int constantValue) {
        this.constantValue = constantValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setMilestoneType(int milestoneType) {
        this.milestoneType = milestoneType;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Column names of the mile_stone table. The columns array is the projection used by the
     * full-record queries, so a column left out of it cannot be read by those methods.
     */
    public static class Column {
        public static final String COL_ID = "id";
        public static final String COL_IMAGE_NAME = "image_name";
        public static final String COL_TITLE = "title";
        public static final String COL_CONSTANT_LABEL = "constant_label";
        public static final String COL_CONSTANT_VALUE = "constant_value";
        public static final String COL_DESCRIPTION = "description";
        public static final String COL_SHOW_STATUS = "show_status";
        public static final String COL_SEQUENCE = "sequence";
        public static final String COL_MILESTONE_TYPE = "milestone_type";
        public static final String COL_CREATED_AT = "created_at";
        public static final String COL_UPDATED_AT = "updated_at";
        public static final String[] columns = new String[]{
                COL_ID,
                COL_IMAGE_NAME,
                COL_TITLE,
                COL_CONSTANT_LABEL,
                COL_CONSTANT_VALUE,
                COL_DESCRIPTION,
                COL_SHOW_STATUS,
                COL_SEQUENCE,
                COL_MILESTONE_TYPE,
                COL_CREATED_AT,
                COL_UPDATED_AT};
    }
}
