/*
 * Builds the concrete binding for fragment_balloon. A static table maps each view id to a slot,
 * and the public constructor walks the view tree once to fill a 26-slot array. The private
 * constructor then casts each slot into the matching parent field. No variables or observable
 * fields are bound, so the dirty-flag methods only mark the binding pending after construction or
 * invalidateAll, and executeBindings clears that mark without updating any view.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterix.dravirex.R;

public class FragmentBalloonBindingImpl extends FragmentBalloonBinding {

    /**
     * No layouts are included, so null goes to mapBindings for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the bindings array. Index 0 is absent because it is reserved
     * for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 25 are assigned here. For example, R.id.balloon_text1 maps to 22, so
        // bindings[22] becomes balloonText1 below. A field whose id were left out of this table
        // would receive null from its never-filled slot.
        sViewsWithIds.put(R.id.answer_animation_background, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.rainbow, 3);
        sViewsWithIds.put(R.id.cloud1, 4);
        sViewsWithIds.put(R.id.cloud2, 5);
        sViewsWithIds.put(R.id.cloud3, 6);
        sViewsWithIds.put(R.id.cloud4, 7);
        sViewsWithIds.put(R.id.dark_clouds_left, 8);
        sViewsWithIds.put(R.id.dark_clouds_right, 9);
        sViewsWithIds.put(R.id.sunLeft, 10);
        sViewsWithIds.put(R.id.balloonset2, 11);
        sViewsWithIds.put(R.id.bucket_2, 12);
        sViewsWithIds.put(R.id.bucket_2_main, 13);
        sViewsWithIds.put(R.id.bucket_2_right, 14);
        sViewsWithIds.put(R.id.bucket_2_wrong, 15);
        sViewsWithIds.put(R.id.balloon_text2, 16);
        sViewsWithIds.put(R.id.balloonset1, 17);
        sViewsWithIds.put(R.id.bucket_1, 18);
        sViewsWithIds.put(R.id.bucket_1_main, 19);
        sViewsWithIds.put(R.id.bucket_1_right, 20);
        sViewsWithIds.put(R.id.bucket_1_wrong, 21);
        sViewsWithIds.put(R.id.balloon_text1, 22);
        sViewsWithIds.put(R.id.clouds, 23);
        sViewsWithIds.put(R.id.question, 24);
        sViewsWithIds.put(R.id.btn_help, 25);
    }

    /**
     * The count 26 covers the root at index 0 plus the 25 ids above. It must exceed the largest
     * index in the table, or mapBindings would write past the array.
     */
    public FragmentBalloonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameter order, not slot order. For example,
     * balloonText1 is read from slot 22 and balloonset1 from slot 17.
     */
    private FragmentBalloonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            );
        // Clears the root's tag, which mapBindings read to recognise the root of this layout.
        this.layoutContent.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view finds it instead of
        // building a second one.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then requestRebind schedules executeBindings,
     * which clears the bit again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs, because mDirtyFlags starts at -1
     * and invalidateAll sets it to 1.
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
     * Reports every variable id as set and stores nothing; no field of this class holds a bound
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for every change, since the parent was given a local field count of 0 and
     * nothing is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and resets the flags under the same lock invalidateAll writes them with. No view is
     * updated, so the pass only ends the pending state that hasPendingBindings reports.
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
