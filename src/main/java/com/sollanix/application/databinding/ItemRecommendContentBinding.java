/*
 * Declares the view handles and bindable variables for a recommended-content list item. The item
 * has a header with avatar, name, certification text and follow control, a text body, an image
 * list, an optional link, a topic, an address, like and comment controls, and an included
 * org-circle layout. A subclass receives the already-resolved views through the constructor and
 * implements the four setters, which store a variable and schedule a rebind.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import api.ContentNavigator;

import com.sollanix.application.bean.DynamicItem;
import com.sollanix.application.bean.FocusLikeData;
import com.sollanix.application.view.FocusOnView;
import com.sollanix.application.view.LikeView;
import com.sollanix.application.view.RemarkNickNameView;
import com.sollanix.application.view.TopicView;
import com.noober.background.view.BLTextView;

/**
 * Abstract, so view lookup and rebinding logic live in a subclass; callers hold this type and use
 * the public view fields directly instead of finding views by id.
 */
public abstract class ItemRecommendContentBinding extends ViewDataBinding {
  @NonNull
  public final FocusOnView focusOnView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final BLTextView addressText;

  @NonNull
  public final TextView certificationText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final BLTextView commentText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final RemarkNickNameView remarkNameView;

  @NonNull
  public final BLTextView actionText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final View certificationView;

  /**
   * Hosts the optional link preview; its visibility and click listener are driven by the item's
   * link text in the subclass.
   */
  @NonNull
  public final FrameLayout linkContainer;

  /**
   * A binding object of the included org-circle layout rather than a plain view, so variables and
   * visibility are set on it as a unit and its own rebinds run alongside this one.
   */
  @NonNull
  public final LayoutOrgCircleBinding orgCircleBinding;

  @NonNull
  public final TopicView topicView;

  /**
   * Bindable fields should be written only through the setters below; in the subclass a direct
   * write skips the dirty bit, so no rebind follows.
   */
  @Bindable
  public Boolean attention;

  @Bindable
  public DynamicItem dynamicItem;

  @Bindable
  public ContentNavigator clickHandler;

  @Bindable
  public FocusLikeData focusLikeData;

  /**
   * Every view argument must already be resolved from the inflated layout; _localFieldCount tells
   * the base class how many observed slots to track, and this constructor only stores the
   * references.
   */
  public ItemRecommendContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusOnView focusOnView, ConstraintLayout contentLayout, ImageFilterView avatarImage,
      RecyclerView imageList, BLTextView addressText, TextView certificationText,
      TextView contentText, LikeView likeView, BLTextView commentText, TextView bodyText,
      RemarkNickNameView remarkNameView, BLTextView actionText, RelativeLayout headerLayout,
      View certificationView, FrameLayout linkContainer, LayoutOrgCircleBinding orgCircleBinding,
      TopicView topicView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusOnView = focusOnView;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.imageList = imageList;
    this.addressText = addressText;
    this.certificationText = certificationText;
    this.contentText = contentText;
    this.likeView = likeView;
    this.commentText = commentText;
    this.bodyText = bodyText;
    this.remarkNameView = remarkNameView;
    this.actionText = actionText;
    this.headerLayout = headerLayout;
    this.certificationView = certificationView;
    this.linkContainer = linkContainer;
    this.orgCircleBinding = orgCircleBinding;
    this.topicView = topicView;
  }

  public abstract void setAttention(@Nullable Boolean attention);

  public abstract void setDynamicItem(@Nullable DynamicItem dynamicItem);

  /**
   * Only the dynamic item has a getter; the other variables are read through their public fields.
   */
  @Nullable
  public DynamicItem getDynamicItem() {
    return dynamicItem;
  }

  public abstract void setClickHandler(@Nullable ContentNavigator clickHandler);

  public abstract void setFocusLikeData(@Nullable FocusLikeData focusLikeData);
}
