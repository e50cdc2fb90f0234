/*
 * Binds a RecommendUser and five companion values to one user row: an avatar with a default head
 * image, a remark-aware nickname, a fans-count text, a certification line, an identity background
 * and a follow control. Each setter stores its value, sets its own bit in mDirtyFlags and requests
 * a rebind. executeBindings takes the bits, reads only the user fields that the dirty inputs need,
 * and updates each view only when a mask of the inputs it depends on is hit. Taps on the row and
 * on the nickname go through two ClickHandler instances into _internalCallbackOnClick, which reads
 * mListener at tap time.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import api.BindingAdapters;

import callback.ClickHandler;

import com.sollanix.application.R;
import com.sollanix.application.ui.home.search.SearchBindingAdapters;

import binding.BR;

public class ItemRecommendUserBindingImpl extends ItemRecommendUserBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.noober.background.view.BLConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener remarkClickListener;
    @Nullable
    public final android.view.View.OnClickListener userClickListener;

    public ItemRecommendUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 avatar, 2 action view, 3 follow control, 4 nickname, 5 fans count
        // and 6 certification text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemRecommendUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sollanix.application.view.FocusOnView) bindings[3]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.sollanix.application.view.RemarkNickNameView) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.focusView.setTag(null);
        this.avatarView.setTag(null);
        this.rootLayout = (com.noober.background.view.BLConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fansCountView.setTag(null);
        this.certificationView.setTag(null);
        this.nickNameView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // listeners
        remarkClickListener = new ClickHandler(this, 2);
        userClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit and appears in every mask executeBindings tests, so
                // the first pass sets all views and both click listeners.
                mDirtyFlags = 0x40L;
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
        if (BR.remarkName == variableId) {
            setRemarkName((java.lang.String) variable);
        }
        else if (BR.clickHandler == variableId) {
            // The listener is registered under BR.clickHandler rather than a listener id, and
            // setListener notifies that same id.
            setListener((api.ContentNavigator) variable);
        }
        else if (BR.attention == variableId) {
            setAttention((java.lang.Boolean) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (BR.user == variableId) {
            setUser((com.sollanix.application.bean.RecommendUser) variable);
        }
        else if (BR.focusLikeData == variableId) {
            setFocusLikeData((com.sollanix.application.bean.FocusLikeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            // 0x8 reaches only the 0x5c mask, so a new subtitle redraws just the certification
            // line.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.sollanix.application.bean.RecommendUser User) {
        this.mUser = User;
        synchronized(this) {
            // 0x10 is in the masks for the follow control, avatar group, certification line and
            // nickname, but not in the fans-count visibility mask.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Override
    public void setRemarkName(@Nullable java.lang.String RemarkName) {
        this.mRemarkName = RemarkName;
        synchronized(this) {
            // 0x1 appears only in 0x55 and in the id mask 0x75, so a new remark name redraws just
            // the nickname view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.remarkName);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable api.ContentNavigator Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // 0x2 is in no mask, so a new listener causes no redraw; both click paths read
            // mListener directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setAttention(@Nullable java.lang.Boolean Attention) {
        this.mAttention = Attention;
        synchronized(this) {
            // 0x4 feeds the follow control, the fans-count visibility, the certification line and
            // the nickname.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.attention);
        super.requestRebind();
    }
    @Override
    public void setFocusLikeData(@Nullable com.sollanix.application.bean.FocusLikeData FocusLikeData) {
        this.mFocusLikeData = FocusLikeData;
        synchronized(this) {
            // 0x20 appears only in 0x74, so new focus data redraws just the follow control.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.focusLikeData);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock means a setter that runs mid-pass sets new bits
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String remarkName = mRemarkName;
        java.lang.Boolean attention = mAttention;
        java.lang.String subtitle = mSubtitle;
        com.sollanix.application.bean.RecommendUser user = mUser;
        com.sollanix.application.bean.FocusLikeData focusLikeData = mFocusLikeData;

        // The default head resource is needed only when the avatar is redrawn, that is when the
        // user bit or the full-rebind bit is set; otherwise it stays 0.
        int defaultHead = (dirtyFlags & 0x50L) != 0 ? R.mipmap.ic_user_default_head : 0;
        java.lang.String userRemarkOrNickName = null;
        java.lang.String userNickName = null;
        java.lang.String userId = null;
        java.lang.String fansCt = null;
        java.lang.String userCertificationInfo = null;
        java.lang.String userCertificationType = null;
        java.lang.String userAvatar = null;
        int fansCountVisibility = 0;
        boolean notAttention = false;

        // 0x7d is every input bit except the listener bit, so if only the listener changed,
        // nothing is read.
        if ((dirtyFlags & 0x7dL) != 0) {
            if ((dirtyFlags & 0x74L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(attention)
                boolean androidxDatabindingViewDataBindingSafeUnboxAttention = ViewDataBinding.safeUnbox(attention);
                if ((dirtyFlags & 0x44L) != 0) {
                    dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxAttention ? 0x100L : 0x80L;
                }
                // notAttention is passed to bindFocusOn as its last argument. For visibility, a
                // TRUE attention on a full rebind yields 8 (View.GONE), while null or FALSE yields
                // 0 (View.VISIBLE).
                notAttention = !androidxDatabindingViewDataBindingSafeUnboxAttention;
                // the fans count is hidden while the attention flag is set
                fansCountVisibility = (dirtyFlags & 0x44L) != 0 && androidxDatabindingViewDataBindingSafeUnboxAttention ? 8 : 0;
            }
            // The id is needed by the follow control (0x74) and by the nickname (0x55), and 0x75
            // is the union of those masks.
            if ((dirtyFlags & 0x75L) != 0 && user != null) {
                // read user.id
                userId = user.getId();
            }
            // 0x5c covers attention, subtitle, user and full rebind, which are the inputs of the
            // certification line.
            if ((dirtyFlags & 0x5cL) != 0 && user != null) {
                // read user.latestCertificationInfo
                userCertificationInfo = user.getLatestCertificationInfo();
            }
            // With a null user the count stays 0, and the certification type and avatar stay null.
            if ((dirtyFlags & 0x50L) != 0) {
                int userFansCount = 0;
                if (user != null) {
                    // read user.fansCount
                    userFansCount = user.getFansCount();
                    // read user.certificationType
                    userCertificationType = user.getCertificationType();
                    // read user.avatar
                    userAvatar = user.getAvatar();
                }
                // For 25 fans the text becomes 粉丝数：25, and with no user it reads 粉丝数：0.
                fansCt = "粉丝数：" + userFansCount;
            }
            // 0x55 covers remark name, attention, user and full rebind, which are the inputs of
            // the nickname view.
            if ((dirtyFlags & 0x55L) != 0 && user != null) {
                // read user.nickName
                userNickName = user.getNickName();
                // read user.remarkOrNickName
                userRemarkOrNickName = user.getRemarkOrNickName();
            }
        }
        // The follow state comes from focusLikeData, not from attention; a null focusLikeData, or
        // a pass that misses the mask, gives false.
        boolean focusLikeDataIsAttention = (dirtyFlags & 0x74L) != 0 && focusLikeData != null ? focusLikeData.isAttention() : false;

        if ((dirtyFlags & 0x74L) != 0) {
                // The fixed type Users and the user id go to the follow control together with the
                // follow state.
                BindingAdapters.bindFocusOn(this.focusView, focusLikeDataIsAttention, "Users", userId, null, null, null, notAttention);
        }
        if ((dirtyFlags & 0x50L) != 0) {
                app.binding.BindingAdapters.bindImgPath(this.avatarView, userAvatar, defaultHead);
                TextViewBindingAdapter.setText(this.fansCountView, fansCt);
                // The identity background is chosen from the certification type, with FALSE always
                // passed as the last argument.
                BindingAdapters.bindIdentityBackground(this.actionView, userCertificationType, java.lang.Boolean.FALSE);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Both listeners are fixed objects, so they are set only on a full rebind.
            this.rootLayout.setOnClickListener(this.userClickListener);
            this.nickNameView.setOnClickListener(this.remarkClickListener);
        }
        // Visibility is written only when the attention bit or the full-rebind bit is pending.
        if ((dirtyFlags & 0x44L) != 0) {
            this.fansCountView.setVisibility(fansCountVisibility);
        }
        if ((dirtyFlags & 0x5cL) != 0) {
                // The raw attention value is passed here and may be null.
                SearchBindingAdapters.bindOriginContent(this.certificationView, userCertificationInfo, subtitle, attention);
        }
        if ((dirtyFlags & 0x55L) != 0) {
                // The adapter receives both the remark-or-nick name and the plain nickname, along
                // with the user id, the remark name and the raw attention value.
                BindingAdapters.bindRemarkNickName(this.nickNameView, userRemarkOrNickName, userNickName, userId, null, null, remarkName, attention);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int flag , android.view.View callbackArg_0) {
        // Case 1 is the row tap and case 2 the nickname tap; both open the same user home with the
        // fixed type Users when a listener is set, and any other id does nothing.
        switch(flag) {
            case 1:
                // localize variables for thread safety
                // listener
                api.ContentNavigator listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                        listener.openCompanyOrUserHome(callbackArg_0, "Users");
                }
                break;
            case 2:
                // localize variables for thread safety
                boolean listenerJavaLangObjectNull1 = false;
                // listener
                api.ContentNavigator listener1 = mListener;



                listenerJavaLangObjectNull1 = (listener1) != (null);
                if (listenerJavaLangObjectNull1) {
                    listener1.openCompanyOrUserHome(callbackArg_0, "Users");
                }
                break;
        }
    }
    // dirty flags: 0x1L remarkName, 0x2L listener, 0x4L attention, 0x8L subtitle,
    // 0x10L user, 0x20L focusLikeData, 0x40L full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
