/*
 * Keeps the base list screen's SmartRefreshLayout root in a public field and returns it from
 * getRoot unchanged.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBaseListBinding implements ViewBinding {
  @NonNull
  public SmartRefreshLayout root;

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }

}
