/*
 * Declares the views and variables of an answer detail area. The views are an action button, an
 * embedded AnswerAuthorAreaBinding, a comment RecyclerView and three count TextViews. They are
 * driven by the answer bean, three boxed like, collect and follow flags, and FocusLikeData.
 * Setters are abstract and left to a subclass, and the getters return the stored fields, which are
 * null until set. The constructor stores each view after handing the binding component, root and
 * field count to ViewDataBinding.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.bean.AnswerDetailBean;
import com.sollanix.application.bean.FocusLikeData;
import com.noober.background.view.BLButton;

public abstract class AnswerDetailContentAreaBinding extends ViewDataBinding {
  @NonNull
  public final BLButton actionButton;

  /**
   * This holds a nested AnswerAuthorAreaBinding rather than a plain view, so the author header is
   * reached through that binding's own fields and setters.
   */
  @NonNull
  public final AnswerAuthorAreaBinding authorArea;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView collectCount;

  @NonNull
  public final TextView followCount;

  @Bindable
  public AnswerDetailBean mAnswerDetail;

  /**
   * These flags are boxed Booleans, so each can be null as well as true or false.
   */
  @Bindable
  public Boolean mLiked;

  @Bindable
  public Boolean mCollected;

  @Bindable
  public Boolean mFollowed;

  @Bindable
  public FocusLikeData mFocusLikeData;

  public AnswerDetailContentAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BLButton actionButton, AnswerAuthorAreaBinding authorArea,
      RecyclerView commentList, TextView likeCount, TextView collectCount, TextView followCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.authorArea = authorArea;
    this.commentList = commentList;
    this.likeCount = likeCount;
    this.collectCount = collectCount;
    this.followCount = followCount;
  }

  public abstract void setAnswerDetail(@Nullable AnswerDetailBean answerDetail);

  @Nullable
  public AnswerDetailBean getAnswerDetail() {
    return mAnswerDetail;
  }

  public abstract void setLiked(@Nullable Boolean liked);

  @Nullable
  public Boolean getLiked() {
    return mLiked;
  }

  public abstract void setCollected(@Nullable Boolean collected);

  @Nullable
  public Boolean getCollected() {
    return mCollected;
  }

  public abstract void setFollowed(@Nullable Boolean followed);

  @Nullable
  public Boolean getFollowed() {
    return mFollowed;
  }

  public abstract void setFocusLikeData(@Nullable FocusLikeData focusLikeData);

  @Nullable
  public FocusLikeData getFocusLikeData() {
    return mFocusLikeData;
  }
}
