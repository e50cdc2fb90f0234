/*
 * Keeps the LinearLayout root of this item and returns the rootView field from getRoot for
 * ViewBinding.
 */
package com.sollanix.application.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemTrialBasicInfoBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
