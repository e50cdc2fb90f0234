package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentOrgQuestionsBinding implements ViewBinding {
    @NonNull
    public NestedScrollView rootView;

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
