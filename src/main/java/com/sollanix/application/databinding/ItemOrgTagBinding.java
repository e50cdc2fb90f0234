/*
 * Exposes a BLTextView as the root of this view binding; getRoot returns whatever the public
 * rootView field holds.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;

public final class ItemOrgTagBinding implements ViewBinding {
  @NonNull
  public BLTextView rootView;

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

}
