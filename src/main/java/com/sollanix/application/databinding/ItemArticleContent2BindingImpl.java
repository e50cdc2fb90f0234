/*
 * Binds an article item, a source type string, a navigation helper and a collected flag to a row
 * made of three included bindings, a topic view and a clickable root. Setters set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits, works out the
 * first topic's name and visibility, and forwards the values to the two includes that take
 * variables. invalidateAll sets bit 0x80, and the constructor relies on that bit to attach the
 * click listeners and a constant selected flag on the first pass. Clicks on the root and the topic
 * view lead to navigation calls on the helper.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.adapter2.NavigationHelper;

import binding.BR;

import callback.ClickHandler;

import com.sollanix.application.R;
import com.sollanix.application.bean.ArticleItem;
import com.sollanix.application.bean.TopicBean;
import com.sollanix.application.view.TopicView;
import com.noober.background.view.BLConstraintLayout;

import java.util.List;

/**
 * Two ClickHandler listeners, with indices 1 and 2, call back into _internalCallbackOnClick.
 */
public class ItemArticleContent2BindingImpl extends ItemArticleContent2Binding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // dirty flag
    public long mDirtyFlags = -1L;

    static {
        // Eight slots; the root in slot 0 includes three layouts whose bindings land in slots 3, 4
        // and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"item_user_info_part", "item_my_article", "item_creator_bottom_handler"}, new int[] {3, 4, 5}, new int[] {R.layout.item_user_info_part, R.layout.item_my_article, R.layout.item_creator_bottom_handler});
        // These three views are found by id into slots 2, 6 and 7; the rest come from layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_bottom_handler_part, 2);
        sViewsWithIds.put(R.id.gp_not_self, 6);
        sViewsWithIds.put(R.id.gp_self, 7);
    }

    @NonNull
    public final BLConstraintLayout rootLayout;
    /**
     * mCallback1 goes on the root layout and mCallback2 on the topic view.
     */
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;

    public ItemArticleContent2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * The 3 passed to super is the number of observed includes, which onFieldChange matches by the
     * ids 0 to 2.
     */
    public ItemArticleContent2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (ItemMyArticleBinding) bindings[4]
                , (bindings[2] != null) ? ItemBottomHandlerPartBinding.bind((View) bindings[2]) : null
                , (ItemCreatorBottomHandlerBinding) bindings[5]
                , (TopicView) bindings[1]
                , (ItemUserInfoPartBinding) bindings[3]
                , (Group) bindings[6]
                , (Group) bindings[7]
                );
        setContainedBinding(this.myArticleBinding);
        setContainedBinding(this.creatorBottomHandlerBinding);
        this.topicView.setTag(null);
        setContainedBinding(this.userInfoPartBinding);
        this.rootLayout = (BLConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        // Bit 0x80 makes the first pass bind everything and attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with the full-rebind bit, which every block in
                // executeBindings tests through its mask.
                mDirtyFlags = 0x80L;
        }
        // Each contained include is invalidated too, so its own views refresh on the next pass.
        userInfoPartBinding.invalidateAll();
        myArticleBinding.invalidateAll();
        creatorBottomHandlerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any dirty bit here or in any of the three includes counts as pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userInfoPartBinding.hasPendingBindings()) {
            return true;
        }
        if (myArticleBinding.hasPendingBindings()) {
            return true;
        }
        if (creatorBottomHandlerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.sourceType == variableId) {
            setSourceType((String) variable);
        }
        else if (BR.handler == variableId) {
            setClickHandler((NavigationHelper) variable);
        }
        else if (BR.article == variableId) {
            setArticle((ArticleItem) variable);
        }
        else if (BR.isCollected == variableId || BR.isOther == variableId) {
            setIsCollected((Boolean) variable);
        }
        else {
            // An unknown id returns false, so the caller knows nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setter bits are 0x20 article, 0x10 click handler, 0x40 collected and 0x8 source type; each
     * setter then requests a rebind.
     */
    public void setArticle(@Nullable ArticleItem Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable NavigationHelper ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // The helper is announced under BR.handler, the same id that setVariable routes to it.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setIsCollected(@Nullable Boolean IsCollected) {
        this.mIsCollected = IsCollected;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Announced as BR.isCollected even when the value came in through BR.isOther.
        notifyPropertyChanged(BR.isCollected);
        super.requestRebind();
    }
    public void setSourceType(@Nullable String SourceType) {
        this.mSourceType = SourceType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.sourceType);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner passes to the three includes so that their observers share its lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.userInfoPartBinding.setLifecycleOwner(lifecycleOwner);
        this.myArticleBinding.setLifecycleOwner(lifecycleOwner);
        this.creatorBottomHandlerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 are the article, user-info and creator bottom handler includes, which set
        // bits 0x1, 0x2 and 0x4. No block in executeBindings tests those bits, though each include
        // is still executed at the end.
        switch (localFieldId) {
            case 0 :
                return onChangeMyArticle((ItemMyArticleBinding) object, fieldId);
            case 1 :
                return onChangeUserInfoPart((ItemUserInfoPartBinding) object, fieldId);
            case 2 :
                return onChangeCreatorBottomHandler((ItemCreatorBottomHandlerBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMyArticle(ItemMyArticleBinding MyArticle, int fieldId) {
        // Only BR._all counts as a change; returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserInfoPart(ItemUserInfoPartBinding UserInfoPart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCreatorBottomHandler(ItemCreatorBottomHandlerBinding CreatorBottomHandler, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter that runs during this pass marks the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String sourceType = mSourceType;
        NavigationHelper clickHandler = mClickHandler;
        ArticleItem article = mArticle;
        Boolean collected = mIsCollected;
        // Stays VISIBLE unless the topic checks below decide to hide the view.
        int topicVisibility = View.VISIBLE;
        boolean topicsNull;
        String topicName;
        // 0xa0 is the article or full-rebind bit; the topic is worked out only then.
        if ((dirtyFlags & 0xa0L) != 0) {
            List<TopicBean> topics;
            if (article != null) {
                topics = article.getTopics();
            }
            else {
                topics = null;
            }
            TopicBean firstTopic;
            if (topics != null) {
                // getFromList returns null when the index is out of range, so an empty topic list
                // yields no first topic.
                firstTopic = ViewDataBinding.getFromList(topics, 0);
            }
            else {
                firstTopic = null;
            }
            // Bits 0x100 to 0x2000 only carry these branch results within this pass; they never
            // return to mDirtyFlags.
            topicsNull = topics == null;
            if (topicsNull) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
            if (firstTopic != null) {
                topicName = firstTopic.getName();
            }
            else {
                topicName = null;
            }
        }
        else {
            topicsNull = false;
            topicName = null;
        }
        // With a non-null list, a missing first topic or a null name means there is no topic name;
        // a null list forces this below.
        boolean noTopicName = (dirtyFlags & 0x100L) != 0 && topicName == null;
        if ((dirtyFlags & 0xa0L) != 0) {
            if (topicsNull) {
                noTopicName = true;
            }
            if (noTopicName) {
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x1000L;
            }
        }
        else {
            noTopicName = false;
        }
        // the topic view is hidden when there is no first topic or its name is null or empty
        boolean hideTopic = (dirtyFlags & 0x1000L) != 0 && "".equals(topicName);
        if ((dirtyFlags & 0xa0L) != 0) {
            if (noTopicName) {
                hideTopic = true;
            }
            dirtyFlags |= hideTopic ? 0x800L : 0x400L;
            if (hideTopic) {
                topicVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0xa0L) != 0) {
                this.myArticleBinding.setArticleItem(article);
                this.creatorBottomHandlerBinding.setArticle(article);
                this.topicView.setVisibility(topicVisibility);
                // The name is bound even when the view is hidden, so a null or empty name still
                // reaches bindTopicName.
                api.BindingAdapters.bindTopicName(this.topicView, topicName);
        }
        if ((dirtyFlags & 0x90L) != 0) {
                this.myArticleBinding.setClickHandler(clickHandler);
                this.creatorBottomHandlerBinding.setHandler(clickHandler);
        }
        // On every full rebind, the article binding gets TRUE as selected and both listeners are
        // attached.
        if ((dirtyFlags & 0x80L) != 0) {
                this.myArticleBinding.setSelected(Boolean.TRUE);
                this.topicView.setOnClickListener(mCallback2);
                this.rootLayout.setOnClickListener(mCallback1);
        }
        // The collected flag feeds both setExpanded and setEditable.
        if ((dirtyFlags & 0xc0L) != 0) {
                this.myArticleBinding.setExpanded(collected);
                this.creatorBottomHandlerBinding.setEditable(collected);
        }
        // The source type becomes the article binding's title and the bottom handler's label.
        if ((dirtyFlags & 0x88L) != 0) {
                this.myArticleBinding.setTitle(sourceType);
                this.creatorBottomHandlerBinding.setLabel(sourceType);
        }
        // The includes run after their variables were set above.
        ViewDataBinding.executeBindingsOn(userInfoPartBinding);
        ViewDataBinding.executeBindingsOn(myArticleBinding);
        ViewDataBinding.executeBindingsOn(creatorBottomHandlerBinding);
    }

    // click callbacks, dispatched by listener id
    @Override
    public final void _internalCallbackOnClick(int index, View view) {
        switch (index) {
            case 1: {
                // Values are read at click time, so the latest setter values apply.
                String sourceType = mSourceType;
                NavigationHelper clickHandler = mClickHandler;
                Boolean collected = mIsCollected;
                ArticleItem article = mArticle;
                // safeUnbox turns a null flag into false, so a null collected value takes the
                // navigateToContentDetail path.
                if (ViewDataBinding.safeUnbox(collected)) {
                    if (clickHandler != null && article != null) {
                        // Publish navigation gets the article's own source type and the bound
                        // source type string as separate arguments.
                        clickHandler.navigateToArticlePublish(view, article.getId(), article.getSourceType(), sourceType, collected);
                    }
                }
                else if (clickHandler != null && article != null) {
                    clickHandler.navigateToContentDetail(view, article.getId());
                }
                break;
            }
            case 2: {
                NavigationHelper clickHandler = mClickHandler;
                ArticleItem article = mArticle;
                // Without a helper or an article the topic click does nothing; an empty topic list
                // passes null to navigateToTopic.
                if (clickHandler != null && article != null) {
                    List<TopicBean> topics = article.getTopics();
                    if (topics != null) {
                        clickHandler.navigateToTopic(view, ViewDataBinding.getFromList(topics, 0));
                    }
                }
                break;
            }
        }
    }
}
