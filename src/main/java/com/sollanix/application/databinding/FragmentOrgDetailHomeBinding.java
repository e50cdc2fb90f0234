/*
 * Declares final, typed references to forty views of a detail page, plus a bindable
 * OrgDetailHomeViewModel slot. The views include an AppBarLayout with a CollapsingToolbarLayout, a
 * MotionLayout, a TabLayout over a ViewPager2, a WrapLayout, many text views and buttons, and five
 * divider views. The constructor first passes the data binding runtime arguments to
 * ViewDataBinding, then stores each view in its field. A concrete subclass must find the views and
 * implement setViewModel. getViewModel reads mViewModel, which is null until something assigns it.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sollanix.application.ui.org.OrgDetailHomeViewModel;
import com.sollanix.application.view.FocusOnView;
import com.sollanix.lylib.view.MTextView;
import com.sollanix.lylib.view.NavigatorArrow;
import com.sollanix.lylib.view.WrapLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public abstract class FragmentOrgDetailHomeBinding extends ViewDataBinding {
  /**
   * This is the first of forty view fields. Each is final and takes exactly the argument in the
   * matching constructor position.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final NavigatorArrow backArrow;

  @NonNull
  public final NavigatorArrow shareArrow;

  @NonNull
  public final ImageFilterView avatarView;

  @NonNull
  public final BLLinearLayout tagLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BLTextView followButton;

  @NonNull
  public final BLTextView joinButton;

  @NonNull
  public final BLTextView chatButton;

  /**
   * nameView is one of eleven plain TextView fields; descriptionView is typed MTextView and is
   * passed in its own position.
   */
  @NonNull
  public final TextView nameView;

  @NonNull
  public final FocusOnView focusView;

  @NonNull
  public final TextView fansCountView;

  @NonNull
  public final TextView likeCountView;

  @NonNull
  public final MTextView descriptionView;

  @NonNull
  public final TextView contentCountView;

  @NonNull
  public final TextView viewCountView;

  @NonNull
  public final TextView scoreView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView levelView;

  @NonNull
  public final TextView typeView;

  /**
   * The five plain View dividers differ only by their numeric suffix, so a subclass must pass them
   * in matching order.
   */
  @NonNull
  public final View dividerView1;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final View dividerView3;

  @NonNull
  public final View dividerView4;

  @NonNull
  public final View dividerView5;

  @NonNull
  public final ViewPager2 contentPager;

  @NonNull
  public final WrapLayout tagWrapLayout;

  @Bindable
  public OrgDetailHomeViewModel mViewModel;

  /**
   * Only argument order ties each of the forty views to its field. Many parameters share a type:
   * eleven TextView, five View, four LinearLayout, three ConstraintLayout, three BLTextView, two
   * NavigatorArrow and two ImageButton. A swapped pair still compiles but wires the wrong widget.
   */
  public FragmentOrgDetailHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ConstraintLayout headerLayout,
      ConstraintLayout contentLayout, ConstraintLayout footerLayout,
      CollapsingToolbarLayout collapsingToolbar, NavigatorArrow backArrow, NavigatorArrow shareArrow,
      ImageFilterView avatarView, BLLinearLayout tagLayout, LinearLayout infoLayout,
      LinearLayout followLayout, LinearLayout actionLayout, LinearLayout tabContainer,
      MotionLayout motionLayout, TabLayout tabLayout, BLTextView followButton,
      BLTextView joinButton, BLTextView chatButton, TextView nameView, FocusOnView focusView,
      TextView fansCountView, TextView likeCountView, MTextView descriptionView,
      TextView contentCountView, TextView viewCountView, TextView scoreView, TextView dateView,
      TextView addressView, TextView phoneView, ImageButton moreButton, ImageButton closeButton,
      TextView levelView, TextView typeView, View dividerView1, View dividerView2,
      View dividerView3, View dividerView4, View dividerView5, ViewPager2 contentPager,
      WrapLayout tagWrapLayout) {
    // The component, the root and the observed-field count go to ViewDataBinding first; the view
    // fields are assigned only after this call.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.backArrow = backArrow;
    this.shareArrow = shareArrow;
    this.avatarView = avatarView;
    this.tagLayout = tagLayout;
    this.infoLayout = infoLayout;
    this.followLayout = followLayout;
    this.actionLayout = actionLayout;
    this.tabContainer = tabContainer;
    this.motionLayout = motionLayout;
    this.tabLayout = tabLayout;
    this.followButton = followButton;
    this.joinButton = joinButton;
    this.chatButton = chatButton;
    this.nameView = nameView;
    this.focusView = focusView;
    this.fansCountView = fansCountView;
    this.likeCountView = likeCountView;
    this.descriptionView = descriptionView;
    this.contentCountView = contentCountView;
    this.viewCountView = viewCountView;
    this.scoreView = scoreView;
    this.dateView = dateView;
    this.addressView = addressView;
    this.phoneView = phoneView;
    this.moreButton = moreButton;
    this.closeButton = closeButton;
    this.levelView = levelView;
    this.typeView = typeView;
    this.dividerView1 = dividerView1;
    this.dividerView2 = dividerView2;
    this.dividerView3 = dividerView3;
    this.dividerView4 = dividerView4;
    this.dividerView5 = dividerView5;
    this.contentPager = contentPager;
    this.tagWrapLayout = tagWrapLayout;
  }

  /**
   * Abstract, so each concrete binding decides how a new model is stored and whether setting it
   * triggers a rebind.
   */
  public abstract void setViewModel(@Nullable OrgDetailHomeViewModel viewModel);

  /**
   * Returns the field as it currently stands, possibly null, without running any pending bindings.
   */
  @Nullable
  public OrgDetailHomeViewModel getViewModel() {
    return mViewModel;
  }
}
