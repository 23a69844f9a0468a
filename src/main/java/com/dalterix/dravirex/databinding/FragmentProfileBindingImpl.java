/*
 * Maps the views of fragment_profile into an eleven-slot array and hands them to the typed parent,
 * then keeps a one-bit dirty mask. Slot 0 is the CoordinatorLayout root and slots 1 to 10 come
 * from the id table, which lets the constructor cast each slot to a known type. With no includes
 * and no observed fields, invalidateAll sets the bit and executeBindings clears it.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalterix.dravirex.R;

/**
 * Concrete binding for fragment_profile. The layout declares no variables, so the work is finding
 * views by id.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null and only the id table places views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.layout_top, 2);
        sViewsWithIds.put(R.id.layout_change_pic, 3);
        sViewsWithIds.put(R.id.iv_profile_picture, 4);
        sViewsWithIds.put(R.id.tv_profile_name, 5);
        sViewsWithIds.put(R.id.num_of_cards_visited_tv, 6);
        sViewsWithIds.put(R.id.num_of_quizzes_tv, 7);
        sViewsWithIds.put(R.id.num_of_perfect_score_tv, 8);
        sViewsWithIds.put(R.id.layout_badges, 9);
        sViewsWithIds.put(R.id.certificate_recyclerview, 10);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;

    public FragmentProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus the ten ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; slots are passed in field order, so certificateRecyclerview takes
        // slot 10 and toolbar takes slot 1.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The root tag is cleared after mapping, and setRootTag ties this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 keeps hasPendingBindings true until the next pass.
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
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // No view receives a value, so a pass only clears the pending bit under the lock.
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
