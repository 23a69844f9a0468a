/*
 * Concrete binding for question_2 that fills the parent's view fields from one scan of the view
 * tree and tracks whether a rebind is pending. Construction runs mapBindings once, passes the
 * found views up to the parent constructor, tags the root and marks itself dirty. This binding
 * takes no variables and observes no fields, so a rebind only clears the dirty flag under the
 * object lock.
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

public class Question2BindingImpl extends Question2Binding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invisible_container, 1);
        sViewsWithIds.put(R.id.question_2_icon, 2);
        sViewsWithIds.put(R.id.question_2_text, 3);
        sViewsWithIds.put(R.id.question_2_option_1_card, 4);
        sViewsWithIds.put(R.id.text_answer_1, 5);
        sViewsWithIds.put(R.id.question_2_option_2_card, 6);
        sViewsWithIds.put(R.id.text_answer_2, 7);
        sViewsWithIds.put(R.id.question_2_option_3_card, 8);
        sViewsWithIds.put(R.id.text_answer_3, 9);
        sViewsWithIds.put(R.id.question_2_option_4_card, 10);
        sViewsWithIds.put(R.id.text_answer_4, 11);
        sViewsWithIds.put(R.id.question_2_top_1, 12);
        sViewsWithIds.put(R.id.question_2_top_1_text, 13);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public Question2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 14 must be one more than the highest slot in sViewsWithIds, which is
        // 13 here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private Question2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in slot order, because they follow the parent constructor's
        // parameter order. For example, slot 3, the question text, comes after the four cards.
        // Each cast fails if the view at that id has a different type.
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
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            );
        // Slot 0 is the layout root, so question_2 must have a RelativeLayout at its top.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag so that setRootTag can store this binding there in the next step.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    /**
     * The dirty-flag field starts with every bit set, and the call from the constructor replaces
     * it with 1. Any nonzero value means a rebind is pending.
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
     * Stores nothing and returns true for any id and value.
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
        // Clears the flags under the same lock that invalidateAll uses, after which
        // hasPendingBindings returns false. No view is updated here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
