/*
 * Holds a layout whose root view is a TextView in a public rootView field; getRoot returns it
 * directly.
 */
package com.sollanix.application.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemOrgDetailTelEmailBinding implements ViewBinding {
    @NonNull
    public TextView rootView;

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }
}
