/*
 * Reads PDF metadata rows from the meta_pdfs table into model objects. getContentForId looks up
 * one row by id and fills a MetaContentPdf, tagging it with the PDF content type from
 * MetaContentUnit so callers that dispatch on that type can recognise it. getAllPdfsToDownload
 * collects the URL column of every row. Each method opens, reads and closes its own cursor, so no
 * database state is held between calls.
 */
package com.dravirex.data.model;

import android.database.Cursor;

import com.dravirex.data.db_handler.ContentDbHandler;

import java.util.ArrayList;
import java.util.List;

public class MetaContentPdf extends MetaContent {

    public static final String TABLE_NAME = "meta_pdfs";

    /**
     * Column IDs
     */
    public interface Columns {

        public static final String COL_ID = "id";
        public static final String COL_NAME = "name";
        public static final String COL_URL = "pdf_url";
        public static final String COL_DESCRIPTION = "description";
        public static final String COL_PDF_VERSION = "pdf_version";

        /**
         * Projection passed to every query here; the getColumnIndex lookups below only find
         * columns listed in it.
         */
        String[] columns = {COL_ID, COL_NAME, COL_URL, COL_DESCRIPTION, COL_PDF_VERSION};

    }

    /**
     * Attributes
     */
    private String description;
    private String thumbnailUrl;
    private String imageVersion;
    private int pdfVersion;

    /**
     * Returns null when no row has the given id, so callers must check before use; the id is set
     * from the argument rather than read back from the cursor.
     */
    public static MetaContentPdf getContentForId(ContentDbHandler dbHandler, int contentId) {

        Cursor cursor = dbHandler.openDatabase().query(MetaContentPdf.TABLE_NAME, MetaContentPdf.Columns.columns, MetaContentPdf.Columns.COL_ID + "=?", new String[]{String.valueOf(contentId)}, null, null, null);
        MetaContentPdf metaContent = null;
        // Only the first matching row is read; if an id appears more than once, the other rows are
        // ignored.
        if (cursor != null && cursor.moveToFirst()) {
            metaContent = new MetaContentPdf();
            metaContent.setId(contentId);
            int nameColIndex = cursor.getColumnIndex(MetaContentPdf.Columns.COL_NAME);
            metaContent.setName(cursor.getString(nameColIndex));
            metaContent.setContent_type(MetaContentUnit.TYPE_PDF);
            int urlColIndex = cursor.getColumnIndex(MetaContentPdf.Columns.COL_URL);
            metaContent.setUrl(cursor.getString(urlColIndex));
            int descColInded = cursor.getColumnIndex(MetaContentPdf.Columns.COL_DESCRIPTION);
            metaContent.setDescription(cursor.getString(descColInded));
            int pdfVersionColIndex = cursor.getColumnIndex(MetaContentPdf.Columns.COL_PDF_VERSION);
            metaContent.setPdfVersion(cursor.getInt(pdfVersionColIndex));
        }
        if (cursor != null) {
            cursor.close();
        }
        return metaContent;
    }

    /**
     * Returns one URL per row, in whatever order the database yields since no ordering is given,
     * with duplicates kept; an empty table gives an empty list, never null.
     */
    public static List<String> getAllPdfsToDownload(ContentDbHandler dbHandler) {
        List<String> resultList = new ArrayList<>();
        Cursor cursor = dbHandler.getReadableDatabase().query(MetaContentPdf.TABLE_NAME, MetaContentPdf.Columns.columns, null, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do{
                    resultList.add(cursor.getString(cursor.getColumnIndex(MetaContentPdf.Columns.COL_URL)));
                }while(cursor.moveToNext());
            }
        } finally {
            // The finally block closes the cursor even if reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultList;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getImageVersion() {
        return imageVersion;
    }

    public void setImageVersion(String imageVersion) {
        this.imageVersion = imageVersion;
    }

    public int getPdfVersion() {
        return pdfVersion;
    }

    public void setPdfVersion(int pdfVersion) {
        this.pdfVersion = pdfVersion;
    }
}
