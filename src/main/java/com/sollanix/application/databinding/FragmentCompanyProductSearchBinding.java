/*
 * Implements ViewBinding with a LinearLayout root; getRoot returns rootLayout, which is set
 * directly by code outside this class.
 */
package com.sollanix.application.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentCompanyProductSearchBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootLayout;
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
