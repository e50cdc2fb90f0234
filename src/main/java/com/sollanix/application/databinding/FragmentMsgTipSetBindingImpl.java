/*
 * Fills a settings-screen binding from the inflated layout: a title bar with a back arrow, then
 * rows that each pair a label, sometimes a description, a Switch and a divider View. The
 * constructor casts the slots built by mapBindings into the superclass constructor's parameters,
 * tags the root and schedules a first rebind. No expression reads the view model, so setViewModel
 * only stores it and executeBindings only clears the dirty flags.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollanix.application.R;

import binding.BR;

public class FragmentMsgTipSetBindingImpl extends FragmentMsgTipSetBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each listed id gets its own slot from 1 to 25; slot 0 is the root.
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.ibt_back, 2);
        sViewsWithIds.put(R.id.cl_content, 3);
        sViewsWithIds.put(R.id.tv_tip_content_title, 4);
        sViewsWithIds.put(R.id.tv_tip_comment, 5);
        sViewsWithIds.put(R.id.switch_comment, 6);
        sViewsWithIds.put(R.id.line_comment, 7);
        sViewsWithIds.put(R.id.tv_tip_praise, 8);
        sViewsWithIds.put(R.id.switch_praise, 9);
        sViewsWithIds.put(R.id.line_praise, 10);
        sViewsWithIds.put(R.id.tv_tip_collect, 11);
        sViewsWithIds.put(R.id.switch_collect, 12);
        sViewsWithIds.put(R.id.tv_tip_system_title, 13);
        sViewsWithIds.put(R.id.tv_manager, 14);
        sViewsWithIds.put(R.id.tv_manager_des, 15);
        sViewsWithIds.put(R.id.switch_manager, 16);
        sViewsWithIds.put(R.id.line_manager, 17);
        sViewsWithIds.put(R.id.tv_activity, 18);
        sViewsWithIds.put(R.id.tv_activity_des, 19);
        sViewsWithIds.put(R.id.switch_activity, 20);
        sViewsWithIds.put(R.id.line_activity, 21);
        sViewsWithIds.put(R.id.tv_answer, 22);
        sViewsWithIds.put(R.id.tv_answer_des, 23);
        sViewsWithIds.put(R.id.switch_answer, 24);
        sViewsWithIds.put(R.id.line_answer, 25);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public FragmentMsgTipSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 covers the root slot and slots 1 to 25 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public FragmentMsgTipSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: for example, slot 21
        // comes first among the plain View dividers, and slot 20 is the first Switch. Swapping two
        // entries of the same type would compile and bind the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[2]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[10]
            , (com.sollanix.application.view.TitleRelativeLayout) bindings[1]
            , (android.widget.Switch) bindings[20]
            , (android.widget.Switch) bindings[24]
            , (android.widget.Switch) bindings[12]
            , (android.widget.Switch) bindings[6]
            , (android.widget.Switch) bindings[16]
            , (android.widget.Switch) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            );
        // The root is a LinearLayout; its layout tag is cleared, and setRootTag then stores the
        // binding on it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag: invalidateAll sets it and executeBindings clears it.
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
        // Ids other than viewModel are rejected with false.
        if (BR.viewModel == variableId) {
            setViewModel((com.sollanix.application.ui.mine.message.set.MsgTipSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sollanix.application.ui.mine.message.set.MsgTipSetViewModel ViewModel) {
        // Stores the reference only; nothing is marked dirty, because no view reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes never dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; the views keep whatever state they already
            // have.
            mDirtyFlags = 0;
        }
    }
    // -1 until the first invalidateAll; bit 1 requests a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
