/*
 * Fills FragmentBucketingBinding from a fragment_bucketing tree. Four ids map to slots 1 to 4, one
 * walk collects them with the root in slot 0, and the private constructor casts each slot to its
 * field. With no variables bound, the other methods only keep a dirty flag that construction or
 * invalidateAll sets and executeBindings clears.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.daprlabs.cardstack.SwipeFrameLayout;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.quiz.bucketing.BucketingSwipeDeck;

public class FragmentBucketingBindingImpl extends FragmentBucketingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers differ from the parent's argument order. bucket_1 is slot 4 but bucket1 is
        // the second argument, so the constructor reads bindings[4] for it.
        sViewsWithIds.put(R.id.answer_animation_background, 1);
        sViewsWithIds.put(R.id.bucket_deck, 2);
        sViewsWithIds.put(R.id.bucket_2, 3);
        sViewsWithIds.put(R.id.bucket_1, 4);
    }

    public FragmentBucketingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBucketingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (com.dalterix.dravirex.quiz.bucketing.BucketingSwipeDeck) bindings[2]
            , (com.daprlabs.cardstack.SwipeFrameLayout) bindings[0]
            );
        // Drops the root's layout tag after mapping, then records this binding on the root.
        this.layoutContent.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests its first pass.
        invalidateAll();
    }

    /**
     * One dirty bit is enough because nothing is bound; requestRebind schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any non-zero flags, including the initial -1, mean a pass is still due.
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
     * Reports success for any id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so no field change asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock; no view depends on them.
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
