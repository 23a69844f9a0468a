/*
 * Records which milestones the user has reached, with the time each was reached, and reads
 * milestone definitions from the content database. checkForMileStone computes several progress
 * counts and asks MetaUserMilestone which milestones match each type and count. setMileStones then
 * stores those not yet recorded and appends them to the caller's list. Rows start pending sync;
 * getAllMileStonesToSync reads them and setMileStonesSync flags them by milestone id. Milestone
 * ids 12 and 13 are seeded on a background thread, and getLatestAchievedMilestone excludes them
 * from its query but returns them as placeholders.
 */
package com.dravirex.data.model;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.annotations.SerializedName;
import com.dravirex.common.pojo.MileStoneDisplayPojo;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.TableOperations;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Equality and hashing use only the milestone id, so a List or Set of these treats two records of
 * the same milestone as one, whatever their times.
 */
public class UserMileStones implements Serializable {

    /**
     * The JSON key differs from the database column name held in Column.MILESTONE_ID.
     */
    @SerializedName("mile_stone_id")
    private int  milestone_id;
    @SerializedName(Column.ACHIEVED_AT)
    private long achievedAt;

    public UserMileStones()
    {

    }

    public UserMileStones(int milestone_id , long achievedAt)
    {
        this.milestone_id = milestone_id;
        this.achievedAt = achievedAt;
    }

    /**
     * @param uesSpecificDbHandler
     * @param contentDbHandler
     * @return returns either the next milestone  or null
     */

    public static List<MetaMileStone> getLastAndNextbadge(UserSpecificDbHandler uesSpecificDbHandler,ContentDbHandler contentDbHandler)
    {
        Cursor cursor=null;
         // Rows are read newest first, so the search below starts from the most recently achieved
         // milestone.
         cursor = uesSpecificDbHandler.getReadableDatabase().query(TableOperations.TABLE_USER_MILE_STONE,Column.columns,null,null,null,null,Column.ACHIEVED_AT+" DESC");

         int id=0;
         long latestAchievedAt = 0 ;
         List<MetaMileStone> nextMileStone = null;

         // On an empty table the loop never runs and the method returns null rather than an empty
         // list.
         if(cursor!= null && cursor.moveToNext()){


            do {
                id = cursor.getInt(cursor.getColumnIndex(Column.MILESTONE_ID));
                latestAchievedAt = cursor.getLong(cursor.getColumnIndex(Column.ACHIEVED_AT));
                // The loop stops at the first achieved milestone whose group still has a next
                // milestone. If the newest gives an empty list and the second newest gives one
                // entry, that entry is returned. If none gives one, the last empty list is
                // returned.
                nextMileStone = MetaMileStone.getNextMilestoneInGroup(contentDbHandler,id);

            }while (nextMileStone.isEmpty() && cursor.moveToNext());

         }
         if(cursor!=null) cursor.close();
         return  nextMileStone;
    }

    public static void checkForMileStone(Application application,DraviRexSharedPreferencesNew draviRexSharedPreferencesNew,UserSpecificDbHandler userSpecificDbHandler, ContentDbHandler contentDbHandler , ArrayList<MileStoneDisplayPojo> mileStoneList){

        // Each progress count is paired with a milestone type number: 2 with completed sub-topic
        // items, 3 with the streak, 4 with perfect-score quizzes, 5 with posters seen and 6 with
        // all stored question answers.
        int overallCompletion = OverallCompletion.getNumberOfItemsCompleteByItemType(userSpecificDbHandler, OverallCompletion.TYPE_SUB_TOPIC);
        // The sub-topic count and the streak are also stored in shared preferences before their
        // milestones are checked.
        draviRexSharedPreferencesNew.setByteCompleteCount(overallCompletion);
        setMileStones(userSpecificDbHandler,MetaUserMilestone.getMileStoneDisplayPojo(application,contentDbHandler,2,overallCompletion), mileStoneList);

        int streak = OverallCompletion.getStreak(userSpecificDbHandler);
        draviRexSharedPreferencesNew.setStreakCount(streak);
        setMileStones(userSpecificDbHandler,MetaUserMilestone.getMileStoneDisplayPojo(application,contentDbHandler,3,streak), mileStoneList);

        setMileStones(userSpecificDbHandler,MetaUserMilestone.getMileStoneDisplayPojo(application,contentDbHandler,4,UnitCompletion.getNumberOfQuizzesWithPerfectScore(userSpecificDbHandler)), mileStoneList);

        setMileStones(userSpecificDbHandler,MetaUserMilestone.getMileStoneDisplayPojo(application,contentDbHandler,5,UnitCompletion.getNumberOfPostersSeen(userSpecificDbHandler, contentDbHandler)), mileStoneList);

        setMileStones(userSpecificDbHandler,MetaUserMilestone.getMileStoneDisplayPojo(application,contentDbHandler,6, UserHasQuizHasQuestion.getNumberOfQuestionsAnswered(userSpecificDbHandler)),mileStoneList);
    }

    private static void setMileStones(UserSpecificDbHandler realm, ArrayList<MileStoneDisplayPojo> metaMileStone,ArrayList<MileStoneDisplayPojo> mileStones){
        // Only milestones not yet recorded are stored and appended, so after the call the caller's
        // list holds just the ones newly reached during this check.
        if(!metaMileStone.isEmpty() ){

            for(MileStoneDisplayPojo currentMilestone: metaMileStone)
            if(!isMileStoneComplete(realm,currentMilestone.getId())){
                // Every milestone reached in one check gets the time of its own insert, taken just
                // before it is written.
                setUserMileStone(realm,currentMilestone.getId(),System.currentTimeMillis());

                mileStones.add(currentMilestone);
            }
        }
    }

    // set user milestones when he completes milestone

    public static void setUserMileStone(UserSpecificDbHandler userSpecificDbHandler, int id, long currentTime)
    {
        SQLiteDatabase sqLiteDatabase = userSpecificDbHandler.getReadableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(TableOperations.MILE_STONE_ID,id);
        cv.put(TableOperations.ACHIEVED_AT,currentTime);
        // This repeats the completion check so a direct call with an already recorded id writes
        // nothing and the first achievement time is kept.
        if(!isMileStoneComplete(userSpecificDbHandler,id)){
            sqLiteDatabase.insert(TableOperations.TABLE_USER_MILE_STONE, null, cv);
        }
    }

    public static void insertInitialMilestones(UserSpecificDbHandler userSpecificDbHandler)
    {
        SQLiteDatabase sqLiteDatabase = userSpecificDbHandler.getReadableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(TableOperations.MILE_STONE_ID,13);
        contentValues.put(TableOperations.ACHIEVED_AT,System.currentTimeMillis());

        ContentValues contentValues2 = new ContentValues();
        contentValues2.put(TableOperations.MILE_STONE_ID,12);
        contentValues2.put(TableOperations.ACHIEVED_AT,System.currentTimeMillis());

        // CONFLICT_IGNORE leaves any existing row untouched when the insert breaks a constraint,
        // so calling this again does not replace the stored times.
        sqLiteDatabase.insertWithOnConflict(TableOperations.TABLE_USER_MILE_STONE, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        sqLiteDatabase.insertWithOnConflict(TableOperations.TABLE_USER_MILE_STONE, null, contentValues2, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public static boolean isMileStoneComplete(UserSpecificDbHandler userSpecificDbHandler,int milestoneId){
        boolean milestoneComplete = false;
        SQLiteDatabase sqLiteDatabase = userSpecificDbHandler.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query(TableOperations.TABLE_USER_MILE_STONE,Column.columns,Column.MILESTONE_ID+" = ?",new String[]{String.valueOf(milestoneId)},null,null,null);
        if(cursor!=null){
            // moveToFirst is true exactly when at least one row has the id, which is all that
            // completion means here.
            milestoneComplete=  cursor.moveToFirst();
            cursor.close();
        }
        return milestoneComplete;
    }

    public static int getCompletedMilestoneCount(UserSpecificDbHandler userSpecificDbHandler) {
        Cursor cursor=null;
        // -1 is returned only when the query gives no cursor; otherwise the result is the number
        // of stored rows, including ids 12 and 13 if seeded.
        int milestoneCount = -1;
        cursor = userSpecificDbHandler.getReadableDatabase().query(TableOperations.TABLE_USER_MILE_STONE,Column.columns,null,null,null,null, null);
        if(cursor!=null) {
            milestoneCount = cursor.getCount();
            cursor.close();
        }
        return milestoneCount;
    }

    public static List<UserMileStones> getAllMileStonesToSync(UserSpecificDbHandler userSpecificDbHandler, boolean isFullSync)
    {
        List<UserMileStones> userDbmilestones = new ArrayList<>();
        Cursor cursor=null;

        // As in the quiz answers table, a full sync sends every row and a partial sync sends only
        // rows whose sync flag is 0.
        cursor = userSpecificDbHandler.getReadableDatabase().query(TableOperations.TABLE_USER_MILE_STONE,Column.columns,isFullSync ? null : TableOperations.SYNC + " = 0",null,null,null,null);
        if (cursor!=null&&cursor.moveToFirst()) {
            do {
                int     mid = cursor.getInt(cursor.getColumnIndex(Column.MILESTONE_ID));
                long achievedAt = cursor.getLong(cursor.getColumnIndex(Column.ACHIEVED_AT));
                UserMileStones  milestonesobj = new UserMileStones(mid,achievedAt);
                userDbmilestones.add(milestonesobj);
            } while (cursor.moveToNext());
        }
        if (cursor!=null) cursor.close();

        return userDbmilestones;
    }

    /**
     * Lists all milestone ids defined in the content database in sequence order, whether reached
     * or not.
     */
    public static List<Integer> getAllMilestoneIds(Context context) {
        ContentDbHandler db = ContentDbHandler.getInstance(context);
        List<Integer> mileStoneIds = new ArrayList<>();
        Cursor cursor=null;
        String clause = "SELECT id FROM mile_stone ORDER BY sequence ASC";

        cursor = db.getReadableDatabase().rawQuery(clause, null);
        if (cursor!=null&&cursor.moveToFirst()) {
            do {
                int     mid = cursor.getInt(0);
                mileStoneIds.add(mid);
            } while (cursor.moveToNext());
        }
        if (cursor!=null) cursor.close();
        return mileStoneIds;
    }

    public static List<UserMileStones> getLatestAchievedMilestone(UserSpecificDbHandler userSpecificDbHandler) {
        //Calling insert funtion if initial milestones are not added.
        checkAndInsertInitailMileStonesAsync(userSpecificDbHandler);
        List<UserMileStones> achievedMileStones = new ArrayList<>();

        // Ids 12 and 13 are excluded, and at most the two newest remaining milestones are read.
        String sql = "SELECT * FROM mile_stone WHERE milestone_id != 12 AND milestone_id != 13 ORDER BY achieved_at DESC LIMIT 2";
        Cursor cursor = userSpecificDbHandler.getReadableDatabase().rawQuery(sql,null);

        // With no other milestones recorded, the result is the two placeholders, ids 13 then 12,
        // each built with an achievedAt equal to its id.
        if(cursor!=null&&cursor.getCount()==0){
            achievedMileStones.add(new UserMileStones(13, 13));
            achievedMileStones.add(new UserMileStones(12, 12));

            cursor.close();
            return achievedMileStones;
        }else if(cursor!=null&&cursor.moveToFirst()){
            do{
                int mid = cursor.getInt(cursor.getColumnIndex(Column.MILESTONE_ID));
                long achievedAt = cursor.getLong(cursor.getColumnIndex(Column.ACHIEVED_AT));
                UserMileStones milestonesobj = new UserMileStones(mid,achievedAt);
                achievedMileStones.add(milestonesobj);

            }while (cursor.moveToNext());

            cursor.close();
            // With one real milestone, placeholder 13 goes in front, so a list of [milestone 7]
            // becomes [13, 7]; with two, they stay newest first.
            if (achievedMileStones.size()==1){
                achievedMileStones.add(0, new UserMileStones(13,13));
            }
            return  achievedMileStones;
        }else{
            // Reached only when the query returns no cursor, giving an empty list.
            return achievedMileStones;
        }
    }

    private static void checkAndInsertInitailMileStonesAsync(final UserSpecificDbHandler userSpecificDbHandler) {
        Thread thread = new Thread(() -> {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

            String query = "SELECT * FROM mile_stone WHERE milestone_id = 12 OR milestone_id = 13";
            Cursor cursor = userSpecificDbHandler.getReadableDatabase().rawQuery(query, null);

            // Fewer than two seeded rows triggers the insert of both; the CONFLICT_IGNORE inserts
            // leave any row that is already stored as it was.
            if(cursor!=null&&cursor.getCount()<2){
                insertInitialMilestones(userSpecificDbHandler);
            }
            if(cursor!=null) cursor.close();
        });
        thread.start();
    }

    public static List<Integer> getAllCompletedMilestones(UserSpecificDbHandler userSpecificDbHandler) {
        Cursor cursor = null;
        List<Integer> completdMilestones = new ArrayList<>();

        // Ascending order returns milestone ids from the first reached to the latest.
        cursor = userSpecificDbHandler.getReadableDatabase().query(TableOperations.TABLE_USER_MILE_STONE,Column.columns,null,null,null,null,Column.ACHIEVED_AT + " ASC");
        if (cursor!=null&&cursor.moveToFirst()){

            do {
                int mid = cursor.getInt(cursor.getColumnIndex(Column.MILESTONE_ID));
                long achievedAt = cursor.getLong(cursor.getColumnIndex(Column.ACHIEVED_AT));
                UserMileStones milestonesobj = new UserMileStones(mid, achievedAt);
                completdMilestones.add(mid);
            }while (cursor.moveToNext());

        }
        if (cursor!=null) cursor.close();
        return completdMilestones;
    }

    public static String getMileStoneDisplayHeader(ContentDbHandler mContentDbHandler, int milestone_type_id) {
        String clause = "SELECT title FROM mile_stone_type WHERE id_type = " + milestone_type_id;
        Cursor cursor = mContentDbHandler.openDatabase().rawQuery(clause,null);

        if (cursor!=null && cursor.moveToFirst()){
            String title = cursor.getString(0);
            cursor.close();
            return title;
        }else{
            if (cursor!=null) cursor.close();
            // An unknown type id gives an empty title instead of null.
            return "";
        }
    }

    /**
     * Returns all milestone type ids in their display sequence from the content database.
     */
    public static List<Integer> getMileStoneTypeBySequenceOrder(ContentDbHandler contentDbHandler) {
        List<Integer> mileStoneTypeIds = new ArrayList<>();
        String clause = "SELECT id_type FROM mile_stone_type ORDER BY sequence ASC";
        Cursor cursor = contentDbHandler.openDatabase().rawQuery(clause, null);

        if (cursor!=null && cursor.moveToFirst()) {
            do {
                int id_type = cursor.getInt(cursor.getColumnIndex("id_type"));
                mileStoneTypeIds.add(id_type);
            }while (cursor.moveToNext());

        }
        if (cursor!=null) cursor.close();
        return mileStoneTypeIds;
    }

    /**
     * For types 2, 4, 5 and 6 only milestones whose constant_value is within the unlocked content
     * count are listed. For example, with 10 unlocked quizzes, type 4 returns milestones with a
     * constant_value up to 10. Other types return every milestone of that type.
     */
    public static List<Integer> getAllMileStonesByType(ContentDbHandler contentDbHandler, int mileStoneType) {
        List<Integer> mileStoneIds = new ArrayList<>();
        String clause = "SELECT id FROM mile_stone WHERE milestone_type = " + mileStoneType + " ORDER BY sequence";
        Cursor cursor;
        if(mileStoneType == 2) {
             clause = "SELECT id FROM mile_stone WHERE milestone_type = " + mileStoneType + " AND constant_value <= "+MetaSubTopic.getCountOfAllUnlockedSubTopics(contentDbHandler)+" ORDER BY sequence";

        }else if(mileStoneType == 4) {
             clause = "SELECT id FROM mile_stone WHERE milestone_type = " + mileStoneType + " AND constant_value <= "+MetaUnit.getTotalUnlockedQuizzes(contentDbHandler)+" ORDER BY sequence";

        }else if(mileStoneType == 5) {
             clause = "SELECT id FROM mile_stone WHERE milestone_type = " + mileStoneType + " AND constant_value <= "+MetaContentUnit.getTotalUnlockedPosters(contentDbHandler)+" ORDER BY sequence";

        }else if(mileStoneType == 6) {
             clause = "SELECT id FROM mile_stone WHERE milestone_type = " + mileStoneType + " AND constant_value <= "+MetaContentUnit.getTotalUnlockedQuestions(contentDbHandler)+" ORDER BY sequence";

        }
        cursor = contentDbHandler.openDatabase().rawQuery(clause, null);

        if (cursor!=null && cursor.moveToFirst()) {
            do {
                mileStoneIds.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        if (cursor!=null) cursor.close();
        return mileStoneIds;
    }

    public int getMilestone_id() {
        return milestone_id;
    }
    public void setMilestone_id(int milestone_id) {
        this.milestone_id = milestone_id;
    }
    public long getAchievedAt() {
        return achievedAt;
    }
    public void setAchievedAt(long achivedAt) {
        this.achievedAt = achivedAt;
    }

    /**
     * Matches only on milestone id, so every stored row for an id in the list gets sync 1,
     * whatever its achievement time.
     */
    public static void setMileStonesSync(UserSpecificDbHandler realm, List<UserMileStones> milestones) {
        ContentValues cv;
        SQLiteDatabase sqLiteDatabase = realm.getReadableDatabase();

        for (UserMileStones userMileStone : milestones) {
            cv = new ContentValues();
            cv.put(TableOperations.SYNC, 1);
            String clause = TableOperations.MILE_STONE_ID+ " = ?";
            sqLiteDatabase.update(TableOperations.TABLE_USER_MILE_STONE, cv, clause, new String[]{String.valueOf(userMileStone.getMilestone_id())});
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserMileStones that = (UserMileStones) o;

        // achievedAt is ignored, so records of the same milestone with different times compare
        // equal.
        return milestone_id == that.milestone_id;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals, which compares only the id.
        return milestone_id;
    }

    public static class Column {
        public static final String MILESTONE_ID = "milestone_id";
        public static final String ACHIEVED_AT = "achieved_at";
        public static final String[] columns = {MILESTONE_ID,ACHIEVED_AT};
    }
}
