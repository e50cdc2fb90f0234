/*
 * Keeps a ConstraintLayout as the ViewBinding root; getRoot returns the public, non-final rootView
 * field as is, null before anything assigns it.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentIntetionSurveyHandleBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
