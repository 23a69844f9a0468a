/*
 * Shows a stack of line-up items in a RecyclerView and, in draggable mode, lets only the top row
 * be dragged onto the rows of a non-draggable adapter, whose rows carry OnStackItemDragListner.
 * After an item is placed, checkItemOrderAndColorTheBox compares its index with its neighbours. If
 * it is in order, the item counts in score and turns green. If not, it turns red and moves to
 * where its index belongs. A second later the card colours are reset and, once the quiz has ended,
 * a sticky LineUpQuestionEndedEvent is posted. The static block_dragging flag is shared by every
 * instance and is reset by each constructor.
 */
package com.dalterix.dravirex.quiz.lineup;

import android.content.ClipData;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.events.LineUpQuestionEndedEvent;
import com.dalterix.dravirex.pojo.DraggableItem;
import com.dalterix.dravirex.pojo.LastDummyItem;
import com.dalterix.dravirex.pojo.StackItemMeta;
import com.dalterix.dravirex.pojo.StackItemViewHolder;
import com.dalterix.dravirex.quiz.swipequiz.OnStackItemDragListner;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StackItemAdapter extends RecyclerView.Adapter {
    /**
     * Static, so blocking drags through one instance blocks them in every instance; the touch
     * listener reads it at ACTION_DOWN, and isDragginBlocked exposes it.
     */
    private static boolean block_dragging = false;
    private Context context;
    /**
     * Held by reference and reordered in place by moveWrongAnswerToCorrectPositionWithAnimation,
     * so getList and the DraggableItem built at drag start see the same list.
     */
    private List<StackItemMeta> list;
    private final boolean draggable;

    // number of items that were found in their correct position
    private int score;

    public StackItemAdapter(Context context, List<StackItemMeta> list, boolean draggable) {
        this.draggable = draggable;
        this.context = context;
        this.list = list;
        this.score = 0;
        // A block set through an earlier instance is lifted whenever a new adapter is built.
        StackItemAdapter.block_dragging = false;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row, parent, false);
        return new StackItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Log.e("Adapter", "Bind " + position);
        final StackItemViewHolder itemHolder = (StackItemViewHolder) holder;
        itemHolder.getText().setText(list.get(position).getItemString());
        // A non-draggable adapter only acts as a drop target; each row gets a listener bound to
        // the item it shows at bind time.
        if (!draggable) { // if not draggable
            itemHolder.getDrag_view().setOnDragListener(new OnStackItemDragListner(list.get(position)));
        } else if (getItem(holder.getAdapterPosition()) instanceof LastDummyItem) {
            itemHolder.getDrag_view().setVisibility(View.INVISIBLE);
        } else {
            itemHolder.getDrag_view().setVisibility(View.VISIBLE);
            itemHolder.getDrag_view().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (!StackItemAdapter.block_dragging && motionEvent.getAction() == MotionEvent.ACTION_DOWN) { // if starting the drag
                        // Positions are read at touch time, not bind time, so rows moved since
                        // binding are judged by where they are now. Only the top row may start a
                        // drag, and a one-item list cannot be dragged. A holder with no adapter
                        // position (-1) also returns false here.
                        if (holder.getAdapterPosition() != 0 || list.size() == 1) {
                            return false;
                        }
                        StackItemMeta meta = (StackItemMeta) getItem(holder.getAdapterPosition());
                        // The drag carries the view, the item and the whole list as local state
                        // for the drop target's listener; the clip text is the position captured
                        // at bind time.
                        DraggableItem item = new DraggableItem(view, meta, list);
                        view.startDrag(ClipData.newPlainText("Draggable Item", String.valueOf(position)), (new View.DragShadowBuilder(view)), item, 0);
                        // The source row is hidden while its shadow is dragged, and the static
                        // dropped flag on OnStackItemDragListner is cleared for this new drag.
                        view.setVisibility(View.INVISIBLE);
                        OnStackItemDragListner.dropped = false;
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * view is either the RecyclerView itself or one of its direct children, and position must be a
     * valid index in list. The check is posted to the recycler's message queue, so it runs on the
     * main thread after the current call returns.
     */
    public void checkItemOrderAndColorTheBox(View view, final int position, boolean quiz_ended) {
        final RecyclerView final_recycler;
        if (view instanceof RecyclerView) {
            final_recycler = (RecyclerView) view;
        } else {
            RecyclerView recyclerView = (RecyclerView) view.getParent();
            final_recycler = recyclerView;
        }
        final RecyclerView finalRecycler1 = final_recycler;
        final boolean quiz_ended_final = quiz_ended;

        final_recycler.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView finalRecycler = finalRecycler1;
                // The row is looked up by adapter position; if it is not laid out only the colouring is skipped.
                RecyclerView.ViewHolder rowHolder = finalRecycler.findViewHolderForAdapterPosition(position);
                final CardView cardView = rowHolder == null ? null : rowHolder.itemView.findViewById(R.id.card);
                StackItemMeta meta = (StackItemMeta) getItem(position);
                // wrongAnswer picks the branch; swap_position stays -1 when no bounding item is
                // found, and finalSwap_position is the slot the item moves to.
                boolean wrongAnswer = false;
                int swap_position = -1;
                int finalSwap_position = 0;
                int index = meta.getIndex();
                // if the previous item's index is greater than the current item's
                if (position != 0 && ((StackItemMeta) getItem(position - 1)).getIndex() > index) {
                    // Scanning upward, the target is the slot just below the first smaller index.
                    // Example: indices [1,3,5,2] at position 3 (index 2): 5 > 2, and the scan
                    // stops at i = 0 (1 < 2), so the item moves to slot 1, giving [1,2,3,5].
                    for (int i = position - 1; i >= 0; i--) {
                        if (((StackItemMeta) getItem(i)).getIndex() < index) {
                            swap_position = i + 1;
                            break;
                        }
                    }
                    // No smaller index above means the item belongs at the top.
                    finalSwap_position = swap_position == -1 ? 0 : swap_position;
                    wrongAnswer = true;
                }
                // if the next item's index is lower than the current item's
                if (!wrongAnswer && position != list.size() - 1 && ((StackItemMeta) getItem(position + 1)).getIndex() < index) {
                    // Reached only when the previous neighbour was in order. Scanning downward,
                    // the target is the slot just above the first larger index. Example: indices
                    // [4,1,2,6] at position 0: 1 < 4, and the scan stops at i = 3 (6 > 4), so the
                    // target is 2 and the list becomes [1,2,4,6]. With no larger index, the item
                    // goes last.
                    for (int i = position + 1; i < list.size(); i++) {
                        if (((StackItemMeta) getItem(i)).getIndex() > index) {
                            swap_position = i - 1;
                            break;
                        }
                    }
                    finalSwap_position = swap_position == -1 ? list.size() - 1 : swap_position;
                    wrongAnswer = true;
                }
                if (wrongAnswer) {
                    setCardState(cardView, ContextCompat.getColor(context, R.color.red), ContextCompat.getColor(context, R.color.white));
                    moveWrongAnswerToCorrectPositionWithAnimation(cardView, meta, finalSwap_position, position, quiz_ended_final);
                } else {
                    // score counts only items that were already in order when checked; a moved
                    // item never adds to it.
                    score++;
                    Log.e("run", (score + ""));
                    setCardState(cardView, ContextCompat.getColor(context, R.color.correct_green), ContextCompat.getColor(context, R.color.white));
                    resetCardStateWithOneSecondDelay(cardView, quiz_ended_final);
                }
            }
        });


    }

    // moves the item to its correct position in the list and notifies the move after a short delay
    private void moveWrongAnswerToCorrectPositionWithAnimation(final CardView cardView, StackItemMeta meta, final int finalSwap_position, final int position, final boolean quiz_ended) {
        // cardView is null when the row was not laid out; the list is still reordered.
        if (cardView != null) {
            cardView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.vibrate));
        }
        // Remove comes before insert. For a downward move the target is already one less than the
        // larger item's index, which accounts for later items shifting up after the removal.
        list.remove(position);
        list.add(finalSwap_position, meta);
        // The list changes at once, but the adapter is told of the move 100 ms later; the colour
        // reset is scheduled from there, so it fires about 1.1 s after the check.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyItemMoved(position, finalSwap_position);
                resetCardStateWithOneSecondDelay(cardView, quiz_ended);
            }
        }, 100);
    }

    /**
     * Accepts a null card, so callers need not check whether the row was laid out.
     */
    private void setCardState(CardView view, int backgroundColor, int textColor) {
        if (view == null) {
            return;
        }
        view.setCardBackgroundColor(backgroundColor);
        ((TextView) view.findViewById(R.id.rowTextView)).setTextColor(textColor);
    }

    // restores the default card colours after one second
    private void resetCardStateWithOneSecondDelay(final CardView cardView, final boolean quiz_ended) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setCardState(cardView, ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.black));
                // The end event waits for the colour reset, so the last red or green stays visible
                // for a second first; being sticky, it also reaches subscribers that register
                // later.
                if (quiz_ended) {
                    EventBus.getDefault().postSticky(new LineUpQuestionEndedEvent());
                }
            }
        }, 1000);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<StackItemMeta> getList() {
        return list;
    }

    public int getScore() {
        return score;
    }

    public void resetScore() {
        score = 0;
    }

    public void blockDragging(boolean block_dragging) {
        StackItemAdapter.block_dragging = block_dragging;
    }

    public static boolean isDragginBlocked() {
        return block_dragging;
    }

}
