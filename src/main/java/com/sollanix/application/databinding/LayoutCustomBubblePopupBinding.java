/*
 * ViewBinding for a layout rooted in a BLLinearLayout; getRoot returns the public rootView field,
 * which callers assign directly.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;

public final class LayoutCustomBubblePopupBinding implements ViewBinding {
    @NonNull
    public BLLinearLayout rootView;

    @NonNull
    @Override
    public BLLinearLayout getRoot() {
        return rootView;
    }

}
