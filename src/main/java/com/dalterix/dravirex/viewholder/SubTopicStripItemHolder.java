/*
 * Looks up each child view of a strip card once, when the holder is made, and hands the references
 * out through getters, so the adapter can bind a recycled card without searching its view tree
 * again. Nothing is bound or changed here: the fields only cache views.
 */
package com.dalterix.dravirex.viewholder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterix.dravirex.R;

/**
 * Card of SubTopicStripAdapter (R.layout.sub_topic_strip_item). getSkills is the text view that
 * shows the duration.
 */
public class SubTopicStripItemHolder extends RecyclerView.ViewHolder {

    private TextView skills;
    private TextView title;
    private ImageView main_image;
    /**
     * Typed as plain View, so a caller can use View methods such as setVisibility on it but needs
     * a cast for anything specific to its real class.
     */
    private View ivLocked;
    private View completed_image;
    private CardView card;

    public SubTopicStripItemHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the layout has no view with that id, and the matching
        // getter then returns that null as is.
        skills = itemView.findViewById(R.id.sub_topic_strip_item_skills);
        title = itemView.findViewById(R.id.sub_topic_strip_item_title);
        main_image = itemView.findViewById(R.id.sub_topic_strip_item_image);
        ivLocked = itemView.findViewById(R.id.sub_topic_strip_item_locked);
        completed_image = itemView.findViewById(R.id.sub_topic_strip_item_completed);
        card = itemView.findViewById(R.id.sub_topic_strip_item_card);
    }

    public TextView getSkills() {
        return skills;
    }

    public TextView getTitle() {
        return title;
    }

    public ImageView getMain_image() {
        return main_image;
    }

    public View getIvLocked() {
        return ivLocked;
    }

    public View getCompleted_image() {
        return completed_image;
    }

    public CardView getCard() {
        return card;
    }
}
