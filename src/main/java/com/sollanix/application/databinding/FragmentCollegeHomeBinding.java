/*
 * Holds final references to the college home layout's views and a bindable CollegeHomeViewModel. A
 * subclass finds the views and passes them to the constructor, which calls ViewDataBinding first
 * and then stores each one. The fields cover a title bar with back and search controls, a
 * SmartRefreshLayout, a NestedScrollView, and an XBanner with a RoundRelativeLayout. They also
 * include two RecyclerView lists, each with a title, a more text and an arrow.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.ui.tools.college.home.CollegeHomeViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import net.csdn.roundview.RoundRelativeLayout;

public abstract class FragmentCollegeHomeBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clCollegeHome;

    @NonNull
    public final NavigatorArrow ibtBack;

    @NonNull
    public final ImageView ivFreeArrow;

    @NonNull
    public final ImageView ivRecommendArrow;

    @NonNull
    public final NestedScrollView nslCollegeHome;

    @NonNull
    public final TitleRelativeLayout rlTop;

    @NonNull
    public final RecyclerView rvFree;

    @NonNull
    public final RecyclerView rvRecommend;

    @NonNull
    public final SmartRefreshLayout srfCollegeHome;

    @NonNull
    public final BLTextView tvCollegeSearch;

    @NonNull
    public final TextView tvFreeMore;

    @NonNull
    public final TextView tvRecommendMore;

    @NonNull
    public final TextView tvTitleFree;

    @NonNull
    public final TextView tvTitleMy;

    @NonNull
    public final TextView tvTitleRecommend;

    @NonNull
    public final RoundRelativeLayout vBanner;

    /**
     * The binding only keeps this reference; it sets no adapter or data on the banner.
     */
    @NonNull
    public final XBanner xbanner;
  @Bindable
  public CollegeHomeViewModel mViewModel;

  /**
   * Parameters are in alphabetical field-name order. rvFree and rvRecommend share a type, as do
   * tvFreeMore and tvRecommendMore, so swapping either pair still compiles but binds the wrong
   * views.
   */
  public FragmentCollegeHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCollegeHome, NavigatorArrow ibtBack, ImageView ivFreeArrow,
      ImageView ivRecommendArrow, NestedScrollView nslCollegeHome, TitleRelativeLayout rlTop,
      RecyclerView rvFree, RecyclerView rvRecommend, SmartRefreshLayout srfCollegeHome,
      BLTextView tvCollegeSearch, TextView tvFreeMore, TextView tvRecommendMore,
      TextView tvTitleFree, TextView tvTitleMy, TextView tvTitleRecommend,
      RoundRelativeLayout vBanner, XBanner xbanner) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the field
    // assignments come after because super must run first.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCollegeHome = clCollegeHome;
    this.ibtBack = ibtBack;
    this.ivFreeArrow = ivFreeArrow;
    this.ivRecommendArrow = ivRecommendArrow;
    this.nslCollegeHome = nslCollegeHome;
    this.rlTop = rlTop;
    this.rvFree = rvFree;
    this.rvRecommend = rvRecommend;
    this.srfCollegeHome = srfCollegeHome;
    this.tvCollegeSearch = tvCollegeSearch;
    this.tvFreeMore = tvFreeMore;
    this.tvRecommendMore = tvRecommendMore;
    this.tvTitleFree = tvTitleFree;
    this.tvTitleMy = tvTitleMy;
    this.tvTitleRecommend = tvTitleRecommend;
    this.vBanner = vBanner;
    this.xbanner = xbanner;
  }
}
