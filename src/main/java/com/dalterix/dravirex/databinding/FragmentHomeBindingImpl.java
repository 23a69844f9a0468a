/*
 * Builds the home-screen binding from a 14-slot array: slot 0 is the CoordinatorLayout root, slot
 * 1 is the binding of the included layout_branding, and slots 2 to 13 are the views listed by id.
 * It observes one local field, the included binding, and keeps two dirty bits: 0x2 for a full
 * invalidation and 0x1 for a change reported by the include. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on the included binding, so the two are
 * invalidated, checked and executed together.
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
 * Concrete binding for fragment_home. The layout declares no variables, so the work is finding
 * views by id and keeping the included bindings current.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 14 slots as the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Index 0 says the include sits among the children of the view in slot 0, the root. Its
        // binding, built for R.layout.layout_branding, goes into slot 1, which is why the id table
        // starts at 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_branding"},
            new int[] {1},
            new int[] {R.layout.layout_branding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ib_search, 3);
        sViewsWithIds.put(R.id.layout_header, 4);
        sViewsWithIds.put(R.id.tv_welcome_heading, 5);
        sViewsWithIds.put(R.id.tv_suggested_course_text, 6);
        sViewsWithIds.put(R.id.btn_continue, 7);
        sViewsWithIds.put(R.id.tv_powered_by, 8);
        sViewsWithIds.put(R.id.slide_up_nested_scroll_view, 9);
        sViewsWithIds.put(R.id.tv_course_type1_title, 10);
        sViewsWithIds.put(R.id.type1_course_container, 11);
        sViewsWithIds.put(R.id.tv_course_type2_title, 12);
        sViewsWithIds.put(R.id.type2_course_container, 13);
    }
    // views

    public FragmentHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root, one include and the twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because the included binding is watched as local field
        // 0. The root itself is passed as coordinatorLayout from slot 0, so there is no separate
        // root field.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (com.dalterix.dravirex.databinding.LayoutBrandingBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.support.v4.widget.NestedScrollView) bindings[9]
            , (android.support.v7.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            );
        // The root is reached through the coordinatorLayout field, since that field holds slot 0.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation flag; assigning it drops any pending 0x1, which
                // the next executeBindings handles the same way.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include as well means a later hasPendingBindings call finds pending
        // work on both levels.
        layoutBottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the parent's flags are clear but the include still has
        // bindings to run.
        if (layoutBottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the include so that both bindings follow one lifecycle.
        layoutBottomBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding, which is the only observed field; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBottomBar((com.dalterix.dravirex.databinding.LayoutBrandingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutBottomBar(com.dalterix.dravirex.databinding.LayoutBrandingBinding LayoutBottomBar, int fieldId) {
        // Only a change to all of the include's fields, BR._all, sets a bit; any other field id
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // ORed in so a pending full invalidation is kept. For example, after
                    // invalidateAll the flags are 0x2, this makes them 0x3, and executeBindings
                    // reads 0x3 and resets them to 0.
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
            dirtyFlags = mDirtyFlags;
            // Reset under the lock so a concurrent invalidation is not lost between the read and
            // the reset.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings within this same pass; the parent has no bound
        // values of its own.
        executeBindingsOn(layoutBottomBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutBottomBar
        flag 1 (0x2L): null
    flag mapping end*/
}
