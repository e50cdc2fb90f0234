/*
 * Exposes a contacts row's root layout through ViewBinding; getRoot returns the current value of
 * the public, assignable rootView field.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemBindContactsBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
