/*
 * One row of a matching question: a column A text paired with a column B text. col_b_index, read
 * from the JSON, orders the column B entries. The two position fields have no JSON key annotation
 * and come with setters for the correct and dragged positions of the column B entry.
 */
package com.dravirex.viewmodel.pojo;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchingOptions implements Serializable,Comparable<MatchingOptions>
{
    @SerializedName("col_a")
    private String col_a;

    @SerializedName("col_b")
    private String col_b;

    @SerializedName("col_b_index")
    private int col_b_index;

    private int col_b_correct_position;

    private int col_b_dragged_position;

    public String getCol_a() {
        return col_a;
    }

    public void setCol_a(String col_a) {
        this.col_a = col_a;
    }

    public String getCol_b() {
        return col_b;
    }

    public void setCol_b(String col_b) {
        this.col_b = col_b;
    }

    public int getCol_b_index() {
        return col_b_index;
    }

    public void setCol_b_index(int col_b_index) {
        this.col_b_index = col_b_index;
    }

    public int getCol_b_correct_position() {
        return col_b_correct_position;
    }

    public void setCol_b_correct_position(int col_b_correct_position) {
        this.col_b_correct_position = col_b_correct_position;
    }

    public int getCol_b_dragged_position() {
        return col_b_dragged_position;
    }

    public void setCol_b_dragged_position(int col_b_dragged_position) {
        this.col_b_dragged_position = col_b_dragged_position;
    }

    /**
     * Sorts ascending by col_b_index. For example, indexes 2 and 5 give -3, so the entry with
     * index 2 comes first; equal indexes compare as 0.
     */
    @Override
    public int compareTo(@NonNull MatchingOptions matchingOptions) {
        return col_b_index - matchingOptions.col_b_index;
    }
}
