/*
 * Wraps a BLTextView as the item's whole root view and returns it from getRoot for ViewBinding.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;

public final class ItemVoteBinding implements ViewBinding {
  @NonNull
  public BLTextView rootView;

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }
}
