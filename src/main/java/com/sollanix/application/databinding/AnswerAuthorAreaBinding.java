/*
 * Declares the views of an author header and the seven bindable values that drive them. The views
 * are an avatar, a name row, a nickname view, a certification tag, text and icon, and a
 * FocusOnView. Setters are abstract, so a subclass decides how a change is recorded and applied,
 * while the getters here return the backing fields, which stay null until set. The constructor
 * passes the binding component, root and observable-field count up to ViewDataBinding and stores
 * each view once.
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

import com.sollanix.application.bean.Author;
import com.sollanix.application.bean.FocusLikeData;
import com.sollanix.application.view.FocusOnView;
import com.sollanix.application.view.RemarkNickNameView;
import com.noober.background.view.BLTextView;

public abstract class AnswerAuthorAreaBinding extends ViewDataBinding {
  @NonNull
  public final FocusOnView focusOnView;

  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final BLTextView certificationTag;

  @NonNull
  public final TextView certificationInfo;

  @NonNull
  public final RemarkNickNameView nickNameView;

  @NonNull
  public final View certificationIcon;

  /**
   * These flags are boxed Booleans, so null is a valid state; how null is read is up to the
   * implementing setter and binding pass.
   */
  @Bindable
  public Boolean mShowCertification;

  @Bindable
  public Boolean mShowNickName;

  @Bindable
  public Boolean mShowFollowButton;

  @Bindable
  public Boolean mSelf;

  @Bindable
  public Boolean mShowAttention;

  /**
   * Author and FocusLikeData are held by reference; assigning them stores the same object the
   * caller passed.
   */
  @Bindable
  public Author mAuthor;

  @Bindable
  public FocusLikeData mFocusLikeData;

  public AnswerAuthorAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusOnView focusOnView, ImageFilterView avatarImage, LinearLayout nameLayout,
      BLTextView certificationTag, TextView certificationInfo, RemarkNickNameView nickNameView,
      View certificationIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusOnView = focusOnView;
    this.avatarImage = avatarImage;
    this.nameLayout = nameLayout;
    this.certificationTag = certificationTag;
    this.certificationInfo = certificationInfo;
    this.nickNameView = nickNameView;
    this.certificationIcon = certificationIcon;
  }

  /**
   * Each abstract setter pairs with a getter below that reads the same m-prefixed field the
   * subclass assigns.
   */
  public abstract void setShowCertification(@Nullable Boolean showCertification);

  @Nullable
  public Boolean getShowCertification() {
    return mShowCertification;
  }

  public abstract void setShowNickName(@Nullable Boolean showNickName);

  @Nullable
  public Boolean getShowNickName() {
    return mShowNickName;
  }

  public abstract void setShowFollowButton(@Nullable Boolean showFollowButton);

  @Nullable
  public Boolean getShowFollowButton() {
    return mShowFollowButton;
  }

  public abstract void setSelf(@Nullable Boolean self);

  @Nullable
  public Boolean getSelf() {
    return mSelf;
  }

  public abstract void setShowAttention(@Nullable Boolean showAttention);

  @Nullable
  public Boolean getShowAttention() {
    return mShowAttention;
  }

  public abstract void setAuthor(@Nullable Author author);

  @Nullable
  public Author getAuthor() {
    return mAuthor;
  }

  public abstract void setFocusLikeData(@Nullable FocusLikeData focusLikeData);

  @Nullable
  public FocusLikeData getFocusLikeData() {
    return mFocusLikeData;
  }
}
