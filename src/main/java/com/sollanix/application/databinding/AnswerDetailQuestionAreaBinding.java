/*
 * Declares the question area's view fields and its two bindable variables, the answer detail and a
 * show-all flag. A subclass supplies both setters and writes mDetail and mShowAll. The constructor
 * passes the local field count up to ViewDataBinding and then only stores the views it is given.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.bean.AnswerDetailBean;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;

public abstract class AnswerDetailQuestionAreaBinding extends ViewDataBinding {
  @NonNull
  public final BLButton answerButton;

  @NonNull
  public final Group questionDesGroup;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final TextView answerCountView;

  @NonNull
  public final BLTextView expandView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView contentView;

  /**
   * Written by setAnswerDetail, so the field and setter names differ; no getter for it is declared
   * here.
   */
  @Bindable
  public AnswerDetailBean mDetail;

  @Bindable
  public Boolean mShowAll;

  public AnswerDetailQuestionAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BLButton answerButton, Group questionDesGroup,
      RecyclerView imageList, TextView answerCountView, BLTextView expandView, TextView titleView,
      TextView contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerButton = answerButton;
    this.questionDesGroup = questionDesGroup;
    this.imageList = imageList;
    this.answerCountView = answerCountView;
    this.expandView = expandView;
    this.titleView = titleView;
    this.contentView = contentView;
  }

  public abstract void setAnswerDetail(@Nullable AnswerDetailBean answerDetail);

  public abstract void setShowAll(@Nullable Boolean showAll);

  /**
   * Returns the stored flag as is, which stays null until a setter runs.
   */
  @Nullable
  public Boolean getShowAll() {
    return mShowAll;
  }
}
