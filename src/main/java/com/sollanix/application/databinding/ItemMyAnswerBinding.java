/*
 * Declares the views an answer row exposes, namely a group, a linear layout, a media RecyclerView
 * and four TextViews, along with two bindable variables: an AnswerBean and a NavigationHelper. The
 * constructor only stores the view references it receives and forwards the binding component, root
 * and observable-field count to ViewDataBinding. Because the class is abstract, reading the bean
 * and filling the views is left to a subclass.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.bean.AnswerBean;

import app.adapter2.NavigationHelper;

public abstract class ItemMyAnswerBinding extends ViewDataBinding {

  // views requiring an ID or binding
  @NonNull
  public final Group gpQuestionDetail;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final RecyclerView mediaRecycler;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * Both variables are public and non-final, and this class defines no setter for either, so any
   * dirty tracking for them lives in a subclass.
   */
  @Bindable
  public AnswerBean mAnswerBean;

  @Bindable
  public NavigationHelper mClickHandler;

  public ItemMyAnswerBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Group gpQuestionDetail, @NonNull LinearLayout llQuestion,
      @NonNull RecyclerView mediaRecycler, @NonNull TextView tvContent, @NonNull TextView tvReply,
      @NonNull TextView tvTitle, @NonNull TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpQuestionDetail = gpQuestionDetail;
    this.llQuestion = llQuestion;
    this.mediaRecycler = mediaRecycler;
    this.tvContent = tvContent;
    this.tvReply = tvReply;
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
  }
}
