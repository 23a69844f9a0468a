/*
 * Wires fragment_poster's views and its included download layout into typed fields, and tracks
 * rebinding with a bit mask. mapBindings fills a slot array once in the constructor, guided by the
 * static tables. Flag 0x1 comes from a change in the included binding and flag 0x2 from
 * invalidateAll. executeBindings clears both under the object lock and then runs the included
 * binding's pending work.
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
 * Concrete binding for fragment_poster. The layout declares no variables, so the work is finding
 * views by id and keeping the included bindings current.
 */
public class FragmentPosterBindingImpl extends FragmentPosterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the same 5 slots given to mapBindings; the include sits under slot 0, the
        // root, and its binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"download_file_layout"},
            new int[] {1},
            new int[] {R.layout.download_file_layout});
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 2 to 4, after the include.
        sViewsWithIds.put(R.id.iv_top_image, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.tv_empty_state, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentPosterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPosterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, which onFieldChange sees as local id 0.
        super(bindingComponent, root, 1
            , (com.dalterix.dravirex.databinding.DownloadFileLayoutBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root tag used during mapping; setRootTag then attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier flags are replaced by 0x2, which still
                // counts as pending.
                mDirtyFlags = 0x2L;
        }
        downloadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still true when this mask is clean but the included binding has work waiting.
        if (downloadLayout.hasPendingBindings()) {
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
        downloadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDownloadLayout((com.dalterix.dravirex.databinding.DownloadFileLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDownloadLayout(com.dalterix.dravirex.databinding.DownloadFileLayoutBinding DownloadLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1 and returns true, so the base class
        // requests a rebind; other field ids are ignored.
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
            // Read and reset in one locked step, so a change during the pass sets a fresh flag for
            // the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(downloadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): downloadLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
