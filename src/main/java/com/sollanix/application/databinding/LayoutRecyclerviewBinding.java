package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding whose layout root is itself a RecyclerView; getRoot returns the public rootView
 * field, which callers assign directly.
 */
public final class LayoutRecyclerviewBinding implements ViewBinding {
    @NonNull
    public RecyclerView rootView;

    @NonNull
    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

}
