/*
 * Holds typed references to the seventeen views of an article list item and to its three bindable
 * variables: the click navigator, the focus-and-like data and the article. The subclass passes
 * each view into the constructor and implements the three setters, which must store into the
 * m-prefixed fields, because the getters here only return those fields. Until a setter runs, each
 * variable and its getter is null.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import api.ContentNavigator;

import com.sollanix.application.bean.ArticleItem;
import com.sollanix.application.bean.FocusLikeData;
import com.sollanix.application.view.FocusOnView;
import com.sollanix.application.view.LikeView;
import com.sollanix.application.view.RemarkNickNameView;
import com.sollanix.application.view.TopicView;
import com.noober.background.view.BLTextView;

public abstract class ItemArticleContentBinding extends ViewDataBinding {
  @NonNull
  public final FocusOnView focusOnView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageFilterView avatarView;

  @NonNull
  public final ImageFilterView coverImage;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final RelativeLayout followLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView certificationText;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final BLTextView commentText;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final RemarkNickNameView nickNameView;

  @NonNull
  public final BLTextView actionButton;

  @NonNull
  public final View divider;

  @NonNull
  public final View playView;

  @NonNull
  public final TopicView topicView;

  /**
   * Not final: the subclass reads it both while binding and again at click time, so the latest
   * value set is the one a click uses.
   */
  @Bindable
  public ContentNavigator mClickHandler;

  @Bindable
  public FocusLikeData mFocusLike;

  @Bindable
  public ArticleItem mArticle;

  public ItemArticleContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusOnView focusOnView, ConstraintLayout clContent, ImageFilterView avatarView,
      ImageFilterView coverImage, LinearLayout nameLayout, RelativeLayout followLayout,
      TextView contentText, TextView titleText, TextView certificationText, LikeView likeView,
      BLTextView commentText, TextView categoryText, RemarkNickNameView nickNameView,
      BLTextView actionButton, View divider, View playView, TopicView topicView) {
    // Base setup runs first; each view is then stored once in a final field, so the references
    // stay fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.focusOnView = focusOnView;
    this.clContent = clContent;
    this.avatarView = avatarView;
    this.coverImage = coverImage;
    this.nameLayout = nameLayout;
    this.followLayout = followLayout;
    this.contentText = contentText;
    this.titleText = titleText;
    this.certificationText = certificationText;
    this.likeView = likeView;
    this.commentText = commentText;
    this.categoryText = categoryText;
    this.nickNameView = nickNameView;
    this.actionButton = actionButton;
    this.divider = divider;
    this.playView = playView;
    this.topicView = topicView;
  }

  /**
   * Implementations store the argument in mClickHandler and schedule a rebind; null is accepted,
   * and clicks then do nothing.
   */
  public abstract void setClickHandler(@Nullable ContentNavigator clickHandler);

  public abstract void setFocusLike(@Nullable FocusLikeData focusLike);

  @Nullable
  public FocusLikeData getFocusLike() {
    return mFocusLike;
  }

  /**
   * Null is accepted: the subclass then binds defaults, such as no title, zero comments and a
   * hidden cover.
   */
  public abstract void setArticle(@Nullable ArticleItem article);

  @Nullable
  public ArticleItem getArticle() {
    return mArticle;
  }

  @Nullable
  public ContentNavigator getClickHandler() {
    return mClickHandler;
  }
}
