/*
 * Holds typed, non-null references to the views of a screen with a title bar, a back arrow, an
 * avatar image, several text labels, a tab row and a pager, plus a bindable view model slot. A
 * generated subclass finds these views once while the layout is inflated and passes them to this
 * constructor, so callers reach them through fields instead of repeated lookups. The fields are
 * final and assigned only in the constructor, so a binding points at the same view objects for its
 * whole life.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sollanix.application.ui.document.mine.MineDocViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLTextView;

public abstract class FragmentMineDocBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clMineDoc;

  @NonNull
  public final LinearLayout flContent;

  @NonNull
  public final NavigatorArrow ibtBack;

  @NonNull
  public final ImageView ivCouponBg;

  @NonNull
  public final ImageView ivCouponDetail;

  @NonNull
  public final ImageFilterView ivHeadIcon;

  @NonNull
  public final TitleRelativeLayout rlTop;

  @NonNull
  public final TabLayout tabMineDoc;

  @NonNull
  public final TextView tvCouponDetail;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvCouponNumTop;

  @NonNull
  public final TextView tvCouponRule;

  @NonNull
  public final BLTextView tvGetCoupon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUploadDoc;

  /**
   * The tab row and this pager are separate fields; nothing in this class links one to the other.
   */
  @NonNull
  public final ViewPager2 vpMineDoc;

  /**
   * Bindable slot for the view model; the subclass writes it through setViewModel, and it stays
   * null until one is set.
   */
  @Bindable
  public MineDocViewModel mViewModel;

  /**
   * Takes the already-found views in parameter order; several share the TextView type, so a
   * swapped argument would compile and silently bind the wrong view to a field.
   */
  public FragmentMineDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMineDoc, LinearLayout flContent, NavigatorArrow ibtBack,
      ImageView ivCouponBg, ImageView ivCouponDetail, ImageFilterView ivHeadIcon,
      TitleRelativeLayout rlTop, TabLayout tabMineDoc, TextView tvCouponDetail, TextView tvCouponNum,
      TextView tvCouponNumTop, TextView tvCouponRule, BLTextView tvGetCoupon, TextView tvName,
      TextView tvUploadDoc, ViewPager2 vpMineDoc) {
    // The base class records the root view and the number of observable slots before any field
    // here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clMineDoc = clMineDoc;
    this.flContent = flContent;
    this.ibtBack = ibtBack;
    this.ivCouponBg = ivCouponBg;
    this.ivCouponDetail = ivCouponDetail;
    this.ivHeadIcon = ivHeadIcon;
    this.rlTop = rlTop;
    this.tabMineDoc = tabMineDoc;
    this.tvCouponDetail = tvCouponDetail;
    this.tvCouponNum = tvCouponNum;
    this.tvCouponNumTop = tvCouponNumTop;
    this.tvCouponRule = tvCouponRule;
    this.tvGetCoupon = tvGetCoupon;
    this.tvName = tvName;
    this.tvUploadDoc = tvUploadDoc;
    this.vpMineDoc = vpMineDoc;
  }
}
