/*
 * Concrete binding for wheels_mcq_question. It walks the inflated tree once to fill a seven-slot
 * view array and passes the views, cast, to the parent constructor. With no variables, includes or
 * observed fields, its single dirty flag only records that a rebind was requested. executeBindings
 * clears that flag without touching any view.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalterix.dravirex.R;

public class WheelsMcqQuestionBindingImpl extends WheelsMcqQuestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and needs no id; question_icon lands in slot 1 and question_text in
        // slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_icon, 1);
        sViewsWithIds.put(R.id.question_indicator_text, 2);
        sViewsWithIds.put(R.id.invisible_container, 3);
        sViewsWithIds.put(R.id.wheel_of_fortune, 4);
        sViewsWithIds.put(R.id.spin_title, 5);
        sViewsWithIds.put(R.id.question_text, 6);
    }

    public WheelsMcqQuestionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WheelsMcqQuestionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order follows the parent's parameters, not the slot numbers: invisibleContainer
        // comes from slot 3 and layoutContent from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.dalterix.dravirex.quiz.mcq.wheel.WheelLayout) bindings[4]
            );
        this.mDirtyFlags = -1;
        // Clears the root's tag so that setRootTag can store this binding on it.
        this.layoutContent.setTag(null);
        setRootTag(root);
        // Sets the one flag and schedules a rebind, so pending work is reported until
        // executeBindings clears it.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout; any id is accepted, the value is ignored and true is
        // returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so the empty switch falls through and false is returned for every
        // id.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flag under the lock; nothing is bound, so no view changes.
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
