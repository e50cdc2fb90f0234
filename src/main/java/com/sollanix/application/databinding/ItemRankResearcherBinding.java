/*
 * View binding exposing one BLConstraintLayout root field, which getRoot returns directly and
 * which is null until set.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;

public final class ItemRankResearcherBinding implements ViewBinding {
    @NonNull
    public BLConstraintLayout rootView;

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

}
