/*
 * Meets the ViewBinding contract by handing back the ConstraintLayout stored in rootView, which
 * the creator of the binding must assign.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMineCircleMoreBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
