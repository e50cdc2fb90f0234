/*
 * Abstract data-binding holder for one answer row. The constructor stores final references to
 * eight row views, including the nested author-area binding. Three bindable variables carry the
 * answer, the click navigator and the focus/like data. Subclasses must implement the three
 * setters, and the getters only return the fields those setters assign, so each getter reads null
 * until its setter runs.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import api.ContentNavigator;

import com.sollanix.application.bean.AnswerBean;
import com.sollanix.application.bean.FocusLikeData;
import com.sollanix.application.view.LikeView;
import com.noober.background.view.BLTextView;

public abstract class ItemAnswerContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final AnswerAuthorAreaBinding authorArea;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final BLTextView commentText;

  @NonNull
  public final TextView actionText;

  /**
   * Public mutable fields that back the getters. In the concrete class each setter assigns its
   * field, marks a dirty bit and requests a rebind, so assigning one of these fields directly
   * marks nothing dirty.
   */
  @Bindable
  public AnswerBean mAnswer;

  @Bindable
  public ContentNavigator mHandler;

  @Bindable
  public FocusLikeData mFocusLike;

  public ItemAnswerContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LinearLayout userLayout, AnswerAuthorAreaBinding authorArea,
      RecyclerView imageList, TextView contentText, LikeView likeView, BLTextView commentText,
      TextView actionText) {
    // The local field count sizes the observed-child slots; the concrete class passes 1 here for
    // authorArea.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.userLayout = userLayout;
    this.authorArea = authorArea;
    this.imageList = imageList;
    this.contentText = contentText;
    this.likeView = likeView;
    this.commentText = commentText;
    this.actionText = actionText;
  }

  public abstract void setAnswer(@Nullable AnswerBean answer);

  @Nullable
  public AnswerBean getAnswer() {
    return mAnswer;
  }

  public abstract void setHandler(@Nullable ContentNavigator handler);

  @Nullable
  public ContentNavigator getHandler() {
    return mHandler;
  }

  public abstract void setFocusLike(@Nullable FocusLikeData focusLike);

  @Nullable
  public FocusLikeData getFocusLike() {
    return mFocusLike;
  }
}
