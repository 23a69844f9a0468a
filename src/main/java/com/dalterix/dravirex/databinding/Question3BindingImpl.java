/*
 * Concrete binding for question_3 that fills the parent's view fields from one pass over the view
 * tree and tracks a single dirty flag. The public constructor runs mapBindings, and the private
 * one passes the found views up, tags the root and marks the binding dirty. This binding takes no
 * variables and watches no fields, so executeBindings only resets the flag under the object lock.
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

public class Question3BindingImpl extends Question3Binding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invisible_container, 1);
        sViewsWithIds.put(R.id.question_3_icon, 2);
        sViewsWithIds.put(R.id.question_3_text, 3);
        sViewsWithIds.put(R.id.question_3_option_1_card, 4);
        sViewsWithIds.put(R.id.text_answer_1, 5);
        sViewsWithIds.put(R.id.question_3_option_2_card, 6);
        sViewsWithIds.put(R.id.text_answer_2, 7);
        sViewsWithIds.put(R.id.question_3_option_3_card, 8);
        sViewsWithIds.put(R.id.text_answer_3, 9);
        sViewsWithIds.put(R.id.question_3_option_4_card, 10);
        sViewsWithIds.put(R.id.text_answer_4, 11);
        sViewsWithIds.put(R.id.question_3_top_1, 12);
        sViewsWithIds.put(R.id.question_3_top_1_text, 13);
        sViewsWithIds.put(R.id.question_3_top_2, 14);
        sViewsWithIds.put(R.id.question_3_top_2_text, 15);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public Question3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 16 must be one more than the highest slot, 15, or that slot would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private Question3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. The question text in slot
        // 3 is passed after the four cards, and the answer texts in slots 5, 7, 9 and 11 come
        // last. A cast fails if the view at an id has a different type.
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
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            );
        // Slot 0 is the layout root, so question_3 must be topped by a RelativeLayout.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag so that setRootTag can record this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    /**
     * The dirty-flag field starts with every bit set, and this call sets it to 1. Any nonzero
     * value means work is pending.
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
     * Ignores the id and value, keeps nothing and returns true.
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
        // Resets the flags under the lock that invalidateAll also takes, so hasPendingBindings
        // then returns false. No view is changed in this pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
