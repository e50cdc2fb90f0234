/*
 * Wraps the FrameLayout root of this item layout and returns it from getRoot for ViewBinding.
 */
package com.sollanix.application.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemTherapyAreaRightSecondBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
