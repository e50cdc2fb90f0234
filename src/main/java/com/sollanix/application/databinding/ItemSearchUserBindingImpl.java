/*
 * Binds one user's info into a search-result row and sends row clicks to a navigator. Setters
 * store a value, set its bit in mDirtyFlags under the object lock and schedule a rebind.
 * executeBindings snapshots and clears the bits, then reruns only the adapter groups whose inputs
 * changed. Avatar, focus control and certification background follow the user, while the
 * certification text and nickname also follow the keyword and focus flag. One click listener,
 * attached on full invalidation, reads the navigator and user at click time.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import api.BindingAdapters;

import com.sollanix.application.R;
import com.sollanix.application.bean.UserInfoBean;
import com.sollanix.application.ui.home.search.SearchBindingAdapters;
import com.sollanix.application.view.FocusOnView;
import com.sollanix.application.view.RemarkNickNameView;

import app.navigation.detail.DetailNavigator;

import binding.BR;

import callback.ClickHandler;

public class ItemSearchUserBindingImpl extends ItemSearchUserBinding implements ClickHandler.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The two views found by plain id take indices 6 and 7 of the mapBindings array, after indices
    // 0 to 5 used by the root and the bound views. The constructor casts them to the name row and
    // the name layout.
    sViewsWithIds.put(R.id.rl_name, 6);
    sViewsWithIds.put(R.id.cl_right, 7);
  }

  // bits: keyword 0x1, handler 0x2, user 0x4, focus flag 0x8, invalidateAll 0x10
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // OnClickListeners, OnCheckedChangeListeners, etc.
  @Nullable
  public final View.OnClickListener clickListener;
  public ItemSearchUserBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the array size: indices 0 to 5 plus the two id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public ItemSearchUserBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FocusOnView) bindings[5]
        , (LinearLayout) bindings[7]
        , (ImageFilterView) bindings[1]
        , (RelativeLayout) bindings[6]
        , (TextView) bindings[3]
        , (RemarkNickNameView) bindings[2]
        , (View) bindings[4]
        );
    this.focusView.setTag(null);
    this.avatarView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.certificationText.setTag(null);
    this.nickNameView.setTag(null);
    this.certificationTypeView.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 16;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Two ids lead to each of the keyword and user setters, so either BR.keyword or BR.filter, and
    // either BR.userInfo or BR.item, is accepted. An unknown id returns false with no change.
    if (BR.keyword == variableId || BR.filter == variableId) {
      setKeyword((String) variable);
    }
    else if (BR.attentionHandler == variableId) {
      setAttentionHandler((DetailNavigator) variable);
    }
    else if (BR.userInfo == variableId || BR.item == variableId) {
      setUserInfo((UserInfoBean) variable);
    }
    else if (BR.focusEnabled == variableId) {
      setFocusEnabled((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setUserInfo(@Nullable UserInfoBean UserInfo) {
    this.mUserInfo = UserInfo;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.userInfo);
    super.requestRebind();
  }
  public void setAttentionHandler(@Nullable DetailNavigator AttentionHandler) {
    this.mAttentionHandler = AttentionHandler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.attentionHandler);
    super.requestRebind();
  }
  public void setFocusEnabled(@Nullable Boolean FocusEnabled) {
    this.mFocusEnabled = FocusEnabled;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.focusEnabled);
    super.requestRebind();
  }
  public void setKeyword(@Nullable String Keyword) {
    this.mKeyword = Keyword;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.keyword);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String keyword = mKeyword;
    UserInfoBean userInfo = mUserInfo;
    Boolean focusEnabled = mFocusEnabled;
    // 0x1d covers every bit except the navigator's 0x2, so setting only the navigator rebinds no
    // view.
    long userDirty = 0x1dL & dirtyFlags;
    int defaultAvatar = 0;
    String userId = null;
    String certificationType;
    String avatar;
    String nickName;
    String remarkOrNickName;
    boolean attention;
    String latestCertificationInfo;

    if (userDirty != 0) {
      // Example: a keyword-only change sets just 0x1, so this block is skipped. Attention, avatar
      // and certification type then hold placeholders that are never applied, because the avatar
      // group below checks the same 0x14 mask.
      if ((dirtyFlags & 0x14L) != 0) {
        Boolean attentionValue;
        if (userInfo != null) {
          certificationType = userInfo.getCertificationType();
          attentionValue = userInfo.isAttention();
          avatar = userInfo.getAvatar();
        } else {
          certificationType = null;
          attentionValue = null;
          avatar = null;
        }
        // safeUnbox maps a null attention flag, including the one set for a null user, to false.
        attention = ViewDataBinding.safeUnbox(attentionValue);
      } else {
        attention = false;
        certificationType = null;
        avatar = null;
      }
      // When there is no user, userId stays null and is passed that way to both the focus control
      // and the nickname adapter.
      if (userInfo != null) {
        userId = userInfo.getId();
        latestCertificationInfo = userInfo.getLatestCertificationInfo();
        nickName = userInfo.getNickName();
        remarkOrNickName = userInfo.getRemarkOrNickName();
      } else {
        remarkOrNickName = null;
        latestCertificationInfo = null;
        nickName = null;
      }
    } else {
      attention = false;
      remarkOrNickName = null;
      certificationType = null;
      latestCertificationInfo = null;
      avatar = null;
      nickName = null;
    }
    long avatarDirty = 0x14L & dirtyFlags;
    if (avatarDirty != 0) {
      // Passed to bindImgPath together with the avatar path, and set only when that group will
      // run.
      defaultAvatar = R.mipmap.ic_user_default_head;
    }
    if (avatarDirty != 0) {
      FocusOnView focusOnView = this.focusView;
      Boolean notSelf = Boolean.FALSE;
      BindingAdapters.bindFocusOn(focusOnView, attention, "Users", userId, null, null, null, notSelf);
      app.binding.BindingAdapters.bindImgPath(this.avatarView, avatar, defaultAvatar);
      BindingAdapters.bindIdentityBackground(this.certificationTypeView, certificationType, notSelf);
    }
    // The listener never changes, so it is attached only on full invalidation. The constructor's
    // invalidateAll makes that happen on the first bind.
    if ((dirtyFlags & 0x10L) != 0) {
      this.rootLayout.setOnClickListener(clickListener);
    }
    if (userDirty != 0) {
      // Runs on any keyword, user, focus-flag or full change, so both views always get the current
      // keyword and focus flag together with the user's text.
      SearchBindingAdapters.bindOriginContent(this.certificationText, latestCertificationInfo, keyword, focusEnabled);
      BindingAdapters.bindRemarkNickName(this.nickNameView, remarkOrNickName, nickName, userId, null, Boolean.FALSE, keyword, focusEnabled);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    boolean contentJavaLangObjectNull = false;
    DetailNavigator attentionHandler = mAttentionHandler;
    boolean attentionHandlerJavaLangObjectNull = false;
    UserInfoBean content = mUserInfo;

    // Nothing happens when either the navigator or the user is null. sourceId is not checked, and
    // fields are read at click time, so later setters apply without a rebind.
    attentionHandlerJavaLangObjectNull = (attentionHandler) != (null);
    if (attentionHandlerJavaLangObjectNull) {

        contentJavaLangObjectNull = (content) != (null);
        if (contentJavaLangObjectNull) {

            attentionHandler.navigateToUserHomePage(content.getId());
        }
    }
  }
}
