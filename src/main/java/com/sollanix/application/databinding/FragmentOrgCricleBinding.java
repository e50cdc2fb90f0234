/*
 * Declares final, typed references to eighteen views of a circle screen, among them a BlurView, a
 * TabLayout, a ViewPager2 and a bottom LinearLayout, plus a bindable OrgCircleViewModel slot. The
 * abstract class only stores what its constructor receives. A subclass looks the views up and
 * passes them in, along with the data binding runtime arguments. Because the view fields are
 * final, each one must be supplied at construction, while mViewModel is the one member that stays
 * mutable.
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
import com.sollanix.application.ui.org.circle.OrgCircleViewModel;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import eightbitlab.com.blurview.BlurView;

public abstract class FragmentOrgCricleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout blurTopLayout;

  @NonNull
  public final ConstraintLayout orgCircleLayout;

  @NonNull
  public final NavigatorArrow backArrow;

  @NonNull
  public final BlurView blurTopView;

  @NonNull
  public final ImageView circleIconView;

  @NonNull
  public final ImageFilterView orgHeadView;

  @NonNull
  public final ImageView shareView;

  @NonNull
  public final ImageView topImageView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final View tabLine;

  @NonNull
  public final TabLayout topTabLayout;

  @NonNull
  public final BLTextView askQuestionView;

  @NonNull
  public final BLTextView joinCircleView;

  @NonNull
  public final TextView contentCountView;

  @NonNull
  public final TextView orgNameView;

  @NonNull
  public final BLLinearLayout sayLayout;

  @NonNull
  public final View barHeightView;

  @NonNull
  public final ViewPager2 circlePager;

  @Bindable
  public OrgCircleViewModel mViewModel;

  /**
   * Only argument order links each view to its field. Several parameters share a type: three
   * ImageView, two BLTextView, two TextView, two ConstraintLayout and two plain View. Swapping two
   * of them still compiles but wires the wrong widget.
   */
  public FragmentOrgCricleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout blurTopLayout, ConstraintLayout orgCircleLayout,
      NavigatorArrow backArrow, BlurView blurTopView, ImageView circleIconView,
      ImageFilterView orgHeadView, ImageView shareView, ImageView topImageView,
      LinearLayout bottomLayout, View tabLine, TabLayout topTabLayout,
      BLTextView askQuestionView, BLTextView joinCircleView, TextView contentCountView,
      TextView orgNameView, BLLinearLayout sayLayout, View barHeightView, ViewPager2 circlePager) {
    // The binding component, the root view and the count of observed local fields reach
    // ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurTopLayout = blurTopLayout;
    this.orgCircleLayout = orgCircleLayout;
    this.backArrow = backArrow;
    this.blurTopView = blurTopView;
    this.circleIconView = circleIconView;
    this.orgHeadView = orgHeadView;
    this.shareView = shareView;
    this.topImageView = topImageView;
    this.bottomLayout = bottomLayout;
    this.tabLine = tabLine;
    this.topTabLayout = topTabLayout;
    this.askQuestionView = askQuestionView;
    this.joinCircleView = joinCircleView;
    this.contentCountView = contentCountView;
    this.orgNameView = orgNameView;
    this.sayLayout = sayLayout;
    this.barHeightView = barHeightView;
    this.circlePager = circlePager;
  }
}
