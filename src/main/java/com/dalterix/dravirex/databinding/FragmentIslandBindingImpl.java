/*
 * Builds the fragment_island binding by collecting the layout's views into an indexed array and
 * handing them, cast to their widget types, to the FragmentIslandBinding superclass. The static
 * table gives each view id a slot. The public constructor has mapBindings fill a 22-slot array
 * from the view tree, and the private constructor reads that array. Pending state lives in
 * mDirtyFlags, guarded by the instance lock: invalidateAll sets it, hasPendingBindings tests it,
 * and executeBindings clears it without writing anything into the views.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalterix.dravirex.R;

/**
 * Concrete binding for fragment_island. The layout declares no variables, so the work is finding
 * views by id.
 */
public class FragmentIslandBindingImpl extends FragmentIslandBinding  {

    /**
     * No included layouts, so mapBindings receives null for this table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 21 with no gaps because slot 0 is reserved for the root
        // RelativeLayout, read back as bindings[0] below; that is why the array needs 22 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.wave1, 2);
        sViewsWithIds.put(R.id.wave2, 3);
        sViewsWithIds.put(R.id.wave3, 4);
        sViewsWithIds.put(R.id.island1, 5);
        sViewsWithIds.put(R.id.island1_text, 6);
        sViewsWithIds.put(R.id.island2, 7);
        sViewsWithIds.put(R.id.island2_text, 8);
        sViewsWithIds.put(R.id.seagull1, 9);
        sViewsWithIds.put(R.id.seagull2, 10);
        sViewsWithIds.put(R.id.seagull3, 11);
        sViewsWithIds.put(R.id.seagull4, 12);
        sViewsWithIds.put(R.id.boat, 13);
        sViewsWithIds.put(R.id.filter, 14);
        sViewsWithIds.put(R.id.island1_post, 15);
        sViewsWithIds.put(R.id.island1_text_post, 16);
        sViewsWithIds.put(R.id.island2_post, 17);
        sViewsWithIds.put(R.id.island2_text_post, 18);
        sViewsWithIds.put(R.id.island1loot, 19);
        sViewsWithIds.put(R.id.island2loot, 20);
        sViewsWithIds.put(R.id.question, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentIslandBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the highest slot in the table, 21, plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentIslandBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields. The view arguments follow the superclass parameter order, not
        // slot order, so the second argument is bindings[13], the view with id boat. Adding a view
        // needs a new slot in the table, a larger array size above and a new argument in the
        // matching position.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0 and requests the first pass, replacing the all-ones start value of
        // mDirtyFlags.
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
            // Returns true from the time invalidateAll runs until executeBindings zeroes the
            // flags.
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
        // The constructor registered 0 observed fields, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the same lock as invalidateAll and hasPendingBindings,
        // so a concurrent invalidate is either consumed here or left set for the next pass.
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
