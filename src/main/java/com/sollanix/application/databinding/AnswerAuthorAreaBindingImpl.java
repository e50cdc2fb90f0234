/*
 * Turns the author-area variables into view state. Whether certification and nickname are shown
 * decides if the author appears anonymously, which in turn picks the avatar, the names, the
 * certification icon and the visibility of the tag and info text. Most setters record a dirty bit
 * under the object's lock, notify listeners and request a rebind. executeBindings takes and clears
 * the bits and evaluates only the values those bits affect. It adds its own higher bits to
 * remember which branch each boolean took, then calls the adapters or setters whose inputs
 * changed. FocusOnView is fed separately from the author id, showCertification, showAttention,
 * showFollowButton and focusLikeData.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import api.BindingAdapters;

import com.sollanix.application.R;
import com.sollanix.application.bean.Author;
import com.sollanix.application.bean.FocusLikeData;

import binding.BR;

public class AnswerAuthorAreaBindingImpl extends AnswerAuthorAreaBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // ll_name carries no binding tag, so mapBindings locates it by id and stores it at slot 7, the
    // slot the constructor casts to nameLayout.
    sViewsWithIds.put(R.id.ll_name, 7);
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  // Bits 0x1..0x40 mark changed variables, 0x80 rebinds everything; higher bits are set while evaluating
  public long mDirtyFlags = -1L;

  public AnswerAuthorAreaBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: 0 is the root ConstraintLayout, 1 to 6 are the tagged views and 7 is the
    // id-only name row.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public AnswerAuthorAreaBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.sollanix.application.view.FocusOnView) bindings[6]
        , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
        , (android.widget.LinearLayout) bindings[7]
        , (com.noober.background.view.BLTextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.sollanix.application.view.RemarkNickNameView) bindings[3]
        , (android.view.View) bindings[2]
        );
    // Clearing the tags removes the markers mapBindings used to find each view; nameLayout is
    // skipped because it was found by id.
    this.focusOnView.setTag(null);
    this.avatarImage.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.certificationTag.setTag(null);
    this.certificationInfo.setTag(null);
    this.nickNameView.setTag(null);
    this.certificationIcon.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first binding pass fills every view even if no setter is
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 appears in every variable mask executeBindings tests, so this single bit forces
        // every branch and view update.
        mDirtyFlags = 0x80L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.showCertification == variableId) {
      setShowCertification((Boolean) variable);
    }
    else if (BR.showNickName == variableId) {
      setShowNickName((Boolean) variable);
    }
    else if (BR.showFollowButton == variableId) {
      setShowFollowButton((Boolean) variable);
    }
    else if (BR.self == variableId) {
      setSelf((Boolean) variable);
    }
    else if (BR.showAttention == variableId) {
      setShowAttention((Boolean) variable);
    }
    else if (BR.author == variableId) {
      setAuthor((Author) variable);
    }
    else if (BR.focusLikeData == variableId) {
      setFocusLikeData((FocusLikeData) variable);
    }
    else {
      variableSet = false;
    }
    // False tells the caller this layout has no variable with that id.
    return variableSet;
  }

  @Override
  public void setShowCertification(@Nullable Boolean ShowCertification) {
    this.mShowCertification = ShowCertification;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showCertification);
    super.requestRebind();
  }

  @Override
  public void setShowNickName(@Nullable Boolean ShowNickName) {
    this.mShowNickName = ShowNickName;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.showNickName);
    super.requestRebind();
  }

  @Override
  public void setShowFollowButton(@Nullable Boolean ShowFollowButton) {
    this.mShowFollowButton = ShowFollowButton;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.showFollowButton);
    super.requestRebind();
  }

  @Override
  public void setSelf(@Nullable Boolean Self) {
    this.mSelf = Self;
  }

  @Override
  public void setShowAttention(@Nullable Boolean ShowAttention) {
    this.mShowAttention = ShowAttention;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.showAttention);
    super.requestRebind();
  }

  @Override
  public void setAuthor(@Nullable Author Author) {
    this.mAuthor = Author;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.author);
    super.requestRebind();
  }

  @Override
  public void setFocusLikeData(@Nullable FocusLikeData FocusLikeData) {
    this.mFocusLikeData = FocusLikeData;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.focusLikeData);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean showCertification = mShowCertification;
    java.lang.Boolean showNickName = mShowNickName;
    java.lang.Boolean showFollowButton = mShowFollowButton;
    java.lang.Boolean showAttention = mShowAttention;
    com.sollanix.application.bean.Author author = mAuthor;
    com.sollanix.application.bean.FocusLikeData focusLikeData = mFocusLikeData;
    boolean showCertificationValue;
    java.lang.String authorCertificationType;
    java.lang.String authorLatestCertificationInfo;
    java.lang.String authorId;

    // 0xf7 covers every variable bit checked here; 0xa3 means certification, nickname, author or
    // full rebind, which are the inputs of the anonymous decision and the author display.
    if ((dirtyFlags & 0xf7L) != 0) {
        if ((dirtyFlags & 0xa3L) != 0) {
            // safeUnbox reads a null Boolean as false, so an unset showCertification behaves as
            // certification not shown.
            showCertificationValue = ViewDataBinding.safeUnbox(showCertification);
            if ((dirtyFlags & 0x83L) != 0) {
                // 0x800/0x400 and 0x2000/0x1000 record whether certification is shown, so later
                // steps can test the branch through dirtyFlags instead of re-reading the field.
                dirtyFlags |= showCertificationValue ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0xa3L) != 0) {
                if (showCertificationValue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if (author != null) {
                authorCertificationType = author.getCertificationType();
            }
            else {
                authorCertificationType = null;
            }
        }
        else {
            authorCertificationType = null;
            showCertificationValue = false;
        }
        // The latest certification text is read only when the author or everything changed,
        // matching the guard on the setText call at the end.
        if ((dirtyFlags & 0xa0L) != 0 && author != null) {
            authorLatestCertificationInfo = author.getLatestCertificationInfo();
        }
        else {
            authorLatestCertificationInfo = null;
        }
        // authorId is read on any change in this block because both bindFocusOn and
        // bindRemarkNickName take it.
        if (author != null) {
            authorId = author.getId();
        }
        else {
            authorId = null;
        }
    }
    else {
        authorCertificationType = null;
        authorLatestCertificationInfo = null;
        authorId = null;
        showCertificationValue = false;
    }
    // A null focusLikeData counts as not attention.
    boolean focusLikeDataIsAttention = (dirtyFlags & 0xf5L) != 0 && focusLikeData != null ? focusLikeData.isAttention() : false;

    // The author is shown anonymously when certification is shown but the nickname is not
    boolean showNickNameValue;
    boolean anonymous;
    // The certification-shown bits are 0x2000 and 0x800, so nickname is unboxed only then; e.g.
    // showCertification true and showNickName null gives showNickNameValue false and anonymous
    // true.
    if ((dirtyFlags & 0x2800L) != 0) {
        showNickNameValue = ViewDataBinding.safeUnbox(showNickName);
        if ((dirtyFlags & 0x2000L) != 0) {
            anonymous = !showNickNameValue;
        }
        else {
            anonymous = false;
        }
    }
    else {
        showNickNameValue = false;
        anonymous = false;
    }

    long visibilityFlags = dirtyFlags & 0x83L;
    int certificationTagVisibility;
    if (visibilityFlags != 0) {
        // The tag shows only when both flags are true: certification false forces nickname false,
        // so showCertification false with showNickName true still gives GONE.
        if (!showCertificationValue) {
            showNickNameValue = false;
        }
        if (visibilityFlags != 0) {
            dirtyFlags |= showNickNameValue ? 0x200L : 0x100L;
        }
        if (!showNickNameValue) {
            certificationTagVisibility = View.GONE;
        }
        else {
            certificationTagVisibility = View.VISIBLE;
        }
    }
    else {
        // This default is never applied, since the visibility setters run only under the same 0x83
        // mask.
        certificationTagVisibility = View.VISIBLE;
    }

    int certificationInfoVisibility;
    if ((dirtyFlags & 0xa3L) != 0) {
        if (!showCertificationValue) {
            anonymous = false;
        }
        if ((dirtyFlags & 0x83L) != 0) {
            dirtyFlags |= anonymous ? 0x8000L : 0x4000L;
        }
        if ((dirtyFlags & 0xa3L) != 0) {
            if (anonymous) {
                    // Only the non-anonymous bits 0x40000, 0x100000 and 0x10000 let the avatar,
                    // remark-or-nickname and nickname getters run, so an anonymous author's real
                    // values are never read.
                    dirtyFlags = dirtyFlags | 0x20000L | 0x80000L | 0x200000L;
            }
            else {
                    dirtyFlags = dirtyFlags | 0x10000L | 0x40000L | 0x100000L;
            }
        }
        // Certification info is hidden only for an anonymous author; an author-only change
        // computes VISIBLE here but does not apply it.
        certificationInfoVisibility = (dirtyFlags & 0x83L) != 0 && anonymous ? View.GONE : View.VISIBLE;
    }
    else {
        anonymous = false;
        certificationInfoVisibility = View.VISIBLE;
    }

    java.lang.String authorAvatar = (dirtyFlags & 0x40000L) != 0 && author != null ? author.getAvatar() : null;
    java.lang.String authorRemarkOrNickName = (dirtyFlags & 0x100000L) != 0 && author != null ? author.getRemarkOrNickName() : null;
    java.lang.String authorNickName = (dirtyFlags & 0x10000L) != 0 && author != null ? author.getNickName() : null;

    // Trace of setAuthor alone: flags 0x20 pass 0xa3, so certification is unboxed and 0x2000 or
    // 0x1000 is added, and names and avatar are recomputed, but 0x83 is clear so visibility stays
    // as last set.
    long authorFlags = dirtyFlags & 0xa3L;
    java.lang.String displayRemarkOrNickName;
    java.lang.String displayNickName;
    java.lang.String displayAvatar;
    if (authorFlags != 0) {
        // An anonymous author gets an empty avatar and the fixed placeholder string for both
        // names.
        displayAvatar = anonymous ? "" : authorAvatar;
        displayRemarkOrNickName = anonymous ? "匿名用户" : authorRemarkOrNickName;
        displayNickName = anonymous ? "匿名用户" : authorNickName;
    }
    else {
        displayAvatar = null;
        displayRemarkOrNickName = null;
        displayNickName = null;
    }

    if ((dirtyFlags & 0xf5L) != 0) {
        // The three Boolean flags go through boxed and may be null, alongside the literal "Users"
        // and the author id.
        BindingAdapters.bindFocusOn(this.focusOnView, focusLikeDataIsAttention, "Users", authorId, showCertification, showAttention, null, showFollowButton);
    }
    if (authorFlags != 0) {
        // Each of these three adapters also receives the anonymous flag.
        app.binding.BindingAdapters.bindImgUrl(this.avatarImage, displayAvatar, anonymous);
        BindingAdapters.bindRemarkNickName(this.nickNameView, displayRemarkOrNickName, displayNickName, authorId, null, anonymous, null, null);
        BindingAdapters.bindIdentityBackground(this.certificationIcon, authorCertificationType, anonymous);
    }
    if ((dirtyFlags & 0x83L) != 0) {
        this.certificationTag.setVisibility(certificationTagVisibility);
        this.certificationInfo.setVisibility(certificationInfoVisibility);
    }
    // Certification text follows the author only, so a nickname or certification toggle alone
    // leaves it unchanged.
    if ((dirtyFlags & 0xa0L) != 0) {
        TextViewBindingAdapter.setText(this.certificationInfo, authorLatestCertificationInfo);
    }
  }
}
