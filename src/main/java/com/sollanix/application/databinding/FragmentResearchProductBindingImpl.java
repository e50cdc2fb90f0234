/*
 * Connects a layout that has no binding expressions. mapBindings fills nine slots, and the
 * constructor hands slots 1 to 8 to the superclass and keeps slot 0 as rootLayout. Every binding
 * pass only clears mDirtyFlags. setVariable accepts only BR.viewModel. onFieldChange always
 * returns false because no observable fields are registered, the local field count being 0.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BR;

public class FragmentResearchProductBindingImpl extends FragmentResearchProductBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 are all located by id; slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sollanix.application.R.id.rl_top, 1);
        sViewsWithIds.put(com.sollanix.application.R.id.ibt_back, 2);
        sViewsWithIds.put(com.sollanix.application.R.id.tv_title, 3);
        sViewsWithIds.put(com.sollanix.application.R.id.tv_finish, 4);
        sViewsWithIds.put(com.sollanix.application.R.id.et_search, 5);
        sViewsWithIds.put(com.sollanix.application.R.id.tabLayout, 6);
        sViewsWithIds.put(com.sollanix.application.R.id.srf_product, 7);
        sViewsWithIds.put(com.sollanix.application.R.id.rv_product, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentResearchProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, filled in one walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentResearchProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sollanix.lylib.view.ClearEditText) bindings[5]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[2]
            , (com.sollanix.application.view.TitleRelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (com.noober.background.view.BLTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules a pass, which only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets; hasPendingBindings stays true until
                // executeBindings resets it.
                mDirtyFlags = 0x2L;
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

    /**
     * Returns false for any id other than BR.viewModel. A wrong object type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sollanix.application.ui.tools.person.filterCompany.product.ResearchProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model in the inherited mViewModel field.
     */
    public void setViewModel(@Nullable com.sollanix.application.ui.tools.person.filterCompany.product.ResearchProductViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock makes hasPendingBindings return false after each pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
