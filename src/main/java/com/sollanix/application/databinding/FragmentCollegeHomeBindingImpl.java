/*
 * Connects the college home layout to its parent's view fields. Seventeen ids get slots 1 to 17,
 * mapBindings fills an 18-slot array from root, and the constructor casts each slot. Slot 0, the
 * root LinearLayout, is kept as mboundView0. The one variable, a CollegeHomeViewModel, is only
 * stored. executeBindings clears mDirtyFlags without writing any view, while invalidateAll sets
 * the flags and hasPendingBindings reads them under this object's lock.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollanix.application.R;

import binding.BR;

public class FragmentCollegeHomeBindingImpl extends FragmentCollegeHomeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.rl_top gets slot 1, so bindings[1] is cast to TitleRelativeLayout and becomes
        // rlTop.
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.ibt_back, 2);
        sViewsWithIds.put(R.id.tv_title_my, 3);
        sViewsWithIds.put(R.id.tv_college_search, 4);
        sViewsWithIds.put(R.id.srf_collegeHome, 5);
        sViewsWithIds.put(R.id.nsl_collegeHome, 6);
        sViewsWithIds.put(R.id.cl_collegeHome, 7);
        sViewsWithIds.put(R.id.v_banner, 8);
        sViewsWithIds.put(R.id.xbanner, 9);
        sViewsWithIds.put(R.id.tv_title_free, 10);
        sViewsWithIds.put(R.id.tv_free_more, 11);
        sViewsWithIds.put(R.id.iv_free_arrow, 12);
        sViewsWithIds.put(R.id.rv_free, 13);
        sViewsWithIds.put(R.id.tv_title_recommend, 14);
        sViewsWithIds.put(R.id.tv_recommend_more, 15);
        sViewsWithIds.put(R.id.iv_recommend_arrow, 16);
        sViewsWithIds.put(R.id.rv_recommend, 17);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentCollegeHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at 0 plus the seventeen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public FragmentCollegeHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order: clCollegeHome comes first
        // from bindings[7], and ibtBack second from bindings[2].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.sollanix.application.view.TitleRelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (com.noober.background.view.BLTextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (net.csdn.roundview.RoundRelativeLayout) bindings[8]
            , (com.stx.xhb.androidx.XBanner) bindings[9]
            );
        // Slot 0 is the root itself, cast to LinearLayout; a root of any other type fails this
        // cast with ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags has been all ones since field initialization; this sets it to 0x2L and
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
            // Nonzero from invalidateAll until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel makes this return false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.sollanix.application.ui.tools.college.home.CollegeHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sollanix.application.ui.tools.college.home.CollegeHomeViewModel ViewModel) {
        // Plain assignment: mDirtyFlags is left as it is and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags only; no view is written, so hasPendingBindings turns false with
            // the layout unchanged.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
