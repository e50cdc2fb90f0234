/*
 * Implements ViewBinding for a LinearLayout-rooted layout, with getRoot returning the rootView
 * field typed as that LinearLayout.
 */
package com.sollanix.application.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentPreliminaryScreeningResultBinding implements ViewBinding {

    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
