/*
 * Exposes a NestedScrollView root through ViewBinding; getRoot returns the public rootView field,
 * typed as the scroll view.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentProjectDetailBinding implements ViewBinding {

    @NonNull
    public NestedScrollView rootView;

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
