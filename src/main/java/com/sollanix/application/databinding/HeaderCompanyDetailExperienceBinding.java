/*
 * ViewBinding whose whole state is the RelativeLayout in rootView; getRoot returns that field,
 * typed as RelativeLayout for callers.
 */
package com.sollanix.application.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HeaderCompanyDetailExperienceBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
