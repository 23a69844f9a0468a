/*
 * Reads glossary entries (id, word, meaning) from the meta_glossary table into MetaGlossaryEntity
 * objects. It returns either all of them sorted by word or only those whose word contains a search
 * string.
 */
package com.dravirex.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravirex.common.pojo.MetaGlossaryEntity;
import com.dravirex.data.db_handler.ContentDbHandler;

import java.util.ArrayList;
import java.util.List;

public class MetaGlossaryDao {

    public static List<MetaGlossaryEntity> getAll (ContentDbHandler db) {
        List<MetaGlossaryEntity> entities = new ArrayList<>();
        SQLiteDatabase database = db.getReadableDatabase();
        // COLLATE nocase folds ASCII letter case when sorting, so "apple" and "Apple" sort
        // together.
        String query = "SELECT * FROM meta_glossary ORDER BY word COLLATE nocase";
        Cursor cursor = database.rawQuery(query, null);
        // moveToFirst is false on an empty result, so the loop is skipped and an empty list is
        // returned; the cursor is closed in both cases.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String word = cursor.getString(cursor.getColumnIndex("word"));
                String meaning = cursor.getString(cursor.getColumnIndex("meaning"));
                MetaGlossaryEntity entity = new MetaGlossaryEntity(id, word, meaning);
                entities.add(entity);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return entities;
    }

    public static List<MetaGlossaryEntity> getFiltered (Context context, String filterString) {
        List<MetaGlossaryEntity> entities = new ArrayList<>();

        ContentDbHandler db = ContentDbHandler.getInstance(context);
        SQLiteDatabase database = db.getReadableDatabase();
        // Both sides are lowercased, so matching ignores case: filter "Ab" becomes the pattern
        // "%ab%" and matches "table". An empty filter gives "%%", matching every non-null word,
        // and a % or _ typed into the filter acts as a LIKE wildcard. There is no ORDER BY, so
        // result order is left to SQLite.
        filterString = filterString.toLowerCase();
        String query = "SELECT * FROM meta_glossary WHERE LOWER(word) LIKE ?";
        Cursor cursor = database.rawQuery(query, new String[]{"%" + filterString + "%"});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String word = cursor.getString(cursor.getColumnIndex("word"));
                String meaning = cursor.getString(cursor.getColumnIndex("meaning"));
                MetaGlossaryEntity entity = new MetaGlossaryEntity(id, word, meaning);
                entities.add(entity);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return entities;
    }

}
