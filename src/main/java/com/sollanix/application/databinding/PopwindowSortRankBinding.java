/*
 * Keeps a BLConstraintLayout root in a public, non-final field, and getRoot returns it typed as
 * BLConstraintLayout for callers.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;

public final class PopwindowSortRankBinding implements ViewBinding {
  @NonNull
  public BLConstraintLayout rootView;

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

}
