/*
 * Holds typed references to the views of a document detail screen plus a bindable view model, as
 * an abstract ViewDataBinding base. A subclass resolves the views and hands them to the
 * constructor, which stores each one in its matching final field. The subclass must also implement
 * setViewModel, while getViewModel here reads the shared mViewModel field directly. Because the
 * view fields are final, the set of views is fixed once construction finishes.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.ui.document.detail.DocDetailViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLTextView;

public abstract class FragmentDocDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDocBottom;

  @NonNull
  public final NavigatorArrow ibtBack;

  @NonNull
  public final ImageView ivDocMark;

  @NonNull
  public final ImageView ivDocScore;

  @NonNull
  public final ImageView ivDocShare;

  @NonNull
  public final ImageView ivDocZan;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TitleRelativeLayout rlTop;

  @NonNull
  public final BLTextView tvDocDownload;

  @NonNull
  public final TextView tvDocMark;

  @NonNull
  public final TextView tvDocScore;

  @NonNull
  public final TextView tvDocShare;

  @NonNull
  public final TextView tvDocZan;

  /**
   * This field is shared with subclasses: getViewModel reads it directly, so an implementation of
   * setViewModel must store into it for the getter to see the value.
   */
  @Bindable
  public DocDetailViewModel mViewModel;

  /**
   * The parameters follow the alphabetical order of the fields, and several share a type. Swapping
   * two ImageView or TextView arguments would still compile but would wire the wrong views.
   */
  public FragmentDocDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDocBottom, NavigatorArrow ibtBack, ImageView ivDocMark,
      ImageView ivDocScore, ImageView ivDocShare, ImageView ivDocZan, ImageView ivMore,
      LinearLayout llContent, TitleRelativeLayout rlTop, BLTextView tvDocDownload,
      TextView tvDocMark, TextView tvDocScore, TextView tvDocShare, TextView tvDocZan) {
    // The base class is initialised before any field is assigned, as Java requires, and
    // _localFieldCount is passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDocBottom = clDocBottom;
    this.ibtBack = ibtBack;
    this.ivDocMark = ivDocMark;
    this.ivDocScore = ivDocScore;
    this.ivDocShare = ivDocShare;
    this.ivDocZan = ivDocZan;
    this.ivMore = ivMore;
    this.llContent = llContent;
    this.rlTop = rlTop;
    this.tvDocDownload = tvDocDownload;
    this.tvDocMark = tvDocMark;
    this.tvDocScore = tvDocScore;
    this.tvDocShare = tvDocShare;
    this.tvDocZan = tvDocZan;
  }

  public abstract void setViewModel(@Nullable DocDetailViewModel viewModel);

  @Nullable
  public DocDetailViewModel getViewModel() {
    // This returns null until a view model has been set, since the field starts unassigned.
    return mViewModel;
  }
}
