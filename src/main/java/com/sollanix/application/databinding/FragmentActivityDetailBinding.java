/*
 * Declares the abstract data-binding base for a detail layout, holding a final reference to each
 * view in it plus the binding of one included publisher-info layout. It also declares two bindable
 * variables, a click listener and a view model, and leaves their setters to a concrete subclass.
 * The constructor only passes the binding component, root and local field count to ViewDataBinding
 * and stores the views in the order they are given. Nothing here reads the variables, so any
 * mapping of their values onto views belongs to the subclass's code.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.ui.detail.activity.ActivityDetailFragment;
import com.sollanix.application.ui.detail.activity.ActivityDetailViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.sollanix.richeditor.RichEditor;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import pl.droidsonroids.gif.GifImageView;

public abstract class FragmentActivityDetailBinding extends ViewDataBinding {
  @Bindable
  public ActivityDetailFragment.ActivityActionListener clickHandler;

  /**
   * The second bindable variable; like clickHandler, it is expected to be assigned through the
   * abstract setter below.
   */
  @Bindable
  public ActivityDetailViewModel viewModel;

  /**
   * Every view field is final and is assigned exactly once in the constructor, so a binding
   * instance stays tied to one inflated layout.
   */
  @NonNull
  public final BLButton actionButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final RichEditor contentEditor;

  @NonNull
  public final GifImageView coverImage;

  @NonNull
  public final NavigatorArrow backArrow;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final BLLinearLayout bottomBar;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TitleRelativeLayout titleLayout;

  @NonNull
  public final RecyclerView topicList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BLTextView followButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  /**
   * Binding of an included layout, so it exposes that layout's own views rather than a single
   * view.
   */
  @NonNull
  public final PublisherUserInfoBinding publisherInfo;

  @NonNull
  public final View divider;

  /**
   * Arguments must arrive in exactly this order, since each is stored into the field of the same
   * name; _localFieldCount tells the base class how many observable fields to track.
   */
  public FragmentActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLButton actionButton, ConstraintLayout headerLayout, ConstraintLayout contentLayout,
      ConstraintLayout footerLayout, ConstraintLayout commentLayout, RichEditor contentEditor,
      GifImageView coverImage, NavigatorArrow backArrow, ImageButton shareButton,
      ImageButton moreButton, ImageFilterView avatarImage, BLLinearLayout bottomBar,
      LinearLayout actionBar, RelativeLayout toolbarLayout, TitleRelativeLayout titleLayout,
      RecyclerView topicList, TextView titleText, BLTextView followButton, TextView nameText,
      TextView timeText, TextView likeText, TextView commentText, TextView shareText,
      TextView viewCountText, TextView locationText, TextView tagText, TextView dateText,
      TextView statusText, PublisherUserInfoBinding publisherInfo, View divider) {
    // The base class is set up first, so the root and field count are registered before any view
    // field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.commentLayout = commentLayout;
    this.contentEditor = contentEditor;
    this.coverImage = coverImage;
    this.backArrow = backArrow;
    this.shareButton = shareButton;
    this.moreButton = moreButton;
    this.avatarImage = avatarImage;
    this.bottomBar = bottomBar;
    this.actionBar = actionBar;
    this.toolbarLayout = toolbarLayout;
    this.titleLayout = titleLayout;
    this.topicList = topicList;
    this.titleText = titleText;
    this.followButton = followButton;
    this.nameText = nameText;
    this.timeText = timeText;
    this.likeText = likeText;
    this.commentText = commentText;
    this.shareText = shareText;
    this.viewCountText = viewCountText;
    this.locationText = locationText;
    this.tagText = tagText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.publisherInfo = publisherInfo;
    this.divider = divider;
  }

  /**
   * Left abstract so the subclass decides how storing the listener marks its bindings dirty and
   * requests a rebind.
   */
  public abstract void setClickHandler(@Nullable ActivityDetailFragment.ActivityActionListener clickHandler);

  /**
   * Left abstract like setClickHandler; the subclass stores the view model and schedules the views
   * that depend on it.
   */
  public abstract void setViewModel(@Nullable ActivityDetailViewModel viewModel);
}
