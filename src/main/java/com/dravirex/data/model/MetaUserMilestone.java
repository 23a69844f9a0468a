/*
 * Builds display records for milestones from the mile_stone table, turning each image_name into a
 * drawable resource id of the running app. One overload fetches a milestone by id and returns null
 * unless it has a title, a description and a drawable that exists. The other lists every milestone
 * of a type whose constant_value is at most the user's progress, in ascending order, without that
 * check.
 */
package com.dravirex.data.model;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravirex.common.pojo.MileStoneDisplayPojo;
import com.dravirex.data.db_handler.ContentDbHandler;

import java.io.Serializable;
import java.util.ArrayList;

public class MetaUserMilestone implements Serializable {

	public static MileStoneDisplayPojo getMileStoneDisplayPojo(Application application, ContentDbHandler ch, int milestoneId) {
		// The application supplies the resources and package name for the drawable lookup, so
		// nothing is read without it.
		if(application == null) return null;

		SQLiteDatabase database = ch.openDatabase();
		ArrayList<MileStoneDisplayPojo> eggList = new ArrayList<MileStoneDisplayPojo>();
		Cursor cursor = database.rawQuery("SELECT * FROM mile_stone WHERE id = " + milestoneId, null);
		if(cursor!=null && cursor.moveToFirst()) {

			int miId = cursor.getInt(cursor.getColumnIndex("id"));
			String miTitle = cursor.getString(cursor.getColumnIndex("title"));
			String miDescriptions = cursor.getString(cursor.getColumnIndex("description"));
			String imageName = cursor.getString(cursor.getColumnIndex("image_name"));

			// Trimmed because getIdentifier needs the exact resource name; it returns 0 when no
			// drawable has that name.
			imageName = imageName.trim();
			int imageResouce = application.getResources().getIdentifier(imageName, "drawable", application.getPackageName());

			cursor.close();
			// Only return a milestone that has text and an existing drawable
			if (miTitle != null && miDescriptions != null && imageResouce != 0) {
				return new MileStoneDisplayPojo(miId, imageResouce, miTitle, miDescriptions);
			}
		} else if (cursor != null) {
			cursor.close();
		}

		return null;
	}

	public static ArrayList<MileStoneDisplayPojo> getMileStoneDisplayPojo(Application application, ContentDbHandler ch, int milestoneType, int userProgress) {
		SQLiteDatabase database = ch.openDatabase();
		ArrayList<MileStoneDisplayPojo> eggList = new ArrayList<MileStoneDisplayPojo>();
		// For progress 10, rows with constant_value 3 and 10 are returned in that order, while a
		// row with 12 is not.
		Cursor cursor = database.rawQuery("SELECT * FROM mile_stone WHERE milestone_type = " + milestoneType +
				" AND constant_value <= " + userProgress +
				" ORDER BY constant_value ASC", null);
		if(cursor!=null && cursor.moveToFirst()) {
			do {
				int miId = cursor.getInt(cursor.getColumnIndex("id"));
				String miTitle = cursor.getString(cursor.getColumnIndex("title"));
				String miDescriptions = cursor.getString(cursor.getColumnIndex("description"));
				String imageName = cursor.getString(cursor.getColumnIndex("image_name"));

				imageName = imageName.trim();
				int imageResouce = application.getResources().getIdentifier(imageName, "drawable", application.getPackageName());

				// Entries are kept even when imageResouce is 0 or the title or description is
				// null.
				MileStoneDisplayPojo mileStoneDisplayPojo = new MileStoneDisplayPojo(miId, imageResouce, miTitle, miDescriptions, milestoneType);
				eggList.add(mileStoneDisplayPojo);
			}while (cursor.moveToNext());
		}
		if (cursor != null) cursor.close();
		return eggList;
	}
}
