/*
 * Exposes the auditing screen's root, a BLConstraintLayout, through getRoot; the public field must
 * be assigned before that call.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;

public final class FragmentAuditingBinding implements ViewBinding {
  @NonNull
  public BLConstraintLayout root;

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return root;
  }

}
