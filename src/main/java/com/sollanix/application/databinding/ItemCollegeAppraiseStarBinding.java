/*
 * ViewBinding with a FrameLayout root; getRoot narrows the return type to FrameLayout and returns
 * the public rootView field.
 */
package com.sollanix.application.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCollegeAppraiseStarBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
