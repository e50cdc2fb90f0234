/*
 * Gives typed access to a root ConstraintLayout plus an icon and a text view; bind finds both
 * children under the given root and wraps them.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollanix.application.R;

public final class BaseDisableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  public BaseDisableBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView emptyIcon,
      @NonNull TextView emptyText) {
    this.rootLayout = rootLayout;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Looks up iv_empty and then tv_empty_content. The first one not found breaks out of the labeled
   * block with id still naming it, so the exception reports that resource name; an icon found with
   * the text missing names tv_empty_content. The root must be a ConstraintLayout, or the cast
   * throws ClassCastException.
   */
  @NonNull
  public static BaseDisableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.tv_empty_content;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new BaseDisableBinding((ConstraintLayout) rootView, emptyIcon, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
