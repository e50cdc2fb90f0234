/*
 * Presents a NestedScrollView-rooted layout as a ViewBinding; getRoot reads the public rootView
 * field, so callers get the scroll view type.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentOrgTrialBinding implements ViewBinding {

    @NonNull
    public NestedScrollView rootView;

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
