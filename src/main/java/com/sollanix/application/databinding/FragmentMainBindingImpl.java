/*
 * Maps the main layout's view ids to slots in a bindings array, casts each slot into
 * FragmentMainBinding's fields, then tags the root and schedules a rebind. A dirty-flag word under
 * synchronized(this) ties invalidateAll, hasPendingBindings and executeBindings together.
 * executeBindings only resets that word, so storing a MainViewModel updates no view through this
 * class.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollanix.application.R;

import binding.BR;

public class FragmentMainBindingImpl extends FragmentMainBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts exist for mapBindings to resolve.
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root, so the three ids fill slots 1 to 3, matching the array
        // length 4 used by the constructor.
        sViewsWithIds.put(R.id.vpHome, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.btnNav, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits set at first; invalidateAll in the constructor overwrites it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array length: the root plus three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: slot 3 (btnNav) first, then slot 2
        // (line), then slot 1 (vpHome).
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag on the root is cleared after mapping because it only served the mapBindings
        // lookup.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the binding can be retrieved from it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets the
                // word.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the shared lock keeps this check consistent with concurrent
            // invalidateAll or executeBindings calls.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.sollanix.application.ui.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sollanix.application.ui.MainViewModel ViewModel) {
        // Stores the reference without marking anything dirty or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field change causes a rebind, since false is returned for every field.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all this rebind does; no view is written.
            mDirtyFlags = 0;
        }
    }
}
