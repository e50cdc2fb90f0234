/*
 * Locates the root and eight named views of the identity-select layout by id and hands them to
 * FragmentIdentitySelectBinding. setViewModel only stores the model, no field is observed, and
 * executeBindings just clears the dirty bits, so no view is ever updated from the model here.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.R;

import binding.BR;

public class FragmentIdentitySelectBindingImpl extends FragmentIdentitySelectBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        // No included layouts, so mapBindings receives null for includes.
        sIncludes = null;

        // Ids map to slots 1 to 8 of a 9-slot array; slot 0 holds the root layout read in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.ibt_back, 2);
        sViewsWithIds.put(R.id.tv_type, 3);
        sViewsWithIds.put(R.id.rv_identity, 4);
        sViewsWithIds.put(R.id.bt_confirm, 5);
        sViewsWithIds.put(R.id.et_input, 6);
        sViewsWithIds.put(R.id.tv_input_counter, 7);
        sViewsWithIds.put(R.id.gp_input, 8);
    }

    public FragmentIdentitySelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public FragmentIdentitySelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in this binding is observed, matching the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0
                , (com.noober.background.view.BLButton) bindings[5]
                , (android.widget.EditText) bindings[6]
                , (androidx.constraintlayout.widget.Group) bindings[8]
                , (com.sollanix.lylib.view.NavigatorArrow) bindings[2]
                , (com.sollanix.application.view.TitleRelativeLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Sets the single bit 0x2, so hasPendingBindings reports true until the first
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sollanix.application.ui.certificate.identitySelect.IdentitySelectViewModel) variable);
        } else {
            // Any id other than BR.viewModel is left unset and reported as false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sollanix.application.ui.certificate.identitySelect.IdentitySelectViewModel ViewModel) {
        // Only stores the model: no dirty bit is set, no property change is notified and no rebind
        // is requested, so this call alone refreshes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the pending bits without writing to any view.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
