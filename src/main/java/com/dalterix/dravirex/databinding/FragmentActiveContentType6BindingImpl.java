/*
 * Builds the concrete binding for fragment_active_content_type6. mapBindings fills an array by
 * view id, with slot 0 for the root and slots 1 to 6 from the static table. The private
 * constructor casts these slots into the parent's parameter order. With no variables or observed
 * fields, the dirty flags only record whether the first rebind has run: invalidateAll sets bit 0,
 * hasPendingBindings reports it and executeBindings clears it.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalterix.dravirex.R;

/**
 * Concrete binding for fragment_active_content_type6. The layout declares no variables, so the work
 * is finding views by id.
 */
public class FragmentActiveContentType6BindingImpl extends FragmentActiveContentType6Binding  {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, R.id.layout_bullet gets slot 5, so bindings[5] is cast to LinearLayout and
        // becomes layoutBullet.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_cardview, 1);
        sViewsWithIds.put(R.id.iv_bg, 2);
        sViewsWithIds.put(R.id.tv_heading, 3);
        sViewsWithIds.put(R.id.tv_sub_heading, 4);
        sViewsWithIds.put(R.id.layout_bullet, 5);
        sViewsWithIds.put(R.id.iv_bottom_image, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentActiveContentType6BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 7 is the root plus the six ids. Keep it in step with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentActiveContentType6BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order is 1, 2, 6, 5, 3, 4 in slot terms, so ivBottomImage from
        // slot 6 comes third.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag of the view in slot 0. setRootTag then stores this binding on the root
        // for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the only dirty flag and schedules the first rebind.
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
            // True from construction or invalidateAll until executeBindings runs.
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
        // Nothing is observed, since the field count is zero.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and clear under the lock so a concurrent invalidateAll is not lost. No view
            // depends on the value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
