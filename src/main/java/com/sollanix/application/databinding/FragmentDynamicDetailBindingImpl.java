/*
 * Binds a DynamicDetailBean, a PageNavigator and a Boolean flag to the views of its layout,
 * including an included topDetail binding. Each setter stores its variable, sets one dirty bit and
 * requests a rebind. executeBindings later snapshots and clears the bits and rewrites only the
 * views whose inputs changed. The bits are 0x1 for a whole-object change in topDetail, 0x2 for the
 * detail, 0x4 for viewState, 0x8 for selected and 0x10 for full invalidation. A click on the link
 * container goes through a ClickHandler to _internalCallbackOnClick, which opens the detail's link
 * through the current PageNavigator.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import api.BindingAdapters;

import com.sollanix.application.R;
import com.sollanix.application.bean.Author;
import com.sollanix.application.bean.DynamicDetailBean;

import app.navigation.PageNavigator;

import binding.BR;

import callback.ClickHandler;

/**
 * Implements ClickHandler.Listener so that the one ClickHandler built in the constructor can call
 * back into _internalCallbackOnClick.
 */
public class FragmentDynamicDetailBindingImpl extends FragmentDynamicDetailBinding implements ClickHandler.Listener {

    /**
     * Declares 23 binding slots; slot 2, contentLayout, hosts the dynamic_top_detail layout, whose
     * binding is placed in slot 10 and becomes topDetail.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 11 to 22 of the bindings array that mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @Nullable
    public final com.sollanix.application.databinding.LayoutDynamicLinkBinding dynamicLinkBinding;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener linkClickHandler;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(2, new String[]{"dynamic_top_detail"}, new int[]{10}, new int[]{R.layout.dynamic_top_detail});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 11);
        sViewsWithIds.put(R.id.ibt_back, 12);
        sViewsWithIds.put(R.id.ll_dynamic_detail, 13);
        sViewsWithIds.put(R.id.ll_time, 14);
        sViewsWithIds.put(R.id.v_cut_line, 15);
        sViewsWithIds.put(R.id.comment_view, 16);
        sViewsWithIds.put(R.id.v_cut_line1, 17);
        sViewsWithIds.put(R.id.tv_other_recommend, 18);
        sViewsWithIds.put(R.id.rv_other_recommend, 19);
        sViewsWithIds.put(R.id.ll_input, 20);
        sViewsWithIds.put(R.id.tv_input_comment, 21);
        sViewsWithIds.put(R.id.tv_share, 22);
    }

    public FragmentDynamicDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills the 23-slot array from the view tree using sIncludes and sViewsWithIds; the
        // three-argument constructor then reads each view from its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public FragmentDynamicDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 1 because the only observed field is topDetail, which is local
        // field 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (com.sollanix.application.view.CommentView) bindings[16]
                , (com.sollanix.lylib.view.NavigatorArrow) bindings[12]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (com.sollanix.application.databinding.DynamicTopDetailBinding) bindings[10]
                , (com.sollanix.application.view.TitleRelativeLayout) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (com.noober.background.view.BLTextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (com.noober.background.view.BLTextView) bindings[21]
                , (com.sollanix.application.view.LikeView) bindings[8]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[17]
                , (android.widget.FrameLayout) bindings[3]
        );
        // Clears the tag of each tagged view now that it is held in a field.
        this.ivPicture.setTag(null);
        this.llContent.setTag(null);
        // Slots 0 and 2 are kept in this class rather than passed to the superclass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        // The link layout is bound only when slot 9 was found in the view tree; otherwise the
        // field stays null.
        this.dynamicLinkBinding = bindings[9] != null ? com.sollanix.application.databinding.LayoutDynamicLinkBinding.bind((android.view.View) bindings[9]) : null;
        // Registers topDetail as a binding contained in this one; executeBindings later drives it
        // through executeBindingsOn.
        setContainedBinding(this.topDetail);
        this.tvAction.setTag(null);
        this.tvName.setTag(null);
        this.likeView.setTag(null);
        this.tvContent.setTag(null);
        this.flContainer.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        linkClickHandler = new ClickHandler(this, 1);
        // Marks everything dirty so the first executeBindings writes every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x10 alone; every mask tested in executeBindings
            // includes 0x10, so all views rebind, including the click listener that only a full
            // invalidation attaches.
            dirtyFlags = 16;
        }
        // The included binding is invalidated as well, since its bindings are run from
        // executeBindingsOn at the end of executeBindings.
        topDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included topDetail counts as pending here even when this binding's
        // own bits are clear.
        if (topDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.dynamicDetail == variableId) {
            setDynamicDetail((com.sollanix.application.bean.DynamicDetailBean) variable);
        } else if (BR.viewState == variableId) {
            setViewState((PageNavigator) variable);
        } else if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        } else {
            // Unknown ids change nothing and return false; a value of the wrong type for a known
            // id fails with ClassCastException at the cast.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDynamicDetail(@Nullable com.sollanix.application.bean.DynamicDetailBean DynamicDetail) {
        this.mDynamicDetail = DynamicDetail;
        synchronized (this) {
            // Bit 0x2 drives every detail-derived view and also the more-action binding on
            // ivPicture, which reads both the detail and viewState.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dynamicDetail);
        // The rebind is requested after the bit is set, so the scheduled executeBindings sees it.
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable PageNavigator ViewState) {
        this.mViewState = ViewState;
        synchronized (this) {
            // Bit 0x4 reruns the more-action binding and topDetail.setHandler, but not the detail
            // views.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            // Bit 0x8 reruns only topDetail.setTopFlag.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its observations follow the same lifecycle.
        this.topDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is topDetail; there is no other local field, so any other id returns
            // false.
            case 0:
                return onTopDetailChanged((com.sollanix.application.databinding.DynamicTopDetailBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onTopDetailChanged(com.sollanix.application.databinding.DynamicTopDetailBinding TopDetail, int fieldId) {
        // Only a whole-object change (BR._all) marks a change; a specific field id returns false
        // and sets nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                // No mask in executeBindings includes 0x1, so this bit alone leads only to
                // executeBindingsOn(topDetail).
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter that runs during binding sets fresh bits
        // for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The variables are read once into locals so the whole pass works on one set of values.
        DynamicDetailBean dynamicDetail = this.mDynamicDetail;
        PageNavigator viewState = this.mViewState;
        Boolean selected = this.mSelected;

        // addressGone starts true so a null address hides llContent; regionUnknown stays false
        // unless the detail bits are set.
        boolean addressGone = true;
        boolean regionUnknown = false;
        boolean dynamicDetailIsThumbsUp;
        boolean addressNull;
        boolean linkJsonNull;
        boolean ipRegionNull;
        String dynamicDetailContent;
        String dynamicDetailAuthorId;
        String dynamicDetailCreationTime;
        String dynamicDetailIpRegion;
        String dynamicDetailId;
        int dynamicDetailThumbsUpCount;
        String dynamicDetailLinkJson;
        String dynamicDetailAddress;

        // 0x16 covers full invalidation, detail and viewState, the inputs of bindDetailMoreAction;
        // when only viewState changed, the 0x12 branch is skipped and only content, id and author
        // id are read from the detail.
        if ((dirtyFlags & 0x16L) != 0L) {
            if ((dirtyFlags & 0x12L) != 0L) {
                // A null detail yields null strings, false and a count of 0, so the views show
                // empty values instead of failing.
                if (dynamicDetail != null) {
                    dynamicDetailCreationTime = dynamicDetail.getCreationTime();
                    dynamicDetailIsThumbsUp = dynamicDetail.isThumbsUp();
                    dynamicDetailAddress = dynamicDetail.getAddress();
                    dynamicDetailThumbsUpCount = dynamicDetail.getThumbsUpCount();
                    dynamicDetailLinkJson = dynamicDetail.getLinkJson();
                    dynamicDetailIpRegion = dynamicDetail.getIpRegion();
                } else {
                    dynamicDetailCreationTime = null;
                    dynamicDetailAddress = null;
                    dynamicDetailLinkJson = null;
                    dynamicDetailIpRegion = null;
                    dynamicDetailIsThumbsUp = false;
                    dynamicDetailThumbsUpCount = 0;
                }
                // The null checks set internal bits (0x4000/0x2000, 0x1000/0x800, 0x40/0x20) that
                // decide below whether each string's emptiness is examined.
                addressNull = dynamicDetailAddress == null;
                linkJsonNull = dynamicDetailLinkJson == null;
                ipRegionNull = dynamicDetailIpRegion == null;
                if ((dirtyFlags & 0x12L) != 0L) {
                    if (addressNull) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0L) {
                    if (linkJsonNull) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0L) {
                    if (ipRegionNull) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            } else {
                dynamicDetailCreationTime = null;
                dynamicDetailAddress = null;
                dynamicDetailLinkJson = null;
                dynamicDetailIpRegion = null;
                dynamicDetailIsThumbsUp = false;
                dynamicDetailThumbsUpCount = 0;
                addressNull = false;
                linkJsonNull = false;
                ipRegionNull = false;
            }
            // Content, id and author id are read outside the 0x12 block because
            // bindDetailMoreAction also needs them when only viewState changed.
            Author dynamicDetailAuthor;
            if (dynamicDetail != null) {
                dynamicDetailContent = dynamicDetail.getContent();
                dynamicDetailId = dynamicDetail.getId();
                dynamicDetailAuthor = dynamicDetail.getAuthor();
            } else {
                dynamicDetailContent = null;
                dynamicDetailId = null;
                dynamicDetailAuthor = null;
            }
            // A null author gives a null author id rather than an exception.
            dynamicDetailAuthorId = dynamicDetailAuthor != null ? dynamicDetailAuthor.getId() : null;
        } else {
            dynamicDetailAddress = null;
            dynamicDetailContent = null;
            dynamicDetailLinkJson = null;
            dynamicDetailIpRegion = null;
            dynamicDetailId = null;
            dynamicDetailAuthorId = null;
            dynamicDetailCreationTime = null;
            dynamicDetailThumbsUpCount = 0;
            dynamicDetailIsThumbsUp = false;
            addressNull = false;
            linkJsonNull = false;
            ipRegionNull = false;
        }

        // the length and emptiness checks only run when the value was found to be non-null
        boolean ipRegionEmpty = (dirtyFlags & 0x20L) != 0L
                && (dynamicDetailIpRegion != null ? dynamicDetailIpRegion.length() : 0) == 0;
        // The link JSON is tested for emptiness only when bit 0x800 marked it non-null; the null
        // case is merged in below.
        boolean linkJsonEmpty;
        if ((dirtyFlags & 0x800L) != 0L && dynamicDetailLinkJson != null) {
            linkJsonEmpty = dynamicDetailLinkJson.isEmpty();
        } else {
            linkJsonEmpty = false;
        }
        // Address length is measured only when bit 0x2000 marked the address non-null.
        boolean addressEmpty = (dirtyFlags & 0x2000L) != 0L
                && (dynamicDetailAddress != null ? dynamicDetailAddress.length() : 0) == 0;

        int addressVisibility;
        int linkVisibility;
        // Null and empty are merged here: a null region or link counts as empty, and a non-null
        // address hides only when it is empty. Example: address "" and ipRegion null give
        // addressGone true, so llContent is GONE, and regionUnknown true.
        if ((dirtyFlags & 0x12L) != 0L) {
            if (ipRegionNull) {
                ipRegionEmpty = true;
            }
            if (linkJsonNull) {
                linkJsonEmpty = true;
            }
            if (!addressNull) {
                addressGone = addressEmpty;
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= ipRegionEmpty ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= linkJsonEmpty ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= addressGone ? 0x100L : 0x80L;
            }
            linkVisibility = linkJsonEmpty ? View.GONE : View.VISIBLE;
            addressVisibility = addressGone ? View.GONE : View.VISIBLE;
            regionUnknown = ipRegionEmpty;
        } else {
            // Without the detail bits these defaults are never applied, since the view writes
            // below are gated by the same mask.
            addressVisibility = View.VISIBLE;
            linkVisibility = View.VISIBLE;
        }

        // detailChanged is the 0x12 mask: full invalidation or a new detail.
        boolean detailChanged = (dirtyFlags & 0x12L) != 0L;
        // "from <region>", or "from unknown" when the region is missing or empty
        String regionText = detailChanged
                ? "\u6765\u81ea" + (regionUnknown ? "\u672a\u77e5" : dynamicDetailIpRegion)
                : null;
        // Runs on a detail or viewState change and passes the literal type "Idea" along with the
        // detail fields.
        if ((dirtyFlags & 0x16L) != 0L) {
            BindingAdapters.bindDetailMoreAction(this.ivPicture, dynamicDetailContent, dynamicDetailId, "Idea", dynamicDetailAuthorId, viewState);
        }
        // Example: setDynamicDetail alone leaves dirtyFlags at 0x2, which passes 0x16 and 0x12 but
        // not 0x14, 0x18 or 0x10, so the detail views and the more-action binding update while
        // setHandler, setTopFlag and the click listener do not.
        if (detailChanged) {
            this.llContent.setVisibility(addressVisibility);
            // The included binding receives the detail as is, possibly null.
            this.topDetail.setDetail(dynamicDetail);
            TextViewBindingAdapter.setText(this.tvAction, dynamicDetailAddress);
            TextViewBindingAdapter.setText(this.tvName, regionText);
            BindingAdapters.bindLike(this.likeView, "Idea", dynamicDetailId, dynamicDetailIsThumbsUp, dynamicDetailThumbsUpCount);
            app.binding.BindingAdapters.bindTimeToMMdd(this.tvContent, dynamicDetailCreationTime);
            BindingAdapters.bindDynamicLink(this.flContainer, dynamicDetailLinkJson);
            // flContainer is hidden when the link JSON is null or empty, after bindDynamicLink has
            // been given that same value.
            this.flContainer.setVisibility(linkVisibility);
        }
        // 0x14 is full invalidation or viewState.
        if ((dirtyFlags & 0x14) != 0) {
            this.topDetail.setHandler(viewState);
        }
        // 0x18 is full invalidation or selected.
        if ((dirtyFlags & 0x18) != 0) {
            this.topDetail.setTopFlag(selected);
        }
        // Attached only on full invalidation; the callback reads the current variables at click
        // time, so later setters need not reattach it.
        if ((dirtyFlags & 0x10) != 0) {
            this.flContainer.setOnClickListener(linkClickHandler);
        }
        // The included binding runs last, after receiving any new detail, handler or flag above,
        // so its pass sees them.
        executeBindingsOn(topDetail);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The variables are read at click time; sourceId is not checked because the constructor
        // creates one ClickHandler, with id 1.
        DynamicDetailBean dynamicDetail = this.mDynamicDetail;
        PageNavigator viewState = this.mViewState;
        boolean viewStateNotNull = viewState != null;
        boolean dynamicDetailNotNull = dynamicDetail != null;
        // The click does nothing unless both a navigator and a detail are set.
        if (viewStateNotNull && dynamicDetailNotNull) {
            viewState.openLink(dynamicDetail.getLink());
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
