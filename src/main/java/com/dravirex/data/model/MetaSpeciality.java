/*
 * Holds speciality page content that Gson fills from the JSON keys named in each annotation, and
 * can also build a lighter record from the local SQLite table meta_videos. The JSON fields (image
 * and video links, headings, text and a list of SingleSpeciality entries) are read and written
 * through plain getters and setters. The static lookup opens the database through
 * ContentDbHandler, queries one row by id using the Columns names, and fills only the id, name,
 * type and url fields inherited from MetaContent, so the JSON fields stay null on records built
 * that way.
 */
package com.dravirex.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.annotations.SerializedName;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.pojo.SingleSpeciality;

import java.util.List;

public class MetaSpeciality extends MetaContent {

    public static final String TABLE_NAME = "meta_videos";


    @SerializedName("topImage")
    public String topImage;
    @SerializedName("topVideo")
    public String topVideo;
    @SerializedName("topVideoNew")
    public String topVideoNew;
    @SerializedName("heading")
    public String heading;
    @SerializedName("subHeading")
    public String subHeading;
    @SerializedName("disclaimer")
    public String disclaimer;
    @SerializedName("paragraph")
    public String paragraph;
    @SerializedName("speciality")
    public List<SingleSpeciality> speciality = null;

    @Override
    public String toString() {
        return "News{" +
                "topImage='" + topImage + '\'' +
                ", topVideo='" + topVideo + '\'' +
                ", heading='" + heading + '\'' +
                ", subHeading='" + subHeading + '\'' +
                ", disclaimer='" + disclaimer + '\'' +
                ", paragraph='" + paragraph + '\'' +
                ", speciality=" + speciality +
                '}';
    }

    public String getTopImage() {
        return topImage;
    }

    public void setTopImage(String topImage) {
        this.topImage = topImage;
    }

    public String getTopVideo() {
        return topVideo;
    }

    public void setTopVideo(String topVideo) {
        this.topVideo = topVideo;
    }

    public String getTopVideoNew() {
        return topVideoNew;
    }

    public void setTopVideoNew(String topVideoNew) {
        this.topVideoNew = topVideoNew;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getParagraph() {
        return paragraph;
    }

    public void setParagraph(String paragraph) {
        this.paragraph = paragraph;
    }

    public List<SingleSpeciality> getSpeciality() {
        return speciality;
    }

    public void setSpeciality(List<SingleSpeciality> speciality) {
        this.speciality = speciality;
    }

    public static MetaSpeciality getContentForId(ContentDbHandler contentDbHandler, int id) {
        SQLiteDatabase database = contentDbHandler.openDatabase();
        // The id is bound as a string argument, so for id 42 the query runs with selection "id=?"
        // and arguments ["42"], fetching the id, name and url columns.
        Cursor c = database.query(TABLE_NAME, Columns.columns, Columns.COL_ID + "=?"
                , new String[]{String.valueOf(id)}, null, null, null);
        MetaSpeciality mc = null;
        // If no row matches, moveToFirst returns false and the method returns null; when several
        // rows match, only the first is read.
        if (c != null && c.moveToFirst()) {
            mc = new MetaSpeciality();
            mc.setId(id);
            mc.setName(c.getString(c.getColumnIndex(Columns.COL_NAME)));
            // The content type is always 3 here, whatever the stored row holds.
            mc.setContent_type(3);
            mc.setUrl(c.getString(c.getColumnIndex(Columns.COL_CONTENT)));
        }
        // The cursor is closed whether or not a row was found, after the needed values have been
        // copied out.
        if (c != null) {
            c.close();
        }
        return mc;
    }

    public interface Columns {
        String COL_ID = "id";
        String COL_NAME = "name";
        String COL_CONTENT = "url";
        /**
         * Gives the projection order for the query; values are read by name through
         * getColumnIndex, not by position.
         */
        String[] columns = new String[]{COL_ID, COL_NAME, COL_CONTENT};
    }
}
