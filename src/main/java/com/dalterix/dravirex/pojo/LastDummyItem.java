package com.dalterix.dravirex.pojo;

/**
 * Placeholder row kept at the end of the draggable list; it shows no text and cannot be dragged.
 */
public class LastDummyItem extends StackItemMeta {

    public LastDummyItem() {
        super("", -1);
    }
}
