/*
 * Data-binding base class for the message-tip settings layout. It keeps a non-null reference to
 * each view it names and to the bound view model, while the generated implementation finds the
 * views and applies the view model. The constructor only hands the views to the fields; storing
 * the view model is left to the implementation of setViewModel.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.ui.mine.message.set.MsgTipSetViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;

/**
 * Holds the views of the message-tip settings page: one switch per message type with its title,
 * description and divider, plus the view model variable.
 */
public abstract class FragmentMsgTipSetBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final NavigatorArrow ibtBack;

  /**
   * There are five dividers, named for the activity, answer, comment, manager and praise switches;
   * none is named for switchCollect.
   */
  @NonNull
  public final View lineActivity;

  @NonNull
  public final View lineAnswer;

  @NonNull
  public final View lineComment;

  @NonNull
  public final View lineManager;

  @NonNull
  public final View linePraise;

  @NonNull
  public final TitleRelativeLayout rlTop;

  /**
   * There are six switches. Activity, answer and manager each have a title TextView and a
   * description TextView, while collect, comment and praise have only a tvTip title.
   */
  @NonNull
  public final Switch switchActivity;

  @NonNull
  public final Switch switchAnswer;

  @NonNull
  public final Switch switchCollect;

  @NonNull
  public final Switch switchComment;

  @NonNull
  public final Switch switchManager;

  @NonNull
  public final Switch switchPraise;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvActivityDes;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerDes;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvManagerDes;

  @NonNull
  public final TextView tvTipCollect;

  @NonNull
  public final TextView tvTipComment;

  /**
   * One of the two headings that are not named after any single switch.
   */
  @NonNull
  public final TextView tvTipContentTitle;

  @NonNull
  public final TextView tvTipPraise;

  @NonNull
  public final TextView tvTipSystemTitle;

  @Bindable
  public MsgTipSetViewModel mViewModel;

  /**
   * The views come in alphabetical order of their fields, which is the order
   * FragmentMsgTipSetBindingImpl passes them from its bindings array.
   */
  public FragmentMsgTipSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, NavigatorArrow ibtBack, View lineActivity, View lineAnswer,
      View lineComment, View lineManager, View linePraise, TitleRelativeLayout rlTop,
      Switch switchActivity, Switch switchAnswer, Switch switchCollect, Switch switchComment,
      Switch switchManager, Switch switchPraise, TextView tvActivity, TextView tvActivityDes,
      TextView tvAnswer, TextView tvAnswerDes, TextView tvManager, TextView tvManagerDes,
      TextView tvTipCollect, TextView tvTipComment, TextView tvTipContentTitle,
      TextView tvTipPraise, TextView tvTipSystemTitle) {
    // _localFieldCount tells the base class how many observable fields the layout expressions
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ibtBack = ibtBack;
    this.lineActivity = lineActivity;
    this.lineAnswer = lineAnswer;
    this.lineComment = lineComment;
    this.lineManager = lineManager;
    this.linePraise = linePraise;
    this.rlTop = rlTop;
    this.switchActivity = switchActivity;
    this.switchAnswer = switchAnswer;
    this.switchCollect = switchCollect;
    this.switchComment = switchComment;
    this.switchManager = switchManager;
    this.switchPraise = switchPraise;
    this.tvActivity = tvActivity;
    this.tvActivityDes = tvActivityDes;
    this.tvAnswer = tvAnswer;
    this.tvAnswerDes = tvAnswerDes;
    this.tvManager = tvManager;
    this.tvManagerDes = tvManagerDes;
    this.tvTipCollect = tvTipCollect;
    this.tvTipComment = tvTipComment;
    this.tvTipContentTitle = tvTipContentTitle;
    this.tvTipPraise = tvTipPraise;
    this.tvTipSystemTitle = tvTipSystemTitle;
  }

  /**
   * Left to the generated subclass; getViewModel returns only what mViewModel holds, so it reads
   * null until a view model has been stored there.
   */
  public abstract void setViewModel(@Nullable MsgTipSetViewModel viewModel);

  @Nullable
  public MsgTipSetViewModel getViewModel() {
    return mViewModel;
  }
}
