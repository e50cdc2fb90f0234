/*
 * Exposes a NestedScrollView as this ViewBinding's root; getRoot returns whatever view was last
 * assigned to the public, non-final rootView field.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentCollegeDetailInfoBinding implements ViewBinding {
  @NonNull
  public NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
