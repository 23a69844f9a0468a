/*
 * Concrete binding for casino_mcq_question: static tables tell mapBindings where each view goes in
 * a nine-slot array, and the constructor passes those slots to the parent in parameter order. The
 * layout declares no variables, so a rebind pass only clears the dirty flags and runs the included
 * table binding. Invalidation, the pending check and the lifecycle owner are each forwarded to
 * that child as well.
 */
package com.dalterix.dravirex.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterix.dravirex.BR;
import com.dalterix.dravirex.R;

public class CasinoMcqQuestionBindingImpl extends CasinoMcqQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root layoutContent, 1 the included table binding, 2 to 8 the id
        // views below; the include sits inside the view at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"casino_mcq_table"},
            new int[] {1},
            new int[] {R.layout.casino_mcq_table});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_icon, 2);
        sViewsWithIds.put(R.id.question_holder, 3);
        sViewsWithIds.put(R.id.question_holder_image, 4);
        sViewsWithIds.put(R.id.casino_question_text, 5);
        sViewsWithIds.put(R.id.question_indicator_text, 6);
        sViewsWithIds.put(R.id.hand, 7);
        sViewsWithIds.put(R.id.invisible_container, 8);
    }

    public CasinoMcqQuestionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CasinoMcqQuestionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the table binding, which onFieldChange sees as id 0; each cast
        // must match its slot, e.g. bindings[5] is casino_question_text.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (ImageView) bindings[7]
            , (RelativeLayout) bindings[8]
            , (CasinoMcqTableBinding) bindings[1]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[6]
            );
        this.layoutContent.setTag(null);
        // Stores this binding on the root so a later bind call on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1 in the mapping below; assignment, not OR, replaces any earlier
                // flags.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so hasPendingBindings stays true until both bindings have
        // run.
        layoutCasinoMcq.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutCasinoMcq.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutCasinoMcq.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutCasinoMcq((CasinoMcqTableBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutCasinoMcq(CasinoMcqTableBinding LayoutCasinoMcq, int fieldId) {
        // Only a whole-binding change sets flag 0 and returns true, which asks the base class to
        // schedule a rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id as set and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so changes that arrive during this pass mark
        // a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        executeBindingsOn(layoutCasinoMcq);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutCasinoMcq
        flag 1 (0x2L): null
    flag mapping end*/
}
