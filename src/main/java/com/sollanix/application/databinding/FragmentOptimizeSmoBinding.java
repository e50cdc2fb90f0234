/*
 * Unlike its ConstraintLayout siblings, this binding holds a public LinearLayout and returns that
 * layout from ViewBinding.getRoot.
 */
package com.sollanix.application.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentOptimizeSmoBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
