/*
 * Wraps a single TextView that is itself the item's root and returns it from getRoot for
 * ViewBinding.
 */
package com.sollanix.application.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSimpleAddressBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
