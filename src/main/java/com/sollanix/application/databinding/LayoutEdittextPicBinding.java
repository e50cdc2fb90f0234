package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;

/**
 * ViewBinding for a layout rooted in a BLConstraintLayout; getRoot returns the public rootView
 * field, which callers assign directly.
 */
public final class LayoutEdittextPicBinding implements ViewBinding {
    @NonNull
    public BLConstraintLayout rootView;

    @NonNull
    @Override
    public BLConstraintLayout getRoot() {
        return rootView;
    }

}
