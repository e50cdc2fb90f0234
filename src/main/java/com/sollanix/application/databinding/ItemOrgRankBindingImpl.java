/*
 * Binds one organisation-rank list item to its views and turns a tap on the item into a detail
 * navigation. Each setter stores its value, sets one dirty bit (keyword 0x1, presenter 0x2,
 * orgRank 0x4, checked 0x8) and requests a rebind, while invalidateAll sets 0x10 instead.
 * executeBindings takes and clears the bits under the lock, then refreshes only the views whose
 * masks match, so setters may be called many times and in any order before one pass. The presenter
 * is read only when the item is clicked, together with the current orgRank and checked value.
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

import binding.BR;

import callback.ClickHandler;

import com.sollanix.application.R;
import com.sollanix.application.bean.OrgRankBean;
import com.sollanix.application.ui.home.search.SearchBindingAdapters;

import app.navigation.detail.DetailNavigator;

public class ItemOrgRankBindingImpl extends ItemOrgRankBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id cl_content has no binding expression but is still located, and it lands
        // in slot 5 of the bindings array.
        sViewsWithIds.put(R.id.cl_content, 5);
    }
    // listeners
    @Nullable
    public final View.OnClickListener mCallback;

    public ItemOrgRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, 0 to 5, which the other constructor casts in the order the
        // parent constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemOrgRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ImageFilterView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views once mapping is done.
        this.itemLayout.setTag(null);
        this.rankImage.setTag(null);
        this.rankNameText.setTag(null);
        this.rankValueText.setTag(null);
        this.rankDetailText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickHandler(this, 1);
        // Makes the first executeBindings attach the click listener and fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x10 lies inside every mask executeBindings tests
                // (0x10, 0x14, 0x18, 0x1d), so this one bit makes every branch run.
                mDirtyFlags = 0x10L;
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
        // keyword and filter share one setter, whose value is kept in mRankLabel; in the same way
        // orgRank and item share setOrgRank, and checked is kept in mExpanded.
        if (BR.keyword == variableId || BR.filter == variableId) {
            setKeyword((java.lang.String) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((DetailNavigator) variable);
        }
        else if (BR.orgRank == variableId || BR.item == variableId) {
            setOrgRank((OrgRankBean) variable);
        }
        else if (BR.checked == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller that this layout has no variable with that id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        // presenter
        DetailNavigator presenter = mPresenter;
        // orgRank
        OrgRankBean orgRank = mOrgRank;
        // expanded
        java.lang.Boolean expanded = mExpanded;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // orgRank != null
        boolean orgRankJavaLangObjectNull = false;
        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        // orgRank != null
        orgRankJavaLangObjectNull = (orgRank) != (null);
        // A tap does nothing unless both presenter and orgRank are set; a null expanded value is
        // passed on unchanged.
        if (presenterJavaLangObjectNull) {
            if (orgRankJavaLangObjectNull) {
                presenter.navigateToOrgDetail(orgRank.getId(), orgRank.getName(), expanded);
            }
        }
    }

    // Functions for instantiating a variable.
    public void setKeyword(@Nullable java.lang.String Keyword) {
        this.mRankLabel = Keyword;
        synchronized(this) {
            // Bit 0x1 is only in mask 0x1d, so a new keyword refreshes just the name text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.keyword);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable DetailNavigator Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is in none of the masks executeBindings tests, so a new presenter changes no
            // view and is only picked up at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setOrgRank(@Nullable OrgRankBean OrgRank) {
        this.mOrgRank = OrgRank;
        synchronized(this) {
            // Bit 0x4 falls in 0x14 and 0x1d, so the logo, detail text and name text are all
            // rebuilt.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.orgRank);
        super.requestRebind();
    }
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.mExpanded = Checked;
        synchronized(this) {
            // Bit 0x8 falls in 0x18 and 0x1d, so the image and value-text visibility and the name
            // text are rebuilt.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing inside the lock means a setter that runs during this pass
            // sets bits for the next pass instead of having them erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String keyword = mRankLabel;
        OrgRankBean currentOrgRank = mOrgRank;
        java.lang.Boolean expanded = mExpanded;
        int defaultLogo = 0;
        java.lang.String orgName = null;
        java.lang.String currentOrgRankLogo = null;
        java.lang.String currentOrgRankIndicationClassificationName = null;
        // field currentOrgRank.indicationClassificationName == null
        boolean currentOrgRankIndicationClassificationNameJavaLangObjectNull = false;
        java.lang.String concatenateCdeProjectCountTo = null;
        int rankImageVisibility = 0;
        int rankValueTextVisibility = 0;

        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                // field currentOrgRank.cdeProjectCount
                int currentOrgRankCdeProjectCount = 0;
                // With a null orgRank the logo and classification stay null and the count stays 0,
                // so the detail text still shows a count of 0.
                if (currentOrgRank != null) {
                    // read currentOrgRank.logo
                    currentOrgRankLogo = currentOrgRank.getLogo();
                    // read currentOrgRank.indicationClassificationName
                    currentOrgRankIndicationClassificationName = currentOrgRank.getIndicationClassificationName();
                    // read currentOrgRank.cdeProjectCount
                    currentOrgRankCdeProjectCount = currentOrgRank.getCdeProjectCount();
                }
                // read currentOrgRank.indicationClassificationName == null
                currentOrgRankIndicationClassificationNameJavaLangObjectNull = (currentOrgRankIndicationClassificationName) == (null);
                if((dirtyFlags & 0x14L) != 0) {
                    if(currentOrgRankIndicationClassificationNameJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // For a count of 12 this gives "试验：12      常进行适应症：", and the indication text below
                // appends either the classification name or "——" to it.
                concatenateCdeProjectCountTo = "试验：" + currentOrgRankCdeProjectCount + "      常进行适应症：";
            }
            // The name is read for any bit in 0x1d, because the name text also depends on keyword
            // and checked.
            if (currentOrgRank != null) {
                // read currentOrgRank.name
                orgName = currentOrgRank.getName();
            }
            if ((dirtyFlags & 0x18L) != 0) {
                // expression expanded
                boolean expandedBoolean = ViewDataBinding.safeUnbox(expanded);
                if((dirtyFlags & 0x18L) != 0) {
                    if(expandedBoolean) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x400L;
                    }
                }
                // read expanded ? View.VISIBLE : View.GONE
                rankImageVisibility = ((expandedBoolean) ? (View.VISIBLE) : (View.GONE));
                // read expanded ? View.GONE : View.VISIBLE
                rankValueTextVisibility = ((expandedBoolean) ? (View.GONE) : (View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Fallback image resource handed to bindImgPath together with the logo path.
            defaultLogo = R.mipmap.ic_default_org_logo;
        }
        // The suffix is "——" when the classification name is null and the name itself otherwise;
        // outside mask 0x14 the value stays null and is not used.
        java.lang.String indicationText = (((dirtyFlags & 0x14L) != 0) ? (concatenateCdeProjectCountTo + ((currentOrgRankIndicationClassificationNameJavaLangObjectNull) ? "——" : currentOrgRankIndicationClassificationName)) : null);

        if ((dirtyFlags & 0x10L) != 0) {
            // Set only on full invalidation, since mCallback never changes after construction.
            this.itemLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.rankImage.setVisibility(rankImageVisibility);
            this.rankValueText.setVisibility(rankValueTextVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            app.binding.BindingAdapters.bindImgPath(this.rankImage, currentOrgRankLogo, defaultLogo);
            TextViewBindingAdapter.setText(this.rankDetailText, indicationText);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Gets the name, keyword and expanded state together whenever any one of them has
            // changed.
            SearchBindingAdapters.bindOriginContent(this.rankNameText, orgName, keyword, expanded);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
