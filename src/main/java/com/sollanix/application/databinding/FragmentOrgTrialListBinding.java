/*
 * Implements ViewBinding for a layout whose root is a SmartRefreshLayout; getRoot returns the
 * stored rootView unchanged, keeping the refresh-layout type.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentOrgTrialListBinding implements ViewBinding {

    @NonNull
    public SmartRefreshLayout rootView;

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }
}
