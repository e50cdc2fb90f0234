/*
 * The whole item is a single BLTextView; getRoot returns that view from the public rootView field.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;

public final class ItemCompanyFilterAreaBinding implements ViewBinding {
  @NonNull
  public BLTextView rootView;

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }
}
