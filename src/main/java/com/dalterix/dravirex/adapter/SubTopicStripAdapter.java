/*
 * Binds a list of SubTopicPojo entries to subtopic cards: each bind writes the formatted duration
 * and name, sets the lock and completed markers, reloads the card image, and attaches a click
 * handler. The image comes in two steps: FileLoader fetches the file for image_url into the
 * "sub_topics" directory, then Glide draws it into the card. A fresh token per bind, kept in
 * pendingImageLoads, lets only the newest load for a recycled holder write its image. topicId and
 * courseId are fixed at construction and only passed on when a card opens UnitDisplayActivity.
 */
package com.dalterix.dravirex.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.UnitDisplayActivity;
import com.dalterix.dravirex.util.Utility;
import com.dalterix.dravirex.viewholder.SubTopicStripItemHolder;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.dravirex.viewmodel.pojo.SubTopic;
import com.dravirex.viewmodel.pojo.SubTopicPojo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SubTopicStripAdapter extends RecyclerView.Adapter {
    /**
     * Kept as given and read directly by getItemCount and onBindViewHolder, so any change to it
     * needs a notify call on this adapter.
     */
    private List<SubTopicPojo> itemList;
    private int topicId;
    private int courseId;
    // Latest image load started for each holder; an earlier load that finishes late is ignored.
    private final Map<SubTopicStripItemHolder, Object> pendingImageLoads = new WeakHashMap<>();

    public SubTopicStripAdapter(List<SubTopicPojo> itemList, int topicId, int courseId) {
        this.itemList = itemList;
        this.topicId = topicId;
        this.courseId = courseId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new SubTopicStripItemHolder(layoutInflater.inflate(R.layout.sub_topic_strip_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // "#.#" keeps at most one decimal and drops a trailing zero, so 2.5 gives "2.5", 3.0 gives
        // "3" and 2.46 rounds to "2.5"; the result fills the value_minutes string resource.
        DecimalFormat dFormat = new DecimalFormat("#.#");
        String duration = String.format(holder.itemView.getContext().getString(com.dravirex.viewmodel.R.string.value_minutes), dFormat.format(itemList.get(position).getDuration()));
        setTextForStripItem(((SubTopicStripItemHolder) holder), itemList.get(position).getSubTopic(), duration);
        setStripItemImage(((SubTopicStripItemHolder) holder), itemList.get(position).getSubTopic());
        checkAndSetItemComplete(((SubTopicStripItemHolder) holder), itemList.get(position).getSubTopic());
        setContentItemClickListner(((SubTopicStripItemHolder) holder).getCard(), itemList.get(position).getSubTopic());
    }

    /**
     * The third argument is the formatted duration string built in onBindViewHolder; it goes into
     * the view returned by getSkills, not into a separate seconds field.
     */
    private void setTextForStripItem(SubTopicStripItemHolder itemHolder, SubTopic stripItemPojo, String seconds) {
        itemHolder.getSkills().setText(seconds);
        itemHolder.getTitle().setText(stripItemPojo.getName());
    }

    private void setStripItemImage(SubTopicStripItemHolder itemHolder, SubTopic stripItemPojo) {
        // Clearing first keeps a recycled card from showing the previous subtopic's picture while
        // the new file is still loading.
        itemHolder.getMain_image().setImageDrawable(null);
        if(stripItemPojo.isLocked()){
            itemHolder.getIvLocked().setVisibility(View.VISIBLE);
        } else {
            itemHolder.getIvLocked().setVisibility(View.GONE);
        }
        // Both callbacks reach the holder only through this weak reference, so a pending download
        // does not keep a discarded holder alive.
        WeakReference<SubTopicStripItemHolder> holderWeakRef = new WeakReference<>(itemHolder);
        // Comparing the token by identity makes a late callback from an older bind of the same
        // holder do nothing: bind to A, then to B, and when A's file arrives the map already holds
        // B's token.
        final Object loadToken = new Object();
        pendingImageLoads.put(itemHolder, loadToken);
        // FileLoader gets the application context, while the Glide calls use the holder's own view
        // context.
        FileLoader.with(itemHolder.itemView.getContext().getApplicationContext())
                .load(stripItemPojo.getImage_url())
                .fromDirectory("sub_topics", 1)
                .asFile(new FileRequestListener<File>() {
                    @Override
                    public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                        // Draws only if the holder still exists and this is still its latest
                        // request.
                        if(holderWeakRef.get()!=null && pendingImageLoads.get(holderWeakRef.get())==loadToken){
                            Glide.with(holderWeakRef.get().itemView.getContext()).load(response.getBody()).into(holderWeakRef.get().getMain_image());
                        }
                    }

                    @Override
                    public void onError(FileLoadRequest request, Throwable t) {
                        // On a failed download, under the same holder and token check, Glide is
                        // given default options with the normal_gray placeholder instead of a
                        // file.
                        if(holderWeakRef.get()!=null && pendingImageLoads.get(holderWeakRef.get())==loadToken){
                            RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
                            requestOptions.placeholder(R.color.normal_gray);

                            Glide.with(holderWeakRef.get().itemView.getContext())
                                    .setDefaultRequestOptions(requestOptions)
                                    .load("")
                                    .into(holderWeakRef.get().getMain_image());
                        }
                    }
                });
    }

    /**
     * Sets both states on every bind, since a recycled holder may still show the marker from its
     * previous item.
     */
    private void checkAndSetItemComplete(SubTopicStripItemHolder itemHolder, SubTopic stripItemPojo) {
        if (stripItemPojo.isCompleted()) {
            itemHolder.getCompleted_image().setVisibility(View.VISIBLE);
        } else {
            itemHolder.getCompleted_image().setVisibility(View.GONE);
        }
    }

    /**
     * The completed-without-replay check runs first, so such a subtopic shows the completed toast
     * even if it is also locked; only unlocked items that are not finished, or that allow replay,
     * open UnitDisplayActivity. Each bind replaces the previous listener on the background layout.
     */
    private void setContentItemClickListner(final CardView view, final SubTopic stripItem) {
        view.findViewById(R.id.sub_topic_strip_item_background_layout).setOnClickListener(v -> {
            if(stripItem.isCompleted() && !stripItem.isReplay()){
                Utility.showToast(view.getContext(), R.string.you_have_already_completed_this, Toast.LENGTH_SHORT);
            } else if (stripItem.isLocked()) {
                Utility.showToast(view.getContext(), R.string.msg_subtopic_locked, Toast.LENGTH_SHORT);
            } else {
                UnitDisplayActivity.startUnitDisplayActivity(view.getContext(), stripItem.getId(), topicId, courseId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // itemList has to be non-null here, because the size is read without a check.
        return itemList.size();
    }
}
