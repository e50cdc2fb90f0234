/*
 * Binds the company search result section. Three setters store a search result, a fragment and a
 * keyword; each one marks a dirty bit and asks for a rebind. executeBindings later turns those
 * bits into view updates. The result's items, the fragment and the keyword go together to
 * SearchBindingAdapters.bindCompanySearchResult for the list, while the result's total count
 * drives countView's text and whether titleView is shown. Setters may run in any order, and only
 * the bits gathered before the next executeBindings decide which views are touched.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.BR;

public class ItemSearchCompanyContentBindingImpl extends ItemSearchCompanyContentBinding {

    /**
     * Both are null because the layout has no included layouts and no views mapped by id only, so
     * every bound view comes from the bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSearchCompanyContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings builds an array of 4 views: index 0 is the root layout, 1 is countView, 2 is
        // titleView and 3 is recyclerView, in the order the next constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemSearchCompanyContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags used to locate the bound views, and setRootTag then ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the views show the current variable values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, setting only the invalidate-all bit
                // 0x8; both masks in executeBindings (0xf and 0xc) contain 0x8, so every view is
                // rebound.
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
        if (BR.fragment == variableId) {
            setFragment((androidx.fragment.app.Fragment) variable);
        }
        else if (BR.keyword == variableId) {
            setKeyword((java.lang.String) variable);
        }
        else if (BR.searchList == variableId) {
            setCompanySearch((com.sollanix.application.bean.CompanySearchListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable androidx.fragment.app.Fragment Fragment) {
        // Each setter stores its value, ORs its own bit under the lock (fragment 0x1, keyword 0x2,
        // search result 0x4), notifies observers of the property and requests a rebind.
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
    public void setCompanySearch(@Nullable com.sollanix.application.bean.CompanySearchListBean CompanySearch) {
        this.mCompanySearch = CompanySearch;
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
        // Takes and clears the flags in one locked step, so a setter that runs after this point
        // marks a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int companySearchTotalCount = 0;
        int countViewTotalCountGt1ViewVISIBLEViewGONE = 0;
        java.util.List<com.sollanix.application.bean.CompanyDetailBean> companySearchItems = null;
        boolean countViewTotalCountGt1 = false;
        androidx.fragment.app.Fragment fragment = mFragment;
        java.lang.String keyword = mKeyword;
        com.sollanix.application.bean.CompanySearchListBean companySearch = mCompanySearch;
        java.lang.String countViewAndroidStringStringTotalCount = null;

        // 0xf matches any variable or invalidate-all; 0xc narrows it to the search result or
        // invalidate-all, the only inputs of the count text and titleView visibility.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xcL) != 0) {
                    // A null result leaves the count at 0, so the text is the fixed prefix
                    // followed by 0 and titleView is GONE; a count of 1 also gives GONE, while 2
                    // gives VISIBLE.
                    if (companySearch != null) {
                        // read companySearch.totalCount
                        companySearchTotalCount = companySearch.getTotalCount();
                    }


                    // read ("企业 ") + (companySearch.totalCount)
                    countViewAndroidStringStringTotalCount = ("企业 ") + (companySearchTotalCount);


                    // read companySearch.totalCount > 1
                    countViewTotalCountGt1 = (companySearchTotalCount) > (1);
                    if ((dirtyFlags & 0xcL) != 0) {
                        if (countViewTotalCountGt1) {
                            dirtyFlags |= 0x20L;
                        } else {
                            dirtyFlags |= 0x10L;
                        }
                    }


                    // read companySearch.totalCount > 1 ? View.VISIBLE : View.GONE
                    countViewTotalCountGt1ViewVISIBLEViewGONE = (countViewTotalCountGt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }


                // Items are read whenever any of the four bits is set, so a fragment or keyword
                // change alone still passes the current items to the adapter again; a null result
                // passes null items.
                if (companySearch != null) {
                    // read companySearch.items
                    companySearchItems = companySearch.getItems();
                }
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // The adapter receives items, fragment and keyword together, so it runs after a change
            // to any one of them.
            com.sollanix.application.ui.home.search.SearchBindingAdapters.bindCompanySearchResult(this.recyclerView, companySearchItems, fragment, keyword);
        }
        // countView's text and titleView's visibility change only with the search result or a full
        // invalidate.
        if ((dirtyFlags & 0xcL) != 0) {
            this.titleView.setVisibility(countViewTotalCountGt1ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, countViewAndroidStringStringTotalCount);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): keyword
        flag 2 (0x4L): companySearch
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): total_count>1 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): total_count>1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
