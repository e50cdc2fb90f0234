/*
 * Gives a ViewBinding whose root is a NestedScrollView; getRoot returns rootLayout, which callers
 * must set before use.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentCompanyDetailQuestionsBinding implements ViewBinding {
    @NonNull
    public NestedScrollView rootLayout;
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootLayout;
    }
}
