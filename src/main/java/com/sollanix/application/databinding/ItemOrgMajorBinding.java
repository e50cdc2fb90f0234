/*
 * Holds a layout whose root is a LinearLayout in a public rootView field; getRoot returns it
 * directly.
 */
package com.sollanix.application.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemOrgMajorBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
