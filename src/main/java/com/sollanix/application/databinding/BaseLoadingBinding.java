/*
 * Gives typed access to a root ConstraintLayout and two text views; bind finds both under the
 * given root and wraps them.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollanix.application.R;

public final class BaseLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView loadContentText;

  @NonNull
  public final TextView loadTitleText;

  public BaseLoadingBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView loadContentText,
      @NonNull TextView loadTitleText) {
    this.rootLayout = rootLayout;
    this.loadContentText = loadContentText;
    this.loadTitleText = loadTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Looks up tv_load_content and then tv_load_titie. The first one not found breaks out of the
   * labeled block with id still naming it, so the exception reports that resource name; content
   * found with the title missing names tv_load_titie. The root must be a ConstraintLayout, or the
   * cast throws ClassCastException.
   */
  @NonNull
  public static BaseLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_load_content;
      TextView loadContentText = ViewBindings.findChildViewById(rootView, id);
      if (loadContentText == null) {
        break missingId;
      }

      id = R.id.tv_load_titie;
      TextView loadTitleText = ViewBindings.findChildViewById(rootView, id);
      if (loadTitleText == null) {
        break missingId;
      }

      return new BaseLoadingBinding((ConstraintLayout) rootView, loadContentText, loadTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
