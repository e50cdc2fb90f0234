/*
 * Concrete binding that maps the view tree into a 14-slot array, passes eleven slots to the
 * FragmentZenvoRixWebBinding constructor and keeps the root, an outer ConstraintLayout and an
 * optional strategy binding for itself. The included slot 3 is bound only when present. Changes
 * are tracked in a dirtyFlags long guarded by synchronizing on this: invalidateAll sets 0x2 and
 * requests a rebind, executeBindings clears it, hasPendingBindings tests it.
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

public class FragmentZenvoRixWebBindingImpl extends FragmentZenvoRixWebBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 3 and 5 to 13 come from these ids; slots 0, 1, 2 and 4 are not listed, and the
        // constructor reads them as the root, clOuter, blContent and the strategy layout.
        viewIdMap.put(R.id.layout_timeAndPerson, 3);
        viewIdMap.put(R.id.rl_top, 5);
        viewIdMap.put(R.id.ibt_back, 6);
        viewIdMap.put(R.id.nsl_content, 7);
        viewIdMap.put(R.id.iv_top_tip, 8);
        viewIdMap.put(R.id.tv_needInvite_count, 9);
        viewIdMap.put(R.id.tv_invite_study, 10);
        viewIdMap.put(R.id.cl_invite_middle, 11);
        viewIdMap.put(R.id.iv_college, 12);
        viewIdMap.put(R.id.tv_college_name, 13);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clOuter;
    @Nullable
    public final LayoutZenvoRixStrategyBinding strategyLayout;
    public long dirtyFlags = -1;

    public FragmentZenvoRixWebBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // 14 is the array size, covering slot 0 up to slot 13.
        this(bindings, root, mapBindings(bindings, root, 14,
                includedLayouts, viewIdMap));
    }

    public  FragmentZenvoRixWebBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponent) {
        // Casts follow the superclass parameter order, not slot order: slot 11 becomes
        // clInviteMiddle and slot 2 becomes blContent.
        super(bindings, root, 0
                , (com.noober.background.view.BLConstraintLayout) bindingComponent[11]
                , (com.noober.background.view.BLConstraintLayout) bindingComponent[2]
                , (com.sollanix.lylib.view.NavigatorArrow) bindingComponent[6]
                , (androidx.constraintlayout.utils.widget.ImageFilterView) bindingComponent[12]
                , (android.widget.ImageView) bindingComponent[8]
                , bindingComponent[3] != null ? LayoutZenvoRixTimeAndPersonBinding.bind((android.view.View) bindingComponent[3]) : null
                , (androidx.core.widget.NestedScrollView) bindingComponent[7]
                , (com.sollanix.application.view.TitleRelativeLayout) bindingComponent[5]
                , (android.widget.TextView) bindingComponent[13]
                , (android.widget.TextView) bindingComponent[10]
                , (android.widget.TextView) bindingComponent[9]
                );
        // blContent was stored by the superclass, so its tag can only be cleared after the super
        // call returns.
        this.blContent.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindingComponent[0];
        this.rootLayout.setTag(null);
        this.clOuter = (androidx.constraintlayout.widget.ConstraintLayout) bindingComponent[1];
        this.clOuter.setTag(null);
        // Null when slot 4 is empty, since bind is only called on a present view.
        this.strategyLayout = bindingComponent[4] != null ? LayoutZenvoRixStrategyBinding.bind((android.view.View) bindingComponent[4]) : null;
        setRootTag(root);
        // Leaves dirtyFlags at 0x2, so hasPendingBindings reports true until executeBindings runs.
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

    /**
     * Returns true only for the view-model id; a non-matching id is ignored and returns false.
     */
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

    public void setViewModel(@Nullable ZenvoRixViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes dirtyFlags under the lock and touches no view.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
