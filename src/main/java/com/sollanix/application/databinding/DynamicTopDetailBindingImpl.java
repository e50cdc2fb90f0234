/*
 * Binds a DynamicDetailBean, a PageNavigator and a top flag onto a header layout of nine views,
 * following the ViewDataBinding dirty-flag cycle. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits, then
 * refreshes only the view groups whose bits are set. The detail bean drives the avatar, name,
 * certification, content, gallery and topic views, while the top flag alone decides whether the
 * follow view is shown. Three click listeners route back through _internalCallbackOnClick, which
 * reads the current detail and navigator at click time to open the creator's home page or the
 * first topic.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import api.BindingAdapters;

import com.sollanix.application.R;
import com.sollanix.application.bean.Author;
import com.sollanix.application.bean.DynamicDetailBean;
import com.sollanix.application.bean.MediaBean;
import com.sollanix.application.bean.TopicBean;
import com.sollanix.application.view.FocusOnView;
import com.sollanix.application.view.RemarkNickNameView;
import com.sollanix.application.view.TopicView;

import app.navigation.PageNavigator;

import java.util.List;

import binding.BR;

import callback.ClickHandler;

public class DynamicTopDetailBindingImpl extends DynamicTopDetailBinding implements ClickHandler.ClickCallback {

    /**
     * Both tables are null, so mapBindings collects the nine views without any included layouts or
     * id-only lookups.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // Bits: 1 = detail, 2 = handler, 4 = topFlag, 8 = full rebind
    public long mDirtyFlags;
    /**
     * Index 0 of the mapped views; it is kept here because the base constructor receives only the
     * eight inner views.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Avatar listener with source id 1; like the other two, it is created in the constructor and
     * attached only when a full rebind runs.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Maps the nine tagged views under root into an array, with index 0 being the root layout, and
     * hands that array to the array constructor below.
     */
    public DynamicTopDetailBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long flag;
        // The dirty bits are copied and cleared under the lock, so a setter running during this
        // pass marks its bit for the next pass instead of losing it.
        synchronized (this) {
            flag = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DynamicDetailBean dynamicDetailBean = mDetail;
        Boolean topFlagValue = mTopFlag;
        // Mask 9 selects a detail change or a full rebind; every detail-derived value is computed
        // and pushed to the views only when one of those bits is set.
        long detailFlags = flag & 9L;
        int defaultHead;
        String certificationInfo;
        String remarkOrNickName;
        String nickName;
        int topicVisibility;
        String content;
        boolean isAttention;
        List<MediaBean> imageInfos;
        String topicName;
        int contentVisibility;
        String certificationType;
        String avatar;
        String authorId;
        if (detailFlags != 0L) {
            // The placeholder avatar resource is chosen only in this branch, which is the same
            // condition under which bindImgPath later receives it.
            defaultHead = R.mipmap.ic_user_default_head;
            List<TopicBean> topics;
            Author author;
            // A null detail leaves every derived value null or false, so the bound views receive
            // nulls rather than keeping the previous bean's values.
            if (dynamicDetailBean != null) {
                topics = dynamicDetailBean.getTopics();
                content = dynamicDetailBean.getContent();
                isAttention = dynamicDetailBean.isAttention();
                imageInfos = dynamicDetailBean.getImageInfos();
                author = dynamicDetailBean.getAuthor();
            } else {
                isAttention = false;
                author = null;
                topics = null;
                content = null;
                imageInfos = null;
            }
            TopicBean firstTopic;
            int topicCount;
            if (topics != null) {
                // getFromList returns null for an index past the end of the list, so an empty
                // topic list gives a null first topic and a null topic name.
                firstTopic = ViewDataBinding.getFromList(topics, 0);
                topicCount = topics.size();
            } else {
                topicCount = 0;
                firstTopic = null;
            }
            boolean contentEmpty;
            // Only a non-null empty string counts as empty. Null content keeps the content view
            // visible (0) with null text, while an empty content string makes it GONE (8).
            if (content != null) {
                contentEmpty = content.isEmpty();
            } else {
                contentEmpty = false;
            }
            if (detailFlags != 0L) {
                flag |= contentEmpty ? 512L : 256L;
            }
            if (author != null) {
                certificationInfo = author.getLatestCertificationInfo();
                remarkOrNickName = author.getRemarkOrNickName();
                certificationType = author.getCertificationType();
                avatar = author.getAvatar();
                nickName = author.getNickName();
                authorId = author.getId();
            } else {
                authorId = null;
                certificationInfo = null;
                remarkOrNickName = null;
                certificationType = null;
                avatar = null;
                nickName = null;
            }
            topicName = firstTopic != null ? firstTopic.getName() : null;
            // A null list and an empty list both give a count of 0, which hides the topic view
            // with GONE (8); one or more topics show it (0).
            boolean noTopics = topicCount == 0;
            contentVisibility = contentEmpty ? 8 : 0;
            if ((flag & 9L) != 0L) {
                flag |= noTopics ? 32L : 16L;
            }
            topicVisibility = noTopics ? 8 : 0;
        } else {
            defaultHead = 0;
            topicVisibility = 0;
            isAttention = false;
            contentVisibility = 0;
            authorId = null;
            certificationInfo = null;
            content = null;
            imageInfos = null;
            avatar = null;
            remarkOrNickName = null;
            nickName = null;
            topicName = null;
            certificationType = null;
        }
        // Mask 0xc (12) selects a top-flag change or a full rebind.
        long topFlagFlags = flag & 0xcL;
        int focusVisibility;
        if (topFlagFlags != 0L) {
            // safeUnbox turns a null flag into false, so null or false keeps the follow view
            // visible (0), and only true hides it (8).
            boolean notTop = !ViewDataBinding.safeUnbox(topFlagValue);
            if (topFlagFlags != 0L) {
                flag |= notTop ? 128L : 64L;
            }
            focusVisibility = notTop ? 0 : 8;
        } else {
            focusVisibility = 0;
        }
        if ((flag & 0xcL) != 0L) {
            focusOnView.setVisibility(focusVisibility);
        }
        // A handler change (bit 2) refreshes nothing here. Clicks read mHandler when they fire, so
        // a new navigator takes effect without rebinding.
        if ((flag & 9L) != 0L) {
            BindingAdapters.bindFocusOn(focusOnView, isAttention, "Users", authorId, null, null, null, null);
            app.binding.BindingAdapters.bindImgPath(avatarView, avatar, defaultHead);
            app.adapter2.BindingAdapters.bindGalleryShow(recyclerView, imageInfos, Boolean.TRUE, null);
            TextViewBindingAdapter.setText(primaryText, certificationInfo);
            secondaryText.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(secondaryText, content);
            BindingAdapters.bindRemarkNickName(nickNameView, remarkOrNickName, nickName, authorId, null, null, null, null);
            BindingAdapters.bindIdentityBackground(dividerView, certificationType, null);
            api.BindingAdapters.bindTopicName(topicView, topicName);
            topicView.setVisibility(topicVisibility);
        }
        // Listeners are attached only on a full rebind, which the constructor triggers through
        // invalidateAll, so they do not depend on any bound value.
        if ((flag & 8L) != 0L) {
            avatarView.setOnClickListener(mCallback1);
            nickNameView.setOnClickListener(mCallback2);
            topicView.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Ids 1 and 2 both open the home page for the detail's creator id. Nothing happens while
        // the navigator or the detail is null.
        if (sourceId == 1) {
            DynamicDetailBean dynamicDetailBean = mDetail;
            PageNavigator pageNavigator = mHandler;
            if (pageNavigator != null && dynamicDetailBean != null) {
                pageNavigator.navigateToUserHome(view, dynamicDetailBean.getCreatorId());
            }
        } else if (sourceId == 2) {
            DynamicDetailBean dynamicDetailBean = mDetail;
            PageNavigator pageNavigator = mHandler;
            if (pageNavigator != null && dynamicDetailBean != null) {
                pageNavigator.navigateToUserHome(view, dynamicDetailBean.getCreatorId());
            }
        } else if (sourceId == 3) {
            DynamicDetailBean dynamicDetailBean = mDetail;
            PageNavigator pageNavigator = mHandler;
            if (pageNavigator != null && dynamicDetailBean != null) {
                // A null topic list does nothing; otherwise the first topic is passed, which is
                // the same one whose name the topic view shows.
                List<TopicBean> topics = dynamicDetailBean.getTopics();
                if (topics != null) {
                    pageNavigator.navigateToTopic(view, ViewDataBinding.getFromList(topics, 0));
                }
            }
        }
    }

    @Override
    public void setDetail(@Nullable DynamicDetailBean detailBean)
    {
        // The field is written before the bit is set; requestRebind schedules executeBindings,
        // which then reads whatever value is latest.
        mDetail = detailBean;
        synchronized(this)
        {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable PageNavigator navigator)
    {
        mHandler = navigator;
        synchronized(this)
        {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setTopFlag(@Nullable Boolean topFlagValue)
    {
        mTopFlag = topFlagValue;
        synchronized(this)
        {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.topFlag);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        // Reports true while any dirty bit is still waiting for executeBindings.
        synchronized(this)
        {
            if(mDirtyFlags != 0L)
            {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll()
    {
        // Replaces the pending bits with 8 instead of adding to them. Bit 8 falls inside both
        // refresh masks (9 and 0xc) and the listener check, so the next pass rebinds everything.
        synchronized(this)
        {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId)
    {
        // Always false, because the binding was built with zero observable local fields.
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj)
    {
        // Returns true when the id matches detail, handler or topFlag and the value went to that
        // setter; any other id is ignored and yields false. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean flag = true;
        if(BR.detail == i)
        {
            setDetail((DynamicDetailBean)obj);
        } else
        if(BR.handler == i)
        {
            setHandler((PageNavigator)obj);
        } else
        {
            if(BR.topFlag != i)
            {
                flag = false;
            } else
            {
                setTopFlag((Boolean)obj);
                return true;
            }
        }
        return flag;
    }

    public DynamicTopDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object boundViews[])
    {
        // Casts each mapped view by index to the type the base class expects, so these indices
        // must match the order that mapBindings produced.
        super(bindingComponent, view, 0, (FocusOnView)boundViews[5], (ImageFilterView)boundViews[1], (RecyclerView)boundViews[8], (TextView)boundViews[4], (TextView)boundViews[7], (RemarkNickNameView)boundViews[3], (View)boundViews[2], (TopicView)boundViews[6]);
        // This -1 is overwritten by invalidateAll below, which sets the pending bits to 8.
        mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find each view.
        focusOnView.setTag(null);
        avatarView.setTag(null);
        rootLayout = (ConstraintLayout)boundViews[0];
        rootLayout.setTag(null);
        recyclerView.setTag(null);
        primaryText.setTag(null);
        secondaryText.setTag(null);
        nickNameView.setTag(null);
        dividerView.setTag(null);
        topicView.setTag(null);
        setRootTag(view);
        // Each listener carries this binding and a source id that _internalCallbackOnClick
        // switches on: 1 for the avatar, 2 for the nick name, 3 for the topic view.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        invalidateAll();
    }
}
