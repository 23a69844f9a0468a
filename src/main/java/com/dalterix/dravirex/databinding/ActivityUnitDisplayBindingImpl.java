/*
 * Maps the activity_unit_display views into the base class fields. The id table puts ten ids in
 * slots 1 to 10, mapBindings fills an eleven-slot array from the root, and the private constructor
 * casts each slot into its field. The root LinearLayout in slot 0 goes straight into
 * unitDisplayActivityContainer, so no separate root field is kept. Invalidation and rebinding only
 * set and clear one dirty bit, as the layout has no variables.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalterix.dravirex.R;

/**
 * Concrete binding for activity_unit_display. The layout declares no variables, so the work is
 * finding views by id.
 */
public class ActivityUnitDisplayBindingImpl extends ActivityUnitDisplayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the casts in the private constructor. For example,
        // go_right_iv is slot 10 and becomes goRightIv.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_layout, 1);
        sViewsWithIds.put(R.id.close_iv, 2);
        sViewsWithIds.put(R.id.unit_display_progress_bar, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
        sViewsWithIds.put(R.id.bottom_navigation_view, 5);
        sViewsWithIds.put(R.id.go_left_iv, 6);
        sViewsWithIds.put(R.id.refresh_iv, 7);
        sViewsWithIds.put(R.id.expand_iv, 8);
        sViewsWithIds.put(R.id.share_iv, 9);
        sViewsWithIds.put(R.id.go_right_iv, 10);
    }
    // views

    public ActivityUnitDisplayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten ids. The largest index, 10, must stay below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityUnitDisplayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, so the slots jump around: bindings[5]
        // comes first for bottomNavigationView, and bindings[0] is ninth for the container.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[3]
            , (com.dalterix.dravirex.view.CustomSwipeViewPager) bindings[4]
            );
        // Because the root is also a named field, its mapping tag is cleared through that field
        // before setRootTag stores this binding on the root.
        this.unitDisplayActivityContainer.setTag(null);
        setRootTag(root);
        // Schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit, 0x1, covers the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock shared with the writers of the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist, and any id returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags in one locked step. There are no expressions to apply.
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
