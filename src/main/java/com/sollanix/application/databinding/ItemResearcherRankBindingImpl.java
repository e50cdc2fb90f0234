/*
 * Binds one researcher row. A ResearcherBean, a search keyword, a selected flag and a
 * DetailNavigator come in through setters or setVariable. Each setter sets its own bit in
 * dirtyFlags and asks for a rebind, and executeBindings later reads and clears those bits to
 * refresh only the affected views. The bits are 0x1 keyword, 0x2 listener, 0x4 researcher, 0x8
 * selected and 0x10 full invalidation, and 0x10 is in every mask. Row clicks come back through
 * _internalCallbackOnClick, which opens the researcher detail.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;

import callback.ClickHandler;

import com.sollanix.application.R;
import com.sollanix.application.bean.ResearcherBean;
import com.sollanix.application.ui.home.search.SearchBindingAdapters;

import binding.BR;

import app.navigation.detail.DetailNavigator;

public class ItemResearcherRankBindingImpl extends ItemResearcherRankBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id; the numbers are their slots in the
        // bindings array, 7 for cl_content and 8 for ll_trial, after the tagged views 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 7);
        sViewsWithIds.put(R.id.ll_trial, 8);
    }
    @NonNull
    public final ImageView avatarView2;
    @NonNull
    public final ConstraintLayout rootLayout7;
    @NonNull
    public final TextView trialView;
    @Nullable
    public final View.OnClickListener clickListener;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x10;
     * after construction it is read and written only inside synchronized(this) blocks.
     */
    public long dirtyFlags = -1L;

    public ItemResearcherRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 9-slot array: tagged views at their tag
        // index and the two ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemResearcherRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the base class the slots it keeps as fields (content layout, the image filter
        // view, trial layout and three text views); slots 0, 4 and 6 become this class's own
        // fields below.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[7]
            , (ImageFilterView) bindings[2]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to find it, and
        // setRootTag links the root view back to this binding.
        this.avatarView.setTag(null);
        this.rootLayout7 = (ConstraintLayout) bindings[0];
        this.rootLayout7.setTag(null);
        this.avatarView2 = (ImageView) bindings[4];
        this.avatarView2.setTag(null);
        this.trialView = (TextView) bindings[6];
        this.trialView.setTag(null);
        this.nameView.setTag(null);
        this.rankView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // The handler gets this binding as its ClickCallback and source id 1; it is attached to
        // the root layout only when the full-invalidation bit is set.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x10 alone falls inside every mask
                // executeBindings checks, so the next pass redraws everything, including the click
                // listener.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a setter whose change has not been bound yet, counts
            // as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two variable ids share each of two setters: keyword and filter both set the keyword,
        // researcher and item both set the researcher. Unknown ids return false so the caller can
        // tell the variable was not taken, and a value of the wrong type fails the cast.
        if (BR.keyword == variableId || BR.filter == variableId) {
            setKeyword((String) variable);
        }
        else if (BR.listener == variableId) {
            setListener((DetailNavigator) variable);
        }
        else if (BR.researcher == variableId || BR.item == variableId) {
            setResearcher((ResearcherBean) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setKeyword(@Nullable String Keyword) {
        // The keyword is kept in mLabel and feeds only the two highlighted texts, so its bit 0x1
        // lies inside mask 0x1d alone.
        this.mLabel = Keyword;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.keyword);
        super.requestRebind();
    }
    @Override
    public void setResearcher(@Nullable ResearcherBean Researcher) {
        this.mResearcher = Researcher;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.researcher);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable DetailNavigator Listener) {
        // Bit 0x2 is in no mask in executeBindings: the listener is read when a click happens, so
        // no view needs refreshing.
        this.mListener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setSelected(@Nullable Boolean Selected) {
        // Kept in mAttention; it drives rank visibility through mask 0x18 and is passed to both
        // highlighted texts through mask 0x1d.
        this.mAttention = Selected;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no local fields (count 0), so there is never a field change to
        // react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String keyword = this.mLabel;
        ResearcherBean researcher = this.mResearcher;
        Boolean attention = this.mAttention;
        boolean attentionUnboxed = false;
        boolean researcherSettled = false;
        boolean studysiteNameIsNull = false;
        int defaultHead = 0;
        int settledVisibility = 0;
        int rankVisibility = 0;
        Integer researcherCdeProjectCount = null;
        String researcherStudysiteName = null;
        String researcherFullName = null;
        String researcherAvatar = null;
        String trialText = null;
        String companyName = null;

        // Mask 0x1d covers keyword, researcher, selected and full invalidation, since both
        // highlighted texts depend on all of them; a null researcher leaves both names null.
        if ((dirtyFlags & 0x1dL) != 0) {
            if (researcher != null) {
                researcherStudysiteName = researcher.getStudysiteName();
                researcherFullName = researcher.getFullName();
            }
            studysiteNameIsNull = researcherStudysiteName == null;
            if((dirtyFlags & 0x1dL) != 0) {
                if(studysiteNameIsNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        if ((dirtyFlags & 0x14L) != 0) {
            if (researcher != null) {
                researcherCdeProjectCount = researcher.getCdeProjectCount();
                researcherAvatar = researcher.getAvatar();
                researcherSettled = researcher.isSettled();
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(researcherSettled) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // Java string concatenation turns a null count into the text null; a count of 3 gives
            // the label followed by 3.
            trialText = "   试验：" + researcherCdeProjectCount;

            // settled researchers show the badge
            settledVisibility = ((researcherSettled) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // safeUnbox treats a null selected value as false, so until a value is set the rank
            // stays visible.
            attentionUnboxed = ViewDataBinding.safeUnbox(attention);
            if((dirtyFlags & 0x18L) != 0) {
                if(attentionUnboxed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // the rank is hidden while selected
            rankVisibility = ((!attentionUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // The default head resource is passed to bindImgPath together with the avatar
                // path.
                defaultHead = R.mipmap.ic_org_contacts_default_head;
        }
        if ((dirtyFlags & 0x1dL) != 0) {
                // A null site name, which includes the case of no researcher, is replaced by a
                // fixed placeholder string.
                companyName = ((studysiteNameIsNull) ? ("一一") : (researcherStudysiteName));
        }
        // Example: after only setResearcher the flags are 0x4, so the avatar, badge and trial text
        // here and the highlighted names update, but rank visibility (mask 0x18) is left alone.
        if ((dirtyFlags & 0x14L) != 0) {
                BindingAdapters.bindImgPath(this.avatarView, researcherAvatar, defaultHead);
                this.avatarView2.setVisibility(settledVisibility);
                TextViewBindingAdapter.setText(this.trialView, trialText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // The listener object never changes, so it is attached only on full invalidation.
                this.rootLayout7.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
                // nameView shows the site name and countView the full name, each rendered with the
                // same keyword and selection state.
                SearchBindingAdapters.bindOriginContent(this.nameView, companyName, keyword, attention);
                SearchBindingAdapters.bindOriginContent(this.countView, researcherFullName, keyword, attention);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                this.rankView.setVisibility(rankVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads the fields at click time, so a listener or researcher set after the last binding
        // pass still counts; if either is null the click does nothing, and sourceId is not
        // checked.
        DetailNavigator listener = this.mListener;
        ResearcherBean researcher = this.mResearcher;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // researcher != null
        boolean researcherJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        researcherJavaLangObjectNull = (researcher) != (null);
        if ((listenerJavaLangObjectNull) && (researcherJavaLangObjectNull)) {
            listener.navigateToResearcherDetail(researcher.getId());
        }
    }
}
