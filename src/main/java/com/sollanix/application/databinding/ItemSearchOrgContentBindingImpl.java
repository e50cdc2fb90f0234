/*
 * Binds the organization search result section. The setters store a fragment, a keyword and a
 * result list; each one marks a dirty bit and requests a rebind. executeBindings passes the
 * result's items, the fragment and the keyword to SearchBindingAdapters.bindOrgSearchResult for
 * the list. The total count sets countText and shows badgeView only above two results. Only the
 * bits gathered since the last pass decide which of these updates run.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.BR;

public class ItemSearchOrgContentBindingImpl extends ItemSearchOrgContentBinding {

    /**
     * Both are null because the layout has no included layouts and no id-only views, so all four
     * bound views come from the bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSearchOrgContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings builds an array of 4 views: index 0 is the root layout, 1 is countText, 2 is
        // badgeView and 3 is itemList.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemSearchOrgContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observed fields, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags used to locate the bound views, and setRootTag then ties this binding to
        // the root.
        this.mboundView0.setTag(null);
        this.itemList.setTag(null);
        this.badgeView.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with only the invalidate-all bit 0x8, which both masks in
                // executeBindings include, so every view is rebound.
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
        // Routes a variable id to its setter and returns false for ids this layout does not
        // declare.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((androidx.fragment.app.Fragment) variable);
        }
        else if (BR.keyword == variableId) {
            setKeyword((java.lang.String) variable);
        }
        else if (BR.searchList == variableId) {
            setSearchList((com.sollanix.application.bean.OrgSearchListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable androidx.fragment.app.Fragment Fragment) {
        // Setter bits are fragment 0x1, keyword 0x2 and result list 0x4; each setter ORs its bit
        // under the lock, notifies the property and requests a rebind.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setKeyword(@Nullable java.lang.String Keyword) {
        this.mKeyword = Keyword;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.keyword);
        super.requestRebind();
    }
    @Override
    public void setSearchList(@Nullable com.sollanix.application.bean.OrgSearchListBean SearchList) {
        this.mSearchList = SearchList;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.searchList);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so later setter calls mark bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int searchListTotalCount = 0;
        int searchListTotalCountGt2ViewVISIBLEViewGONE = 0;
        java.util.List searchListItems = null;
        boolean searchListTotalCountGt2 = false;
        androidx.fragment.app.Fragment fragment = mFragment;
        java.lang.String keyword = mKeyword;
        com.sollanix.application.bean.OrgSearchListBean searchList = mSearchList;
        java.lang.String countTextAndroidStringStringTotalCount = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xc matches the result list or invalidate-all, the only inputs of the badge and
                // count text.
                if ((dirtyFlags & 0xcL) != 0) {
                    // A null list leaves the count at 0. The threshold here is 2: a count of 2
                    // gives a GONE badge, while 3 gives VISIBLE with the fixed prefix followed by
                    // 3.
                    if (searchList != null) {
                        // read searchList.totalCount
                        searchListTotalCount = searchList.getTotalCount();
                    }


                    // read (searchList.totalCount) > (2)
                    searchListTotalCountGt2 = (searchListTotalCount) > (2);


                    // read ("机构 ") + (searchList.totalCount)
                    countTextAndroidStringStringTotalCount = ("机构 ") + (searchListTotalCount);


                    if ((dirtyFlags & 0xcL) != 0) {
                        if (searchListTotalCountGt2) {
                            dirtyFlags |= 0x20L;
                        } else {
                            dirtyFlags |= 0x10L;
                        }
                    }


                    // read searchList.totalCount > 2 ? View.VISIBLE : View.GONE
                    searchListTotalCountGt2ViewVISIBLEViewGONE = (searchListTotalCountGt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
                // Items are read under the wider 0xf test, so a fragment or keyword change alone
                // still passes the current items again; a null list passes null.
                if (searchList != null) {
                    // read searchList.items
                    searchListItems = searchList.getItems();
                }
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // The adapter receives items, fragment and keyword together and runs after a change to
            // any one of them.
            com.sollanix.application.ui.home.search.SearchBindingAdapters.bindOrgSearchResult(this.itemList, searchListItems, fragment, keyword);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.badgeView.setVisibility(searchListTotalCountGt2ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countTextAndroidStringStringTotalCount);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): keyword
        flag 2 (0x4L): searchList
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): total_count>2 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): total_count>2 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
