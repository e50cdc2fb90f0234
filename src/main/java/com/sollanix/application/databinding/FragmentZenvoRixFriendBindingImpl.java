/*
 * Concrete binding that fills a 14-slot array from the view tree and splits it between the
 * superclass constructor and its own root, content, bottom and strategy fields. Slots 3 and 4 hold
 * included layouts that are wrapped by their own bind methods only when present, so a missing
 * include yields null instead of an exception. Pending work is tracked in dirtyFlags under a lock
 * on this, set by invalidateAll and cleared by executeBindings.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.R;
import com.sollanix.application.ui.tools.college.invite.ZenvoRixViewModel;

import binding.BR;

public class FragmentZenvoRixFriendBindingImpl extends FragmentZenvoRixFriendBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // No included-layout table is passed to mapping, so slots 3 and 4 arrive as plain views
        // and the constructor binds them itself.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // These ids fill slots 3 and 5 to 13; slots 0, 1, 2 and 4 are not listed here and are read
        // as the root, content, bottom and strategy views.
        viewIdMap.put(R.id.layout_timeAndPerson, 3);
        viewIdMap.put(R.id.rl_top, 5);
        viewIdMap.put(R.id.ibt_back, 6);
        viewIdMap.put(R.id.srf_content, 7);
        viewIdMap.put(R.id.nsl_content, 8);
        viewIdMap.put(R.id.iv_top, 9);
        viewIdMap.put(R.id.tv_group_friend_title, 10);
        viewIdMap.put(R.id.tv_needInvite_count, 11);
        viewIdMap.put(R.id.tv_rule_title, 12);
        viewIdMap.put(R.id.tv_rule_content, 13);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout llContent;
    @Nullable
    public final LayoutZenvoRixStrategyBinding strategyLayout;
    @NonNull
    public final com.noober.background.view.BLConstraintLayout blBottom;
    public long dirtyFlags = -1;

    public FragmentZenvoRixFriendBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // 14 covers slots 0 to 13, the highest index used by viewIdMap.
        this(bindings, root, mapBindings(bindings, root, 14,
                includedLayouts, viewIdMap));
    }

    public  FragmentZenvoRixFriendBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponent) {
        // A local field count of zero matches onFieldChange, which returns false for every change.
        super(bindings, root, 0
                , (com.sollanix.lylib.view.NavigatorArrow) bindingComponent[6]
                , (android.widget.ImageView) bindingComponent[9]
                , bindingComponent[3] != null ? LayoutZenvoRixTimeAndPersonBinding.bind((android.view.View) bindingComponent[3]) : null
                , (androidx.core.widget.NestedScrollView) bindingComponent[8]
                , (com.sollanix.application.view.TitleRelativeLayout) bindingComponent[5]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindingComponent[7]
                , (android.widget.TextView) bindingComponent[10]
                , (android.widget.TextView) bindingComponent[11]
                , (android.widget.TextView) bindingComponent[13]
                , (android.widget.TextView) bindingComponent[12]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindingComponent[0];
        this.rootLayout.setTag(null);
        this.llContent = (android.widget.LinearLayout) bindingComponent[1];
        this.llContent.setTag(null);
        // Unlike the other fields, strategyLayout may be null when slot 4 is empty, so callers
        // must check it before use.
        this.strategyLayout = bindingComponent[4] != null ? LayoutZenvoRixStrategyBinding.bind((android.view.View) bindingComponent[4]) : null;
        this.blBottom = (com.noober.background.view.BLConstraintLayout) bindingComponent[2];
        this.blBottom.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x2 and requests a rebind for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ZenvoRixViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value in mViewModel only; it neither marks a dirty flag nor requests a rebind.
     */
    public void setViewModel(@Nullable ZenvoRixViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets dirtyFlags to zero without reading the view model or writing to any view.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
