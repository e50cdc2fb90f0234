/*
 * Keeps the root BLConstraintLayout in a public rootView field and returns it from getRoot to
 * satisfy ViewBinding.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;

public final class ItemOrgEthicTimeBinding implements ViewBinding {
    @NonNull
    public BLConstraintLayout rootView;

    @NonNull
    @Override
    public BLConstraintLayout getRoot() {
        return rootView;
    }
}
