/*
 * Keeps a LinearLayout root in a public, reassignable field, and getRoot returns whatever view was
 * last assigned to it.
 */
package com.sollanix.application.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopwindowTextTipBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
