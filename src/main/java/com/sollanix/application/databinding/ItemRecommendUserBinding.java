/*
 * Declares the views and bindable state for a user row: a follow control, avatar, nickname,
 * fans-count text, certification text and an action view, plus the user, listener, subtitle,
 * attention, remark name and focus data. The getters return the m-fields. Each abstract setter is
 * implemented by a subclass that stores the value and schedules a rebind, so writing a public
 * field directly schedules nothing.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import api.ContentNavigator;

import com.sollanix.application.bean.FocusLikeData;
import com.sollanix.application.bean.RecommendUser;
import com.sollanix.application.view.FocusOnView;
import com.sollanix.application.view.RemarkNickNameView;

public abstract class ItemRecommendUserBinding extends ViewDataBinding {
  @NonNull
  public final FocusOnView focusView;

  @NonNull
  public final TextView fansCountView;

  @NonNull
  public final ImageFilterView avatarView;

  @NonNull
  public final TextView certificationView;

  @NonNull
  public final RemarkNickNameView nickNameView;

  @NonNull
  public final View actionView;

  @Bindable
  public RecommendUser mUser;

  @Bindable
  public ContentNavigator mListener;

  @Bindable
  public String mSubtitle;

  /**
   * Boxed, so it may be null; ItemRecommendUserBindingImpl treats null as false where it needs a
   * boolean.
   */
  @Bindable
  public Boolean mAttention;

  @Bindable
  public String mRemarkName;

  @Bindable
  public FocusLikeData mFocusLikeData;

  /**
   * The parameter order differs from the field order, with avatarView second and fansCountView
   * third, so a subclass must follow the parameter list and not the declarations.
   */
  public ItemRecommendUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusOnView focusView, ImageFilterView avatarView, TextView fansCountView,
      TextView certificationView, RemarkNickNameView nickNameView, View actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusView = focusView;
    this.fansCountView = fansCountView;
    this.avatarView = avatarView;
    this.certificationView = certificationView;
    this.nickNameView = nickNameView;
    this.actionView = actionView;
  }

  public abstract void setUser(@Nullable RecommendUser user);

  @Nullable
  public RecommendUser getUser() {
    return mUser;
  }

  public abstract void setListener(@Nullable ContentNavigator listener);

  @Nullable
  public ContentNavigator getListener() {
    return mListener;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setAttention(@Nullable Boolean attention);

  @Nullable
  public Boolean getAttention() {
    return mAttention;
  }

  public abstract void setRemarkName(@Nullable String remarkName);

  @Nullable
  public String getRemarkName() {
    return mRemarkName;
  }

  public abstract void setFocusLikeData(@Nullable FocusLikeData focusLikeData);

  @Nullable
  public FocusLikeData getFocusLikeData() {
    return mFocusLikeData;
  }
}
