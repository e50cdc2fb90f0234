package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding for a layout rooted in a SmartRefreshLayout, returning the public
 * rootView field from getRoot with its refresh-layout type kept.
 */
public final class FragmentPermissionListBinding implements ViewBinding {

    @NonNull
    public SmartRefreshLayout rootView;

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }
}
