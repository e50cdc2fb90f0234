/*
 * Carries the base refresh screen's SmartRefreshLayout root; getRoot simply returns the field,
 * which stays null until something assigns it.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBaseRefreshBinding implements ViewBinding {
  @NonNull
  public SmartRefreshLayout root;

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }

}
