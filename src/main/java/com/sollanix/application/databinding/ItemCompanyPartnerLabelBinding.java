/*
 * Stores a FrameLayout root and returns it from getRoot, satisfying ViewBinding with no references
 * to child views.
 */
package com.sollanix.application.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCompanyPartnerLabelBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
