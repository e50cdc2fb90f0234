/*
 * Binds a BLConstraintLayout row that holds three BLTextView children, for like, message and
 * share, into one holder whose fields are set once by the constructor. The static bind looks up
 * each child by id under the given root and either builds the holder or throws. getRoot returns
 * the root that was passed in.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollanix.application.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class ItemBottomHandlerPartBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView tvLike;

  @NonNull
  public final BLTextView tvMessage;

  @NonNull
  public final BLTextView tvShare;

  public ItemBottomHandlerPartBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView tvLike, @NonNull BLTextView tvMessage, @NonNull BLTextView tvShare) {
    this.rootView = rootView;
    this.tvLike = tvLike;
    this.tvMessage = tvMessage;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomHandlerPartBinding bind(@NonNull View rootView) {
    // Every child view is required; the id of the first missing one is reported.
    int id;
    // The labelled block lets each failed lookup jump to the shared error path while id still
    // holds the id just searched. A full pass returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      id = R.id.tv_like;
      BLTextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_message;
      BLTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_share;
      BLTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast assumes the root passed in is itself a BLConstraintLayout; any other view type
      // throws ClassCastException here.
      return new ItemBottomHandlerPartBinding((BLConstraintLayout) rootView, tvLike, tvMessage,
          tvShare);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
