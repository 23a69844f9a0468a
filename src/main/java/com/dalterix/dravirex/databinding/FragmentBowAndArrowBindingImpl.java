/*
 * Resolves fragment_bow_and_arrow views into FragmentBowAndArrowBinding fields. A static
 * id-to-slot table drives one walk of the view tree into a 15-slot array, and the private
 * constructor casts each slot to its field. No variables are bound, so the remaining methods only
 * track a dirty flag. That flag is set on construction or invalidateAll and cleared by
 * executeBindings without touching any view.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;

public class FragmentBowAndArrowBindingImpl extends FragmentBowAndArrowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds one slot per view id. Slot 0 is kept for the root, which is not looked up by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.iv_arrow maps to 12, and bindings[12] is passed as ivArrow below.
        sViewsWithIds.put(R.id.bg_view, 1);
        sViewsWithIds.put(R.id.iv_bucket1_stand, 2);
        sViewsWithIds.put(R.id.iv_bucket1, 3);
        sViewsWithIds.put(R.id.iv_bucket1_feedback, 4);
        sViewsWithIds.put(R.id.tv_bucket1, 5);
        sViewsWithIds.put(R.id.iv_bucket2_stand, 6);
        sViewsWithIds.put(R.id.iv_bucket2, 7);
        sViewsWithIds.put(R.id.iv_bucket2_feedback, 8);
        sViewsWithIds.put(R.id.tv_bucket2, 9);
        sViewsWithIds.put(R.id.iv_pointer, 10);
        sViewsWithIds.put(R.id.iv_bow, 11);
        sViewsWithIds.put(R.id.iv_arrow, 12);
        sViewsWithIds.put(R.id.layout_question, 13);
        sViewsWithIds.put(R.id.tv_question, 14);
    }

    public FragmentBowAndArrowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root at 0 plus the 14 ids above, whose highest index is 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent's parameter order. layoutContent takes slot 0, the root
     * RelativeLayout.
     */
    private FragmentBowAndArrowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            );
        // Removes the layout tag from the root once the mapping has read it.
        this.layoutContent.setTag(null);
        // Attaches this binding to the root view so later lookups on it return this instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the one dirty bit and requests a rebind pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from the non-zero initial value until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id without storing the value, since this class has no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so no change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags to zero under the lock. Nothing else runs because no view depends on bound
     * data.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
