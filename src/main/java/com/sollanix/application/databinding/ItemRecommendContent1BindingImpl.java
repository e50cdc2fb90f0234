/*
 * Binds one DynamicItem, with its author, first topic and media list, plus a FocusLikeData, to the
 * recommended-content item, and routes seven tap targets to the presenter. Setters mark bits in
 * mDirtyFlags (0x1 item, 0x2 presenter, 0x4 FocusLikeData, 0x8 full refresh) and request a rebind.
 * executeBindings takes and clears those bits and reads only what each mask calls for. It adds
 * derived bits for the null, empty and zero cases and then updates only the views that are
 * affected. Click handlers read the current fields when tapped, so listeners are attached once.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import api.BindingAdapters;
import api.ContentNavigator;

import binding.BR;

import callback.ClickHandler;

import com.sollanix.application.R;
import com.sollanix.application.bean.Author;
import com.sollanix.application.bean.DynamicItem;
import com.sollanix.application.bean.FocusLikeData;
import com.sollanix.application.bean.MediaBean;
import com.sollanix.application.bean.TopicBean;

import java.util.List;

public class ItemRecommendContent1BindingImpl extends ItemRecommendContent1Binding implements ClickHandler.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The footer layout has an id but no binding expression, so it takes slot 17, which makes
        // eighteen slots in all.
        sViewsWithIds.put(R.id.v_follow, 17);
    }
    @NonNull
    public final com.noober.background.view.BLConstraintLayout mboundView0;
    /**
     * The nested link layout sits in slot 16 and gets its own binding object. The field stays null
     * when that slot is empty.
     */
    @Nullable
    public final com.sollanix.application.databinding.LayoutDynamicLinkBinding mboundView16;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    public ItemRecommendContent1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ItemRecommendContent1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sollanix.application.view.FocusOnView) bindings[3]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.noober.background.view.BLTextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.sollanix.application.view.LikeView) bindings[13]
            , (com.noober.background.view.BLTextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (com.sollanix.application.view.RemarkNickNameView) bindings[5]
            , (com.noober.background.view.BLTextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (com.sollanix.application.view.TopicView) bindings[7]
            );
        // Each view's layout tag was needed only while mapBindings filled the array, so it is
        // reset to null once the view is stored.
        this.focusView.setTag(null);
        this.avatarImage.setTag(null);
        this.addressLayout.setTag(null);
        this.mboundView0 = (com.noober.background.view.BLConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        Object linkBindingView = bindings[16];
        // The check means an empty slot produces no nested binding, instead of handing null to
        // bind.
        this.mboundView16 = (linkBindingView != null) ? com.sollanix.application.databinding.LayoutDynamicLinkBinding.bind((View) linkBindingView) : null;
        this.imageList.setTag(null);
        this.addressText.setTag(null);
        this.certificationText.setTag(null);
        this.contentText.setTag(null);
        this.likeView.setTag(null);
        this.commentCountText.setTag(null);
        this.actionText.setTag(null);
        this.nickNameView.setTag(null);
        this.tagText.setTag(null);
        this.certificationView.setTag(null);
        this.linkLayout.setTag(null);
        this.topicView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickHandler(this, 5);
        mCallback1 = new ClickHandler(this, 1);
        mCallback6 = new ClickHandler(this, 6);
        mCallback2 = new ClickHandler(this, 2);
        mCallback7 = new ClickHandler(this, 7);
        mCallback3 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 4);
        // This overwrites the all-ones starting value with only the full-refresh bit 0x8, which
        // every mask below includes, so the first pass binds everything.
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
        if (BR.dynamicItem == variableId) {
            setDynamicItem((com.sollanix.application.bean.DynamicItem) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((api.ContentNavigator) variable);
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
    public void setDynamicItem(@Nullable com.sollanix.application.bean.DynamicItem DynamicItem) {
        this.dynamicItem = DynamicItem;
        synchronized(this) {
            // The item bit 0x1 is part of the 0xb, 0x9 and 0xd masks, so an item change refreshes
            // every value-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dynamicItem);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable api.ContentNavigator Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // The presenter bit 0x2 appears only in the 0xb mask, which drives bindMoreAction. The
            // click handlers read the field directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setFocusLikeData(@Nullable com.sollanix.application.bean.FocusLikeData FocusLikeData) {
        this.focusLikeData = FocusLikeData;
        synchronized(this) {
            // The FocusLikeData bit 0x4 appears only in the 0xd mask, which drives the focus view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.focusLikeData);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so there is never a
        // change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step lets a setter that runs during this
            // pass leave its bit for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        DynamicItem dynamicItem = this.dynamicItem;
        ContentNavigator presenter = this.presenter;
        FocusLikeData focusLikeData = this.focusLikeData;
        // dynamicItem.content == null || dynamicItem.content.empty
        boolean dynamicItemContentNullOrEmpty = true;
        String dynamicItemCreatorId;
        boolean dynamicItemContentNull;
        boolean dynamicItemCommentCount0;
        boolean dynamicItemAddressNull;
        boolean dynamicItemLinkJsonNull;
        String authorNickName;
        String authorRemarkOrNickName;
        String authorId;
        List<MediaBean> dynamicItemImageInfos;
        String dynamicTopicName;
        int dynamicItemCommentCount;
        boolean dynamicItemIsThumbsUp;
        int dynamicItemThumbsUpCount;
        String authorAvatar;
        String authorLatestCertificationInfo;
        String authorCertificationType;
        String dynamicItemId;
        String dynamicItemContent;
        String dynamicItemLinkJson;
        String dynamicItemAddress;
        int topicViewVisibility;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb means the item, the presenter or a full refresh. The id, creator id and content
            // are read here because bindMoreAction needs them even when only the presenter
            // changed.
            if ((dirtyFlags & 0xbL) != 0) {
                if (dynamicItem != null) {
                    // read dynamicItem.id
                    dynamicItemId = dynamicItem.getId();
                    // read dynamicItem.creatorId
                    dynamicItemCreatorId = dynamicItem.getCreatorId();
                    // read dynamicItem.content
                    dynamicItemContent = dynamicItem.getContent();
                } else {
                    dynamicItemId = null;
                    dynamicItemCreatorId = null;
                    dynamicItemContent = null;
                }
                // Bit 0x80000 records null content and 0x40000 records non-null content. The
                // latter allows the isEmpty check further down.
                if ((dirtyFlags & 0x9L) != 0) {
                    dynamicItemContentNull = dynamicItemContent == null;
                    if (dynamicItemContentNull) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                } else {
                    // When only the presenter changed, this false is never used, because the
                    // visibility step below requires item bits.
                    dynamicItemContentNull = false;
                }
            } else {
                dynamicItemContentNull = false;
                dynamicItemId = null;
                dynamicItemCreatorId = null;
                dynamicItemContent = null;
            }
            // 0x9 means the item or a full refresh. These values feed only views that are
            // refreshed under the same mask.
            if ((dirtyFlags & 0x9L) != 0) {
                List<TopicBean> dynamicItemTopics;
                if (dynamicItem != null) {
                    dynamicItemCommentCount = dynamicItem.getCommentCount();
                    dynamicItemImageInfos = dynamicItem.getImageInfos();
                    dynamicItemIsThumbsUp = dynamicItem.isThumbsUp();
                    dynamicItemThumbsUpCount = dynamicItem.getThumbsUpCount();
                    dynamicItemAddress = dynamicItem.getAddress();
                    dynamicItemLinkJson = dynamicItem.getLinkJson();
                    dynamicItemTopics = dynamicItem.getTopics();
                } else {
                    // A null item binds as zero comments, not thumbed up, and no topics, address,
                    // link or media.
                    dynamicItemCommentCount = 0;
                    dynamicItemIsThumbsUp = false;
                    dynamicItemThumbsUpCount = 0;
                    dynamicItemTopics = null;
                    dynamicItemImageInfos = null;
                    dynamicItemAddress = null;
                    dynamicItemLinkJson = null;
                }
                // Each test records one of two bits: 0x2000 or 0x1000 for zero or nonzero
                // comments, 0x20000 or 0x10000 for null or non-null address, and 0x800 or 0x400
                // for null or non-null link JSON.
                dynamicItemCommentCount0 = dynamicItemCommentCount == 0;
                dynamicItemAddressNull = dynamicItemAddress == null;
                dynamicItemLinkJsonNull = dynamicItemLinkJson == null;
                if (dynamicItemCommentCount0) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
                if (dynamicItemAddressNull) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
                if (dynamicItemLinkJsonNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
                TopicBean dynamicTopic;
                int dynamicItemTopicsSize;
                if (dynamicItemTopics != null) {
                    // read dynamicItem.topics.get(0)
                    dynamicTopic = getFromList(dynamicItemTopics, 0);
                    dynamicItemTopicsSize = dynamicItemTopics.size();
                } else {
                    dynamicItemTopicsSize = 0;
                    dynamicTopic = null;
                }
                if (dynamicTopic != null) {
                    dynamicTopicName = dynamicTopic.getName();
                } else {
                    dynamicTopicName = null;
                }
                // dynamicItem.topics.size > 0
                boolean dynamicItemTopicsSize0 = dynamicItemTopicsSize > 0;
                if (dynamicItemTopicsSize0) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
                // Topics [A] give size 1, bit 0x200 and VISIBLE. An empty or null list gives size
                // 0, bit 0x100 and GONE.
                topicViewVisibility = dynamicItemTopicsSize0 ? View.VISIBLE : View.GONE;
            } else {
                // These defaults are never applied, because every view that uses them is guarded
                // by the 0x9 mask.
                topicViewVisibility = 0;
                dynamicItemCommentCount = 0;
                dynamicItemIsThumbsUp = false;
                dynamicItemThumbsUpCount = 0;
                dynamicItemCommentCount0 = false;
                dynamicItemAddressNull = false;
                dynamicItemLinkJsonNull = false;
                dynamicItemImageInfos = null;
                dynamicTopicName = null;
                dynamicItemAddress = null;
                dynamicItemLinkJson = null;
            }
            // 0xd adds the FocusLikeData bit. The author id is read under this wider mask because
            // the focus view needs it when only FocusLikeData changed. The display fields are read
            // only when item bits are set.
            if ((dirtyFlags & 0xdL) != 0) {
                Author dynamicItemAuthor;
                if (dynamicItem != null) {
                    dynamicItemAuthor = dynamicItem.getAuthor();
                } else {
                    dynamicItemAuthor = null;
                }
                if ((dirtyFlags & 0x9L) != 0 && dynamicItemAuthor != null) {
                    authorNickName = dynamicItemAuthor.getNickName();
                    authorAvatar = dynamicItemAuthor.getAvatar();
                    authorLatestCertificationInfo = dynamicItemAuthor.getLatestCertificationInfo();
                    authorCertificationType = dynamicItemAuthor.getCertificationType();
                    authorRemarkOrNickName = dynamicItemAuthor.getRemarkOrNickName();
                } else {
                    authorNickName = null;
                    authorAvatar = null;
                    authorLatestCertificationInfo = null;
                    authorCertificationType = null;
                    authorRemarkOrNickName = null;
                }
                if (dynamicItemAuthor != null) {
                    authorId = dynamicItemAuthor.getId();
                } else {
                    authorId = null;
                }
            } else {
                authorId = null;
                authorNickName = null;
                authorRemarkOrNickName = null;
                authorAvatar = null;
                authorLatestCertificationInfo = null;
                authorCertificationType = null;
            }
        } else {
            // With none of the four bits set, every value stays at its default and no view is
            // touched.
            topicViewVisibility = 0;
            dynamicItemCommentCount = 0;
            dynamicItemIsThumbsUp = false;
            dynamicItemContentNull = false;
            dynamicItemCommentCount0 = false;
            dynamicItemAddressNull = false;
            dynamicItemLinkJsonNull = false;
            dynamicItemThumbsUpCount = 0;
            authorId = null;
            dynamicItemContent = null;
            dynamicItemId = null;
            dynamicItemImageInfos = null;
            dynamicItemCreatorId = null;
            authorNickName = null;
            authorRemarkOrNickName = null;
            authorAvatar = null;
            dynamicTopicName = null;
            dynamicItemAddress = null;
            dynamicItemLinkJson = null;
            authorLatestCertificationInfo = null;
            authorCertificationType = null;
        }
        long dynamicItemDirty = dirtyFlags & 0x9L;
        // The default head image id is chosen only on an item pass. Otherwise the avatar is not
        // rebound at all.
        int avatarPlaceholderId = dynamicItemDirty != 0 ? R.mipmap.ic_user_default_head : 0;
        // focusLikeData != null ? focusLikeData.isAttention : false
        boolean focusLikeDataIsAttention = (dirtyFlags & 0xdL) != 0 && focusLikeData != null ? focusLikeData.isAttention() : false;
        // This is set only for a nonzero count, so 12 comments give the label "12". A zero count
        // is replaced with a fixed label below.
        String commentCountLabel = (dirtyFlags & 0x1000L) != 0 ? "" + dynamicItemCommentCount : null;
        boolean dynamicItemLinkJsonEmpty;
        // isEmpty runs only when the non-null bit was set above. Null values are folded into the
        // empty case in the next block.
        if ((dirtyFlags & 0x400L) != 0 && dynamicItemLinkJson != null) {
            dynamicItemLinkJsonEmpty = dynamicItemLinkJson.isEmpty();
        } else {
            dynamicItemLinkJsonEmpty = false;
        }
        boolean dynamicItemAddressEmpty;
        if ((dirtyFlags & 0x10000L) != 0 && dynamicItemAddress != null) {
            dynamicItemAddressEmpty = dynamicItemAddress.isEmpty();
        } else {
            dynamicItemAddressEmpty = false;
        }
        boolean dynamicItemContentEmpty = (dirtyFlags & 0x40000L) != 0 && dynamicItemContent != null ? dynamicItemContent.isEmpty() : false;
        int linkLayoutVisibility;
        int addressLayoutVisibility;
        int contentTextVisibility;
        // Folds null and empty together. For example, a null address sets the null flag, then
        // empty becomes true, bit 0x8000 is set and the layout is GONE. An address of "" takes bit
        // 0x10000, isEmpty is true and the layout is GONE. "abc" takes 0x4000 and is VISIBLE. The
        // link uses 0x80 and 0x40, and content uses 0x20 and 0x10, in the same way.
        if (dynamicItemDirty != 0) {
            if (dynamicItemLinkJsonNull) {
                dynamicItemLinkJsonEmpty = true;
            }
            if (dynamicItemCommentCount0) {
                // Zero comments show a fixed text label instead of the digit 0.
                commentCountLabel = "\u8bc4\u8bba";
            }
            if (dynamicItemAddressNull) {
                dynamicItemAddressEmpty = true;
            }
            // For null content the flag keeps its starting value of true, so the text is hidden.
            if (!dynamicItemContentNull) {
                dynamicItemContentNullOrEmpty = dynamicItemContentEmpty;
            }
            if (dynamicItemLinkJsonEmpty) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
            if (dynamicItemAddressEmpty) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
            if (dynamicItemContentNullOrEmpty) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
            linkLayoutVisibility = dynamicItemLinkJsonEmpty ? View.GONE : View.VISIBLE;
            addressLayoutVisibility = dynamicItemAddressEmpty ? View.GONE : View.VISIBLE;
            contentTextVisibility = dynamicItemContentNullOrEmpty ? View.GONE : View.VISIBLE;
        } else {
            // These zeros are never applied, because every view that would take them is guarded by
            // the 0x9 mask.
            commentCountLabel = null;
            linkLayoutVisibility = 0;
            contentTextVisibility = 0;
            addressLayoutVisibility = 0;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs when either the item or the FocusLikeData changed, because it needs both the
            // author id and isAttention.
            BindingAdapters.bindFocusOn(this.focusView, focusLikeDataIsAttention, "Users", authorId, null, null, null, Boolean.TRUE);
        }
        // The listener objects never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            this.avatarImage.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
            this.commentCountText.setOnClickListener(mCallback6);
            this.nickNameView.setOnClickListener(mCallback3);
            this.tagText.setOnClickListener(mCallback7);
            this.linkLayout.setOnClickListener(mCallback5);
            this.topicView.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            app.binding.BindingAdapters.bindImgPath(this.avatarImage, authorAvatar, avatarPlaceholderId);
            this.addressLayout.setVisibility(addressLayoutVisibility);
            app.adapter2.BindingAdapters.bindGalleryShow(this.imageList, dynamicItemImageInfos, null, null);
            TextViewBindingAdapter.setText(this.addressText, dynamicItemAddress);
            TextViewBindingAdapter.setText(this.certificationText, authorLatestCertificationInfo);
            TextViewBindingAdapter.setText(this.contentText, dynamicItemContent);
            this.contentText.setVisibility(contentTextVisibility);
            // The like view receives the item id under the type "Idea", together with the current
            // thumbs-up state and count.
            BindingAdapters.bindLike(this.likeView, "Idea", dynamicItemId, dynamicItemIsThumbsUp, dynamicItemThumbsUpCount);
            TextViewBindingAdapter.setText(this.commentCountText, commentCountLabel);
            // Both the remark-or-nickname and the plain nickname are passed, with the author id.
            BindingAdapters.bindRemarkNickName(this.nickNameView, authorRemarkOrNickName, authorNickName, authorId, null, null, null, null);
            BindingAdapters.bindIdentityBackground(this.certificationView, authorCertificationType, null);
            BindingAdapters.bindDynamicLink(this.linkLayout, dynamicItemLinkJson);
            this.linkLayout.setVisibility(linkLayoutVisibility);
            BindingAdapters.bindTopicName(this.topicView, dynamicTopicName);
            this.topicView.setVisibility(topicViewVisibility);
        }
        // Also runs on a presenter change, because the presenter is handed to the adapter here
        // rather than read at tap time.
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.bindMoreAction(this.actionText, dynamicItemContent, dynamicItemId, "Idea", dynamicItemCreatorId, presenter);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the fields at tap time, so a tap that arrives before the values it needs
        // are set does nothing.
        switch(sourceId) {
            case 1: {
                ContentNavigator presenter = this.presenter;
                if (presenter != null) {
                    presenter.openDetailByType(callbackArg_0, "Idea");
                }
                break;
            }
            case 2: {
                ContentNavigator presenter = this.presenter;
                FocusLikeData focusLikeData = this.focusLikeData;
                if (presenter != null && focusLikeData != null) {
                    // The avatar (id 2) and the name (id 3) make the same presenter call. Each
                    // takes its type from FocusLikeData and needs both the presenter and
                    // FocusLikeData.
                    presenter.openCompanyOrUserHome(callbackArg_0, focusLikeData.getFoucusType());
                }
                break;
            }
            case 3: {
                ContentNavigator presenter = this.presenter;
                FocusLikeData focusLikeData = this.focusLikeData;
                if (presenter != null && focusLikeData != null) {
                    presenter.openCompanyOrUserHome(callbackArg_0, focusLikeData.getFoucusType());
                }
                break;
            }
            case 4: {
                DynamicItem dynamicItem = this.dynamicItem;
                ContentNavigator presenter = this.presenter;
                if (presenter != null && dynamicItem != null) {
                    // read dynamicItem.topics
                    List<TopicBean> dynamicItemTopics = dynamicItem.getTopics();
                    if (dynamicItemTopics != null) {
                        // Opens the first topic. For an empty list, getFromList passes null on.
                        presenter.openTopic(callbackArg_0, ViewDataBinding.getFromList(dynamicItemTopics, 0));
                    }
                }
                break;
            }
            case 5: {
                DynamicItem dynamicItem = this.dynamicItem;
                ContentNavigator presenter = this.presenter;
                if (presenter != null && dynamicItem != null) {
                    // Passes both getLink and getLinkJson of the current item.
                    presenter.shareLinkParsed(callbackArg_0, dynamicItem.getLink(), dynamicItem.getLinkJson());
                }
                break;
            }
            case 6: {
                ContentNavigator presenter = this.presenter;
                if (presenter != null) {
                    presenter.openDetailWithComment(callbackArg_0, "Idea");
                }
                break;
            }
            case 7: {
                DynamicItem dynamicItem = this.dynamicItem;
                ContentNavigator presenter = this.presenter;
                if (presenter != null) {
                    // Only the presenter is checked here. The item is passed as it stands, which
                    // may be null.
                    presenter.shareToWeChat(callbackArg_0, "Idea", dynamicItem);
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
