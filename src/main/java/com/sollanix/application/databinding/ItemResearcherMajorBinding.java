/*
 * Exposes a layout whose root is a single TextView through ViewBinding; getRoot returns the public
 * rootView field.
 */
package com.sollanix.application.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemResearcherMajorBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
