/*
 * Connects the college-detail layout to the views declared by its parent. A static table gives
 * thirty view ids slots 1 to 30, and mapBindings fills a 31-slot array from the inflated root. The
 * constructor casts each slot and passes it up, keeping the root FrameLayout in slot 0 for itself.
 * The only variable is a CollegeDetailViewModel stored by setViewModel. executeBindings copies
 * nothing into views and only clears mDirtyFlags, which invalidateAll sets and hasPendingBindings
 * reads under this object's lock.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollanix.application.R;

import binding.BR;

public class FragmentCollegeDetailBindingImpl extends FragmentCollegeDetailBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with the array slot its view lands in; R.id.superPlayer maps
        // to 5, so bindings[5] becomes superPlayer in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 1);
        sViewsWithIds.put(R.id.rl_top, 2);
        sViewsWithIds.put(R.id.ibt_back, 3);
        sViewsWithIds.put(R.id.iv_more, 4);
        sViewsWithIds.put(R.id.superPlayer, 5);
        sViewsWithIds.put(R.id.ll_playTip, 6);
        sViewsWithIds.put(R.id.iv_cover_tip, 7);
        sViewsWithIds.put(R.id.iv_cover_blur, 8);
        sViewsWithIds.put(R.id.tv_wifiTip, 9);
        sViewsWithIds.put(R.id.tv_play, 10);
        sViewsWithIds.put(R.id.tv_tryPlay, 11);
        sViewsWithIds.put(R.id.coordinatorLayout, 12);
        sViewsWithIds.put(R.id.appBarLayout, 13);
        sViewsWithIds.put(R.id.tv_college_name, 14);
        sViewsWithIds.put(R.id.tv_college_free, 15);
        sViewsWithIds.put(R.id.line_one, 16);
        sViewsWithIds.put(R.id.tv_publisher_title, 17);
        sViewsWithIds.put(R.id.iv_publisher_icon, 18);
        sViewsWithIds.put(R.id.tv_publisher_name, 19);
        sViewsWithIds.put(R.id.tv_publisher_focus, 20);
        sViewsWithIds.put(R.id.line_two, 21);
        sViewsWithIds.put(R.id.tab_collegeDetail, 22);
        sViewsWithIds.put(R.id.vp_collegeDetail, 23);
        sViewsWithIds.put(R.id.ll_bottom, 24);
        sViewsWithIds.put(R.id.line_bottom, 25);
        sViewsWithIds.put(R.id.tv_bottom, 26);
        sViewsWithIds.put(R.id.cl_disable_course, 27);
        sViewsWithIds.put(R.id.iv_disable_cover, 28);
        sViewsWithIds.put(R.id.iv_disable, 29);
        sViewsWithIds.put(R.id.tv_college_disable, 30);
    }
    /**
     * The root FrameLayout from slot 0; the parent declares no field for it, so this class keeps
     * its own.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentCollegeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots cover the root at 0 plus the ids mapped to 1 to 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public FragmentCollegeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameter order, not slot order: appBarLayout is
        // bindings[13] and clContent is bindings[1]. A cast to the wrong type throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[12]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[18]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.sollanix.application.view.TitleRelativeLayout) bindings[2]
            , (com.tencent.liteav.demo.superplayer.SuperPlayerView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[22]
            , (com.noober.background.view.BLTextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.noober.background.view.BLTextView) bindings[10]
            , (com.sollanix.application.view.FocusOnView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (com.noober.background.view.BLTextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[23]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root FrameLayout's tag after mapping.
        this.mboundView0.setTag(null);
        // Records this binding on root so it can later be looked up from that view.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, replacing that with
        // 0x2L and requesting the first rebind.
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
            // Any nonzero flag means a rebind is still due; after executeBindings the flags are 0
            // and this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.sollanix.application.ui.tools.college.detail.CollegeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sollanix.application.ui.tools.college.detail.CollegeDetailViewModel ViewModel) {
        // Stores the reference without touching mDirtyFlags or requesting a rebind, so no view is
        // refreshed by this call.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags without writing to any view, so the layout looks the same before
            // and after a rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
