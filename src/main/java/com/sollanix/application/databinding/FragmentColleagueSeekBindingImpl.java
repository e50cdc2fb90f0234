/*
 * Binds the colleague-seek fragment's layout to a ColleagueSeekViewModel variable. A static table
 * gives twenty view ids slots 1 to 20, mapBindings fills a 21-slot array from the root, and the
 * constructor passes those views to the parent. mDirtyFlags is read and written under this
 * object's lock: invalidateAll makes it nonzero, executeBindings sets it back to 0, and
 * hasPendingBindings reports which. No step writes to any view.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollanix.application.R;

import binding.BR;

public class FragmentColleagueSeekBindingImpl extends FragmentColleagueSeekBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots must match the indices cast in the second constructor; slot 0 belongs to the root,
        // which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.ibt_back, 2);
        sViewsWithIds.put(R.id.nsl_content, 3);
        sViewsWithIds.put(R.id.cl_top, 4);
        sViewsWithIds.put(R.id.et_username, 5);
        sViewsWithIds.put(R.id.tv_org_name, 6);
        sViewsWithIds.put(R.id.iv_orgCompany_clear, 7);
        sViewsWithIds.put(R.id.rv_recommend, 8);
        sViewsWithIds.put(R.id.tv_chose_area, 9);
        sViewsWithIds.put(R.id.iv_chose_area, 10);
        sViewsWithIds.put(R.id.area_line_vertical, 11);
        sViewsWithIds.put(R.id.tv_area, 12);
        sViewsWithIds.put(R.id.tv_chose_identity, 13);
        sViewsWithIds.put(R.id.iv_chose_identity, 14);
        sViewsWithIds.put(R.id.identity_line_vertical, 15);
        sViewsWithIds.put(R.id.tv_identity, 16);
        sViewsWithIds.put(R.id.tv_seek, 17);
        sViewsWithIds.put(R.id.line, 18);
        sViewsWithIds.put(R.id.tv_recognize_title, 19);
        sViewsWithIds.put(R.id.rv_recognize, 20);
    }

    public FragmentColleagueSeekBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one past the highest slot, 20, so every bindings[i] read below is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public FragmentColleagueSeekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order rather than slot order:
        // bindings[11], the view with id area_line_vertical, comes first. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.noober.background.view.BLConstraintLayout) bindings[4]
            , (com.sollanix.lylib.view.ClearEditText) bindings[5]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[2]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.sollanix.application.view.TitleRelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (com.noober.background.view.BLTextView) bindings[17]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this sets it to 0x2L and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the viewModel id is accepted; any other id returns false, and a non-null value of
        // another type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.sollanix.application.ui.tools.colleague.ColleagueSeekViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sollanix.application.ui.tools.colleague.ColleagueSeekViewModel ViewModel) {
        // Only stores the reference; mDirtyFlags stays as it was and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the pending state without touching any view, so hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
