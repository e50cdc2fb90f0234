/*
 * Resolves the coupon layout's eight view ids to slots in a bindings array and casts each slot
 * into FragmentMineCouponBinding's fields, with the outer LinearLayout kept at slot 0.
 * Construction then clears the root tag, records the binding on the root, and calls invalidateAll
 * to mark it dirty and schedule a rebind. invalidateAll, hasPendingBindings and executeBindings
 * share one dirty-flag word under synchronized(this). executeBindings only resets that word, so
 * setting a MineDocViewModel changes no view through this class.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollanix.application.R;

import binding.BR;

public class FragmentMineCouponBindingImpl extends FragmentMineCouponBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no sub-layouts, so mapBindings has none to resolve.
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root LinearLayout, so the eight ids fill slots 1 to 8, matching
        // the length 9 given to mapBindings.
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.ibt_back, 2);
        sViewsWithIds.put(R.id.cl_mine_coupon, 3);
        sViewsWithIds.put(R.id.tv_coupon_available, 4);
        sViewsWithIds.put(R.id.tv_coupon_count, 5);
        sViewsWithIds.put(R.id.tv_coupon_used, 6);
        sViewsWithIds.put(R.id.srf_coupon, 7);
        sViewsWithIds.put(R.id.rv_coupon, 8);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentMineCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the bindings array length: root plus eight id-mapped views; it must cover the
        // highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentMineCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: slot 3 (cl_mine_coupon) becomes
        // rootLayout, slot 2 (ibt_back) backArrow, slot 1 (rl_top) titleLayout, slot 8 couponList,
        // slot 7 refreshLayout, and slots 4 to 6 the three TextViews.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[2]
            , (com.sollanix.application.view.TitleRelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag that mapBindings relied on, since it is no longer needed after
        // mapping.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the binding can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock as the writes, so a concurrent reset or
            // invalidate is seen whole.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only recognized id; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.sollanix.application.ui.document.mine.MineDocViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sollanix.application.ui.document.mine.MineDocViewModel ViewModel) {
        // Only stores the model; it neither sets a dirty bit nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so observed changes never schedule a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the entire rebind: hasPendingBindings becomes false and no view
            // is touched.
            mDirtyFlags = 0;
        }
    }
}
