/*
 * Base type for the units listed under a subtopic, with queries over the unit-to-subtopic mapping.
 * getAllUnitsForSubTopic reads mapping rows in sequence order and builds a subclass per unit_type.
 * A content unit is assembled here with its contents and a completion flag from UnitCompletion, a
 * quiz unit comes from MetaQuizUnit, and a feedback form comes from MetaFeedbackForm. Units are
 * equal when both id and unitType match.
 */
package com.dravirex.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MetaUnit implements Serializable{

	public int id;
	public String name;
	public int unitType;
	public String description;
	public static final int UNIT_TYPE_CONTENT = 1;
	public static final int UNIT_TYPE_QUIZ = 2;
	public static final int UNIT_FEEDBACK = 3;
	
	/**
	 * Package-private, so classes in this package can read and set it directly.
	 */
	boolean isComplete;

	public static List<MetaUnit> getAllUnitsForSubTopic(UserSpecificDbHandler userDbHandler, ContentDbHandler contentDbHandler, int subtopicId) {

		List<MetaUnit> allUnits = new ArrayList<MetaUnit>();

		SQLiteDatabase database = contentDbHandler.openDatabase();

		Cursor cursor = database.query("mapping_unit_to_sub_topic",
				MappingTables.ColumnsMappingUnits.columns, "sub_topic_id=?",
				new String[] { String.valueOf(subtopicId) }, null, null,
				"sequence ASC");

		if (cursor != null && cursor.moveToFirst()) {

			do {
				boolean isComplete;
				int unit_type = cursor.getInt(cursor.getColumnIndex("unit_type"));
				int unitId = cursor.getInt(cursor.getColumnIndex("unit_id"));

				// Rows with a unit_type other than the three constants fall through every branch
				// and are not added.
				if (unit_type == UNIT_TYPE_CONTENT) {

					MetaContentUnit metaContentUnit = new MetaContentUnit();
					metaContentUnit.setId(unitId);
					// A content unit's name is not read from the database here and stays empty.
					metaContentUnit.setName("");

					List<MetaContent> contentUnitList = MetaContentUnit
							.getContentsForUnit(contentDbHandler, unitId,
									subtopicId);

					metaContentUnit.setContentList(contentUnitList);
					metaContentUnit.setUnitType(unit_type);
					isComplete = UnitCompletion.isUnitComplete(userDbHandler,
							unitId, unit_type);
					metaContentUnit.setComplete(isComplete);
					allUnits.add(metaContentUnit);

				} else if (unit_type == UNIT_TYPE_QUIZ) {

					MetaQuizUnit metaQuizUnit = MetaQuizUnit.getQuizUnitForId(
							userDbHandler, contentDbHandler, unitId);

					// Quiz or form units whose id finds no row are left out, so the list can be
					// shorter than the mapping.
					if (metaQuizUnit != null) {
						allUnits.add(metaQuizUnit);
					}
				} else if(unit_type == UNIT_FEEDBACK) {
					MetaFeedbackForm metaFeedbackForm = MetaFeedbackForm.getMetaFeedbackForm(contentDbHandler, unitId);
					if (metaFeedbackForm!=null){
						// The form was looked up by the unit id; its id and type are set here so
						// it carries the unit id and the feedback type like the other entries in
						// the list.
						metaFeedbackForm.setId(unitId);
						metaFeedbackForm.unitType = UNIT_FEEDBACK;
						allUnits.add(metaFeedbackForm);
					}
				}

			} while (cursor.moveToNext());
		}

		if (cursor != null) {
			cursor.close();
		}

		return allUnits;
	}
	
	/**
	 * Lists every subtopic that the unit is mapped under, in the order the database returns them.
	 */
	public static List<Integer> getMappedSubtopics(ContentDbHandler contentDbHandler, int unitId) {

		List<Integer> mappedSubTopicList = new ArrayList<Integer>();

		SQLiteDatabase database = contentDbHandler.getReadableDatabase();

		Cursor cursor = database.query("mapping_unit_to_sub_topic",
				MappingTables.ColumnsMappingUnits.columns, "unit_id=?",
				new String[] { String.valueOf(unitId) }, null, null, null);

		if (cursor != null && cursor.moveToFirst()) {

			do {
				int subTopicId = cursor.getInt(cursor
						.getColumnIndex("sub_topic_id"));
				mappedSubTopicList.add(subTopicId);
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return mappedSubTopicList;
	}
	
	public static int getTotalUnlockedQuizzes (ContentDbHandler contentDbHandler){
		SQLiteDatabase database = contentDbHandler.getReadableDatabase();
		int quizCount = 0;
		String[] selectionArgs = new String[] { String.valueOf(MetaUnit.UNIT_TYPE_QUIZ) };
		// Counts each quiz unit once even when it is mapped under several subtopics or courses,
		// and only subtopic mappings with locked = 0 count. Returns 0 when no row comes back.
		String QUERY_MAPPING_TABLE_OPERATION_COUNT_QUIZ = "SELECT COUNT(DISTINCT must.unit_id) FROM meta_course as mc "
				+ "JOIN mapping_topic_to_course as mtc ON mtc.course_id = mc.id"
				+ " JOIN mapping_sub_topic_to_topic as mstt ON mstt.topic_id = mtc.topic_id"
				+ " JOIN mapping_unit_to_sub_topic as must ON must.sub_topic_id = mstt.sub_topic_id"
				+ " WHERE must.unit_type = ? AND mstt.locked = 0";
		Cursor cursor = database.rawQuery(QUERY_MAPPING_TABLE_OPERATION_COUNT_QUIZ, selectionArgs);
		if (cursor!=null && cursor.moveToFirst())
		{
			quizCount = cursor.getInt(0);
			cursor.close();
		}
		return quizCount;
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getUnitType() {
		return unitType;
	}

	public void setUnitType(int unitType) {
		this.unitType = unitType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isComplete() {
		return isComplete;
	}

	public void setComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		if (!(o instanceof MetaUnit)) return false;

		MetaUnit metaUnit = (MetaUnit) o;

		// The same id with a different unitType does not compare equal, since ids are matched per
		// type.
		if (id != metaUnit.id) return false;
		return unitType == metaUnit.unitType;

	}

	@Override
	public int hashCode() {
		int res = id;
		// For id 7 and unitType 2 this gives 31 * 7 + 2 = 219, so the hash follows both fields
		// that equals compares.
		res = 31 * res + unitType;
		return res;
	}
}
