/*
 * Maps rows of the meta_posters table to poster models and download entries. getContentForId
 * builds one MetaContentPosters for an id, getAllPostersToDownload turns every row into a
 * DownloadItemPojo carrying id, URL and image version, and getAllImagesToDownload returns just the
 * URL column. All three query with the same projection and close their cursor before returning.
 * The poster type tag comes from MetaContentUnit.TYPE_POSTER, the same value that class dispatches
 * on.
 */
package com.dravirex.data.model;

import android.content.Context;
import android.database.Cursor;

import com.dravirex.common.pojo.DownloadItemPojo;
import com.dravirex.data.db_handler.ContentDbHandler;

import java.util.ArrayList;
import java.util.List;

public class MetaContentPosters extends MetaContent {

    /**
     * Values for the display field; getContentForId copies the stored display integer in
     * unchanged, with no check against these two values.
     */
    public static final int DISPLAY_TYPE_HORIZONTAL = 0;
    public static final int DISPLAY_TYPE_VERTICAL = 1;

    public static final String TABLE_NAME = "meta_posters";

    /**
     * Column IDs
     */
    public interface Columns {

        public static final String COL_ID = "id";
        public static final String COL_NAME = "name";
        public static final String COL_URL = "image_url";
        public static final String COL_DESCRIPTION = "description";
        public static final String COL_IMAGE_VERSION = "image_version";
        public static final String COL_IS_DOWNLOADABLE = "is_downloadable";
        public static final String COL_DISPLAY = "display";

        /**
         * Projection shared by all three queries; the column lookups below rely on each name being
         * listed here.
         */
        String[] columns = {COL_ID, COL_NAME, COL_URL, COL_DESCRIPTION, COL_IMAGE_VERSION, COL_IS_DOWNLOADABLE, COL_DISPLAY};

    }

    /**
     * Attributes
     */
    private String decription;
    private String shareText;
    private String thumbnailUrl;
    private int imageVersion;
    private int is_downloadable;
    /**
     * Defaults to vertical for posters built in code; getContentForId overwrites it with the
     * stored column value.
     */
    private int display = DISPLAY_TYPE_VERTICAL;

    /**
     * Returns null when no row matches. Otherwise the id comes from the argument and the other
     * fields come from the cursor, except shareText and thumbnailUrl, which this query does not
     * select and so stay unset.
     */
    public static MetaContentPosters getContentForId(ContentDbHandler dbHandler, int contentId) {
        Cursor cursor = dbHandler.openDatabase().query(MetaContentPosters.TABLE_NAME, MetaContentPosters.Columns.columns, MetaContentPosters.Columns.COL_ID + "=?", new String[]{String.valueOf(contentId)}, null, null, null);
        MetaContentPosters metaContentPosters = null;
        if (cursor != null && cursor.moveToFirst()) {
            metaContentPosters = new MetaContentPosters();
            metaContentPosters.setContent_type(MetaContentUnit.TYPE_POSTER);
            metaContentPosters.setId(contentId);
            int nameColIndex = cursor.getColumnIndex(MetaContentPosters.Columns.COL_NAME);
            metaContentPosters.setName(cursor.getString(nameColIndex));
            int urlColIndex = cursor.getColumnIndex(MetaContentPosters.Columns.COL_URL);
            metaContentPosters.setUrl(cursor.getString(urlColIndex));
            int descColIndex = cursor.getColumnIndex(MetaContentPosters.Columns.COL_DESCRIPTION);
            metaContentPosters.setDecription(cursor.getString(descColIndex));
            int imgVersionColIndex = cursor.getColumnIndex(MetaContentPosters.Columns.COL_IMAGE_VERSION);
            metaContentPosters.setImageVersion(cursor.getInt(imgVersionColIndex));
            int dwnLoadableColIndex = cursor.getColumnIndex(MetaContentPosters.Columns.COL_IS_DOWNLOADABLE);
            // is_downloadable is kept as the raw integer from the column, not turned into a
            // boolean.
            metaContentPosters.setIs_downloadable(cursor.getInt(dwnLoadableColIndex));
            int displayColIndex = cursor.getColumnIndex(MetaContentPosters.Columns.COL_DISPLAY);
            metaContentPosters.setDisplay(cursor.getInt(displayColIndex));
        }
        if (cursor != null) {
            cursor.close();
        }
        return metaContentPosters;
    }

    /**
     * Uses the shared ContentDbHandler obtained from the context instead of taking a handler, and
     * returns an empty list, not null, when the table has no rows. Every entry gets the poster
     * content type and download type 2, whatever the row holds.
     */
    public static ArrayList<DownloadItemPojo> getAllPostersToDownload(Context context) {
        ArrayList<DownloadItemPojo> allPostersToDownload = new ArrayList<>();
        ContentDbHandler instance = ContentDbHandler.getInstance(context);
        Cursor cursor = instance.openDatabase().query(MetaContentPosters.TABLE_NAME, MetaContentPosters.Columns.columns, null, null, null, null, null);
        try {
        if(cursor != null && cursor.moveToFirst()) {
            // One index variable is reused for each column lookup, and every read uses the index
            // found just before it.
            int idIndex;
            do{
                DownloadItemPojo downloadItemPojo = new DownloadItemPojo();
                downloadItemPojo.setContent_type(MetaContentUnit.TYPE_POSTER);
                idIndex = cursor.getColumnIndex(MetaContentPosters.Columns.COL_ID);
                downloadItemPojo.setId(cursor.getLong(idIndex));
                idIndex = cursor.getColumnIndex(MetaContentPosters.Columns.COL_URL);
                downloadItemPojo.setUrl(cursor.getString(idIndex));
                idIndex = cursor.getColumnIndex(MetaContentPosters.Columns.COL_IMAGE_VERSION);
                downloadItemPojo.setContent_version(cursor.getInt(idIndex));
                // 2: download as image
                downloadItemPojo.setDownload_content_type(2);
                allPostersToDownload.add(downloadItemPojo);
            }while(cursor.moveToNext());
        }
        } finally {
            // Closing in finally releases the cursor even if building an entry throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return allPostersToDownload;
    }

    /**
     * Gives the same URLs as getAllPostersToDownload but without ids or versions; rows come in
     * database order with duplicate URLs kept.
     */
    public static List<String> getAllImagesToDownload(ContentDbHandler dbHandler) {
        List<String> resultList = new ArrayList<>();
        Cursor cursor = dbHandler.getReadableDatabase().query(MetaContentPosters.TABLE_NAME, MetaContentPosters.Columns.columns, null, null, null, null, null);
        if(cursor != null && cursor.moveToFirst()) {
            do{
                resultList.add(cursor.getString(cursor.getColumnIndex(MetaContentPosters.Columns.COL_URL)));
            }while(cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return resultList;
    }


    public String getDecription() {
        return decription;
    }

    public void setDecription(String decription) {
        this.decription = decription;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getImageVersion() {
        return imageVersion;
    }

    public void setImageVersion(int imageVersion) {
        this.imageVersion = imageVersion;
    }

    public int getIs_downloadable() {
        return is_downloadable;
    }

    public void setIs_downloadable(int is_downloadable) {
        this.is_downloadable = is_downloadable;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }
}
