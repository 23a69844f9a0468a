package com.dalterix.dravirex.pojo;

import android.view.View;

import java.util.List;

/**
 * Local state of a line-up drag: the dragged row view, its item and the list the item comes from.
 */
public class DraggableItem {
    private final View view;
    private final StackItemMeta item;
    private final List<StackItemMeta> srcList;

    public DraggableItem(View view, StackItemMeta item, List<StackItemMeta> srcList) {
        this.view = view;
        this.item = item;
        this.srcList = srcList;
    }

    public View getView() {
        return view;
    }

    public StackItemMeta getItem() {
        return item;
    }

    public List<StackItemMeta> getSrcList() {
        return srcList;
    }
}
