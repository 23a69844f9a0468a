/*
 * Connects activity_topics to its fields and keeps the included branding binding in step with this
 * one. mapBindings fills a four-slot array: slot 0 holds the root LinearLayout, slot 1 the
 * branding binding built from the include table, and slots 2 and 3 the toolbar and RecyclerView
 * from the id table. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * pass through to the branding binding. A full change reported by that binding sets dirty bit 0x1,
 * so this binding rebinds.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalterix.dravirex.BR;
import com.dalterix.dravirex.R;

/**
 * Concrete binding for activity_topics. The layout declares no variables, so the work is finding
 * views by id and keeping the included bindings current.
 */
public class ActivityTopicsBindingImpl extends ActivityTopicsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include info is sized to the four slots. setIncludes(0, ...) says that the view in
        // slot 0 contains one include tagged layout_branding, and that its binding, built from
        // R.layout.layout_branding, goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_branding"},
            new int[] {1},
            new int[] {R.layout.layout_branding});
        sViewsWithIds = new SparseIntArray();
        // The ids start at slot 2 because slot 1 is taken by the include.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.activity_topics_recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTopicsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, branding, toolbar and recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTopicsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the branding binding is watched as local field 0,
        // which onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.dalterix.dravirex.databinding.LayoutBrandingBinding) bindings[1]
            , (android.support.v7.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit here, since 0x1 is reserved for changes in
                // branding.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so its views rebind together with this
        // layout.
        branding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one, even when this
        // binding's own flags are clear.
        if (branding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist here, and any id returns true.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes through the same LifecycleOwner.
        branding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the branding binding. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBranding((com.dalterix.dravirex.databinding.LayoutBrandingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBranding(com.dalterix.dravirex.databinding.LayoutBrandingBinding Branding, int fieldId) {
        // Only a notification for all properties sets bit 0x1. A single-property change in
        // branding returns false and leaves this binding clean.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped out under the lock before any work begins.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the branding binding's pending bindings within this pass, so its views are current
        // when this call returns.
        executeBindingsOn(branding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): branding
        flag 1 (0x2L): null
    flag mapping end*/
}
