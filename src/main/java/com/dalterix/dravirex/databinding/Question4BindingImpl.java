/*
 * Concrete binding for question_4 that fills the parent's view fields from one scan of the view
 * tree and keeps one dirty flag. The public constructor calls mapBindings, and the private one
 * passes the found views to the parent, stores this binding on the root and marks itself dirty.
 * This binding takes no variables and watches no fields, so executeBindings only clears the flag
 * while holding the object lock.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;

public class Question4BindingImpl extends Question4Binding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invisible_container, 1);
        sViewsWithIds.put(R.id.question_4_icon, 2);
        sViewsWithIds.put(R.id.question_4_text, 3);
        sViewsWithIds.put(R.id.question_4_option_1_card, 4);
        sViewsWithIds.put(R.id.text_answer_1, 5);
        sViewsWithIds.put(R.id.question_4_option_2_card, 6);
        sViewsWithIds.put(R.id.text_answer_2, 7);
        sViewsWithIds.put(R.id.question_4_option_3_card, 8);
        sViewsWithIds.put(R.id.text_answer_3, 9);
        sViewsWithIds.put(R.id.question_4_option_4_card, 10);
        sViewsWithIds.put(R.id.text_answer_4, 11);
        sViewsWithIds.put(R.id.question_4_top_1, 12);
        sViewsWithIds.put(R.id.question_4_top_1_text, 13);
        sViewsWithIds.put(R.id.question_4_top_2, 14);
        sViewsWithIds.put(R.id.question_4_top_2_text, 15);
        sViewsWithIds.put(R.id.question_4_top_3, 16);
        sViewsWithIds.put(R.id.question_4_top_3_text, 17);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public Question4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 18 is one more than the highest slot, 17, so every mapped view fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private Question4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not in numeric order. The text in slot
        // 3 follows the cards in slots 4, 6, 8 and 10, and the answer texts in slots 5, 7, 9 and
        // 11 come last. A cast fails if the view at an id has a different type.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (CardView) bindings[4]
            , (CardView) bindings[6]
            , (CardView) bindings[8]
            , (CardView) bindings[10]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            );
        // Slot 0 is the layout root, so question_4 must start with a RelativeLayout.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag writes this binding into it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding dirty, so hasPendingBindings reports true until executeBindings first
        // runs.
        invalidateAll();
    }

    /**
     * The dirty-flag field begins with all bits set, and this call overwrites it with 1. Any
     * nonzero value signals that a rebind is pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and value, stores neither and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the same lock as invalidateAll, after which
        // hasPendingBindings returns false. No view is touched.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
