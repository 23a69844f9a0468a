/*
 * Builds FragmentPick5Binding from the fragment_pick_5 view tree. The id table numbers 31 views in
 * screen groups, and mapBindings fills a 32-slot array with the root RelativeLayout in slot 0. The
 * private constructor then reorders the slots into the superclass's alphabetical parameter list,
 * casting each one. mDirtyFlags, guarded by the instance lock, tracks pending work: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalterix.dravirex.R;

/**
 * Concrete binding for fragment_pick_5. The layout declares no variables, so the work is finding
 * views by id.
 */
public class FragmentPick5BindingImpl extends FragmentPick5Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are numbered by group: the question is 1 and the tap count is 2. Each position
        // then takes four slots in the order button, text, correct, wrong, from top_left (3 to 6)
        // through bottom_right (27 to 30). Continue is 31.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pick5_question, 1);
        sViewsWithIds.put(R.id.pick5_tap_count, 2);
        sViewsWithIds.put(R.id.button_top_left, 3);
        sViewsWithIds.put(R.id.text_top_left, 4);
        sViewsWithIds.put(R.id.correct_top_left, 5);
        sViewsWithIds.put(R.id.wrong_top_left, 6);
        sViewsWithIds.put(R.id.button_bottom_left, 7);
        sViewsWithIds.put(R.id.text_bottom_left, 8);
        sViewsWithIds.put(R.id.correct_bottom_left, 9);
        sViewsWithIds.put(R.id.wrong_bottom_left, 10);
        sViewsWithIds.put(R.id.button_top, 11);
        sViewsWithIds.put(R.id.text_top, 12);
        sViewsWithIds.put(R.id.correct_top, 13);
        sViewsWithIds.put(R.id.wrong_top, 14);
        sViewsWithIds.put(R.id.button_center, 15);
        sViewsWithIds.put(R.id.text_center, 16);
        sViewsWithIds.put(R.id.correct_center, 17);
        sViewsWithIds.put(R.id.wrong_center, 18);
        sViewsWithIds.put(R.id.button_bottom, 19);
        sViewsWithIds.put(R.id.text_bottom, 20);
        sViewsWithIds.put(R.id.correct_bottom, 21);
        sViewsWithIds.put(R.id.wrong_bottom, 22);
        sViewsWithIds.put(R.id.button_top_right, 23);
        sViewsWithIds.put(R.id.text_top_right, 24);
        sViewsWithIds.put(R.id.correct_top_right, 25);
        sViewsWithIds.put(R.id.wrong_top_right, 26);
        sViewsWithIds.put(R.id.button_bottom_right, 27);
        sViewsWithIds.put(R.id.text_bottom_right, 28);
        sViewsWithIds.put(R.id.correct_bottom_right, 29);
        sViewsWithIds.put(R.id.wrong_bottom_right, 30);
        sViewsWithIds.put(R.id.pick5_continue, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentPick5BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the top slot, 31, plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentPick5BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is alphabetical, so slot numbers jump: buttonBottom is slot 19,
        // buttonBottomLeft is slot 7, pick5Continue is slot 31 and the last argument,
        // wrongTopRight, is slot 26. Each cast must match the widget type in the layout, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.Button) bindings[31]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[26]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0 over the all-ones start value and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, per the mapping at the end of the class.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the flags.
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
        // The constructor passed 0 observed fields, so nothing ever changes here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to 0 under the same lock as invalidateAll, so no invalidate is lost in
        // between.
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
