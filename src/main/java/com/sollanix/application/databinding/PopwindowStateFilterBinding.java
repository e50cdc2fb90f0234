/*
 * Keeps a LinearLayout root in a public, non-final field, and getRoot returns that view as a
 * LinearLayout.
 */
package com.sollanix.application.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopwindowStateFilterBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
