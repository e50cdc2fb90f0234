/*
 * Binds a dynamic-post row. executeBindings fills the address, content, time, first topic name,
 * image gallery and link area from the item, and hides the address, content, topic or link
 * whenever its value is null or empty. Four click listeners, on the root, the author text, the
 * topic view and the link area, all go through _internalCallbackOnClick, which picks a handler
 * call from the listener's source id. Each setter marks a dirty bit under a lock and requests a
 * rebind. The views are redrawn only when the item changed or a full rebind is pending, so a
 * change of handler alone redraws nothing.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.bean.DynamicItem;
import com.sollanix.application.bean.MediaBean;
import com.sollanix.application.bean.TopicBean;
import com.sollanix.application.view.TopicView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

import java.util.List;

import app.adapter2.NavigationHelper;

import binding.BR;

import callback.ClickHandler;

public class ItemMyDynamicContentBindingImpl extends ItemMyDynamicContentBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null, so every view, including the included link layout in slot 8, is found by
        // binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final BLConstraintLayout rootLayout;
    @Nullable
    public final LayoutDynamicLinkBinding linkBinding;
    // listeners
    @Nullable
    public final View.OnClickListener clickCallback1;
    /**
     * Source ids do not follow the field numbers: callback1 uses id 1, callback2 id 4, callback3
     * id 2 and callback4 id 3. The switch cases must match the ids given in the constructor.
     */
    @Nullable
    public final View.OnClickListener clickCallback2;
    @Nullable
    public final View.OnClickListener clickCallback3;
    @Nullable
    public final View.OnClickListener clickCallback4;
    // bits: handler, item, full rebind; higher bits record branches taken
    public long mDirtyFlags = -1L;

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock means bits set by a concurrent setter carry over to
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DynamicItem item = this.item;
        // Mask 6 means the item changed (0x2) or a full rebind is pending (0x4); every text,
        // visibility, gallery and link update depends on it.
        long itemFlags = dirtyFlags & 6L;
        boolean itemContentIsEmpty = true;
        List<MediaBean> itemImageInfos;
        boolean itemContentIsNull;
        boolean itemLinkJsonIsNull;
        String topicName;
        boolean topicNameIsNull;
        String itemAddress;
        String itemContent;
        String itemCreationTime;
        String itemLinkJson;
        boolean itemAddressIsNull;
        if (itemFlags != 0L) {
            List<TopicBean> itemTopics;
            if (item != null) {
                itemAddress = item.getAddress();
                itemTopics = item.getTopics();
                itemContent = item.getContent();
                itemCreationTime = item.getCreationTime();
                itemLinkJson = item.getLinkJson();
                itemImageInfos = item.getImageInfos();
            } else {
                itemImageInfos = null;
                itemTopics = null;
                itemAddress = null;
                itemContent = null;
                itemCreationTime = null;
                itemLinkJson = null;
            }
            // The null checks record branch bits. The non-null bits (0x80, 0x20000, 0x2000, 0x20)
            // later gate the isEmpty checks, so those never run on null.
            itemAddressIsNull = itemAddress == null;
            itemContentIsNull = itemContent == null;
            itemLinkJsonIsNull = itemLinkJson == null;
            if (itemFlags != 0L) {
                if (itemAddressIsNull) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (itemContentIsNull) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (itemLinkJsonIsNull) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            TopicBean firstTopic;
            if (itemTopics != null) {
                // getFromList returns null for an index out of range, so an empty topic list gives
                // a null first topic and a null name.
                firstTopic = ViewDataBinding.getFromList(itemTopics, 0);
            } else {
                firstTopic = null;
            }
            if (firstTopic != null) {
                topicName = firstTopic.getName();
            } else {
                topicName = null;
            }
            topicNameIsNull = topicName == null;
            if ((dirtyFlags & 6L) != 0L) {
                if (topicNameIsNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            itemAddressIsNull = false;
            topicNameIsNull = false;
            itemContentIsNull = false;
            itemLinkJsonIsNull = false;
            itemImageInfos = null;
            itemContent = null;
            itemCreationTime = null;
            topicName = null;
            itemLinkJson = null;
            itemAddress = null;
        }
        boolean itemLinkJsonIsEmpty;
        if ((0x2000L & dirtyFlags) != 0L && itemLinkJson != null) {
            itemLinkJsonIsEmpty = itemLinkJson.isEmpty();
        } else {
            itemLinkJsonIsEmpty = false;
        }
        // The name is compared with "" only when it is non-null; together with the null flag
        // below, the topic hides on null or empty.
        boolean topicNameIsEmpty = (dirtyFlags & 0x20L) != 0L && "".equals(topicName);
        boolean itemContentBlank = (0x20000L & dirtyFlags) != 0L && itemContent != null ? itemContent.isEmpty() : false;
        boolean itemAddressIsEmpty;
        if ((0x80L & dirtyFlags) != 0L && itemAddress != null) {
            itemAddressIsEmpty = itemAddress.isEmpty();
        } else {
            itemAddressIsEmpty = false;
        }
        long visibilityFlags = dirtyFlags & 6L;
        int addressVisibility;
        int linkVisibility;
        int topicVisibility;
        int contentVisibility;
        if (visibilityFlags != 0L) {
            // Null values force the empty flag. Example: a null address gives itemAddressIsEmpty
            // true and GONE; an address of "" gives isEmpty true and GONE; any other text is
            // shown.
            if (topicNameIsNull) {
                topicNameIsEmpty = true;
            }
            if (itemAddressIsNull) {
                itemAddressIsEmpty = true;
            }
            if (itemLinkJsonIsNull) {
                itemLinkJsonIsEmpty = true;
            }
            // Content works the other way round: its empty flag starts true and is overwritten
            // only when the content is non-null.
            if (!itemContentIsNull) {
                itemContentIsEmpty = itemContentBlank;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= topicNameIsEmpty ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= itemAddressIsEmpty ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= itemLinkJsonIsEmpty ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= itemContentIsEmpty ? 0x1000L : 0x800L;
            }
            addressVisibility = itemAddressIsEmpty ? View.GONE : View.VISIBLE;
            linkVisibility = itemLinkJsonIsEmpty ? View.GONE : View.VISIBLE;
            topicVisibility = topicNameIsEmpty ? View.GONE : View.VISIBLE;
            contentVisibility = itemContentIsEmpty ? View.GONE : View.VISIBLE;
        } else {
            contentVisibility = 0;
            topicVisibility = 0;
            addressVisibility = 0;
            linkVisibility = 0;
        }
        if ((4L & dirtyFlags) != 0L) {
            // The listeners are attached only on a full rebind, since each one reads the current
            // handler and item when clicked.
            this.rootLayout.setOnClickListener(this.clickCallback1);
            this.authorView.setOnClickListener(this.clickCallback2);
            this.topicView.setOnClickListener(this.clickCallback3);
            this.linkLayout.setOnClickListener(this.clickCallback4);
        }
        if ((dirtyFlags & 6L) != 0L) {
            // The gallery gets the image list with its two other arguments null; a null item
            // passes a null list.
            app.adapter2.BindingAdapters.bindGalleryShow(this.recyclerView, itemImageInfos, null, null);
            this.addressView.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.addressView, itemAddress);
            this.contentView.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.contentView, itemContent);
            TextViewBindingAdapter.setText(this.timeView, itemCreationTime);
            this.topicView.setVisibility(topicVisibility);
            api.BindingAdapters.bindTopicName(this.topicView, topicName);
            // The link adapter receives the JSON even when it is null or empty, and the visibility
            // set next then hides the area.
            api.BindingAdapters.bindDynamicLink(this.linkLayout, itemLinkJson);
            this.linkLayout.setVisibility(linkVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case copies the fields into locals and does nothing when the handler or the item is
        // null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                NavigationHelper handler = this.handler;
                DynamicItem item = this.item;
                if ((handler != null) && (item != null)) {
                    // A click on the root opens the detail screen by item id.
                    handler.navigateToContentDetail(callbackArg_0, item.getId());
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                NavigationHelper handler = this.handler;
                DynamicItem item = this.item;
                if ((handler != null) && (item != null)) {
                    // A click on the author text asks the handler to confirm deleting the item by
                    // id.
                    handler.confirmDelete(callbackArg_0, item.getId());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                NavigationHelper handler = this.handler;
                DynamicItem item = this.item;
                if ((handler != null) && (item != null)) {
                    // A null topic list skips the call; a non-null empty list passes null through
                    // getFromList.
                    List<TopicBean> itemTopics = item.getTopics();
                    if (itemTopics != null) {
                        handler.navigateToTopic(callbackArg_0, ViewDataBinding.getFromList(itemTopics, 0));
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                NavigationHelper handler = this.handler;
                DynamicItem item = this.item;
                if ((handler != null) && (item != null)) {
                    // The link click uses getLink(), while the display uses getLinkJson().
                    handler.openLink(callbackArg_0, item.getLink());
                }
                break;
            }
        }
    }

    public ItemMyDynamicContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, seven tagged views, and the included link layout at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemMyDynamicContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (BLTextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TopicView) bindings[1]
            , (FrameLayout) bindings[4]
            );
        this.rootLayout = (BLConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        Object link = bindings[8];
        // The root view of the included layout gets its own binding; if the include is absent,
        // linkBinding stays null.
        this.linkBinding = link != null ? LayoutDynamicLinkBinding.bind((View) link) : null;
        this.recyclerView.setTag(null);
        this.addressView.setTag(null);
        this.contentView.setTag(null);
        this.authorView.setTag(null);
        this.timeView.setTag(null);
        this.topicView.setTag(null);
        this.linkLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback1 = new ClickHandler(this, 1);
        this.clickCallback2 = new ClickHandler(this, 4);
        this.clickCallback3 = new ClickHandler(this, 2);
        this.clickCallback4 = new ClickHandler(this, 3);
        // Sets only the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces pending bits; 0x4 alone falls inside mask 6 and the listener mask,
                // so every view updates.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type throws ClassCastException.
        if (BR.handler == variableId) {
            setHandler((NavigationHelper) variable);
        }
        else if (BR.item == variableId) {
            setItem((DynamicItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable NavigationHelper Handler) {
        this.handler = Handler;
        synchronized(this) {
            // 0x1 matches no mask in executeBindings, so a change of handler redraws nothing and
            // is seen only at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setItem(@Nullable DynamicItem Item) {
        this.item = Item;
        synchronized(this) {
            // 0x2 falls inside mask 6, so the whole row's content refreshes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never occurs.
        return false;
    }
}
