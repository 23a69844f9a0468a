/*
 * Concrete binding for the subtopicpagenew layout. It walks the inflated tree once, collecting its
 * views and the included branding binding into a 16-slot array, and passes them to the parent
 * constructor. It then keeps a dirty-flag word guarded by the object's monitor. The layout binds
 * no variables or expressions, so the flags only record that a rebind is due. Executing bindings
 * clears them and forwards execution to the branding child, and invalidating or querying pending
 * work also reaches that child.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalterix.dravirex.BR;
import com.dalterix.dravirex.R;

public class SubtopicpagenewBindingImpl extends SubtopicpagenewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: 0 is the root, 1 the branding include, and 2 to 15 the views with ids.
        // The include is declared inside the view at slot 0, and its binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"layout_branding"},
            new int[] {1},
            new int[] {R.layout.layout_branding});
        // Maps each view id to its slot in the bindings array; for example tv_page2_title goes to
        // slot 8, which the constructor passes on as tvPage2Title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_page1, 2);
        sViewsWithIds.put(R.id.iv_page1_mascot, 3);
        sViewsWithIds.put(R.id.tv_page1_title, 4);
        sViewsWithIds.put(R.id.tv_page1_msg, 5);
        sViewsWithIds.put(R.id.btn_next, 6);
        sViewsWithIds.put(R.id.layout_page2, 7);
        sViewsWithIds.put(R.id.tv_page2_title, 8);
        sViewsWithIds.put(R.id.tv_page2_sub_title, 9);
        sViewsWithIds.put(R.id.cardview_page2, 10);
        sViewsWithIds.put(R.id.iv_page2_sub_topic_image, 11);
        sViewsWithIds.put(R.id.tv_page2_sub_topic_name, 12);
        sViewsWithIds.put(R.id.tv_page2_duration, 13);
        sViewsWithIds.put(R.id.iv_page2_mascot, 14);
        sViewsWithIds.put(R.id.btn_home, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SubtopicpagenewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the array, so the cast positions in the
        // constructor must match the slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SubtopicpagenewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the branding binding, as local field 0, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (com.dalterix.dravirex.databinding.LayoutBrandingBinding) bindings[1]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.support.v7.widget.CardView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (com.dalterix.dravirex.view.SquareImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            );
        // Set to all bits first; invalidateAll below replaces it with the single rebind flag.
        this.mDirtyFlags = -1;
        mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag so that setRootTag can store this binding on it next.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 is set here; flag 0 is left for branding changes reported through
                // onChangeBranding.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so it also rebinds; then one rebind of this binding is
        // scheduled.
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
        // Pending work in the included layout counts as pending here, even when this binding's own
        // flags are zero.
        if (branding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared for this layout; the id and value are ignored and true is
        // returned for any id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        branding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the branding binding registered in the constructor; any other
                // id is not observed and falls through to false.
                return onChangeBranding((com.dalterix.dravirex.databinding.LayoutBrandingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBranding(com.dalterix.dravirex.databinding.LayoutBrandingBinding Branding, int fieldId) {
        // Only a change of the whole child, BR._all, marks flag 0; changes of single child fields
        // are not reported upward.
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
        // Reads and clears the flags under the lock, so flags marked after this point are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No expressions are bound here, so the only work is executing the pending bindings of the
        // included layout.
        executeBindingsOn(branding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): branding
        flag 1 (0x2L): null
    flag mapping end*/
}
