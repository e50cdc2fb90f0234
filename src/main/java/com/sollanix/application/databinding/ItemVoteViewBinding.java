/*
 * ViewBinding for a layout whose root is a RoundConstraintLayout; getRoot returns the public
 * rootView field, which callers assign directly.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.csdn.roundview.RoundConstraintLayout;

public final class ItemVoteViewBinding implements ViewBinding {
    @NonNull
    public RoundConstraintLayout rootView;

    @NonNull
    @Override
    public RoundConstraintLayout getRoot() {
        return rootView;
    }

}
