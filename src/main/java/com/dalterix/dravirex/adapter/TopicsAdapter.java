/*
 * Shows topics as vertical rows, each with a coloured title strip above a nested horizontal
 * RecyclerView of that topic's subtopic cards. Each row is built by inflating topic_list_item and
 * adding the single_strip_recycler layout into its fragment_strip_container. Every bind creates a
 * new SubTopicStripAdapter for the row and records it by position in adapterHashMap, so
 * notifyChildItemChange can later refresh one subtopic card inside one topic.
 */
package com.dalterix.dravirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.viewholder.StripViewHolder;
import com.dravirex.viewmodel.pojo.TopicPojo;
import com.dravirex.viewmodel.pojo.TopicWithSubTopicPojo;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class TopicsAdapter extends RecyclerView.Adapter {
    private ArrayList<TopicWithSubTopicPojo> itemList;
    private String[] colors;
    /**
     * Maps a topic row position to the child adapter created at its latest bind; entries are
     * replaced on rebind and may be missing.
     */
    private WeakHashMap<Integer, SubTopicStripAdapter> adapterHashMap;
    private int courseId;

    public TopicsAdapter(ArrayList<TopicWithSubTopicPojo> itemList, int courseId, String []colors) {
        this.itemList = itemList;
        this.courseId = courseId;
        this.colors = colors;
        adapterHashMap = new WeakHashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_list_item, parent, false);
        LayoutInflater inflater =
                (LayoutInflater) LayoutInflater.from(parent.getContext());
        // The row is passed as parent only for layout parameters; attachToRoot is false, so the
        // child is added to the container explicitly below.
        View child = inflater.inflate(R.layout.single_strip_recycler, (ViewGroup) view, false);

        LinearLayout parent_view = view.findViewById(R.id.fragment_strip_container);
        parent_view.addView(child);
        return new StripViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicWithSubTopicPojo topicPojo = itemList.get(position);
        // The row colour comes from its position, not from the topic itself.
        setDirectoryStripTitleAndDescription(( StripViewHolder) holder, topicPojo.getMetaTopic(), getColorForIndex(position));
        SubTopicStripAdapter mAdapter = setStripAdapter(holder.itemView.getContext(),topicPojo, ((StripViewHolder) holder).getStrip_recycler_view());
        // Overwrites the entry left by any earlier bind of this position.
        adapterHashMap.put(position, mAdapter);
    }

    private void setDirectoryStripTitleAndDescription(final StripViewHolder viewHolder, TopicPojo topicPojo, int color) {
        // The title text shows the name only when the topic asks for it; the background colour is
        // set on every bind.
        if (topicPojo.isShowName()) {
            viewHolder.getStrip_title().setText(topicPojo.getName());
        } else {
            viewHolder.getStrip_title().setText("");
        }
        viewHolder.getStrip_title().setBackgroundColor(color);
    }

    private int getColorForIndex(int index) {
        // For a non-negative index this is a plain cycle through colors, so with 5 colours
        // position 7 gives (7 + 5) % 5 = 2. colors must be non-empty and each entry has to be
        // accepted by Color.parseColor.
        return Color.parseColor(colors[(index + colors.length) % colors.length]);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (itemList != null) ? itemList.size() : 0 ;
    }

    private SubTopicStripAdapter setStripAdapter(Context context, TopicWithSubTopicPojo topicPojo, RecyclerView recycler_view) {
        // Rebuilds the layout manager on every bind, because the nested RecyclerView in a recycled
        // row is reused for a different topic.
        recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recycler_view.setHasFixedSize(true);

        // The meta topic's id becomes the topicId the subtopic cards pass along when they are
        // clicked.
        SubTopicStripAdapter mAdapter = new SubTopicStripAdapter(topicPojo.getSubTopicList(), topicPojo.getMetaTopic().getId(), courseId);
        recycler_view.setAdapter(mAdapter);
        return mAdapter;
    }

    /**
     * groupPosition is the topic row and childPosition the index in that topic's subtopic list;
     * nothing happens if no adapter is recorded for the row.
     */
    public void notifyChildItemChange(int groupPosition, int childPosition) {
        if (adapterHashMap.get(groupPosition) != null)
            adapterHashMap.get(groupPosition).notifyItemChanged(childPosition);
    }
}
