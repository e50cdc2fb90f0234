/*
 * Holds a BLConstraintLayout root for ViewBinding; getRoot returns that stored field directly, and
 * no child views are referenced.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCreatorBottomHandlerWithoutEditBinding implements ViewBinding {
  @NonNull
  public com.noober.background.view.BLConstraintLayout rootView;

  @Override
  @NonNull
  public com.noober.background.view.BLConstraintLayout getRoot() {
    return rootView;
  }
}
