package com.dalterix.dravirex.pojo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A course's intro as stored in its intro text, a JSON object such as
 * {"paragraph": "...", "bullets": ["...", "..."], "top_line": "...", "bottom_line": "..."}.
 */
public class CourseIntroPojo implements Serializable {

    @SerializedName("paragraph")
    private String paragraph;

    @SerializedName("bullets")
    private List<String> bullets;

    @SerializedName("top_line")
    private String topLine;

    @SerializedName("bottom_line")
    private String bottomLine;

    /**
     * Returns null when the text is empty or is not such a JSON object.
     */
    public static CourseIntroPojo from(String introText) {
        if (TextUtils.isEmpty(introText)) {
            return null;
        }
        try {
            return new Gson().fromJson(introText, CourseIntroPojo.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String getParagraph() {
        return paragraph;
    }

    public List<String> getBullets() {
        return bullets;
    }

    public String getTopLine() {
        return topLine;
    }

    public String getBottomLine() {
        return bottomLine;
    }
}
