/*
 * Binds a question_1 view tree: mapBindings fills a twelve-slot array with the RelativeLayout root
 * in slot 0 and eleven id-tagged views in slots 1 to 11, and the private constructor hands them to
 * the base class and keeps the root. One dirty-flag word under the instance lock records pending
 * work; invalidateAll sets it and requests a rebind, executeBindings takes and clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalterix.dravirex.R;

/**
 * Concrete binding for question_1. The layout declares no variables, so the work is finding views
 * by id.
 */
public class Question1BindingImpl extends Question1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow this listing, with each option card just before its answer text: card 1 is
        // slot 4 and answer 1 is slot 5, up to card 4 at slot 10 and answer 4 at slot 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invisible_container, 1);
        sViewsWithIds.put(R.id.question_1_icon, 2);
        sViewsWithIds.put(R.id.question_1_text, 3);
        sViewsWithIds.put(R.id.question_1_option_1_card, 4);
        sViewsWithIds.put(R.id.text_answer_1, 5);
        sViewsWithIds.put(R.id.question_1_option_2_card, 6);
        sViewsWithIds.put(R.id.text_answer_2, 7);
        sViewsWithIds.put(R.id.question_1_option_3_card, 8);
        sViewsWithIds.put(R.id.text_answer_3, 9);
        sViewsWithIds.put(R.id.question_1_option_4_card, 10);
        sViewsWithIds.put(R.id.text_answer_4, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public Question1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private Question1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, not the slot order: the four cards
        // come from slots 4, 6, 8 and 10, the question text from slot 3, and the answers from
        // slots 5, 7, 9 and 11.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.support.v7.widget.CardView) bindings[4]
            , (android.support.v7.widget.CardView) bindings[6]
            , (android.support.v7.widget.CardView) bindings[8]
            , (android.support.v7.widget.CardView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once it has been mapped; setRootTag then stores this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
