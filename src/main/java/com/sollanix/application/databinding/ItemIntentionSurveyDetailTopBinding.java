/*
 * Satisfies ViewBinding with a RelativeLayout root, returned unchanged from the public rootView
 * field that the binding's creator must set.
 */
package com.sollanix.application.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemIntentionSurveyDetailTopBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
