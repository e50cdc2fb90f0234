/*
 * Returns the TextView stored in the public rootView field as this binding's root; its creator
 * must assign it.
 */
package com.sollanix.application.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemIdentityBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
