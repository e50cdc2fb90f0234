/*
 * Implements ViewBinding with a FrameLayout root; getRoot returns the value currently stored in
 * the public rootLayout field.
 */
package com.sollanix.application.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentHotDiscussionBinding implements ViewBinding {

    @NonNull
    public FrameLayout rootLayout;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
