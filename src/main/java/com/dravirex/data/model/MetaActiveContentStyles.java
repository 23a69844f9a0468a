/*
 * Maps rows of meta_active_content_styles to style objects, which
 * MetaActiveContent.getContentForId uses to color and decorate content. Colors, fonts, the image
 * base address and the folder are read as plain text normalized by checkForNull. The three
 * background columns hold JSON arrays of image names, and each load picks one entry at random from
 * each array. A second static method gathers every entry of every background array across all rows
 * for download. The class is Serializable and its instances hold no database handle.
 */
package com.dravirex.data.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravirex.data.db_handler.ContentDbHandler;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MetaActiveContentStyles implements Serializable {

    public static final String TABLE_NAME = "meta_active_content_styles";

    /**
     * The three background columns store JSON arrays of strings rather than single names; every
     * other text column holds one value.
     */
    public static final String QUERY_CREATE_TABLE =
            "CREATE TABLE " +
                    TABLE_NAME + "(" +
                    Column.COL_ID + " INTEGER PRIMARY KEY," +
                    Column.COL_NAME + " TEXT," +
                    Column.COL_BG_COLOR + " TEXT," +
                    Column.COL_TEXT_COLOR + " TEXT," +
                    Column.COL_HIGHLIGHT_TEXT_COLOR + " TEXT," +
                    Column.COL_OTHER_TEXT_COLOR + " TEXT," +
                    Column.COL_FONT_FAMILY + " TEXT," +
                    Column.COL_FONT_FAMILY_OTHER + " TEXT," +
                    Column.COL_BG_FULL_IMAGE + " TEXT," +
                    Column.COL_BG_HALF_IMAGE + " TEXT," +
                    Column.COL_BG_QUARTER_IMAGE + " TEXT," +
                    Column.COL_IMAGE_BASE_URL + " TEXT," +
                    Column.COL_IMAGE_FOLDER + " TEXT);";

    public static class Column {
        public static final String COL_ID = "id";
        public static final String COL_NAME = "name";
        public static final String COL_BG_COLOR = "bg_color";
        public static final String COL_TEXT_COLOR = "text_color";
        public static final String COL_HIGHLIGHT_TEXT_COLOR = "highlight_text_color";
        public static final String COL_OTHER_TEXT_COLOR = "other_text_color";
        public static final String COL_FONT_FAMILY = "font_family";
        public static final String COL_FONT_FAMILY_OTHER = "other_font_family";
        public static final String COL_BG_FULL_IMAGE = "bg_full_image";
        public static final String COL_BG_HALF_IMAGE = "bg_half_image";
        public static final String COL_BG_QUARTER_IMAGE = "bg_quarter_image";
        public static final String COL_IMAGE_BASE_URL = "image_base_url";
        public static final String COL_IMAGE_FOLDER = "image_folder";

        public static final String[] columns = {
                COL_ID, COL_NAME, COL_BG_COLOR, COL_TEXT_COLOR, COL_HIGHLIGHT_TEXT_COLOR, COL_OTHER_TEXT_COLOR,
                COL_FONT_FAMILY, COL_FONT_FAMILY_OTHER, COL_BG_FULL_IMAGE, COL_BG_HALF_IMAGE, COL_BG_QUARTER_IMAGE,
                COL_IMAGE_BASE_URL, COL_IMAGE_FOLDER
        };
    }

    private int id;
    private String name;
    private String bgColor;
    private String textColor;
    private String highlightTextColor;
    private String otherTextColor;
    private String fontFamily;
    private String otherFontFamily;
    /**
     * Each background field holds the single entry picked at random from its JSON array at load
     * time, or null.
     */
    private String bgFullImage;
    private String bgHalfImage;
    private String bgQuarterImage;
    /**
     * imageBaseUrl and then imageFolder are placed in front of a content item's image1 by
     * MetaActiveContent.
     */
    private String imageBaseUrl;
    private String imageFolder;

    /**
     * Returns the style with this primary key, or null when none matches. Background columns go
     * through getRandomImageFromArray instead of checkForNull, so each call can make a different
     * choice. All other text is stored normalized, with empty and "null" turned into null.
     */
    public static MetaActiveContentStyles getContentForId(ContentDbHandler mDbHandler, int id) {
        SQLiteDatabase db = mDbHandler.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, Column.columns, Column.COL_ID + "=?", new String[]{String.valueOf(id)}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            MetaActiveContentStyles item = new MetaActiveContentStyles();
            item.setId(cursor.getInt(cursor.getColumnIndex(Column.COL_ID)));
            item.setName(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_NAME))));
            item.setBgColor(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_BG_COLOR))));
            item.setTextColor(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_TEXT_COLOR))));
            item.setHighlightTextColor(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_HIGHLIGHT_TEXT_COLOR))));
            item.setOtherTextColor(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_OTHER_TEXT_COLOR))));
            item.setFontFamily(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_FONT_FAMILY))));
            item.setOtherFontFamily(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_FONT_FAMILY_OTHER))));
            item.setBgFullImage(getRandomImageFromArray(cursor.getString(cursor.getColumnIndex(Column.COL_BG_FULL_IMAGE))));
            item.setBgHalfImage(getRandomImageFromArray(cursor.getString(cursor.getColumnIndex(Column.COL_BG_HALF_IMAGE))));
            item.setBgQuarterImage(getRandomImageFromArray(cursor.getString(cursor.getColumnIndex(Column.COL_BG_QUARTER_IMAGE))));
            item.setImageBaseUrl(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_IMAGE_BASE_URL))));
            item.setImageFolder(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_IMAGE_FOLDER))));
            cursor.close();
            return item;
        }
        if (cursor != null) cursor.close();
        return null;
    }

    /**
     * Parses a JSON array of strings and returns one element chosen uniformly by a new Random.
     * Null, empty or "null" input, or an empty array, gives null. Malformed JSON makes Gson throw,
     * and the exception reaches the caller. Example: ["a.png","b.png","c.png"] picks index 0, 1 or
     * 2 with equal chance.
     */
    private static String getRandomImageFromArray(String jsonString) {
        if (checkForNull(jsonString) != null) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            Gson gson = new Gson();
            List<String> imageArray = gson.fromJson(jsonString, type);
            // Guards against a null result from Gson before the size check and indexing.
            if (imageArray != null) {
                if (imageArray.size() > 0) {
                    return imageArray.get(new Random().nextInt(imageArray.size()));
                }
            }
        }
        return null;
    }

    private static String checkForNull(String nullCheck) {
        return TextUtils.isEmpty(nullCheck) || nullCheck.equals("null") ? null : nullCheck;
    }

    /**
     * Lists every background image name in every style row, taking all three JSON arrays whole
     * rather than one random entry. The result therefore covers any image getContentForId could
     * pick. Names are raw, with no base address or folder, and duplicates within or across rows
     * are kept. It returns an empty list when the table has no rows.
     */
    public static List<String> getAllImagesToDownload(Context context) {
        List<String> imageList = new ArrayList<>();
        SQLiteDatabase db = ContentDbHandler.getInstance(context).openDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{MetaActiveContentStyles.Column.COL_BG_FULL_IMAGE, MetaActiveContentStyles.Column.COL_BG_HALF_IMAGE,
                MetaActiveContentStyles.Column.COL_BG_QUARTER_IMAGE}, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String fullImageJson = cursor.getString(cursor.getColumnIndex(MetaActiveContentStyles.Column.COL_BG_FULL_IMAGE));
                String halfImageJson = cursor.getString(cursor.getColumnIndex(MetaActiveContentStyles.Column.COL_BG_HALF_IMAGE));
                String quarterImageJson = cursor.getString(cursor.getColumnIndex(MetaActiveContentStyles.Column.COL_BG_QUARTER_IMAGE));
                // Each non-empty column is parsed as a List<String> and appended whole; columns
                // that are null, empty or "null" are skipped. Malformed JSON throws from Gson and
                // stops the whole collection.
                if (checkForNull(fullImageJson) != null) {
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<String> imageArray = gson.fromJson(fullImageJson, type);
                    imageList.addAll(imageArray);
                }
                if (checkForNull(halfImageJson) != null) {
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<String> imageArray = gson.fromJson(halfImageJson, type);
                    imageList.addAll(imageArray);
                }
                if (checkForNull(quarterImageJson) != null) {
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<String> imageArray = gson.fromJson(quarterImageJson, type);
                    imageList.addAll(imageArray);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return imageList;
    }

    /**
     * Plain accessors; the getters return exactly what getContentForId stored, including nulls
     * from normalization.
     */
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

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getHighlightTextColor() {
        return highlightTextColor;
    }

    public void setHighlightTextColor(String highlightTextColor) {
        this.highlightTextColor = highlightTextColor;
    }

    public String getOtherTextColor() {
        return otherTextColor;
    }

    public void setOtherTextColor(String otherTextColor) {
        this.otherTextColor = otherTextColor;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public String getOtherFontFamily() {
        return otherFontFamily;
    }

    public void setOtherFontFamily(String otherFontFamily) {
        this.otherFontFamily = otherFontFamily;
    }

    public String getBgFullImage() {
        return bgFullImage;
    }

    public void setBgFullImage(String bgFullImage) {
        this.bgFullImage = bgFullImage;
    }

    public String getBgHalfImage() {
        return bgHalfImage;
    }

    public void setBgHalfImage(String bgHalfImage) {
        this.bgHalfImage = bgHalfImage;
    }

    public String getBgQuarterImage() {
        return bgQuarterImage;
    }

    public void setBgQuarterImage(String bgQuarterImage) {
        this.bgQuarterImage = bgQuarterImage;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public String getImageFolder() {
        return imageFolder;
    }

    public void setImageFolder(String imageFolder) {
        this.imageFolder = imageFolder;
    }
}
