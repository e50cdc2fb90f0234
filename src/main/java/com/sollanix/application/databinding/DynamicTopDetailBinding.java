/*
 * An abstract data-binding base for a layout that holds eight view references, fixed once by the
 * constructor, and three @Bindable variables: a DynamicDetailBean, a PageNavigator and a Boolean
 * flag. The getters only read the public fields. The setters are abstract, so a generated subclass
 * must store each value and schedule the rebind that pushes it into the views.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.bean.DynamicDetailBean;
import com.sollanix.application.view.FocusOnView;
import com.sollanix.application.view.RemarkNickNameView;
import com.sollanix.application.view.TopicView;

import app.navigation.PageNavigator;

public abstract class DynamicTopDetailBinding extends ViewDataBinding {
  @NonNull
  public final FocusOnView focusOnView;

  @NonNull
  public final ImageFilterView avatarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final RemarkNickNameView nickNameView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TopicView topicView;

  @Bindable
  public DynamicDetailBean mDetail;

  @Bindable
  public PageNavigator mHandler;

  /**
   * This is a boxed Boolean, so it can be null as well as true or false, and code that reads it
   * must allow for all three states.
   */
  @Bindable
  public Boolean mTopFlag;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. Each view
   * argument is then stored in a final field, so the references cannot change after construction.
   */
  public DynamicTopDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusOnView focusOnView, ImageFilterView avatarView, RecyclerView recyclerView,
      TextView primaryText, TextView secondaryText, RemarkNickNameView nickNameView, View dividerView,
      TopicView topicView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusOnView = focusOnView;
    this.avatarView = avatarView;
    this.recyclerView = recyclerView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.nickNameView = nickNameView;
    this.dividerView = dividerView;
    this.topicView = topicView;
  }

  /**
   * Subclasses implement this method: they set mDetail and mark it dirty so the next binding pass
   * uses the new bean. The getter below only returns the field.
   */
  public abstract void setDetail(@Nullable DynamicDetailBean detail);

  @Nullable
  public DynamicDetailBean getDetail() {
    return mDetail;
  }

  public abstract void setHandler(@Nullable PageNavigator handler);

  @Nullable
  public PageNavigator getHandler() {
    return mHandler;
  }

  public abstract void setTopFlag(@Nullable Boolean topFlag);

  @Nullable
  public Boolean getTopFlag() {
    return mTopFlag;
  }
}
