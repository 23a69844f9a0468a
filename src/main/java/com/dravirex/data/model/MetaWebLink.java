/*
 * Loads one web-link content item by id from meta_web_link, filling in the id, the name and the
 * link. Returns null when no row matches, and the created and updated columns are fetched but not
 * read.
 */
package com.dravirex.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravirex.data.db_handler.ContentDbHandler;

public class MetaWebLink extends MetaContent {

	private String link;

	public static MetaContent getContentForId(ContentDbHandler contentDbHandler, int contentId) {
		SQLiteDatabase database = contentDbHandler.getReadableDatabase();
		MetaWebLink metaWebLink = null;
		Cursor cursor = database.query(TABLE_NAME, Column.columns, Column.COLUMN_ID + "=?", new String[] { String.valueOf(contentId) }, null, null, null);

		if (cursor != null && cursor.moveToFirst()) {

			metaWebLink = new MetaWebLink();
			metaWebLink.setId(contentId);
			metaWebLink.setName(cursor.getString(cursor.getColumnIndex(Column.COLUMN_NAME)));
			// The type is fixed at 5 for every row here, not read from the table.
			metaWebLink.setContent_type(5);
			metaWebLink.setLink(cursor.getString(cursor.getColumnIndex(Column.COLUMN_LINK)));
		}
		if (cursor != null) {
			cursor.close();
		}
		return metaWebLink;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public static final String TABLE_NAME = "meta_web_link";

	public interface Column {

		String COLUMN_ID = "id";
		String COLUMN_NAME = "name";
		String COLUMN_LINK = "link";
		String COLUMN_CREATED_AT = "created_at";
		String COLUMN_UPDATED_AT = "updated_at";
		String[] columns = { COLUMN_ID, COLUMN_NAME, COLUMN_LINK, COLUMN_CREATED_AT, COLUMN_UPDATED_AT };
	}
}
