/*
 * Builds the concrete registration binding by mapping the inflated tree once into a twelve-slot
 * array. Slot 0 is the ScrollView root, and slots 1 to 11 come from sViewsWithIds in the layout's
 * field order. The private constructor casts each slot and passes the results to the parent in
 * alphabetical field order, so slot and argument positions differ. A single dirty-flag word tracks
 * pending work. invalidateAll sets it and requests a rebind, executeBindings zeroes it, and
 * hasPendingBindings tests it, all under this object's lock.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalterix.dravirex.R;

/**
 * Concrete binding for activity_registration. The layout declares no variables, so the work is
 * finding views by id.
 */
public class ActivityRegistrationBindingImpl extends ActivityRegistrationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is an index into the bindings array. For example, registration_name_edit
        // lands in bindings[1], which the constructor casts to EditText and passes as
        // registrationNameEdit, the ninth view argument.
        sViewsWithIds.put(R.id.registration_name_edit, 1);
        sViewsWithIds.put(R.id.name_text_length, 2);
        sViewsWithIds.put(R.id.registration_email, 3);
        sViewsWithIds.put(R.id.email_text_length, 4);
        sViewsWithIds.put(R.id.tv_number, 5);
        sViewsWithIds.put(R.id.et_dob_picker, 6);
        sViewsWithIds.put(R.id.registration_location, 7);
        sViewsWithIds.put(R.id.sp_registration_gender, 8);
        sViewsWithIds.put(R.id.activity_registration_list, 9);
        sViewsWithIds.put(R.id.eula_pp_text, 10);
        sViewsWithIds.put(R.id.button_update_info, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityRegistrationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is one root slot plus eleven id entries and must track sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRegistrationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not the slot order. bindings[9], the
        // list LinearLayout, comes first and bindings[11], the button, second. A wrong index here
        // casts the wrong view and can throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.EditText) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This is called last so the rebind it requests happens only after every field is set.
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
