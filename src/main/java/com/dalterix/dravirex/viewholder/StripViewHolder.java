package com.dalterix.dravirex.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Row of TopicsAdapter: R.layout.topic_list_item holding the title strip, with
 * R.layout.single_strip_recycler (the horizontal sub-topic list) added into it.
 */
public class StripViewHolder extends RecyclerView.ViewHolder {

    private TextView strip_title;
    private RecyclerView strip_recycler_view;

    public StripViewHolder(View itemView) {
        super(itemView);
        strip_title = itemView.findViewById(R.id.strip_title);
        strip_recycler_view = itemView.findViewById(R.id.strip_recycler_view);
    }

    public TextView getStrip_title() {
        return strip_title;
    }

    public RecyclerView getStrip_recycler_view() {
        return strip_recycler_view;
    }
}
