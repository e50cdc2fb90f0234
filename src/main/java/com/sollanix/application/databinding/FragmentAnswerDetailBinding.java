/*
 * Declares the view references and bindable variables for the answer detail screen, with two
 * included layouts held as their own bindings rather than views. A subclass resolves every view
 * from the inflated layout and passes them to the constructor, where each is stored once in a
 * final field. The four variables are set through abstract setters, which the subclass implements
 * to record which data changed and schedule a rebind. The getters only return the last stored
 * value.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.bean.AnswerDetailBean;
import com.sollanix.application.ui.detail.answer.AnswerDetailViewModel;
import com.sollanix.application.view.CollectView;
import com.sollanix.application.view.CommentView;
import com.sollanix.application.view.LikeView;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLTextView;

import app.navigation.PageNavigator;

@SuppressWarnings("unused")
public abstract class FragmentAnswerDetailBinding extends ViewDataBinding {
  /**
   * These two are bindings of included layouts, not views; the subclass sets their own variables
   * while it binds this screen.
   */
  @NonNull
  public final AnswerDetailContentAreaBinding contentArea;

  @NonNull
  public final AnswerDetailQuestionAreaBinding questionArea;

  @NonNull
  public final CommentView commentView;

  @NonNull
  public final NavigatorArrow ibtBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ConstraintLayout llAnswerDetail;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final NestedScrollView nscrlQuestion;

  @NonNull
  public final TitleRelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvOtherGreatAnswers;

  @NonNull
  public final RecyclerView rvRecommendQuestion;

  @NonNull
  public final CollectView tvCollect;

  @NonNull
  public final BLTextView tvInputComment;

  @NonNull
  public final LikeView tvLike;

  @NonNull
  public final TextView tvOtherGreatAnswers;

  @NonNull
  public final TextView tvRecommendQuestion;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final View vCutLine;

  @NonNull
  public final View vCutLine0;

  @NonNull
  public final View vCutLine1;

  @NonNull
  public final View vCutLine2;

  @Bindable
  public AnswerDetailViewModel mViewModel;

  @Bindable
  public PageNavigator mExtra;

  @Bindable
  public Boolean mEnabled;

  @Bindable
  public AnswerDetailBean mAnswerDetail;

  /**
   * _localFieldCount goes straight to ViewDataBinding to size the slots for observed fields (the
   * subclass passes 5); every view argument is stored unchanged.
   */
  public FragmentAnswerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnswerDetailContentAreaBinding contentArea, AnswerDetailQuestionAreaBinding questionArea,
      CommentView commentView, NavigatorArrow ibtBack, ImageView ivMore,
      ConstraintLayout llAnswerDetail, LinearLayout llInput, NestedScrollView nscrlQuestion,
      TitleRelativeLayout rlTop, RecyclerView rvOtherGreatAnswers,
      RecyclerView rvRecommendQuestion, CollectView tvCollect, BLTextView tvInputComment,
      LikeView tvLike, TextView tvOtherGreatAnswers, TextView tvRecommendQuestion,
      TextView tvShare, View vCutLine, View vCutLine0, View vCutLine1, View vCutLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentArea = contentArea;
    this.questionArea = questionArea;
    this.commentView = commentView;
    this.ibtBack = ibtBack;
    this.ivMore = ivMore;
    this.llAnswerDetail = llAnswerDetail;
    this.llInput = llInput;
    this.nscrlQuestion = nscrlQuestion;
    this.rlTop = rlTop;
    this.rvOtherGreatAnswers = rvOtherGreatAnswers;
    this.rvRecommendQuestion = rvRecommendQuestion;
    this.tvCollect = tvCollect;
    this.tvInputComment = tvInputComment;
    this.tvLike = tvLike;
    this.tvOtherGreatAnswers = tvOtherGreatAnswers;
    this.tvRecommendQuestion = tvRecommendQuestion;
    this.tvShare = tvShare;
    this.vCutLine = vCutLine;
    this.vCutLine0 = vCutLine0;
    this.vCutLine1 = vCutLine1;
    this.vCutLine2 = vCutLine2;
  }

  /**
   * Returns whatever was last stored, possibly null, whether or not a binding pass has run since.
   */
  @Nullable
  public AnswerDetailBean getAnswerDetail() {
    return mAnswerDetail;
  }

  /**
   * Implemented to store the value, mark it dirty and schedule a rebind, not to update views at
   * once.
   */
  public abstract void setViewModel(@Nullable AnswerDetailViewModel viewModel);

  @Nullable
  public AnswerDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setExtra(@Nullable PageNavigator extra);

  @Nullable
  public PageNavigator getExtra() {
    return mExtra;
  }

  /**
   * Boolean rather than boolean, so null is accepted; the subclass forwards it to the question
   * area's setShowAll.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  /**
   * In the subclass a new value refreshes both includes and the like, collect and more views.
   */
  public abstract void setAnswerDetail(@Nullable AnswerDetailBean answerDetail);
}
