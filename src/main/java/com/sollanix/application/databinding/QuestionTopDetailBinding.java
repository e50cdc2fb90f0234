/*
 * Abstract data-binding holder that keeps final references to eleven child views and three
 * bindable variables: a handler, a question detail bean and a view model. Each setter is abstract,
 * so a concrete subclass decides how storing a variable updates the views. Each getter only reads
 * back the matching m-prefixed field.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import api.ContentNavigator;

import com.sollanix.application.bean.QuestionDetailBean;
import com.sollanix.application.view.RemarkNickNameView;

import app.navigation.PageNavigator;

public abstract class QuestionTopDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final TextView contentText;

  /**
   * getHandler returns this field as is, so its value depends entirely on what the subclass setter
   * stores here.
   */
  @Bindable
  public ContentNavigator mHandler;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RemarkNickNameView nickNameView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView replyCountText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View identityView;

  @NonNull
  public final TextView positionText;

  /**
   * Read back directly by getQuestionDetail; until a setter stores a value it keeps Java's default
   * of null.
   */
  @Bindable
  public QuestionDetailBean mQuestionDetail;

  @Bindable
  public PageNavigator mViewModel;

  /**
   * The view parameters come in a different order from the field declarations, so callers must
   * match them by position: avatarImage first, infoLayout second, recyclerView third, companyText
   * fourth, positionText fifth.
   */
  public QuestionTopDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageFilterView avatarImage, LinearLayout infoLayout,
      RecyclerView recyclerView, TextView companyText,
      TextView positionText, TextView nameText,
      RemarkNickNameView nickNameView, TextView timeText,
      TextView contentText, TextView replyCountText, View identityView) {
    // Java requires the super call first; it passes on the binding component, root view and local
    // field count, and the view fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.infoLayout = infoLayout;
    this.recyclerView = recyclerView;
    this.companyText = companyText;
    this.positionText = positionText;
    this.nameText = nameText;
    this.nickNameView = nickNameView;
    this.timeText = timeText;
    this.contentText = contentText;
    this.replyCountText = replyCountText;
    this.identityView = identityView;
  }

  /**
   * The annotation allows null; what happens to the views when a handler is stored depends on the
   * implementing subclass.
   */
  public abstract void setHandler(@Nullable ContentNavigator handler);

  @Nullable
  public ContentNavigator getHandler() {
    return mHandler;
  }

  public abstract void setQuestionDetail(@Nullable QuestionDetailBean questionDetail);

  @Nullable
  public QuestionDetailBean getQuestionDetail() {
    return mQuestionDetail;
  }

  /**
   * Like the other two setters, this is abstract; the matching getter only reads mViewModel and
   * does not refresh any view.
   */
  public abstract void setViewModel(@Nullable PageNavigator viewModel);

  @Nullable
  public PageNavigator getViewModel() {
    return mViewModel;
  }
}
