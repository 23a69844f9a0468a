/*
 * Builds the dialog_sync binding from a single walk of its view tree into nine slots: the root
 * LinearLayout in slot 0 and eight id-tagged views in slots 1 to 8. The eight id-tagged views go
 * to the parent constructor, and the root goes to the private mboundView0. The layout declares no
 * variables, so setVariable stores nothing, and the dirty word, locked on this, is the only state
 * kept.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalterix.dravirex.R;

/**
 * Concrete binding for dialog_sync. The layout declares no variables, so the work is finding views
 * by id.
 */
public class DialogSyncBindingImpl extends DialogSyncBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The listing order fixes each view's slot, from iv_loading_bg in slot 1 through
        // btn_cancel in slot 8.
        sViewsWithIds.put(R.id.iv_loading_bg, 1);
        sViewsWithIds.put(R.id.layout_meta_sync, 2);
        sViewsWithIds.put(R.id.tv_meta_sync_msg, 3);
        sViewsWithIds.put(R.id.layout_content_download, 4);
        sViewsWithIds.put(R.id.tv_content_download_msg, 5);
        sViewsWithIds.put(R.id.content_download_progress_bar, 6);
        sViewsWithIds.put(R.id.tv_progress, 7);
        sViewsWithIds.put(R.id.btn_cancel, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogSyncBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogSyncBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reads slots in the parent's parameter order: btn_cancel (slot 8) comes first, then
        // content_download_progress_bar (slot 6), with tv_progress (slot 7) last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker that mapBindings used to find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with bit 0 alone, the one flag this binding
                // defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero word means a rebind is still owed, and executeBindings resets it to 0.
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
