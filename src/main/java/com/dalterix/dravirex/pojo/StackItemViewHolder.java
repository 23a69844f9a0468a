/*
 * Holds the views of one RecyclerView row: the label text view and a drag handle view. Both are
 * looked up by id once, when the holder is built.
 */
package com.dalterix.dravirex.pojo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalterix.dravirex.R;

public class StackItemViewHolder extends RecyclerView.ViewHolder {
    public TextView text;
    public View drag_view;

    public TextView getText(){
        return text;
    }

    public View getDrag_view(){
        return drag_view;
    }

    public StackItemViewHolder(View v) {
        super(v);
        this.text = v.findViewById(R.id.rowTextView);
        this.drag_view=v.findViewById(R.id.drag_view);
    }
}
