/*
 * Builds the cheese-screen binding by walking the inflated view tree once and placing the views it
 * finds in a 25-slot array. Slot 0 is the root RelativeLayout and slots 1 to 24 follow the id
 * table set up in the static block. The private constructor casts each slot to its widget type and
 * passes them to the parent constructor in that constructor's parameter order. The layout has no
 * variables and no observed fields, so the rebind cycle only moves one dirty bit: invalidateAll
 * sets it and requests a rebind, hasPendingBindings reports it, and executeBindings clears it
 * under the same lock.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalterix.dravirex.R;

/**
 * Concrete binding for fragment_cheese. The layout declares no variables, so the work is finding
 * views by id.
 */
public class FragmentCheeseBindingImpl extends FragmentCheeseBinding  {

    /**
     * Null because this layout has no include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Every slot number from 1 to 24 appears
     * exactly once, and slot 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.iv_book_shelf, 2);
        sViewsWithIds.put(R.id.poster, 3);
        sViewsWithIds.put(R.id.question, 4);
        sViewsWithIds.put(R.id.cheese1, 5);
        sViewsWithIds.put(R.id.cheese1text, 6);
        sViewsWithIds.put(R.id.cheese2, 7);
        sViewsWithIds.put(R.id.cheese2text, 8);
        sViewsWithIds.put(R.id.filter, 9);
        sViewsWithIds.put(R.id.cheese1_post, 10);
        sViewsWithIds.put(R.id.cheese1text_post, 11);
        sViewsWithIds.put(R.id.cheese2_post, 12);
        sViewsWithIds.put(R.id.cheese2text_post, 13);
        sViewsWithIds.put(R.id.mouse_cheese1_post, 14);
        sViewsWithIds.put(R.id.mouse_cheese2_post, 15);
        sViewsWithIds.put(R.id.hearts1, 16);
        sViewsWithIds.put(R.id.hearts2, 17);
        sViewsWithIds.put(R.id.cheese1star1, 18);
        sViewsWithIds.put(R.id.cheese1star2, 19);
        sViewsWithIds.put(R.id.cheese1star3, 20);
        sViewsWithIds.put(R.id.cheese2star1, 21);
        sViewsWithIds.put(R.id.cheese2star2, 22);
        sViewsWithIds.put(R.id.cheese2star3, 23);
        sViewsWithIds.put(R.id.mouse_moving, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCheeseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one slot for the root plus the 24 ids in sViewsWithIds. If an id is added to the
        // table, this count has to grow with it or the slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the parent constructor expects. For example, slot 1 holds the
     * view with id background and is passed first, and slot 24, mouse_moving, goes in as the 22nd
     * view argument.
     */
    private FragmentCheeseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is always the root, so this cast only holds while the layout's outer element is a
        // RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, and setRootTag then registers this binding on the root so that a
        // later lookup of the view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first binding pass, so hasPendingBindings is true
        // right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags instead of ORing them in, because 0x1 is the only flag this
                // binding has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts as all ones, so this returns true even before invalidateAll. After
        // executeBindings it reads 0 and stays false until invalidateAll sets 0x1 again.
        synchronized(this) {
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
        // Reads and resets the flags in one synchronized block, so an invalidateAll on another
        // thread cannot fall between the read and the reset. No view here depends on a variable,
        // so the pass ends after that.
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
