/*
 * Lists badge sections, each row showing a section header above a three-column grid of that
 * section's badges. All rows draw from a single DisplayBadgesPojo. Each row builds a
 * BadgeChildAdapter from its section's badges and the completed badges, so the grid can tell
 * earned badges from locked ones.
 */
package com.dalterix.dravirex.content.badge;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dravirex.viewmodel.pojo.DisplayBadgesPojo;

public class BadgeAdapter extends RecyclerView.Adapter<BadgeAdapter.CourseCertificateViewHolder> {
    private DisplayBadgesPojo displayBadgesPojo;

    public BadgeAdapter() {
    }

    /**
     * Stores the reference only. No change notification is sent here, so a list already on screen
     * shows the new data once it is notified elsewhere.
     */
    public void setDisplayBadgesPojo(DisplayBadgesPojo displayBadgesPojo) {
        this.displayBadgesPojo = displayBadgesPojo;
    }

    @NonNull
    @Override
    public CourseCertificateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_complete_certificate_parent, parent, false);
        return new CourseCertificateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseCertificateViewHolder holder, int position) {
        holder.bindView(position);
    }


    /**
     * One row per section, and zero rows until a pojo is set.
     */
    @Override
    public int getItemCount() {
        if (displayBadgesPojo != null) {
            return displayBadgesPojo.getBadgeItems().size();
        }
        return 0;
    }

    public class CourseCertificateViewHolder extends RecyclerView.ViewHolder {
        private TextView header;
        private RecyclerView recyclerView;


        public CourseCertificateViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header_text);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
            // With nested scrolling off, the inner grid moves along with the outer list instead of
            // scrolling on its own.
            recyclerView.setNestedScrollingEnabled(false);

        }


        public void bindView(final int position) {

            // Rows alternate background: positions 0, 2 and 4 are white, while 1, 3 and 5 are
            // light grey.
            if (position % 2 == 0) {
                itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                itemView.setBackgroundColor(Color.parseColor("#F7F7F7"));
            }
            header.setText(displayBadgesPojo.getBadgeItems().get(position).getHeader());
            // A fresh child adapter is created on every bind, so a recycled row always shows the
            // section at its current position.
            BadgeChildAdapter adapter = new BadgeChildAdapter(displayBadgesPojo.getCompletedBadges(), displayBadgesPojo.getBadgeItems().get(position).getBadges());
            recyclerView.setAdapter(adapter);

        }
    }
}
