/*
 * Declares the views and bindable values of a search result item that wraps an included
 * question-answer layout: an answer count, an AnswerBean, a ContentNavigator callback and
 * FocusLikeData. Subclasses implement the abstract setters, which decide how a value marks the
 * binding for rebinding, while the getters only return the stored fields.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import api.ContentNavigator;

import com.sollanix.application.bean.AnswerBean;
import com.sollanix.application.bean.FocusLikeData;

public abstract class ItemSearchAnswerContentBinding extends ViewDataBinding {
  @NonNull
  public final ItemQuestionAnswerBinding questionAnswerBinding;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView countContainer;

  @NonNull
  public final TextView countText;

  /**
   * A plain int, so before any setter call the count reads as 0.
   */
  @Bindable
  public int mAnswerCount;

  @Bindable
  public AnswerBean mAnswer;

  @Bindable
  public ContentNavigator mCallback;

  @Bindable
  public FocusLikeData mFocusLike;

  public ItemSearchAnswerContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemQuestionAnswerBinding questionAnswerBinding, ConstraintLayout contentLayout,
      TextView countContainer, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionAnswerBinding = questionAnswerBinding;
    this.contentLayout = contentLayout;
    this.countContainer = countContainer;
    this.countText = countText;
  }

  /**
   * Takes a primitive, so a boxed value from setVariable is unboxed before it arrives here.
   */
  public abstract void setAnswerCount(int answerCount);

  public int getAnswerCount() {
    return mAnswerCount;
  }

  public abstract void setAnswer(@Nullable AnswerBean answer);

  @Nullable
  public AnswerBean getAnswer() {
    return mAnswer;
  }

  public abstract void setCallback(@Nullable ContentNavigator callback);

  @Nullable
  public ContentNavigator getCallback() {
    return mCallback;
  }

  public abstract void setFocusLike(@Nullable FocusLikeData focusLike);

  @Nullable
  public FocusLikeData getFocusLike() {
    return mFocusLike;
  }
}
