/*
 * Exposes the layout's LinearLayout root through ViewBinding.getRoot; rootView must be set before
 * getRoot is used.
 */
package com.sollanix.application.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentResearchProductAddBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
