/*
 * View binding whose root is a SmartRefreshLayout; getRoot returns the public rootView field
 * without any check or lookup.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentOrgNoticeBinding implements ViewBinding {
    @NonNull
    public SmartRefreshLayout rootView;

    @NonNull
    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }
}
