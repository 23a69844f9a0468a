/*
 * Collects the six views of fragment_swipe_option_mcq into a seven-slot array and hands them,
 * cast, to the typed parent. Slot 0 is the RelativeLayout root; the icon and text take slots 1 and
 * 2, and the option cards take slots 3 to 6. Without observed fields or includes, the only state
 * is a one-bit mask set by invalidateAll and cleared by executeBindings.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalterix.dravirex.R;

/**
 * Concrete binding for fragment_swipe_option_mcq. The layout declares no variables, so the work is
 * finding views by id.
 */
public class FragmentSwipeOptionMcqBindingImpl extends FragmentSwipeOptionMcqBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings relies on the id table only.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_icon, 1);
        sViewsWithIds.put(R.id.question_text, 2);
        sViewsWithIds.put(R.id.question_1_option_1_card, 3);
        sViewsWithIds.put(R.id.question_1_option_2_card, 4);
        sViewsWithIds.put(R.id.question_1_option_3_card, 5);
        sViewsWithIds.put(R.id.question_1_option_4_card, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSwipeOptionMcqBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus the six table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSwipeOptionMcqBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cards in slots 3 to 6 are passed before the icon and text in slots 1 and 2, because the
        // parent takes views in field order.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[3]
            , (android.support.v7.widget.CardView) bindings[4]
            , (android.support.v7.widget.CardView) bindings[5]
            , (android.support.v7.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root tag after mapping; setRootTag then links this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lone flag keeps hasPendingBindings true until the pass runs.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Resets the mask under the lock; no view is assigned a value.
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
