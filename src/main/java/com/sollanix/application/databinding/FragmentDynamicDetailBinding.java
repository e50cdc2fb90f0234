/*
 * Serves as the abstract data-binding base for a dynamic post detail screen. It holds final
 * references to its views, one nested binding for an included top section, and three @Bindable
 * variables: a PageNavigator view state, a Boolean selection flag and a DynamicDetailBean. A
 * subclass supplies the resolved views through the constructor and implements the three abstract
 * setters. Each getter here reads its matching m-prefixed field directly, so a setter must store
 * into that field for the getter to return the value. The constructor stores its arguments in
 * field declaration order and performs no other work.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.PageNavigator;
import com.sollanix.application.bean.DynamicDetailBean;
import com.sollanix.application.view.CommentView;
import com.sollanix.application.view.LikeView;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLTextView;

public abstract class FragmentDynamicDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommentView commentView;

  @NonNull
  public final NavigatorArrow navigatorArrow;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * This is a nested binding for an included layout rather than a View, so its own views are
   * reached through it, not through this class.
   */
  @NonNull
  public final DynamicTopDetailBinding topDetail;

  @NonNull
  public final TitleRelativeLayout titleLayout;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final BLTextView tvAction;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BLTextView tvSend;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View lineTop;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * This is the view state read by getViewState, and it stays null until setViewState stores a
   * value.
   */
  @Bindable
  public PageNavigator mViewState;

  /**
   * The type is boxed Boolean, so it may be null. Unboxing the getter's result into a boolean
   * before a value is set would throw a NullPointerException.
   */
  @Bindable
  public Boolean mSelected;

  /**
   * This holds the detail data object for the screen; getDynamicDetail returns it as stored, or
   * null before it is set.
   */
  @Bindable
  public DynamicDetailBean mDynamicDetail;

  /**
   * The parameters follow field declaration order rather than alphabetical order, and several
   * share a type. Swapping, for example, tvName and tvCount, or lineTop and lineBottom, would
   * compile but wire the wrong views.
   */
  public FragmentDynamicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommentView commentView, NavigatorArrow navigatorArrow, ImageView ivPicture,
      LinearLayout llContent, ConstraintLayout clContent, LinearLayout llBottom,
      ConstraintLayout clBottom, DynamicTopDetailBinding topDetail, TitleRelativeLayout titleLayout,
      RecyclerView rvComment, BLTextView tvAction, TextView tvName, BLTextView tvSend,
      LikeView likeView, TextView tvCount, TextView tvTime, TextView tvContent, View lineTop,
      View lineBottom, FrameLayout flContainer) {
    // Base initialisation runs first, as Java requires, with the local field count forwarded
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentView = commentView;
    this.navigatorArrow = navigatorArrow;
    this.ivPicture = ivPicture;
    this.llContent = llContent;
    this.clContent = clContent;
    this.llBottom = llBottom;
    this.clBottom = clBottom;
    this.topDetail = topDetail;
    this.titleLayout = titleLayout;
    this.rvComment = rvComment;
    this.tvAction = tvAction;
    this.tvName = tvName;
    this.tvSend = tvSend;
    this.likeView = likeView;
    this.tvCount = tvCount;
    this.tvTime = tvTime;
    this.tvContent = tvContent;
    this.lineTop = lineTop;
    this.lineBottom = lineBottom;
    this.flContainer = flContainer;
  }

  /**
   * The subclass must implement this setter and store the value in mViewState so getViewState can
   * see it.
   */
  public abstract void setViewState(@Nullable PageNavigator viewState);

  @Nullable
  public PageNavigator getViewState() {
    // This reads the field directly and applies no default value.
    return mViewState;
  }

  /**
   * This accepts null as well as true and false, and the implementation is expected to keep the
   * value in mSelected.
   */
  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    // This may return null, so callers comparing it as a primitive must check for null first.
    return mSelected;
  }

  /**
   * The implementation is expected to place the bean in mDynamicDetail for the getter below.
   */
  public abstract void setDynamicDetail(@Nullable DynamicDetailBean dynamicDetail);

  @Nullable
  public DynamicDetailBean getDynamicDetail() {
    // This returns the last bean stored by the subclass, or null if none has been set.
    return mDynamicDetail;
  }
}
