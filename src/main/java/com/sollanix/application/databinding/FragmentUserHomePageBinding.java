/*
 * Declares the views of a user home page layout, among them an app bar, a collapsing toolbar,
 * motion and refresh layouts, a list, counters and profile text, as public final fields, plus a
 * bindable UserHomePageViewModel slot. The constructor forwards the binding component, root and
 * observed-field count to ViewDataBinding and stores each view it is handed. Putting values into
 * views is left to subclasses through the abstract setViewModel, and getViewModel only reads
 * mViewModel back.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sollanix.application.ui.user.UserHomePageViewModel;
import com.sollanix.application.view.FocusOnView;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract, so an instance comes only from a subclass that supplies setViewModel.
 */
public abstract class FragmentUserHomePageBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BLButton actionButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final NavigatorArrow backArrow;

  @NonNull
  public final ImageFilterView backgroundImage;

  @NonNull
  public final FocusOnView focusButton;

  @NonNull
  public final BLTextView followText;

  @NonNull
  public final TextView followCountText;

  @NonNull
  public final ConstraintLayout followLayout;

  @NonNull
  public final ExpandableTextView descriptionText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView fansCountText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView idText;

  @NonNull
  public final BLConstraintLayout constraintContainer;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final ConstraintLayout statsLayout;

  @NonNull
  public final ConstraintLayout workLayout;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout worksContainer;

  @NonNull
  public final BLRelativeLayout relativeContainer;

  @NonNull
  public final TextView workCountText;

  @NonNull
  public final NavigatorArrow moreArrow;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout tabsLayout;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView verifiedImage;

  @NonNull
  public final TextView titleText;

  @Bindable
  public UserHomePageViewModel mViewModel;

  /**
   * Parameters come in a different order from the field declarations, and there are eight
   * ConstraintLayout and eleven TextView parameters, so a caller has to match views by parameter
   * name, since two same-typed views swapped in the call still compile.
   */
  public FragmentUserHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLRelativeLayout relativeContainer, BLConstraintLayout constraintContainer,
      AppBarLayout appBarLayout, BLButton actionButton, ConstraintLayout headerLayout,
      ConstraintLayout contentLayout, ConstraintLayout infoLayout, ConstraintLayout followLayout,
      ConstraintLayout statsLayout, ConstraintLayout tabsLayout, ConstraintLayout workLayout,
      ConstraintLayout emptyLayout, CollapsingToolbarLayout collapsingToolbar,
      NavigatorArrow backArrow, NavigatorArrow moreArrow, ImageView avatarImage,
      ImageFilterView backgroundImage, ImageView genderImage, ImageView verifiedImage,
      LinearLayout tagsLayout, MotionLayout motionLayout, SmartRefreshLayout refreshLayout,
      FocusOnView focusButton, LinearLayout worksContainer, RecyclerView recyclerView,
      TextView nicknameText, BLTextView followText, TextView fansCountText,
      TextView followCountText, TextView likeCountText, TextView workCountText,
      TextView titleText, TextView subtitleText, ExpandableTextView descriptionText,
      TextView locationText, TextView ageText, TextView idText, TextView levelText,
      View dividerView) {
    // Only these three arguments reach ViewDataBinding, with _localFieldCount passed through
    // unchanged as the count of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow the field order, not the parameter order; each final view field is set
    // exactly once here.
    this.appBarLayout = appBarLayout;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.ageText = ageText;
    this.backArrow = backArrow;
    this.backgroundImage = backgroundImage;
    this.focusButton = focusButton;
    this.followText = followText;
    this.followCountText = followCountText;
    this.followLayout = followLayout;
    this.descriptionText = descriptionText;
    this.dividerView = dividerView;
    this.emptyLayout = emptyLayout;
    this.fansCountText = fansCountText;
    this.headerLayout = headerLayout;
    this.idText = idText;
    this.constraintContainer = constraintContainer;
    this.infoLayout = infoLayout;
    this.levelText = levelText;
    this.locationText = locationText;
    this.likeCountText = likeCountText;
    this.statsLayout = statsLayout;
    this.workLayout = workLayout;
    this.genderImage = genderImage;
    this.contentLayout = contentLayout;
    this.worksContainer = worksContainer;
    this.relativeContainer = relativeContainer;
    this.workCountText = workCountText;
    this.moreArrow = moreArrow;
    this.nicknameText = nicknameText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tabsLayout = tabsLayout;
    this.tagsLayout = tagsLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.motionLayout = motionLayout;
    this.subtitleText = subtitleText;
    this.verifiedImage = verifiedImage;
    this.titleText = titleText;
  }

  /**
   * Left to subclasses, which decide how a new view model reaches the views; the annotation allows
   * null.
   */
  public abstract void setViewModel(@Nullable UserHomePageViewModel viewModel);

  @Nullable
  public UserHomePageViewModel getViewModel() {
    // Plain read of mViewModel with no lock or rebind, returning null until the field has been
    // assigned.
    return mViewModel;
  }
}
