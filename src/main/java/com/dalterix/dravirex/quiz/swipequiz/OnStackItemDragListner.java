/*
 * Handles drag events for the stack-item rows and the free drop RecyclerView, moving the dragged
 * StackItemMeta from its source list into the target adapter's list. A drop on a row inserts the
 * item just after that row's item, and a drop on the free list inserts it at index 0; hovering
 * over a row opens a gap by expanding its expansion view. The static dragging and dropped flags
 * are shared by every listener instance: dragging makes DragEventEnded post once per drag, and
 * dropped decides whether the hidden dragged view is shown again. After a move, the target adapter
 * recolours the box after a 300 ms delay.
 */
package com.dalterix.dravirex.quiz.swipequiz;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.events.DragEventEnded;
import com.dalterix.dravirex.pojo.DraggableItem;
import com.dalterix.dravirex.pojo.StackItemMeta;
import com.dalterix.dravirex.quiz.lineup.StackItemAdapter;
import com.dalterix.dravirex.util.AnimationUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OnStackItemDragListner implements View.OnDragListener {

    /**
     * Shared by all instances; set on an accepted drop and read at drag end.
     */
    public static boolean dropped = false;
    /**
     * True from the first ACTION_DRAG_STARTED until the first ACTION_DRAG_ENDED that any listener
     * handles.
     */
    public static boolean dragging = false;
    /**
     * Expansion animation started on enter; it is cancelled on drop and cleared on exit or end.
     */
    ValueAnimator animator;
    /**
     * The row's own item, used as the insert-after anchor for drops on that row.
     */
    StackItemMeta item;

    public OnStackItemDragListner(StackItemMeta item) {
        this.item = item;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        boolean isFreeRv = v.getId() == R.id.drop_recycler_view;

        // Local state must be the DraggableItem passed when the drag started, or the cast fails.
        DraggableItem draggableItem = (DraggableItem) event.getLocalState();
        View dragItem = draggableItem.getView();

        switch (event.getAction()) {

            case DragEvent.ACTION_DRAG_STARTED:
                Log.e("Drag Listener", "ACTION_DRAG_STARTED: " + (isFreeRv?"Free":"Item"));
                if (!dragging) {
                    dragging = true;
                }
                break;

            case DragEvent.ACTION_DRAG_ENTERED:
                Log.e("Drag Listener", "ACTION_DRAG_ENTERED: " + (isFreeRv?"Free":"Item"));
                // While dragging is blocked, entering opens no gap but the event is still
                // consumed.
                if(isDraggingBlocked())
                    return true;
                if(!isFreeRv) {
                    // Expands the row's expansion view based on the row height, making room for
                    // the drop.
                    animator = AnimationUtil.expandStackItemOnDrag(v.findViewById(R.id.expansion_view),
                            v.getHeight());
                }
                break;

            case DragEvent.ACTION_DRAG_EXITED:
                Log.e("Drag Listener", "ACTION_DRAG_EXITED: " + (isFreeRv?"Free":"Item"));
                if(!isFreeRv)
                    resetExpandedItem(v);
                break;

            case DragEvent.ACTION_DROP:
                // A blocked drop collapses any gap and consumes the event without moving anything.
                if(isDraggingBlocked()) {
                    resetExpandedItem(v);
                    return true;
                }
                dropped = true;
                Log.e("Drag Listener", "ACTION_DRAG_DROPPED: " + (isFreeRv?"Free":"Item"));
                if(!isFreeRv) {
                    // Cancelled first so a running expansion cannot set the height again after it
                    // is zeroed below.
                    if (animator != null) {
                        animator.cancel();
                        animator = null;
                    }

                    View expandedView = v.findViewById(R.id.expansion_view);
                    LinearLayout.LayoutParams params =
                            (LinearLayout.LayoutParams) expandedView.getLayoutParams();
                    params.height = 0;
                    expandedView.setLayoutParams(params);
                }

                StackItemMeta item = draggableItem.getItem();
                List<StackItemMeta> srcList = draggableItem.getSrcList();
                // The dragged view must still be a child of its RecyclerView, whose adapter owns
                // the source list.
                StackItemAdapter srcAdapter = (StackItemAdapter) ((RecyclerView) dragItem.getParent()).getAdapter();
                StackItemAdapter adapter;
                List<StackItemMeta> list;
                if(isFreeRv) {
                    adapter = (StackItemAdapter) ((RecyclerView) v).getAdapter();
                    list = adapter.getList();

                } else {
                    // A row's parent is the RecyclerView whose adapter holds the target list.
                    adapter = (StackItemAdapter) ((RecyclerView) v.getParent()).getAdapter();
                    list = adapter.getList();
                }
                int srcListIndex = srcList.indexOf(item);
                int destListIndex = 0; // index is zero if it is dropped in free Item.
                if(!isFreeRv) {
                    // If this.item is not in the list, indexOf gives -1 and the index becomes 0.
                    if(this.item != null)
                        destListIndex = list.indexOf(this.item) + 1;
                }
                // Within the same list, a later position shifts down by one once the item is removed.
                if(srcList == list && srcListIndex < destListIndex)
                    destListIndex--;

                // For example, in the list [A,B,C], dropping A on B gives 2, which becomes 1 once
                // A's removal is allowed for, so A moves; dropping A on its own row gives 1, which
                // becomes 0 and equals the source index, so nothing changes.
                if(srcList!=list || srcListIndex!=destListIndex) {
                    // Insertion happens only if the item was actually removed from its source
                    // list.
                    if (removeItemToList(srcList, item)) {
                        srcAdapter.notifyItemRemoved(srcListIndex);
                        list.add(destListIndex, item);
                        adapter.notifyItemInserted(destListIndex);
                        // Effectively final copies are needed so the anonymous Runnable can
                        // capture these values.
                        StackItemAdapter finalAdapter = adapter;
                        int finalDestListIndex = destListIndex;
                        // Runs on the main looper 300 ms later; srcList.size() is read at that
                        // moment, so it reports whether the source list holds exactly one item at
                        // that time.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finalAdapter.checkItemOrderAndColorTheBox(v,
                                        finalDestListIndex, srcList.size() == 1);
                            }
                        }, 300);
                    }
                }
                break;

            case DragEvent.ACTION_DRAG_ENDED:
                Log.e("Drag Listener", "ACTION_DRAG_ENDED " + (isFreeRv?"Free":"Item") +
                        " Drop =" + dropped);
                // ACTION_DRAG_ENDED reaches every listener, so this may be called more than once;
                // the event is posted only for the first one
                if(dragging){
                    dragging = false;
                    // Posted once per drag, since the flag is cleared before the other listeners
                    // receive the same event.
                    EventBus.getDefault().post(new DragEventEnded());
                }

                // If no listener accepted a drop, the dragged view is made visible again.
                if(!dropped)
                    dragItem.setVisibility(View.VISIBLE);

                animator = null;
                break;
            default:
                break;
        }
        return true;
    }

    private boolean isDraggingBlocked() {
        return StackItemAdapter.isDragginBlocked();
    }

    private void resetExpandedItem(View v) {
        AnimationUtil.collapseStackItemOnEndDrag(v.findViewById(R.id.expansion_view));
        animator = null;
    }

    /**
     * Returns false when the item is not in the list; the log line is written either way.
     */
    private boolean removeItemToList(List<StackItemMeta> ownerList, StackItemMeta stackItemMeta) {
        Log.e("Drag Listener", "Removed Item");
        return ownerList.remove(stackItemMeta);
    }

}
