/*
 * Holds the views of a document home screen as final fields of an abstract ViewDataBinding: four
 * RecyclerViews, a TabLayout, a ViewFlipper, a NestedScrollView, separator views, and several
 * title and "more" TextViews. A subclass resolves the views and passes them to the constructor,
 * which simply stores each one. This base also carries a @Bindable mViewModel field but declares
 * no setter or getter for it. The only setter is in the subclass, so code holding this base type
 * reaches the view model only through the public field.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sollanix.application.ui.document.home.DocumentHomeViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLTextView;

public abstract class FragmentDocumentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDocument;

  @NonNull
  public final NavigatorArrow ibtBack;

  @NonNull
  public final ImageView ivHotSelectBg;

  @NonNull
  public final View lineHot;

  @NonNull
  public final View lineTemplate;

  @NonNull
  public final NestedScrollView nslDocHome;

  @NonNull
  public final TitleRelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvDocType;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvNew;

  @NonNull
  public final RecyclerView rvTemplate;

  @NonNull
  public final TabLayout tabTemplate;

  @NonNull
  public final BLTextView tvDocSearch;

  @NonNull
  public final TextView tvHotDocMore;

  @NonNull
  public final TextView tvHotDocTitle;

  @NonNull
  public final TextView tvHotSelectMore;

  @NonNull
  public final TextView tvHotSelectTitle;

  @NonNull
  public final TextView tvNewDocMore;

  @NonNull
  public final TextView tvNewDocTitle;

  @NonNull
  public final TextView tvTitleMy;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * This field is written by the subclass's setViewModel; it has no getter here and is reached
   * otherwise only as a public field.
   */
  @Bindable
  public DocumentHomeViewModel mViewModel;

  /**
   * The parameters arrive in alphabetical field order, from clDocument to viewFlipper. Because
   * four RecyclerViews and many TextViews share types, swapping, for example, rvHot and rvNew
   * would compile but attach the wrong lists.
   */
  public FragmentDocumentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDocument, NavigatorArrow ibtBack, ImageView ivHotSelectBg,
      View lineHot, View lineTemplate, NestedScrollView nslDocHome, TitleRelativeLayout rlTop,
      RecyclerView rvDocType, RecyclerView rvHot, RecyclerView rvNew, RecyclerView rvTemplate,
      TabLayout tabTemplate, BLTextView tvDocSearch, TextView tvHotDocMore, TextView tvHotDocTitle,
      TextView tvHotSelectMore, TextView tvHotSelectTitle, TextView tvNewDocMore,
      TextView tvNewDocTitle, TextView tvTitleMy, ViewFlipper viewFlipper) {
    // Base initialisation runs first, as Java requires, and the local field count is forwarded
    // without change.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDocument = clDocument;
    this.ibtBack = ibtBack;
    this.ivHotSelectBg = ivHotSelectBg;
    this.lineHot = lineHot;
    this.lineTemplate = lineTemplate;
    this.nslDocHome = nslDocHome;
    this.rlTop = rlTop;
    this.rvDocType = rvDocType;
    this.rvHot = rvHot;
    this.rvNew = rvNew;
    this.rvTemplate = rvTemplate;
    this.tabTemplate = tabTemplate;
    this.tvDocSearch = tvDocSearch;
    this.tvHotDocMore = tvHotDocMore;
    this.tvHotDocTitle = tvHotDocTitle;
    this.tvHotSelectMore = tvHotSelectMore;
    this.tvHotSelectTitle = tvHotSelectTitle;
    this.tvNewDocMore = tvNewDocMore;
    this.tvNewDocTitle = tvNewDocTitle;
    this.tvTitleMy = tvTitleMy;
    this.viewFlipper = viewFlipper;
  }
}
