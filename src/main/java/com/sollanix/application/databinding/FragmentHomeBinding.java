/*
 * Exposes a CoordinatorLayout as this view binding's root; getRoot returns whatever the public
 * rootLayout field currently holds.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentHomeBinding implements ViewBinding {

    @NonNull
    public CoordinatorLayout rootLayout;

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}
