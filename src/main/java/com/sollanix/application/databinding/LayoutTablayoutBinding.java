package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the included tab-bar layout. Its includer reads none of its child views, so it
 * holds only the root it was bound to.
 */
public final class LayoutTablayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutTablayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTablayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutTablayoutBinding(rootView);
  }
}
