/*
 * Declares the views and bindable variables of one user row in search results: avatar, nickname
 * view, certification text and type view, and a focus control. It also holds the user info, a
 * navigator, a focus flag and a keyword that fill them. The constructor only stores the views it
 * receives. It declares no setters or getters, so the subclass adds the setters and reads these
 * fields directly.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.bean.UserInfoBean;
import com.sollanix.application.view.FocusOnView;
import com.sollanix.application.view.RemarkNickNameView;

import app.navigation.detail.DetailNavigator;

public abstract class ItemSearchUserBinding extends ViewDataBinding {
  @NonNull
  public final FocusOnView focusView;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final ImageFilterView avatarView;

  @NonNull
  public final RelativeLayout nameRow;

  @NonNull
  public final TextView certificationText;

  @NonNull
  public final RemarkNickNameView nickNameView;

  @NonNull
  public final View certificationTypeView;

  @Bindable
  public UserInfoBean mUserInfo;

  /**
   * Not drawn on any view. The subclass reads it only inside the click callback, together with
   * mUserInfo.
   */
  @Bindable
  public DetailNavigator mAttentionHandler;

  /**
   * A Boolean rather than boolean, so it can be null, and it is passed on to the adapters as is.
   */
  @Bindable
  public Boolean mFocusEnabled;

  @Bindable
  public String mKeyword;

  public ItemSearchUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusOnView focusView, LinearLayout nameLayout, ImageFilterView avatarView,
      RelativeLayout nameRow, TextView certificationText, RemarkNickNameView nickNameView,
      View certificationTypeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusView = focusView;
    this.nameLayout = nameLayout;
    this.avatarView = avatarView;
    this.nameRow = nameRow;
    this.certificationText = certificationText;
    this.nickNameView = nickNameView;
    this.certificationTypeView = certificationTypeView;
  }
}
