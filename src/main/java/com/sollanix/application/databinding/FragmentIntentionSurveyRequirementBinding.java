/*
 * Exposes a NestedScrollView as the ViewBinding root; getRoot returns the public rootView field,
 * which remains null until some caller assigns a view to it.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentIntentionSurveyRequirementBinding implements ViewBinding {
  @NonNull
  public NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
