/*
 * Declares the views and bindable state for a question row: a title text view, an answer text
 * view, the question and a ContentNavigator listener. The getters read the m-fields directly, and
 * the abstract setters are left to a subclass that stores the value and schedules the view
 * updates.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import api.ContentNavigator;

import com.sollanix.application.bean.RecommendQuestion;

public abstract class ItemRecommendQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerView;

  @NonNull
  public final TextView titleView;

  @Bindable
  public RecommendQuestion mQuestion;

  @Bindable
  public ContentNavigator mListener;

  /**
   * The constructor takes answerView before titleView, so a subclass must pass the views in that
   * order.
   */
  public ItemRecommendQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerView = answerView;
    this.titleView = titleView;
  }

  public abstract void setQuestion(@Nullable RecommendQuestion question);

  @Nullable
  public RecommendQuestion getQuestion() {
    return mQuestion;
  }

  public abstract void setListener(@Nullable ContentNavigator listener);

  @Nullable
  public ContentNavigator getListener() {
    return mListener;
  }
}
