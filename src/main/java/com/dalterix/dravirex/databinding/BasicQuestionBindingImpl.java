/*
 * Finds all 22 views of basic_question in one pass over the root and passes them to the parent
 * constructor, where they become public fields. The static id table fixes each view's slot in the
 * array that mapBindings fills. The private constructor then reads the slots in the parent's
 * parameter order, not in slot order. The layout has no variables or observed fields, so the only
 * state is mDirtyFlags. invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it, all under a lock on this.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalterix.dravirex.R;

/**
 * Concrete binding for basic_question. The layout declares no variables, so the work is finding
 * views by id.
 */
public class BasicQuestionBindingImpl extends BasicQuestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order the ids are listed here, 1 to 21. Slot 0 is the root, which is
        // why the array size passed to mapBindings is 22.
        sViewsWithIds.put(R.id.question_indicator_text, 1);
        sViewsWithIds.put(R.id.question_icon, 2);
        sViewsWithIds.put(R.id.invisible_container, 3);
        sViewsWithIds.put(R.id.question_text, 4);
        sViewsWithIds.put(R.id.question_1_option_1_card, 5);
        sViewsWithIds.put(R.id.text_answer_1, 6);
        sViewsWithIds.put(R.id.question_1_option_2_card, 7);
        sViewsWithIds.put(R.id.text_answer_2, 8);
        sViewsWithIds.put(R.id.question_1_option_3_card, 9);
        sViewsWithIds.put(R.id.text_answer_3, 10);
        sViewsWithIds.put(R.id.question_1_option_4_card, 11);
        sViewsWithIds.put(R.id.text_answer_4, 12);
        sViewsWithIds.put(R.id.basic_quiz_image_option_container, 13);
        sViewsWithIds.put(R.id.basic_quiz_image_option_1_card, 14);
        sViewsWithIds.put(R.id.basic_quiz_image_option_1, 15);
        sViewsWithIds.put(R.id.basic_quiz_image_option_2_card, 16);
        sViewsWithIds.put(R.id.basic_quiz_image_option_2, 17);
        sViewsWithIds.put(R.id.basic_quiz_image_option_3_card, 18);
        sViewsWithIds.put(R.id.basic_quiz_image_option_3, 19);
        sViewsWithIds.put(R.id.basic_quiz_image_option_4_card, 20);
        sViewsWithIds.put(R.id.basic_quiz_image_option_4, 21);
    }
    // views

    public BasicQuestionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size must be one more than the highest slot in sViewsWithIds, here 21 + 1 = 22, so
        // that every slot fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private BasicQuestionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // As an example of the reordering, the first argument is slot 15
        // (basic_quiz_image_option_1) and the second is slot 14 (basic_quiz_image_option_1_card),
        // because the parent takes each image before its card.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.support.v7.widget.CardView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.support.v7.widget.CardView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.support.v7.widget.CardView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.support.v7.widget.CardView) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.support.v7.widget.CardView) bindings[5]
            , (android.support.v7.widget.CardView) bindings[7]
            , (android.support.v7.widget.CardView) bindings[9]
            , (android.support.v7.widget.CardView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // layoutContent is slot 0, the root, and clearing its tag removes the marker that
        // mapBindings used to locate it.
        this.layoutContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists. Setting it, both after construction and on any later
                // invalidateAll, makes hasPendingBindings return true until executeBindings runs.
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
        // No variable is stored, and the call returns true for any id and value.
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
