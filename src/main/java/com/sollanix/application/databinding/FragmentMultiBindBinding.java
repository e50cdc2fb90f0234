/*
 * A ViewBinding exposing a ConstraintLayout root kept in a public, non-final field that must be
 * assigned before getRoot is used.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentMultiBindBinding implements ViewBinding {

  @NonNull
  public ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
