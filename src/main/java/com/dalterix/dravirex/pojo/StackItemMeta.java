package com.dalterix.dravirex.pojo;

/**
 * One row of a line-up question: its text and its index in the correct order. Rows are compared
 * by identity, so List.indexOf and List.remove find the very row that is dragged.
 */
public class StackItemMeta {
    private final String itemString;
    private final int index;

    public StackItemMeta(String itemString, int index) {
        this.itemString = itemString;
        this.index = index;
    }

    public String getItemString() {
        return itemString;
    }

    public int getIndex() {
        return index;
    }
}
