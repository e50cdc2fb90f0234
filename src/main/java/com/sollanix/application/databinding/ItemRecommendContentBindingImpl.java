/*
 * Binds a recommended-content list item: setters record which variables changed as bits in a
 * shared dirty mask and request a rebind. Later, executeBindings takes and clears that mask under
 * the object's lock, derives text, counts and visibility from the item, its author, the follow
 * data and the attention flag, and pushes them only to views whose inputs changed. Click listeners
 * created once in the constructor route each tap, tagged with a numeric id, into
 * _internalCallbackOnClick, which forwards to the current click handler. The included org-circle
 * binding is invalidated, observed and executed together with this one.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import api.BindingAdapters;
import api.ContentNavigator;

import com.sollanix.application.R;
import com.sollanix.application.bean.Author;
import com.sollanix.application.bean.DynamicItem;
import com.sollanix.application.bean.FocusLikeData;
import com.sollanix.application.bean.MediaBean;
import com.sollanix.application.bean.OrgCircleBean;
import com.sollanix.application.bean.TopicBean;
import com.sollanix.application.view.FocusOnView;
import com.sollanix.application.view.LikeView;
import com.sollanix.application.view.RemarkNickNameView;
import com.sollanix.application.view.TopicView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

import binding.BR;

import java.util.List;

import callback.ClickHandler;

/**
 * Implementing ClickCallback lets each ClickHandler built with this object and an id call back
 * into _internalCallbackOnClick with that id.
 */
public class ItemRecommendContentBindingImpl extends ItemRecommendContentBinding implements ClickHandler.ClickCallback {

    /**
     * Tells mapBindings that the root (slot 0) holds one include, layout_org_circle, whose binding
     * lands in slot 16 of the 19-slot array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no binding expressions; they still get the fixed slots 17 and 18 so the
     * constructor can pick them up.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final BLConstraintLayout rootLayout;
    /**
     * One final listener per callback id 1 to 7; since they never change they are attached to
     * views only on a full invalidate.
     */
    @Nullable
    public final View.OnClickListener actionClickListener;
    @Nullable
    public final View.OnClickListener remarkNameClickListener;
    @Nullable
    public final View.OnClickListener topicClickListener;
    @Nullable
    public final View.OnClickListener linkClickListener;
    @Nullable
    public final View.OnClickListener rootClickListener;
    @Nullable
    public final View.OnClickListener commentClickListener;
    @Nullable
    public final View.OnClickListener avatarClickListener;
    // holder for include layout
    @Nullable
    public final LayoutDynamicLinkBinding linkBinding;
    // Dirty bits: 0x1 org circle, 0x2 attention, 0x4 dynamicItem, 0x8 clickHandler,
    // 0x10 focusLikeData, 0x20 invalidate all; higher bits record evaluated conditions.
    public long mDirtyFlags = -1L;

    static {
        // 19 slots cover the root (0), bound views 1 to 14, the link include 15, the org-circle
        // include 16 and the id-only views 17 and 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"layout_org_circle"}, new int[]{16}, new int[]{R.layout.layout_org_circle});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_follow, 17);
        sViewsWithIds.put(R.id.cl_content_text, 18);
    }

    public ItemRecommendContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 19-slot array; the other
        // constructor then reads views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public ItemRecommendContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, id 0, which onFieldChange maps to the
        // org-circle binding.
        super(bindingComponent, root, 1
                , (com.sollanix.application.view.FocusOnView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (com.noober.background.view.BLTextView) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (com.sollanix.application.view.LikeView) bindings[12]
                , (com.noober.background.view.BLTextView) bindings[13]
                , (android.widget.TextView) bindings[4]
                , (com.sollanix.application.view.RemarkNickNameView) bindings[5]
                , (com.noober.background.view.BLTextView) bindings[14]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.view.View) bindings[2]
                , (android.widget.FrameLayout) bindings[10]
                , (LayoutOrgCircleBinding) bindings[16]
                , (com.sollanix.application.view.TopicView) bindings[7]
        );
        // The tags served only to let mapBindings locate the views; they are cleared once the
        // references are held.
        this.focusOnView.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (com.noober.background.view.BLConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The link include is optional: if slot 15 is empty, linkBinding stays null, so code using
        // it must check.
        this.linkBinding = bindings[15] != null ? LayoutDynamicLinkBinding.bind((android.view.View) bindings[15]) : null;
        this.imageList.setTag(null);
        this.addressText.setTag(null);
        this.certificationText.setTag(null);
        this.contentText.setTag(null);
        this.likeView.setTag(null);
        this.commentText.setTag(null);
        this.bodyText.setTag(null);
        this.remarkNameView.setTag(null);
        this.actionText.setTag(null);
        this.certificationView.setTag(null);
        this.linkContainer.setTag(null);
        // Marks this binding as the container of the org-circle binding, tying its rebinds to this
        // one.
        setContainedBinding(this.orgCircleBinding);
        this.topicView.setTag(null);
        setRootTag(root);
        // Ids must match the cases in _internalCallbackOnClick: per the attachments in
        // executeBindings, 1 root, 2 avatar, 3 remark name, 4 topic, 5 link, 6 comment, 7 action
        // text.
        actionClickListener = new ClickHandler(this, 7);
        remarkNameClickListener = new ClickHandler(this, 3);
        topicClickListener = new ClickHandler(this, 4);
        linkClickListener = new ClickHandler(this, 5);
        rootClickListener = new ClickHandler(this, 1);
        commentClickListener = new ClickHandler(this, 6);
        avatarClickListener = new ClickHandler(this, 2);
        // Sets the invalidate-all bit, so the first executeBindings runs every block, including
        // attaching the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment suffices because 0x20 is part of every variable mask tested in
            // executeBindings, so any earlier bits are covered.
            mDirtyFlags = 0x20L;
        }
        // The include is invalidated too, so a full rebind refreshes both trees.
        orgCircleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including the org-circle bit 0x1 and leftover condition
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (orgCircleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare; for a known id, a value of the wrong
        // type makes the cast throw.
        boolean variableSet = true;
        if (BR.attention == variableId) {
            setAttention((Boolean) variable);
        } else if (BR.dynamicItem == variableId) {
            setDynamicItem((DynamicItem) variable);
        } else if (BR.clickHandler == variableId) {
            setClickHandler((ContentNavigator) variable);
        } else if (BR.focusLikeData == variableId) {
            setFocusLikeData((FocusLikeData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAttention(@Nullable Boolean Attention) {
        // Storing the value before setting the bit under the lock means a pass that sees the bit
        // also sees the value; requestRebind schedules executeBindings instead of running it now.
        this.attention = Attention;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.attention);
        super.requestRebind();
    }

    @Override
    public void setDynamicItem(@Nullable DynamicItem DynamicItem) {
        this.dynamicItem = DynamicItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dynamicItem);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable ContentNavigator ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setFocusLikeData(@Nullable FocusLikeData FocusLikeData) {
        this.focusLikeData = FocusLikeData;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.focusLikeData);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeOrgCircle((LayoutOrgCircleBinding)object, fieldId);
        }
        return false;
    }
    public final boolean onChangeOrgCircle(LayoutOrgCircleBinding OrgCircle, int fieldId) {
        // Only a whole-object change of the include (BR._all) marks 0x1. Any other field id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include shares this binding's lifecycle owner.
        orgCircleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter called during this pass marks a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reading each variable once into a local lets the whole pass work on one snapshot even if
        // setters run meanwhile.
        Boolean attention = this.attention;
        DynamicItem dynamicItem = this.dynamicItem;
        ContentNavigator clickHandler = this.clickHandler;
        FocusLikeData focusLikeData = this.focusLikeData;

        boolean attentionNotNull;
        // 0x22 means attention changed or everything was invalidated. Bits from 0x100 upward are
        // not inputs; they record which branch each derived condition took during this pass.
        if ((dirtyFlags & 0x22L) != 0L) {
            attentionNotNull = attention != null;
            dirtyFlags |= attentionNotNull ? 0x2000000L : 0x1000000L;
        } else {
            attentionNotNull = false;
        }

        boolean contentNull;
        boolean linkJsonNull;
        boolean commentCountZero;
        boolean addressNull;
        int topicVisibility;
        int commentCount;
        int thumbsUpCount;
        boolean thumbsUp;
        String itemId;
        String creatorId;
        String content;
        String authorId;
        String nickName;
        String remarkOrNickName;
        String avatar;
        String latestCertificationInfo;
        String certificationType;
        String topicName;
        String address;
        String linkJson;
        List<MediaBean> imageInfos;
        OrgCircleBean studysiteCircle;
        // 0x3c covers any change to dynamicItem, clickHandler or focusLikeData, or a full
        // invalidate; narrower masks inside choose what to read, so a handler-only change (0x8)
        // re-reads just id, creator and content.
        if ((dirtyFlags & 0x3cL) != 0L) {
            if ((dirtyFlags & 0x2cL) != 0L) {
                if (dynamicItem != null) {
                    itemId = dynamicItem.getId();
                    creatorId = dynamicItem.getCreatorId();
                    content = dynamicItem.getContent();
                } else {
                    itemId = null;
                    creatorId = null;
                    content = null;
                }
                // The content null check is made only when the item itself changed (0x24), the
                // only case in which contentText is updated.
                if ((dirtyFlags & 0x24L) != 0L) {
                    contentNull = content == null;
                    dirtyFlags |= contentNull ? 0x800000L : 0x400000L;
                } else {
                    contentNull = false;
                }
            } else {
                contentNull = false;
                itemId = null;
                creatorId = null;
                content = null;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                List<TopicBean> topics;
                if (dynamicItem != null) {
                    commentCount = dynamicItem.getCommentCount();
                    imageInfos = dynamicItem.getImageInfos();
                    thumbsUp = dynamicItem.isThumbsUp();
                    studysiteCircle = dynamicItem.getStudysiteCircle();
                    thumbsUpCount = dynamicItem.getThumbsUpCount();
                    address = dynamicItem.getAddress();
                    linkJson = dynamicItem.getLinkJson();
                    topics = dynamicItem.getTopics();
                } else {
                    commentCount = 0;
                    thumbsUp = false;
                    thumbsUpCount = 0;
                    topics = null;
                    imageInfos = null;
                    studysiteCircle = null;
                    address = null;
                    linkJson = null;
                }
                // Each outcome is recorded as a bit: for example, commentCount 0 sets 0x8000 and
                // commentCount 5 sets 0x4000, which later decides between the fixed label and the
                // number text.
                commentCountZero = commentCount == 0;
                addressNull = address == null;
                linkJsonNull = linkJson == null;
                dirtyFlags |= commentCountZero ? 0x8000L : 0x4000L;
                dirtyFlags |= addressNull ? 0x200000L : 0x100000L;
                dirtyFlags |= linkJsonNull ? 0x2000L : 0x1000L;
                TopicBean firstTopic;
                int topicCount;
                // Visibility depends only on size: null or empty topics give GONE, while two
                // topics give VISIBLE with the first topic's name shown.
                if (topics != null) {
                    firstTopic = getFromList(topics, 0);
                    topicCount = topics.size();
                } else {
                    topicCount = 0;
                    firstTopic = null;
                }
                topicName = firstTopic != null ? firstTopic.getName() : null;
                boolean hasTopics = topicCount > 0;
                dirtyFlags |= hasTopics ? 0x800L : 0x400L;
                topicVisibility = hasTopics ? View.VISIBLE : View.GONE;
            } else {
                topicVisibility = 0;
                commentCount = 0;
                thumbsUp = false;
                thumbsUpCount = 0;
                commentCountZero = false;
                addressNull = false;
                linkJsonNull = false;
                topicName = null;
                imageInfos = null;
                studysiteCircle = null;
                address = null;
                linkJson = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                // Mask 0x34 lets a focusLikeData change alone recompute authorId for the follow
                // control; display fields are read only when the item changed, and a null author
                // leaves them all null.
                Author author = dynamicItem != null ? dynamicItem.getAuthor() : null;
                if ((dirtyFlags & 0x24L) != 0L && author != null) {
                    nickName = author.getNickName();
                    avatar = author.getAvatar();
                    latestCertificationInfo = author.getLatestCertificationInfo();
                    certificationType = author.getCertificationType();
                    remarkOrNickName = author.getRemarkOrNickName();
                } else {
                    nickName = null;
                    avatar = null;
                    latestCertificationInfo = null;
                    certificationType = null;
                    remarkOrNickName = null;
                }
                authorId = author != null ? author.getId() : null;
            } else {
                authorId = null;
                latestCertificationInfo = null;
                avatar = null;
                nickName = null;
                remarkOrNickName = null;
                certificationType = null;
            }
        } else {
            commentCount = 0;
            commentCountZero = false;
            addressNull = false;
            contentNull = false;
            thumbsUp = false;
            linkJsonNull = false;
            topicVisibility = 0;
            thumbsUpCount = 0;
            authorId = null;
            content = null;
            latestCertificationInfo = null;
            itemId = null;
            avatar = null;
            linkJson = null;
            creatorId = null;
            nickName = null;
            remarkOrNickName = null;
            topicName = null;
            imageInfos = null;
            studysiteCircle = null;
            address = null;
            certificationType = null;
        }

        // The placeholder resource id matters only on passes that rebind the avatar; otherwise the
        // 0 is never used.
        int defaultAvatar = (dirtyFlags & 0x24L) != 0L ? R.mipmap.ic_user_default_head : 0;
        // Follow state comes from focusLikeData, not from the author; with focusLikeData null the
        // control is bound as not followed.
        boolean focused = (dirtyFlags & 0x34L) != 0L && focusLikeData != null ? focusLikeData.isAttention() : false;
        // Example: commentCount 5 sets 0x4000 and gives the text "5"; commentCount 0 leaves this
        // null and the later block substitutes the fixed label.
        String commentLabel = (dirtyFlags & 0x4000L) != 0L ? "" + commentCount : null;
        // Null and empty link text both hide the link: an empty string is caught here through
        // 0x1000, and null is folded into linkJsonEmpty below.
        boolean linkJsonEmpty = (dirtyFlags & 0x1000L) != 0L && linkJson != null ? linkJson.isEmpty() : false;

        // The org circle block is hidden when the attention flag is true.
        int orgCircleVisibility;
        if ((dirtyFlags & 0x22L) != 0L) {
            // A null attention counts as false, so the org circle is shown for null as well as for
            // false.
            boolean hideOrgCircle = attentionNotNull ? attention : false;
            dirtyFlags |= hideOrgCircle ? 0x20000L : 0x10000L;
            orgCircleVisibility = hideOrgCircle ? View.GONE : View.VISIBLE;
        } else {
            orgCircleVisibility = 0;
        }

        // Same pattern as the link: a non-null address is tested for emptiness here and null is
        // turned into empty below, so an address of "" or null hides addressText and any other
        // text shows it.
        boolean addressEmpty = (dirtyFlags & 0x100000L) != 0L && address != null ? address.isEmpty() : false;
        boolean contentEmpty = (dirtyFlags & 0x400000L) != 0L && content != null ? content.isEmpty() : false;

        int addressVisibility;
        int linkVisibility;
        int contentVisibility;
        // The null flags override the emptiness values here, so each visibility reduces to one
        // boolean; when the item did not change, these locals are placeholders and are never
        // applied.
        if ((dirtyFlags & 0x24L) != 0L) {
            if (linkJsonNull) {
                linkJsonEmpty = true;
            }
            if (commentCountZero) {
                commentLabel = "\u8bc4\u8bba";
            }
            if (addressNull) {
                addressEmpty = true;
            }
            if (contentNull) {
                contentEmpty = true;
            }
            dirtyFlags |= linkJsonEmpty ? 0x200L : 0x100L;
            dirtyFlags |= addressEmpty ? 0x80000L : 0x40000L;
            dirtyFlags |= contentEmpty ? 0x80L : 0x40L;
            addressVisibility = addressEmpty ? View.GONE : View.VISIBLE;
            linkVisibility = linkJsonEmpty ? View.GONE : View.VISIBLE;
            contentVisibility = contentEmpty ? View.GONE : View.VISIBLE;
        } else {
            commentLabel = null;
            contentVisibility = 0;
            addressVisibility = 0;
            linkVisibility = 0;
        }

        if ((dirtyFlags & 0x34L) != 0L) {
            // Bound with the type "Users" and the author id, so the control targets whichever
            // author the item has and shows focusLikeData's attention state.
            BindingAdapters.bindFocusOn(this.focusOnView, focused, "Users", authorId, null, null, null, Boolean.TRUE);
        }
        // Runs only on a full invalidate; the invalidateAll at the end of the constructor
        // guarantees the first pass attaches them.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.avatarImage.setOnClickListener(avatarClickListener);
            this.rootLayout.setOnClickListener(rootClickListener);
            this.commentText.setOnClickListener(commentClickListener);
            this.remarkNameView.setOnClickListener(remarkNameClickListener);
            this.actionText.setOnClickListener(actionClickListener);
            this.linkContainer.setOnClickListener(linkClickListener);
            this.topicView.setOnClickListener(topicClickListener);
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            // All item-derived views are updated together; with a null item, texts are null except
            // the comment label, counts are zero, and the link, address, content and topic views
            // are hidden.
            app.binding.BindingAdapters.bindImgPath(this.avatarImage, avatar, defaultAvatar);
            app.adapter2.BindingAdapters.bindGalleryShow(this.imageList, imageInfos, null, null);
            TextViewBindingAdapter.setText(this.addressText, address);
            this.addressText.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.certificationText, latestCertificationInfo);
            TextViewBindingAdapter.setText(this.contentText, content);
            this.contentText.setVisibility(contentVisibility);
            // The like control is tied to the item id under the type "Idea", with the current
            // liked flag and count.
            BindingAdapters.bindLike(this.likeView, "Idea", itemId, thumbsUp, thumbsUpCount);
            TextViewBindingAdapter.setText(this.commentText, commentLabel);
            BindingAdapters.bindRemarkNickName(this.remarkNameView, remarkOrNickName, nickName, authorId, null, null, null, null);
            BindingAdapters.bindIdentityBackground(this.certificationView, certificationType, null);
            BindingAdapters.bindDynamicLink(this.linkContainer, linkJson);
            this.linkContainer.setVisibility(linkVisibility);
            // The include receives the org circle object; the executeBindingsOn call at the end
            // applies it in the same pass.
            this.orgCircleBinding.setOrgCircle(studysiteCircle);
            BindingAdapters.bindTopicName(this.topicView, topicName);
            this.topicView.setVisibility(topicVisibility);
        }
        if ((dirtyFlags & 0x2cL) != 0L) {
            // Rebound when either the item or the handler changes, since it needs the content,
            // both ids and the handler together.
            BindingAdapters.bindMoreAction(this.bodyText, content, itemId, "Idea", creatorId, clickHandler);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            // The include receives the same click handler as this item.
            this.orgCircleBinding.setPresenter(clickHandler);
        }
        if ((dirtyFlags & 0x22L) != 0L) {
            // Only the include's root visibility is changed here; its inner views are left to the
            // include's own bindings.
            this.orgCircleBinding.getRoot().setVisibility(orgCircleVisibility);
        }
        // Runs the include's pending bindings in this same pass; this also covers a change marked
        // only by bit 0x1, which no block above tests.
        executeBindingsOn(orgCircleBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Each case reads the variables at tap time, not those from the last bind, so a handler
        // set after binding still receives clicks.
        switch (sourceId) {
            case 1: {
                ContentNavigator clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    // A root tap opens the detail with the type "Idea"; nothing happens while
                    // clickHandler is null.
                    clickHandler.openDetailByType(view, "Idea");
                }
                break;
            }
            case 2: {
                ContentNavigator clickHandler = this.clickHandler;
                FocusLikeData focusLikeData = this.focusLikeData;
                // Avatar and remark-name taps do the same thing, and both require the handler and
                // focusLikeData to be present.
                if (clickHandler != null && focusLikeData != null) {
                    clickHandler.openCompanyOrUserHome(view, focusLikeData.getFoucusType());
                }
                break;
            }
            case 3: {
                ContentNavigator clickHandler = this.clickHandler;
                FocusLikeData focusLikeData = this.focusLikeData;
                if (clickHandler != null && focusLikeData != null) {
                    clickHandler.openCompanyOrUserHome(view, focusLikeData.getFoucusType());
                }
                break;
            }
            case 4: {
                DynamicItem dynamicItem = this.dynamicItem;
                ContentNavigator clickHandler = this.clickHandler;
                if (clickHandler != null && dynamicItem != null) {
                    // Passes the first topic; an item with null topics is ignored.
                    List<TopicBean> topics = dynamicItem.getTopics();
                    if (topics != null) {
                        clickHandler.openTopic(view, getFromList(topics, 0));
                    }
                }
                break;
            }
            case 5: {
                DynamicItem dynamicItem = this.dynamicItem;
                ContentNavigator clickHandler = this.clickHandler;
                if (clickHandler != null && dynamicItem != null) {
                    // Passes both the item's link and its link JSON text to the handler.
                    clickHandler.shareLinkParsed(view, dynamicItem.getLink(), dynamicItem.getLinkJson());
                }
                break;
            }
            case 6: {
                ContentNavigator clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.openDetailWithComment(view, "Idea");
                }
                break;
            }
            case 7: {
                DynamicItem dynamicItem = this.dynamicItem;
                ContentNavigator clickHandler = this.clickHandler;
                // Only the handler is checked, so the item is passed as it is, possibly null.
                if (clickHandler != null) {
                    clickHandler.shareToWeChat(view, "Idea", dynamicItem);
                }
                break;
            }
            default:
                break;
        }
    }
}
