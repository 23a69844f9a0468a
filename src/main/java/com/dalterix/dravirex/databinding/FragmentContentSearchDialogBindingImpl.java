/*
 * Builds the search-dialog binding from an 8-slot array: slot 0 is the root FrameLayout and slots
 * 1 to 7 come from the id table in the static block. The private constructor casts those slots in
 * the order the parent constructor expects. Because the layout has no variables or observed
 * fields, rebinding only sets, reports and clears the single dirty bit 0x1.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalterix.dravirex.R;

/**
 * Concrete binding for fragment_content_search_dialog. The layout declares no variables, so the
 * work is finding views by id.
 */
public class FragmentContentSearchDialogBindingImpl extends FragmentContentSearchDialogBinding  {

    /**
     * Null because the layout includes no other layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here decide which array index the constructor below reads for each
        // view. Renumbering one side without the other passes the wrong view or a wrong type.
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.layout_search, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.search_view, 4);
        sViewsWithIds.put(R.id.btn_search, 5);
        sViewsWithIds.put(R.id.btn_clear_search, 6);
        sViewsWithIds.put(R.id.suggestion_list, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentContentSearchDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 plus the seven ids from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The parent constructor takes btnBack, btnClearSearch, btnSearch, and so on, so it reads
     * slots 3, 6, 5, 1, 2, 4, 7 in that order, not in slot order.
     */
    private FragmentContentSearchDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ListView) bindings[7]
            );
        // The cast holds only while the layout's outer element is a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending pass, so a new binding reports pending work until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because 0x1 is the only flag this binding has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction, since the field starts as all ones and invalidateAll
            // then sets 0x1. It returns to false once executeBindings resets it.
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
        // The flags are read and zeroed under one lock so that an invalidation on another thread
        // is not lost; no view here takes a bound value.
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
