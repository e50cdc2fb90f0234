/*
 * Concrete binding for the colleague search result screen: it finds eleven views from the root in
 * one pass, hands ten of them to the parent binding and keeps the root LinearLayout itself. The
 * layout binds no expressions, so setting the view model only stores it, and each binding pass
 * just clears the dirty flags that invalidateAll raised.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.R;
import com.sollanix.application.ui.tools.colleague.ColleagueSeekViewModel;

import binding.BR;

public class FragmentColleagueResultBindingImpl extends FragmentColleagueResultBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 1 to 10 of the eleven-slot array; slot 0 is the root layout,
        // which the constructor reads directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.ibt_back, 2);
        sViewsWithIds.put(R.id.cl_content, 3);
        sViewsWithIds.put(R.id.tv_count, 4);
        sViewsWithIds.put(R.id.srf_result, 5);
        sViewsWithIds.put(R.id.rv_result, 6);
        sViewsWithIds.put(R.id.line_recommend, 7);
        sViewsWithIds.put(R.id.tv_recommend_title, 8);
        sViewsWithIds.put(R.id.rv_recommend, 9);
        sViewsWithIds.put(R.id.group_recommend, 10);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout3;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2, and the
     * first executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1;
    public FragmentColleagueResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentColleagueResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order: for example, slot
        // 3 (cl_content) goes first and slot 1 (rl_top) fifth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[2]
            , (android.view.View) bindings[7]
            , (com.sollanix.application.view.TitleRelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout3 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag used here; any nonzero value makes hasPendingBindings
                // return true.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ColleagueSeekViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without raising a flag or requesting a rebind, since no view in this layout
     * reads it.
     */
    public void setViewModel(@Nullable ColleagueSeekViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // No expressions are bound in this layout, so there is nothing to apply.
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
