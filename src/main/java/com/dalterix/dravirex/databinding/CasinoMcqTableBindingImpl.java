/*
 * Concrete table binding: a static map assigns each of the 39 views with ids a slot from 1 to 39,
 * slot 0 being the root table, and the constructor unpacks the resulting 40-slot array into the
 * parent's fields. With no variables, includes or observed fields, the dirty flag only records
 * that a first pass is due, and executeBindings clears it without touching any view.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalterix.dravirex.R;

public class CasinoMcqTableBindingImpl extends CasinoMcqTableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there are no included layouts to map.
        sIncludes = null;
        // Slots follow the listed order, not card numbers: card 4 takes 10 to 13 before card 3
        // takes 14 to 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pokertable, 1);
        sViewsWithIds.put(R.id.card1_layout, 2);
        sViewsWithIds.put(R.id.iv_playcard1, 3);
        sViewsWithIds.put(R.id.card1_flipped_text, 4);
        sViewsWithIds.put(R.id.iv_closecard1, 5);
        sViewsWithIds.put(R.id.card2_layout, 6);
        sViewsWithIds.put(R.id.iv_playcard2, 7);
        sViewsWithIds.put(R.id.card2_flipped_text, 8);
        sViewsWithIds.put(R.id.iv_closecard2, 9);
        sViewsWithIds.put(R.id.card4_layout, 10);
        sViewsWithIds.put(R.id.iv_playcard4, 11);
        sViewsWithIds.put(R.id.card4_flipped_text, 12);
        sViewsWithIds.put(R.id.iv_closecard4, 13);
        sViewsWithIds.put(R.id.card3_layout, 14);
        sViewsWithIds.put(R.id.iv_playcard3, 15);
        sViewsWithIds.put(R.id.card3_flipped_text, 16);
        sViewsWithIds.put(R.id.iv_closecard3, 17);
        sViewsWithIds.put(R.id.sheet_wrong, 18);
        sViewsWithIds.put(R.id.sheet_right, 19);
        // From here on each card has five slots in the same order, post, image, text, correct,
        // wrong; card 2, for example, runs 25 to 29.
        sViewsWithIds.put(R.id.card1_post, 20);
        sViewsWithIds.put(R.id.card1_flipped_image_post, 21);
        sViewsWithIds.put(R.id.card1_flipped_text_post, 22);
        sViewsWithIds.put(R.id.card1_flipped_correct_post, 23);
        sViewsWithIds.put(R.id.card1_flipped_wrong_post, 24);
        sViewsWithIds.put(R.id.card2_post, 25);
        sViewsWithIds.put(R.id.card2_flipped_image_post, 26);
        sViewsWithIds.put(R.id.card2_flipped_text_post, 27);
        sViewsWithIds.put(R.id.card2_flipped_correct_post, 28);
        sViewsWithIds.put(R.id.card2_flipped_wrong_post, 29);
        sViewsWithIds.put(R.id.card3_post, 30);
        sViewsWithIds.put(R.id.card3_flipped_image_post, 31);
        sViewsWithIds.put(R.id.card3_flipped_text_post, 32);
        sViewsWithIds.put(R.id.card3_flipped_correct_post, 33);
        sViewsWithIds.put(R.id.card3_flipped_wrong_post, 34);
        sViewsWithIds.put(R.id.card4_post, 35);
        sViewsWithIds.put(R.id.card4_flipped_image_post, 36);
        sViewsWithIds.put(R.id.card4_flipped_text_post, 37);
        sViewsWithIds.put(R.id.card4_flipped_correct_post, 38);
        sViewsWithIds.put(R.id.card4_flipped_wrong_post, 39);
    }

    public CasinoMcqTableBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the highest slot, 39, plus one for the root; a smaller count would not hold the
        // indices used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private CasinoMcqTableBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed, which matches the empty switch in
        // onFieldChange. The casts follow the parent's alphabetical parameter order, so slots jump
        // around: the first argument, card1FlippedCorrectPost, is bindings[23], and sheetRight
        // takes 19 while sheetWrong takes 18.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (com.wajahatkarim3.easyflipview.EasyFlipView) bindings[2]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (com.wajahatkarim3.easyflipview.EasyFlipView) bindings[6]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[34]
            , (com.wajahatkarim3.easyflipview.EasyFlipView) bindings[14]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[39]
            , (com.wajahatkarim3.easyflipview.EasyFlipView) bindings[10]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[18]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the root's tag before setRootTag stores this binding on it, so a later bind on
        // the same view finds this binding.
        this.table.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag in the mapping below.
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass rather than running executeBindings now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between an invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases, so every field change returns false and never requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass; after it hasPendingBindings returns false until
        // the next invalidateAll.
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
