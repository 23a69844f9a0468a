/*
 * Adapter for one column of a matching question, chosen by the column constant passed in. Column A
 * rows are fixed labels drawn with a first, middle or last background shape. Column B rows can be
 * dragged onto one another. A touch on a column B button starts a system drag with the button as
 * local state, and every column B container listens for it. A drop on a different container hands
 * both containers to OnAdapterInteractionListener, which does the swap. disableTouch stops new
 * drags from starting.
 */
package com.dalterix.dravirex.quiz.matching;

import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.view.MatchingButton;
import com.dravirex.viewmodel.pojo.MatchingOptions;

import java.util.List;

public class ColumnRecyclerViewAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MatchingOptions> optionsList;
    private int column;
    private OnAdapterInteractionListener listener;
    /**
     * Any column value other than COLUMN_A is treated as column B.
     */
    public static final int COLUMN_A = 1, COLUMN_B = 2;
    /**
     * One-way switch: disableTouch sets it, and nothing in this adapter clears it.
     */
    private boolean isTouchDisabled;

    public ColumnRecyclerViewAdapter(Context context, List<MatchingOptions> optionsList, int column) {
        this.context = context;
        this.optionsList = optionsList;
        this.column = column;
    }

    public void setListener(OnAdapterInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (column == COLUMN_A) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matching_option_a, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matching_option_b, parent, false);
        }
        return new ColumnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ColumnViewHolder) holder).bindView(position);
    }

    @Override
    public int getItemCount() {
        return optionsList.size();
    }

    public void disableTouch() {
        isTouchDisabled = true;
    }

    /**
     * Receives the container holding the dragged button and the container it was dropped on; this
     * adapter never changes optionsList itself.
     */
    public interface OnAdapterInteractionListener {
        void showOptionSwapped(View source, View target);
    }

    private class ColumnViewHolder extends RecyclerView.ViewHolder {

        private Button optionBtn;
        private ViewGroup optionContainer;
        private View itemView;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            optionBtn = itemView.findViewById(R.id.btn_option);
            optionContainer = itemView.findViewById(R.id.option_container);
        }

        public void bindView(int position) {
            // The divider is made visible first because a recycled view may have hidden it while
            // showing the last row.
            if (column == COLUMN_A) {
                itemView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
                if (position == 0) {
                    itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_matching_first_option));
                } else if (position == getItemCount() - 1) {
                    itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_matching_last_option));
                    itemView.findViewById(R.id.divider).setVisibility(View.GONE);
                } else {
                    itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_matching_option));
                }
                optionBtn.setText(optionsList.get(position).getCol_a());
            } else {
                optionBtn.setText(optionsList.get(position).getCol_b());
                // New listeners are set on every bind, replacing any left from the view's previous
                // row.
                optionContainer.setOnDragListener(new MyDragListener());
                optionBtn.setOnTouchListener(new MyTouchListener());
            }
        }

        /**
         * Each column B container gets its own instance, and a drag is reported to every listening
         * view, so STARTED and ENDED run once per container for the same button.
         */
        class MyDragListener implements View.OnDragListener {

            Drawable normalShape = context.getResources().getDrawable(R.drawable.matching_option_white);
            Drawable enterShape = context.getResources().getDrawable(R.drawable.matching_option_shape_drop_target);

            @Override
            public boolean onDrag(View v, DragEvent event) {
                final int action = event.getAction();
                MatchingButton droppedView = (MatchingButton) event.getLocalState();
                switch (action) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        droppedView.changeState(MatchingButton.BTN_STATE_DRAGGED);
                        break;

                    case DragEvent.ACTION_DROP:
                        // owner is the dragged button's parent, compared with the container
                        // dropped on; dropping back on its own container just restores the default
                        // state.
                        ViewGroup owner = (ViewGroup) droppedView.getParent();
                        FrameLayout container = (FrameLayout) v;
                        MatchingButton g1 = container.findViewById(R.id.btn_option);
                        droppedView.changeState(MatchingButton.BTN_STATE_DRAGGED);
                        droppedView.setVisibility(View.VISIBLE);
                        if (listener != null && owner != container) {
                            listener.showOptionSwapped(owner, container);
                        } else {
                            droppedView.changeState(MatchingButton.BTN_STATE_DEFAULT);
                        }
                        break;

                    case DragEvent.ACTION_DRAG_ENDED:
                        droppedView.setVisibility(View.VISIBLE);
                        // ENDED reaches every container whether or not a drop happened; the button
                        // is made visible again, and is reset only if its state is no longer
                        // DRAGGED.
                        if (droppedView.getButtonState() != MatchingButton.BTN_STATE_DRAGGED)
                            droppedView.changeState(MatchingButton.BTN_STATE_DEFAULT);
                    default:
                        break;
                }
                // Returning true, including for DRAG_STARTED, keeps this container receiving the
                // later events of the drag.
                return true;
            }
        }

        private final class MyTouchListener implements View.OnTouchListener {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (isTouchDisabled)
                    return false;
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // The clip carries no data; the drop side reads the button from the drag's
                    // local state.
                    ClipData data = ClipData.newPlainText("", "");
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                    ((MatchingButton) shadowBuilder.getView()).changeState(MatchingButton.BTN_STATE_DRAGGING);
                    shadowBuilder.getView().setAlpha(1.0f);
                    view.startDrag(data, shadowBuilder, view, 0);
                    ((ViewGroup) view.getParent()).findViewById(R.id.btn_dummy_option).setVisibility(View.VISIBLE);
                    return true;
                } else {
                    return false;
                }
            }
        }
    }
}
