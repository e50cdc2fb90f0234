/*
 * Binds a question detail bean to a header layout: author avatar, names, certification info and
 * badge, title, content, time, region text, attached images and linked companies. Each setter
 * stores its variable, sets a dirty bit and requests a rebind. executeBindings then takes and
 * clears those bits under the lock, and updates views only when the question bean has changed or a
 * full rebind is pending. The handler and view model are read only at click time, in
 * _internalCallbackOnClick. The two ClickHandler listeners reach it with source id 1, which opens
 * the author's home, or 2, which opens the first linked company.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import api.BindingAdapters;
import api.ContentNavigator;

import callback.ClickHandler;

import com.sollanix.application.R;
import com.noober.background.view.BLConstraintLayout;

import binding.BR;

import app.navigation.PageNavigator;

public class QuestionTopDetailBindingImpl extends QuestionTopDetailBinding  implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only ll_question is located by id rather than by a binding tag; it fills slot 12 of the
        // 13-slot array that mapBindings builds, and no expression is bound to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_question, 12);
    }
    @NonNull
    public final BLConstraintLayout blContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintContainer;
    /**
     * Click listener for constraintContainer, created with source id 1.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    /**
     * Click listener for positionText, created with source id 2.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    // Bits: 0x1 questionDetail, 0x2 handler, 0x4 viewModel, 0x8 rebind all
    public long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated root and fills 13 slots, using the layout's binding tags plus
     * sViewsWithIds; the next constructor casts each slot to its typed view.
     */
    public QuestionTopDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root BLConstraintLayout and slot 2 the constraint container; every other slot
     * goes to the base class in the order its constructor expects.
     */
    public QuestionTopDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageFilterView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (com.sollanix.application.view.RemarkNickNameView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[4]
            );
        // The tags served only to let mapBindings find each view, so each bound view's tag is
        // reset to null; llQuestion was found by id and is left as it is.
        this.avatarImage.setTag(null);
        this.blContainer = (BLConstraintLayout) bindings[0];
        this.blContainer.setTag(null);
        this.constraintContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.constraintContainer.setTag(null);
        this.recyclerView.setTag(null);
        this.replyCountText.setTag(null);
        this.positionText.setTag(null);
        this.companyText.setTag(null);
        this.nickNameView.setTag(null);
        this.nameText.setTag(null);
        this.contentText.setTag(null);
        this.timeText.setTag(null);
        this.identityView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler( this, 1);
        // The ids 1 and 2 given here are the sourceId values that _internalCallbackOnClick
        // switches on.
        mCallback4 = new ClickHandler( this, 2);
        // Replaces the initial all-ones flags with only the rebind-all bit 0x8, so the first
        // executeBindings both loads the bean views and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, including the initial -1 before the first bind has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id; an id this layout does not declare leaves every field untouched and
        // returns false.
        boolean variableSet = true;
        if (BR.questionDetail == variableId) {
            setQuestionDetail((com.sollanix.application.bean.QuestionDetailBean) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((ContentNavigator) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PageNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PageNavigator viewModel) {
        // Bit 0x4 falls outside every mask executeBindings tests, so a new view model changes no
        // view and is only seen on the next click.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable ContentNavigator handler) {
        // Like the view model, bit 0x2 triggers a pass that updates nothing; the handler is used
        // only by the company click.
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setQuestionDetail(@Nullable com.sollanix.application.bean.QuestionDetailBean questionDetail) {
        // Bit 0x1 lies inside the 0x9 mask, so a new bean, or null, redraws every bean-driven
        // view.
        this.mQuestionDetail = questionDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.questionDetail);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base class is 0, so no observable inside the bean is
        // tracked and only the setters cause rebinds.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setter called during this pass sets fresh bits and
        // requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the bean is null: content counts as empty and is hidden, the
        // region text falls back, and the other text views get null.
        java.util.List<com.sollanix.application.bean.MediaBean> questionDetailImageInfos = null;
        int questionDetailVisibilitySwitchContentIsEmptyVISIBLEGONENumber = 0;
        java.util.List<com.sollanix.application.bean.Enterprise> questionDetailCompanies = null;
        java.lang.String questionDetailContent = null;
        java.lang.String questionDetailIpRegion = null;
        boolean contentIsEmptyBoolean = false;
        boolean ipRegionIsEmptyBoolean = false;
        java.lang.String questionDetailTitle = null;
        com.sollanix.application.bean.Author questionDetailAuthor = null;
        java.lang.String authorNickName = null;
        java.lang.String authorAvatar = null;
        java.lang.String authorId = null;
        int contentNullnoIsEmptyBinding = 0;
        int ipRegionNullnoIsEmptyBinding = 0;
        java.lang.String ipRegionText = null;
        java.lang.String authorLatestCertificationInfo = null;
        java.lang.String authorRemarkOrNickName = null;
        java.lang.String authorCertificationType = null;
        java.lang.String questionDetailTitleNewDate = null;
        com.sollanix.application.bean.QuestionDetailBean questionDetail = mQuestionDetail;
        int bindingMipmapIcUserDefaultHead = 0;

        // Mask 0x9 means either the bean changed or a full rebind is pending.
        if ((dirtyFlags & 0x9L) != 0) {



                if (questionDetail != null) {
                    // read questionDetail.imageInfos
                    questionDetailImageInfos = questionDetail.getImageInfos();
                    // read questionDetail.companies
                    questionDetailCompanies = questionDetail.getCompanies();
                    // read questionDetail.content
                    questionDetailContent = questionDetail.getContent();
                    // read questionDetail.ipRegion
                    questionDetailIpRegion = questionDetail.getIpRegion();
                    // read questionDetail.title
                    questionDetailTitle = questionDetail.getTitle();
                    // read questionDetail.author
                    questionDetailAuthor = questionDetail.getAuthor();
                    // read questionDetail.creationTime
                    questionDetailTitleNewDate = questionDetail.getCreationTime();
                }


                // Author fields stay null when either the bean or its author is null.
                if (questionDetailAuthor != null) {
                    // read questionDetail.author.nickName
                    authorNickName = questionDetailAuthor.getNickName();
                    // read questionDetail.author.avatar
                    authorAvatar = questionDetailAuthor.getAvatar();
                    // read questionDetail.author.id
                    authorId = questionDetailAuthor.getId();
                    // read questionDetail.author.latestCertificationInfo
                    authorLatestCertificationInfo = questionDetailAuthor.getLatestCertificationInfo();
                    // read questionDetail.author.remarkOrNickName
                    authorRemarkOrNickName = questionDetailAuthor.getRemarkOrNickName();
                    // read questionDetail.author.certificationType
                    authorCertificationType = questionDetailAuthor.getCertificationType();
                }
            // A null string is recorded as 1 so the empty checks below can skip calling a method
            // on it.
            if (questionDetailContent == null) {
                // read questionDetail.content == null
                contentNullnoIsEmptyBinding = 1;
            } else {
                contentNullnoIsEmptyBinding = 0;
            }
            if (questionDetailIpRegion == null) {
                // read questionDetail.ipRegion == null
                ipRegionNullnoIsEmptyBinding = 1;
            } else {
                ipRegionNullnoIsEmptyBinding = 0;
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(contentNullnoIsEmptyBinding != 0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(ipRegionNullnoIsEmptyBinding != 0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Content counts as empty when it is null or has length zero; for example, "" gives
            // true, and contentText is then hidden.
            if (contentNullnoIsEmptyBinding != 0) {
                // read (questionDetail.content == null) ? true : (questionDetail.content.isEmpty())
                contentIsEmptyBoolean = true;
            } else {
                // read (questionDetail.content == null) ? true : (questionDetail.content.isEmpty())
                contentIsEmptyBoolean = (questionDetailContent) == null ? true : (questionDetailContent.isEmpty());
            }
            if (ipRegionNullnoIsEmptyBinding != 0) {
                // read (questionDetail.ipRegion == null) ? true : (questionDetail.ipRegion.length() == 0)
                ipRegionIsEmptyBoolean = true;
            } else {
                // read (questionDetail.ipRegion == null) ? true : (questionDetail.ipRegion.length() == 0)
                ipRegionIsEmptyBoolean = (questionDetailIpRegion) == null ? true : (questionDetailIpRegion.length() == 0);
            }
        }
        // Prefix literal plus either the region or the fallback literal: ipRegion "X" gives the
        // prefix plus "X", while null or "" gives the prefix plus the fallback; the result is
        // shown in replyCountText.
        if ((dirtyFlags & 0x9L) != 0) {
            // read ("来自" + (ipRegionIsEmpty ? "未知" : questionDetail.ipRegion))
            ipRegionText = ("来自" + (ipRegionIsEmptyBoolean ? "未知" : questionDetailIpRegion));
        }
        // Empty or null content yields View.GONE, otherwise View.VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {

            if(contentIsEmptyBoolean) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            if(ipRegionIsEmptyBoolean) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            // read contentIsEmpty ? View.GONE : View.VISIBLE
            questionDetailVisibilitySwitchContentIsEmptyVISIBLEGONENumber = ((contentIsEmptyBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Only a full rebind sets the default-head placeholder and attaches both listeners, so
        // they are set once rather than on every bean change; on that pass the placeholder binding
        // runs before the avatar URL binding on the same view.
        if ((dirtyFlags & 0x8L) != 0) {

            bindingMipmapIcUserDefaultHead = R.mipmap.ic_user_default_head;
            app.binding.BindingAdapters.bindImgPath(this.avatarImage, null, bindingMipmapIcUserDefaultHead);
            this.constraintContainer.setOnClickListener(mCallback3);
            this.positionText.setOnClickListener(mCallback4);
        }
        // Pushes each bean-derived value into its view; with a null author, the nickname and
        // identity adapters receive null names, id and certification type.
        if ((dirtyFlags & 0x9L) != 0) {

            app.binding.BindingAdapters.bindImgUrl(this.avatarImage, authorAvatar, false);
            app.adapter2.BindingAdapters.bindGalleryShow(this.recyclerView, questionDetailImageInfos, java.lang.Boolean.TRUE, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyCountText, ipRegionText);
            app.adapter2.BindingAdapters.bindAskTo(this.positionText, questionDetailCompanies);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyText, authorLatestCertificationInfo);
            BindingAdapters.bindRemarkNickName(this.nickNameView, authorRemarkOrNickName, authorNickName, authorId, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, questionDetailTitle);
            this.contentText.setVisibility(questionDetailVisibilitySwitchContentIsEmptyVISIBLEGONENumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, questionDetailContent);
            app.binding.BindingAdapters.bindTimeToMMdd(this.timeText, questionDetailTitleNewDate);
            BindingAdapters.bindIdentityBackground(this.identityView, authorCertificationType, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                PageNavigator viewModel = mViewModel;
                com.sollanix.application.bean.QuestionDetailBean questionDetail = mQuestionDetail;
                // Case 1 does nothing if the view model, the bean or the author is null; otherwise
                // it passes the clicked view and the author's id to navigateToUserHome.
                if (viewModel != null && questionDetail != null) {
                    com.sollanix.application.bean.Author questionDetailAuthor = questionDetail.getAuthor();
                    if (questionDetailAuthor != null) {
                        viewModel.navigateToUserHome(callbackArg_0, questionDetailAuthor.getId());
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ContentNavigator handler = mHandler;
                com.sollanix.application.bean.QuestionDetailBean questionDetail = mQuestionDetail;
                if (handler != null && questionDetail != null) {
                    java.util.List<com.sollanix.application.bean.Enterprise> questionDetailGetCompanies = questionDetail.getCompanies();
                    if (questionDetailGetCompanies != null) {
                        // getFromList returns null for an empty list or a missing index, so a
                        // question with no companies makes this click do nothing; otherwise only
                        // the first company's id and type are used.
                        com.sollanix.application.bean.Enterprise questionDetailGetCompaniesGet0 = getFromList(questionDetailGetCompanies, 0);
                        if (questionDetailGetCompaniesGet0 != null) {
                            handler.openOrgDetail(callbackArg_0, questionDetailGetCompaniesGet0.getId(), questionDetailGetCompaniesGet0.getType());
                        }
                    }
                }
                break;
            }
        }
    }
}
