/*
 * Exposes this screen's NestedScrollView root through getRoot; the public field is the only state
 * kept here.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentBetterSmoBinding implements ViewBinding {
  @NonNull
  public NestedScrollView root;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

}
