/*
 * Implements ViewBinding over one ConstraintLayout; no constructor sets rootLayout, so it must be
 * assigned before getRoot is called.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentCommentBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootLayout;
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
