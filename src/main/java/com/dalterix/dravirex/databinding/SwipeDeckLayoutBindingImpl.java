/*
 * Concrete binding for swipe_deck_layout. It collects the root and six views with ids into a
 * seven-slot array in a single tree walk, then passes them, cast, to the parent constructor. The
 * layout has no variables, no includes and no observed fields. Its one dirty flag therefore only
 * records that a rebind was requested, and executing bindings just clears it.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalterix.dravirex.R;

public class SwipeDeckLayoutBindingImpl extends SwipeDeckLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist here, so mapBindings gets null for them.
        sIncludes = null;
        // Slot 0 is the root, which needs no id entry; the ids map to slots 1 to 6, for example
        // swipe_deck to slot 5, which is passed on as swipeDeck.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_question_container, 1);
        sViewsWithIds.put(R.id.button_false, 2);
        sViewsWithIds.put(R.id.button_true, 3);
        sViewsWithIds.put(R.id.swipe_quiz_level_text, 4);
        sViewsWithIds.put(R.id.swipe_deck, 5);
        sViewsWithIds.put(R.id.swipe_result_container, 6);
    }

    public SwipeDeckLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SwipeDeckLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed and onFieldChange never handles an id.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (com.daprlabs.cardstack.SwipeFrameLayout) bindings[0]
            , (com.dalterix.dravirex.quiz.swipequiz.DalterixSwipeDeck) bindings[5]
            , (com.daprlabs.cardstack.SwipeFrameLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mDirtyFlags = -1;
        // Clears the root's tag before setRootTag stores this binding on it.
        this.layoutContent.setTag(null);
        setRootTag(root);
        // Sets the single flag and schedules a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout; the value is ignored and true is returned for any
        // id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flag under the lock; no views are updated because nothing is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
