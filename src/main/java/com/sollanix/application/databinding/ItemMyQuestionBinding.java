/*
 * Declares the views of a question list row, plus two bindable variables, the question item and
 * the navigation handler, for a concrete subclass to bind. The views are an answer group and
 * layout, a comment list, and title, time, content, count and name text views. The constructor
 * forwards the root and the local field count to ViewDataBinding and stores each view reference in
 * a final field.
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

import com.sollanix.application.bean.QuestionItem;

import app.adapter2.NavigationHelper;

public abstract class ItemMyQuestionBinding extends ViewDataBinding {
  @NonNull
  public final Group answerGroup;

  @NonNull
  public final LinearLayout answerLayout;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView nameView;

  /**
   * A subclass reads these while binding; assigning them directly requests no rebind.
   */
  @Bindable
  public QuestionItem item;

  @Bindable
  public NavigationHelper handler;

  public ItemMyQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group answerGroup, LinearLayout answerLayout, RecyclerView commentList, TextView titleView,
      TextView timeView, TextView contentView, TextView countView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerGroup = answerGroup;
    this.answerLayout = answerLayout;
    this.commentList = commentList;
    this.titleView = titleView;
    this.timeView = timeView;
    this.contentView = contentView;
    this.countView = countView;
    this.nameView = nameView;
  }
}
