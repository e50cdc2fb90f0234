/*
 * Fills the view references of FragmentMineDocBinding from the inflated layout and runs the rebind
 * cycle for a layout with no binding expressions. The static table maps each view id to a slot in
 * the array that mapBindings builds. The constructor casts those slots into the parent's fields,
 * tags the root with this binding and schedules a first rebind. The view model can be given
 * through setVariable or setViewModel, but executeBindings pushes nothing into views and only
 * clears the dirty flags.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollanix.application.R;

import binding.BR;

public class FragmentMineDocBindingImpl extends FragmentMineDocBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table read by mapBindings; slot 0 is reserved for the root, so ids start at
        // 1, and each slot number must match the cast index used in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.ibt_back, 2);
        sViewsWithIds.put(R.id.tv_upload_doc, 3);
        sViewsWithIds.put(R.id.fl_content, 4);
        sViewsWithIds.put(R.id.cl_mine_doc, 5);
        sViewsWithIds.put(R.id.iv_head_icon, 6);
        sViewsWithIds.put(R.id.tv_coupon_rule, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_coupon_num_top, 9);
        sViewsWithIds.put(R.id.iv_coupon_bg, 10);
        sViewsWithIds.put(R.id.tv_coupon_num, 11);
        sViewsWithIds.put(R.id.tv_couponDetail, 12);
        sViewsWithIds.put(R.id.iv_couponDetail, 13);
        sViewsWithIds.put(R.id.tv_getCoupon, 14);
        sViewsWithIds.put(R.id.tab_mineDoc, 15);
        sViewsWithIds.put(R.id.vp_mineDoc, 16);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public FragmentMineDocBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length: the root at slot 0 plus the 16 id slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentMineDocBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: nothing in this layout is registered for change callbacks.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[6]
            , (com.sollanix.application.view.TitleRelativeLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.noober.background.view.BLTextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[16]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root; setRootTag then stores
        // this binding on the root view so it can be looked up from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and asks for a rebind, so hasPendingBindings reports true until
        // the first executeBindings.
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
        // Returns false for any id other than viewModel, so a caller setting variables by id
        // learns the value was not accepted here.
        if (BR.viewModel == variableId) {
            setViewModel((com.sollanix.application.ui.document.mine.MineDocViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sollanix.application.ui.document.mine.MineDocViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as observable, so no field change can make this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind is just clearing the flags, which turns
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // -1 until the first invalidateAll; bit 1 requests a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
