/*
 * Declares the views of the article detail screen, one included publisher-info binding and two
 * bindable variables. A subclass resolves every view and passes it to the constructor, which
 * stores each in a final field. The subclass also implements setArticleDetail and setExtra to
 * apply new values, and the getters return the stored fields.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.bean.ArticleDetailBean;
import com.sollanix.application.view.CollectView;
import com.sollanix.application.view.CommentView;
import com.sollanix.application.view.LikeView;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.application.view.TopicView;
import com.sollanix.lylib.view.NavigatorArrow;
import com.sollanix.richeditor.RichEditor;
import com.noober.background.view.BLTextView;

import app.navigation.PageNavigator;

@SuppressWarnings("unused")
public abstract class FragmentArticleDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommentView commentView;

  @NonNull
  public final NavigatorArrow ibtBack;

  @NonNull
  public final ImageView imageView;

  /**
   * This root is a constructor argument like the other views; getRoot() instead returns the _root
   * view passed to ViewDataBinding.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout rootbottom;

  @NonNull
  public final LinearLayout rootscroll;

  @NonNull
  public final RichEditor richEditor;

  @NonNull
  public final RelativeLayout rlInfo;

  /**
   * A binding, not a view: reach the publisher-info views through its own fields.
   */
  @NonNull
  public final PublisherUserInfoBinding tliInfo;

  @NonNull
  public final TitleRelativeLayout tlTitle;

  @NonNull
  public final RecyclerView rvOtherGreat;

  @NonNull
  public final TextView tvAnswerCount;

  @NonNull
  public final TextView tvArticleTitle;

  @NonNull
  public final CollectView tvCollect;

  @NonNull
  public final BLTextView tvFollow;

  @NonNull
  public final LikeView tvLike;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvThumbsCount;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final View vCutLine;

  @NonNull
  public final View vCutLine1;

  @NonNull
  public final TopicView vQuestionTopic;

  @Bindable
  public ArticleDetailBean mArticleDetail;

  @Bindable
  public PageNavigator mExtra;

  /**
   * _localFieldCount goes straight to ViewDataBinding to size the observed-field slots the
   * subclass tracks; every view argument is stored unchanged.
   */
  public FragmentArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommentView commentView, NavigatorArrow ibtBack, ImageView imageView,
      ConstraintLayout root, LinearLayout rootbottom, LinearLayout rootscroll,
      RichEditor richEditor, RelativeLayout rlInfo, PublisherUserInfoBinding tliInfo,
      TitleRelativeLayout tlTitle, RecyclerView rvOtherGreat, TextView tvAnswerCount,
      TextView tvArticleTitle, CollectView tvCollect, BLTextView tvFollow, LikeView tvLike,
      TextView tvShare, TextView tvThumbsCount, TextView tvTopic, View vCutLine, View vCutLine1,
      TopicView vQuestionTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentView = commentView;
    this.ibtBack = ibtBack;
    this.imageView = imageView;
    this.root = root;
    this.rootbottom = rootbottom;
    this.rootscroll = rootscroll;
    this.richEditor = richEditor;
    this.rlInfo = rlInfo;
    this.tliInfo = tliInfo;
    this.tlTitle = tlTitle;
    this.rvOtherGreat = rvOtherGreat;
    this.tvAnswerCount = tvAnswerCount;
    this.tvArticleTitle = tvArticleTitle;
    this.tvCollect = tvCollect;
    this.tvFollow = tvFollow;
    this.tvLike = tvLike;
    this.tvShare = tvShare;
    this.tvThumbsCount = tvThumbsCount;
    this.tvTopic = tvTopic;
    this.vCutLine = vCutLine;
    this.vCutLine1 = vCutLine1;
    this.vQuestionTopic = vQuestionTopic;
  }

  /**
   * Implementations decide how a new or null article reaches the views; getArticleDetail returns
   * whatever was last stored.
   */
  public abstract void setArticleDetail(@Nullable ArticleDetailBean articleDetail);

  @Nullable
  public ArticleDetailBean getArticleDetail() {
    return mArticleDetail;
  }

  /**
   * Same contract as setArticleDetail; null is allowed and getExtra returns the last value stored.
   */
  public abstract void setExtra(@Nullable PageNavigator extra);

  @Nullable
  public PageNavigator getExtra() {
    return mExtra;
  }
}
