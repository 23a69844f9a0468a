/*
 * Fills the grid for one badge section. Each cell shows a badge's title together with either its
 * own image, when the badge appears in the completed list, or a lock image. The section list
 * decides how many cells exist, and the completed list is used only for that lookup.
 */
package com.dalterix.dravirex.content.badge;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dravirex.viewmodel.pojo.Badge;

import java.util.List;

public class BadgeChildAdapter extends RecyclerView.Adapter<BadgeChildAdapter.CourseCertificateViewHolder> {

    private List<Badge> allBagdes;
    private List<Badge> completedBadges;

    /**
     * The completed list comes first in the arguments, followed by the section's badges.
     */
    public BadgeChildAdapter(List<Badge> completedBadges, List<Badge> allBagdes) {
        this.completedBadges = completedBadges;
        this.allBagdes = allBagdes;
    }


    @NonNull
    @Override
    public CourseCertificateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_complete_certificate, parent, false);
        return new CourseCertificateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseCertificateViewHolder holder, int position) {
        holder.bindView(position);
    }


    @Override
    public int getItemCount() {
        // Zero cells when the section list is null.
        if (allBagdes != null) {
            return allBagdes.size();
        }
        return 0;
    }

    public class CourseCertificateViewHolder extends RecyclerView.ViewHolder {


        private ImageView ivCertificate;
        private TextView tvCourseName;


        public CourseCertificateViewHolder(View itemView) {
            super(itemView);
            ivCertificate = itemView.findViewById(R.id.iv_certificate);
            tvCourseName = itemView.findViewById(R.id.tv_course_name);

        }


        public void bindView(final int position) {


            // A null entry skips the update, so the cell keeps whatever its views already show.
            Badge badge = allBagdes.get(position);
            if (badge != null) {
                tvCourseName.setText(badge.getTitle());
                // contains compares with Badge.equals, so a badge counts as earned only if an
                // equal object is in the completed list. completedBadges must be non-null here.
                if (completedBadges.contains(allBagdes.get(position))) {
                    ivCertificate.setImageResource(badge.getDrawable());
                } else {
                    ivCertificate.setImageResource(R.drawable.locked);
                }
            }


        }
    }



}
