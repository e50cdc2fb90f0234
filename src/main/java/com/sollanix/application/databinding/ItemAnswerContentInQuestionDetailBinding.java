/*
 * Abstract data-binding holder for an answer row shown inside a question detail screen. The
 * constructor stores final references to nine views, including the nested author-area binding.
 * Seven bindable variables hold the title, the answer item, the liked and accepted flags, the
 * click navigator, an adapter action listener and the focus/like data. Subclasses implement each
 * setter and the getters return the stored fields; the adapter listener has no getter, so it is
 * reachable only through mAdapterListener.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import api.ContentNavigator;

import com.sollanix.application.bean.AnswerItem;
import com.sollanix.application.bean.FocusLikeData;
import com.sollanix.application.ui.detail.question.QuestionDetailAnswerAdapter;
import com.sollanix.application.view.LikeView;

public abstract class ItemAnswerContentInQuestionDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AnswerAuthorAreaBinding authorArea;

  @NonNull
  public final RelativeLayout answerLayout;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView actionText;

  @Bindable
  public String mTitle;

  @Bindable
  public AnswerItem mAnswerItem;

  /**
   * A boxed Boolean, so null is a third state distinct from false; readers must check for null
   * before unboxing.
   */
  @Bindable
  public Boolean mLiked;

  @Bindable
  public ContentNavigator mHandler;

  /**
   * Set through setAdapterListener and read directly from this field, since no getter exists.
   */
  @Bindable
  public QuestionDetailAnswerAdapter.AnswerActions mAdapterListener;

  @Bindable
  public Boolean mAccepted;

  @Bindable
  public FocusLikeData mFocusLike;

  public ItemAnswerContentInQuestionDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, AnswerAuthorAreaBinding authorArea,
      RelativeLayout answerLayout, RecyclerView imageList, TextView contentText,
      LikeView likeView, TextView commentText, TextView moreText, TextView actionText) {
    // The local field count is passed through unchanged to size the observed-child slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.authorArea = authorArea;
    this.answerLayout = answerLayout;
    this.imageList = imageList;
    this.contentText = contentText;
    this.likeView = likeView;
    this.commentText = commentText;
    this.moreText = moreText;
    this.actionText = actionText;
  }

  /**
   * Each abstract setter leaves storage and rebind behaviour to the concrete subclass; the paired
   * getter only returns the field.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setAnswerItem(@Nullable AnswerItem answerItem);

  @Nullable
  public AnswerItem getAnswerItem() {
    return mAnswerItem;
  }

  public abstract void setLiked(@Nullable Boolean liked);

  @Nullable
  public Boolean getLiked() {
    return mLiked;
  }

  public abstract void setHandler(@Nullable ContentNavigator handler);

  @Nullable
  public ContentNavigator getHandler() {
    return mHandler;
  }

  public abstract void setAdapterListener(
      @Nullable QuestionDetailAnswerAdapter.AnswerActions adapterListener);

  public abstract void setAccepted(@Nullable Boolean accepted);

  @Nullable
  public Boolean getAccepted() {
    return mAccepted;
  }

  public abstract void setFocusLike(@Nullable FocusLikeData focusLike);

  @Nullable
  public FocusLikeData getFocusLike() {
    return mFocusLike;
  }
}
