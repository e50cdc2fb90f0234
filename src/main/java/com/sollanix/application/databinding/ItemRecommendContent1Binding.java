/*
 * Holds the views and bindable values for one recommended-content list item: author details,
 * content text, images, address, link, topic, likes and comments. The constructor stores sixteen
 * located views in final fields. The item, the presenter and the FocusLikeData reach the views
 * only through the abstract setters. The concrete subclass implements those setters by marking
 * dirty bits and scheduling a rebind.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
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

public abstract class ItemRecommendContent1Binding extends ViewDataBinding {
  @NonNull
  public final FocusOnView focusView;

  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final LinearLayout addressLayout;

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
  public final BLTextView commentCountText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final RemarkNickNameView nickNameView;

  @NonNull
  public final BLTextView tagText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final View certificationView;

  @NonNull
  public final FrameLayout linkLayout;

  @NonNull
  public final TopicView topicView;

  /**
   * Supplies nearly every displayed value. The subclass reads this field once at the start of each
   * rebind pass.
   */
  @Bindable
  public DynamicItem dynamicItem;

  @Bindable
  public ContentNavigator presenter;

  /**
   * Feeds the focus view's state and the type passed on when the avatar or the name is tapped.
   */
  @Bindable
  public FocusLikeData focusLikeData;

  /**
   * The parameter order must match the array indices the subclass unpacks. Swapping two parameters
   * of the same type, such as two TextViews, still compiles but binds the wrong views.
   */
  public ItemRecommendContent1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusOnView focusView, ImageFilterView avatarImage, LinearLayout addressLayout,
      RecyclerView imageList, BLTextView addressText, TextView certificationText,
      TextView contentText, LikeView likeView, BLTextView commentCountText, TextView actionText,
      RemarkNickNameView nickNameView, BLTextView tagText, RelativeLayout footerLayout,
      View certificationView, FrameLayout linkLayout, TopicView topicView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusView = focusView;
    this.avatarImage = avatarImage;
    this.addressLayout = addressLayout;
    this.imageList = imageList;
    this.addressText = addressText;
    this.certificationText = certificationText;
    this.contentText = contentText;
    this.likeView = likeView;
    this.commentCountText = commentCountText;
    this.actionText = actionText;
    this.nickNameView = nickNameView;
    this.tagText = tagText;
    this.footerLayout = footerLayout;
    this.certificationView = certificationView;
    this.linkLayout = linkLayout;
    this.topicView = topicView;
  }

  /**
   * The implementation marks a dirty bit and requests a rebind, so assigning the public field
   * directly leaves the views stale.
   */
  public abstract void setDynamicItem(@Nullable DynamicItem dynamicItem);

  @Nullable
  public DynamicItem getDynamicItem() {
    return dynamicItem;
  }

  public abstract void setPresenter(@Nullable ContentNavigator presenter);

  /**
   * Like the other setters, this one rebinds. Only the item, however, has a getter declared here.
   */
  public abstract void setFocusLikeData(@Nullable FocusLikeData focusLikeData);
}
