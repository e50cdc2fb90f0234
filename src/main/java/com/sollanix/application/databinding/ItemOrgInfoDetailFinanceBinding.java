/*
 * Keeps the layout's root RelativeLayout in a public rootView field and returns that field from
 * getRoot for ViewBinding.
 */
package com.sollanix.application.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemOrgInfoDetailFinanceBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
