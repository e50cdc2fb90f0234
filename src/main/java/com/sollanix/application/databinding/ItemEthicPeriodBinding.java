/*
 * Uses a single TextView as the whole binding root, returned directly by getRoot; there are no
 * child views.
 */
package com.sollanix.application.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemEthicPeriodBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
