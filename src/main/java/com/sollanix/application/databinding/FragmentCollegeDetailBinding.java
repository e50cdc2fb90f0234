/*
 * Holds typed, final references to the college-detail layout's views plus a bindable
 * CollegeDetailViewModel. A subclass locates the views and passes them to the single constructor,
 * which hands the component, root and field count to ViewDataBinding and then stores each view
 * once. The views cover a title bar with back and more buttons, a SuperPlayerView with its
 * play-tip views, and an AppBarLayout header with publisher details. They also include a TabLayout
 * with a ViewPager2, a bottom bar and disabled-course views.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sollanix.application.ui.tools.college.detail.CollegeDetailViewModel;
import com.sollanix.application.view.FocusOnView;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLTextView;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public abstract class FragmentCollegeDetailBinding extends ViewDataBinding {

    /**
     * All view fields are final and assigned exactly once in the constructor, so a binding never
     * switches to a different view.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clDisableCourse;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final NavigatorArrow ibtBack;

    /**
     * Declared as a plain View rather than an ImageView, so only View methods apply without a
     * cast.
     */
    @NonNull
    public final View ivCoverBlur;

    @NonNull
    public final ImageView ivCoverTip;

    @NonNull
    public final ImageView ivDisable;

    @NonNull
    public final ImageView ivDisableCover;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageFilterView ivPublisherIcon;

    @NonNull
    public final View lineBottom;

    @NonNull
    public final View lineOne;

    @NonNull
    public final View lineTwo;

    @NonNull
    public final LinearLayout llBottom;

    /**
     * Typed as ConstraintLayout, not LinearLayout.
     */
    @NonNull
    public final ConstraintLayout llPlayTip;

    @NonNull
    public final TitleRelativeLayout rlTop;

    @NonNull
    public final SuperPlayerView superPlayer;

    @NonNull
    public final TabLayout tabCollegeDetail;

    @NonNull
    public final BLTextView tvBottom;

    @NonNull
    public final TextView tvCollegeDisable;

    @NonNull
    public final TextView tvCollegeFree;

    @NonNull
    public final TextView tvCollegeName;

    /**
     * tvPlay, tvTryPlay and tvBottom are BLTextView instances rather than plain TextView.
     */
    @NonNull
    public final BLTextView tvPlay;

    @NonNull
    public final FocusOnView tvPublisherFocus;

    @NonNull
    public final TextView tvPublisherName;

    @NonNull
    public final TextView tvPublisherTitle;

    @NonNull
    public final BLTextView tvTryPlay;

    @NonNull
    public final TextView tvWifiTip;

    @NonNull
    public final ViewPager2 vpCollegeDetail;
  @Bindable
  public CollegeDetailViewModel mViewModel;

  /**
   * Views arrive in alphabetical order of field name, so a caller must keep that order. Swapping
   * two same-typed arguments, such as lineOne and lineTwo or tvPublisherName and tvPublisherTitle,
   * still compiles but binds the wrong views.
   */
  public FragmentCollegeDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ConstraintLayout clContent,
      ConstraintLayout clDisableCourse, CoordinatorLayout coordinatorLayout,
      NavigatorArrow ibtBack, View ivCoverBlur, ImageView ivCoverTip, ImageView ivDisable,
      ImageView ivDisableCover, ImageView ivMore, ImageFilterView ivPublisherIcon, View lineBottom,
      View lineOne, View lineTwo, LinearLayout llBottom, ConstraintLayout llPlayTip,
      TitleRelativeLayout rlTop, SuperPlayerView superPlayer, TabLayout tabCollegeDetail,
      BLTextView tvBottom, TextView tvCollegeDisable, TextView tvCollegeFree, TextView tvCollegeName,
      BLTextView tvPlay, FocusOnView tvPublisherFocus, TextView tvPublisherName,
      TextView tvPublisherTitle, BLTextView tvTryPlay, TextView tvWifiTip,
      ViewPager2 vpCollegeDetail) {
    // The base constructor must run before any field is set; _localFieldCount tells
    // ViewDataBinding how many observable fields it will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.clContent = clContent;
    this.clDisableCourse = clDisableCourse;
    this.coordinatorLayout = coordinatorLayout;
    this.ibtBack = ibtBack;
    this.ivCoverBlur = ivCoverBlur;
    this.ivCoverTip = ivCoverTip;
    this.ivDisable = ivDisable;
    this.ivDisableCover = ivDisableCover;
    this.ivMore = ivMore;
    this.ivPublisherIcon = ivPublisherIcon;
    this.lineBottom = lineBottom;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.llBottom = llBottom;
    this.llPlayTip = llPlayTip;
    this.rlTop = rlTop;
    this.superPlayer = superPlayer;
    this.tabCollegeDetail = tabCollegeDetail;
    this.tvBottom = tvBottom;
    this.tvCollegeDisable = tvCollegeDisable;
    this.tvCollegeFree = tvCollegeFree;
    this.tvCollegeName = tvCollegeName;
    this.tvPlay = tvPlay;
    this.tvPublisherFocus = tvPublisherFocus;
    this.tvPublisherName = tvPublisherName;
    this.tvPublisherTitle = tvPublisherTitle;
    this.tvTryPlay = tvTryPlay;
    this.tvWifiTip = tvWifiTip;
    this.vpCollegeDetail = vpCollegeDetail;
  }
}
